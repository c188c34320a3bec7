/*
 * Holds colour and corner styling read by Gson from the keys named in each @SerializedName. Five
 * colour fields start with a default hex string. A public no-arg constructor exists, so Gson keeps
 * those defaults when a key is absent. titleTextColor, bodyTextColor and cornerRadius have no
 * default and stay null. The eight-argument constructor replaces every default except
 * cornerRadius. equals and hashCode agree on the same nine fields.
 */
package com.dorvono.peppersdk.model.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UIProperties {

    /**
     * The default stays in place when tintColour is missing from the JSON. An explicit JSON null
     * replaces it with null, because Gson writes null into non-primitive fields.
     */
    @SerializedName("tintColour")
    @Expose
    private String tintColor = "#c49020";

    @SerializedName("anchorBackgroundColour")
    @Expose
    private String anchorBackgroundColor = "#FFFFFF";

    @SerializedName("anchorTextColour")
    @Expose
    private String anchorTextColor = "#283338";

    @SerializedName("titleTextColour")
    @Expose
    private String titleTextColor;

    @SerializedName("bodyTextColour")
    @Expose
    private String bodyTextColor;

    @SerializedName("primaryActionTextColour")
    @Expose
    private String primaryActionTextColor = "#FFFFFF";

    @SerializedName("primaryActionBackgroundColour")
    @Expose
    private String primaryActionBackgroundColor = "#283338";

    /**
     * Primitive, so it is false unless the JSON sets it. cornerRadius is a boxed Integer, so a
     * missing radius stays null and can be told apart from 0.
     */
    @SerializedName("useRoundedCorners")
    @Expose
    private boolean useRoundedCorners = false;

    @SerializedName("cornerRadius")
    @Expose
    private Integer cornerRadius;

    /**
     * Gson builds instances through this constructor, so the field initialisers run and supply the
     * default colours.
     */
    public UIProperties() {
    }

    /**
     * Sets every field except cornerRadius, which stays null. A null argument overwrites that
     * field's default with null rather than keeping it.
     */
    public UIProperties(String tintColor,
                        String anchorBackgroundColor,
                        String anchorTextColor,
                        String titleTextColor,
                        String bodyTextColor,
                        String primaryActionTextColor,
                        String primaryActionBackgroundColor,
                        boolean useRoundedCorners) {
        this.tintColor = tintColor;
        this.anchorBackgroundColor = anchorBackgroundColor;
        this.bodyTextColor = bodyTextColor;
        this.titleTextColor = titleTextColor;
        this.anchorTextColor = anchorTextColor;
        this.primaryActionTextColor = primaryActionTextColor;
        this.primaryActionBackgroundColor = primaryActionBackgroundColor;
        this.useRoundedCorners = useRoundedCorners;
    }

    public String getTintColor() {
        return tintColor;
    }

    public String getAnchorBackgroundColor() {
        return anchorBackgroundColor;
    }

    public String getAnchorTextColor() {
        return anchorTextColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getBodyTextColor() {
        return bodyTextColor;
    }

    public String getPrimaryActionTextColor() {
        return primaryActionTextColor;
    }

    public String getPrimaryActionBackgroundColor() {
        return primaryActionBackgroundColor;
    }

    public boolean isUseRoundedCorners() {
        return useRoundedCorners;
    }

    /**
     * Null when the key was absent or the eight-argument constructor was used. Unboxing it to int
     * without a check throws NullPointerException.
     */
    public Integer getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Uses instanceof, so subclass instances with equal fields compare equal. cornerRadius is
     * included here and in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UIProperties)) return false;
        UIProperties that = (UIProperties) o;
        return useRoundedCorners == that.useRoundedCorners &&
                Objects.equals(tintColor, that.tintColor) &&
                Objects.equals(anchorBackgroundColor, that.anchorBackgroundColor) &&
                Objects.equals(anchorTextColor, that.anchorTextColor) &&
                Objects.equals(titleTextColor, that.titleTextColor) &&
                Objects.equals(bodyTextColor, that.bodyTextColor) &&
                Objects.equals(primaryActionTextColor, that.primaryActionTextColor) &&
                Objects.equals(primaryActionBackgroundColor, that.primaryActionBackgroundColor) &&
                Objects.equals(cornerRadius, that.cornerRadius);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tintColor, anchorBackgroundColor, anchorTextColor, titleTextColor, bodyTextColor, primaryActionTextColor, primaryActionBackgroundColor, useRoundedCorners, cornerRadius);
    }

    /**
     * Prints every field except cornerRadius, so two instances can print alike without being
     * equal.
     */
    @Override
    public String toString() {
        return "UIProperties{" +
                "tintColor='" + tintColor + '\'' +
                ", anchorBackgroundColor='" + anchorBackgroundColor + '\'' +
                ", anchorTextColor='" + anchorTextColor + '\'' +
                ", titleTextColor='" + titleTextColor + '\'' +
                ", bodyTextColor='" + bodyTextColor + '\'' +
                ", primaryActionTextColor='" + primaryActionTextColor + '\'' +
                ", primaryActionBackgroundColor='" + primaryActionBackgroundColor + '\'' +
                ", useRoundedCorners=" + useRoundedCorners +
                '}';
    }
}
