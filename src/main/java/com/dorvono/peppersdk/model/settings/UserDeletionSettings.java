package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * Both flags are boxed and the getters return null unchanged; unlike some TenantSettings flags, no
 * default is applied here.
 */
public class UserDeletionSettings {
    @a_2
    @c_2("deleteLoyaltyAccountOnUserDeletion")
    private final Boolean deleteLoyaltyAccountOnUserDeletion;

    @a_2
    @c_2("deletePosAccountOnUserDeletion")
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
