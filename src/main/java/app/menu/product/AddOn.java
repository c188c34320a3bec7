package app.menu.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The manifest of a banner add-on: where a tap leads, its texts and image, and after how many
 * seconds the banner reloads (0 for never).
 */
public class AddOn {

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("overlay")
    private String overlay;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("delay")
    private int delay;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getOverlay() {
        return overlay;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getDelay() {
        return delay;
    }
}
