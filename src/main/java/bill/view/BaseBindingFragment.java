package bill.view;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;
import app.ui.theme.TemplatedUiStyler;

/**
 * A presenter fragment that names itself by a screen tag, a resolved title and its own view
 * contract, and styles its views with the app's templated styler.
 */
public abstract class BaseBindingFragment<V extends MvpView, P extends BasePresenter<V>, VB extends ViewBinding>
        extends BasePresenterFragment<V, P, VB> {

    public abstract String getScreenTag();

    public abstract String getTitle();

    public abstract V getSelf();

    @Override
    public String getScreenName() {
        return getScreenTag();
    }

    @Override
    public String getTitleKey() {
        return getTitle();
    }

    @Override
    public V getViewContract() {
        return getSelf();
    }

    public final TemplatedUiStyler getThemeStyler() {
        return getUiDecorator();
    }

    /** The context of the host; only valid while the fragment is attached. */
    public final Context getSafeContext() {
        return requireContext();
    }
}
