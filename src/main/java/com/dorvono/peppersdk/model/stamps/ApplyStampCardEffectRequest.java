/*
 * Builds the JSON body that applies an effect to a stamp card: an impression string plus a nested
 * effect object with a type, an award id and a points count. For example, new
 * ApplyStampCardEffectRequest(i, StampEffectType.EARN, a, 1) gives impression i and effect {type
 * "REWARD", awardId a, points 1}.
 */
package com.dorvono.peppersdk.model.stamps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyStampCardEffectRequest {

    /**
     * The annotation only marks which strings are meant for the type; nothing checks it, so any
     * string passed in is sent unchanged.
     */
    public @interface StampEffectType {
        String EARN = "REWARD";
        String BURN = "REDEEM";
    }

    @Expose
    @SerializedName("impression")
    private String impression;

    @Expose
    @SerializedName("effect")
    private ApplyEffectBlock effect;

    public ApplyStampCardEffectRequest(String impression, @ApplyStampCardEffectRequest.StampEffectType String type, String awardId, int value) {
        this.impression = impression;
        this.effect = new ApplyEffectBlock(type, awardId, value);
    }

    public class ApplyEffectBlock {

        @Expose
        @SerializedName("type")
        @StampEffectType
        private String effectType;

        @Expose
        @SerializedName("awardId")
        private String awardId;

        @Expose
        @SerializedName("points")
        private int points;

        public ApplyEffectBlock(@StampEffectType String effectType, String awardId, int value) {
            this.effectType = effectType;
            this.awardId = awardId;
            this.points = value;
        }
    }
}
