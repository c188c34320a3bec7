package app.menu.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the required and recommended minimum version strings read by Gson and extracts a build
 * number from each.
 */
public class MinimumVersions {

    @Expose
    @SerializedName("must")
    private String mustVersion;

    @Expose
    @SerializedName("should")
    private String shouldVersion;

    public int getMustBuild() {
        return Integer.parseInt(mustVersion.split("\\.")[3]);
    }

    public int getShouldBuild() {
        return Integer.parseInt(shouldVersion.split("\\.")[3]);
    }

}
