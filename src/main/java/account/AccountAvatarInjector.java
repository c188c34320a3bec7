/*
 * Hilt members injector that sets an AccountFragment's avatarManager field to the AvatarManager
 * taken from the provider on each injectMembers call.
 */
package account;

import com.elnono.tenants.tenantname.managers.AvatarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAvatarInjector implements MembersInjector<AccountFragment> {
    private final Provider<AvatarManager> avatarHelperProvider;

    public AccountAvatarInjector(Provider<AvatarManager> avatarHelperProvider) {
        this.avatarHelperProvider = avatarHelperProvider;
    }

    @Override
    public void injectMembers(AccountFragment instance) {
        injectAvatarHelper(instance, avatarHelperProvider.get());
    }


    /**
     * Static, so a caller can assign the field with an AvatarManager it already holds, without a
     * provider or an injector instance.
     */
    public static void injectAvatarHelper(AccountFragment instance, AvatarManager avatarHelper) {
        instance.avatarManager = avatarHelper;
    }
}
