package account;

import com.elnono.tenants.tenantname.managers.AvatarManager;

import dagger.MembersInjector;

public final class AccountAvatarInjector implements MembersInjector<AccountFragment> {

    /**
     * Assigns the field directly, so avatarManager must stay visible to this package.
     */
    public static void injectAvatarHelper(AccountFragment instance, AvatarManager avatarHelper) {
        instance.avatarManager = avatarHelper;
    }
}
