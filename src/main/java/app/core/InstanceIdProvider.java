package app.core;

import app.api.service.PepperStorageHelper;

import io.reactivex.Single;

import java.util.UUID;

/**
 * Provides the app instance ID, generating and storing a new one when needed.
 */
public final class InstanceIdProvider {

    public final PepperStorageHelper storageHelper;
    public String instanceId;

    public InstanceIdProvider(PepperStorageHelper storageHelper) {
        this.storageHelper = storageHelper;
    }

    /**
     * Gets the current instance ID, generating one if none is set yet.
     */
    public final Single<String> getInstanceId() {
        // Only the field is checked, never storage, so a first call without refreshInstanceId
        // generates and persists a new ID, replacing any stored one.
        if (instanceId == null) {
            instanceId = generateInstanceId();
        }
        return Single.just(instanceId);
    }

    /**
     * Reloads the stored instance ID, or creates a new one when none is stored.
     */
    public final void refreshInstanceId() {
        if (!storageHelper.hasStaticInstanceId()) {
            instanceId = generateInstanceId();
        } else {
            instanceId = storageHelper.getStaticInstanceId();
        }
    }

    /**
     * Every call writes a new random UUID to storage, overwriting the previous stored ID.
     */
    public final String generateInstanceId() {
        String newId = UUID.randomUUID().toString();
        storageHelper.setStaticInstanceId(newId);
        return newId;
    }
}
