package app.config;

// Second half of a large enum: declares the enum's two fields and their accessors.
// The constants and the constructor are declared in the other half.
public enum TextKey {
    ;

    /**
     * Final fields, so each constant's key and code never change.
     */
    public final String key;
    public final int code;

    public final int getCode() { return this.code; }
    public final String getKey() { return this.key; }
}
