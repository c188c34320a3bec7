/*
 * Serializable model of text, image and button content that Gson fills from JSON. Equality,
 * hashing and the string form use all seven fields. getImageUrl rewrites an empty image URL to
 * null inside the object, so reading it changes the state that the other methods see.
 */
package com.dorvono.peppersdk.model.view;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable, so all its fields are plain Strings that Java serialization can write.
 */
public class ModuleContent implements Serializable {

    @SerializedName("pageTitle")
    @Expose
    private String pageTitle;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("buttonUrl")
    @Expose
    private String buttonUrl;

    @SerializedName("buttonTitle")
    @Expose
    private String buttonTitle;

    @SerializedName("body")
    @Expose
    private String body;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModuleContent that = (ModuleContent) o;
        return Objects.equals(pageTitle, that.pageTitle) &&
                Objects.equals(title, that.title) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(buttonUrl, that.buttonUrl) &&
                Objects.equals(buttonTitle, that.buttonTitle) &&
                Objects.equals(body, that.body);
    }

    public String getImageUrl() {
        // An empty URL is replaced by null and written back to the field. Before the first call,
        // one object with "" and another with null are unequal and hash differently; after
        // getImageUrl has run on the first one, they compare equal. toString also shows null once
        // the getter has run.
        if (imageUrl != null && imageUrl.isEmpty()) {
            imageUrl = null;
        }
        return imageUrl;
    }

    public String getBody() {
        return body;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pageTitle, title, subtitle, imageUrl, buttonUrl, buttonTitle, body);
    }

    @Override
    public String toString() {
        // The text starts with "Content{" and not with the class name.
        return "Content{" +
                "pageTitle='" + pageTitle + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", buttonUrl='" + buttonUrl + '\'' +
                ", buttonTitle='" + buttonTitle + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
