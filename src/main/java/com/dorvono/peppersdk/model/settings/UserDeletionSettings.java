/*
 * Carries two boxed flags read from the keys deleteLoyaltyAccountOnUserDeletion and
 * deletePosAccountOnUserDeletion. The getters return each Boolean as stored, so a missing key
 * yields null, and callers must decide what null means before unboxing.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDeletionSettings {
    @Expose
    @SerializedName("deleteLoyaltyAccountOnUserDeletion")
    private final Boolean deleteLoyaltyAccountOnUserDeletion;

    @Expose
    @SerializedName("deletePosAccountOnUserDeletion")
    private final Boolean deletePosAccountOnUserDeletion;

    public UserDeletionSettings(Boolean deleteLoyaltyAccountOnUserDeletion, Boolean deletePosAccountOnUserDeletion) {
        this.deleteLoyaltyAccountOnUserDeletion = deleteLoyaltyAccountOnUserDeletion;
        this.deletePosAccountOnUserDeletion=deletePosAccountOnUserDeletion;
    }

    public Boolean getDeleteLoyaltyAccountOnUserDeletion() {
        return deleteLoyaltyAccountOnUserDeletion;
    }

    public Boolean getDeletePosAccountOnUserDeletion() {
        return deletePosAccountOnUserDeletion;
    }

}
