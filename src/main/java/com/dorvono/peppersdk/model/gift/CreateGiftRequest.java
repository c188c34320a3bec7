/*
 * Holds the cause id, user id and points value of a gift to create, as a mutable object whose
 * three fields Gson reads and writes under the same JSON names.
 */
package com.dorvono.peppersdk.model.gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateGiftRequest {
    @Expose
    @SerializedName("causeId")
    private String causeId;
    @Expose
    @SerializedName("pointsValue")
    private Integer pointsValue;

    @Expose
    @SerializedName("userId")
    private String userId;


    /**
     * Arguments come as cause, user, points, which differs from the field order, so callers must
     * pass the user id second and the points last.
     */
    public CreateGiftRequest(String causeId, String userId, Integer pointsValue) {
        this.causeId = causeId;
        this.userId = userId;
        this.pointsValue = pointsValue;
    }


    public String getCauseId() {
        return causeId;
    }

    public Integer getPointsValue() {
        return pointsValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setCauseId(String causeId) {
        this.causeId = causeId;
    }

    public void setPointsValue(Integer pointsValue) {
        this.pointsValue = pointsValue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
