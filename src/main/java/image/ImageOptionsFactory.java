/*
 * Static factory whose create() returns a new ImageOptionsFactoryImpl on every call.
 */
package image;

public abstract class ImageOptionsFactory {
    public static ImageOptionsFactory create() {
        return new ImageOptionsFactoryImpl();
    }
}
