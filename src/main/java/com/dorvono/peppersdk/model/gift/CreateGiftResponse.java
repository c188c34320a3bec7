package com.dorvono.peppersdk.model.gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a CreateGiftRequest; callers only wait for it.
 */
public class CreateGiftResponse {

    @SerializedName("_id")
    @Expose
    private String id;
}
