/*
 * Abstract presenter for the account screen: subclasses supply the user and the section list as
 * Deferred results and handle logout, avatar and section clicks, while the base keeps a
 * main-thread coroutine scope tied to release().
 */
package account;

import app.base3.BasePresenter;
import app.menu.product.MenuItem2;

import com.dorvono.peppersdk.model.users.User;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Deferred;

public abstract class AccountPresenter extends BasePresenter<AccountView> {

    /** The scope of the presenter's coroutines; they are cancelled when the presenter is released. */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    /**
     * The base release runs first, then the scope is cancelled with no cause.
     */
    @Override
    public void release() {
        super.release();
        CoroutineScopeKt.cancel(scope, null);
    }


    public abstract void onLogoutClicked();

    public abstract void onLogoutConfirmed();

    public abstract Deferred<User> getUser();

    public abstract Deferred<List<MenuItem2>> getSections();

    public abstract void onAvatarClicked();

    public abstract void onSectionSelected(MenuItem2 menuItem);
}
