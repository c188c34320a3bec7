/*
 * Wraps the activity's support FragmentManager so that every fragment pushed into the container is
 * both tagged and named on the back stack by its screen name. That shared name is what lets
 * getTopFragment find the top fragment again and lets AppNavigator deliver results under its tag.
 * Before a replace, the stack can be trimmed either to nothing or to its first entry. Dialogs are
 * shown by screen name outside the back stack. Back-stack changes are forwarded to the activity's
 * listener, and back presses go to the top fragment when it handles them.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base3.BaseActivity;
import app.base3.BaseBottomSheetDialog;
import app.base3.BaseBottomSheetFragment;
import app.base3.BaseDialogFragment;
import app.base3.BasePresenterFragment;

public class FragmentNavigator {

    public final BaseActivity<?, ?, ?> activity;
    public final FragmentManager fragmentManager;
    public final BackStackListener listener;
    public final int containerId;

    public FragmentNavigator(BaseActivity<?, ?, ?> activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        // The value returned by getLayoutRes is used as the container id for every replace and
        // add.
        this.containerId = activity.getLayoutRes();
        // May be null. dispatchBackStackChanged checks it before each call.
        this.listener = activity.getNavigationListener();

        // Runs once per instance here. Each further call adds another FragmentManager listener.
        registerBackStackListener();
    }

    public final void registerBackStackListener() {
        fragmentManager.addOnBackStackChangedListener(this::dispatchBackStackChanged);
    }

    private void dispatchBackStackChanged() {
        if (listener != null) {
            listener.onBackStackChanged();
        }
    }

    public interface BackStackListener {

        void onBackStackChanged();
    }

    /**
     * Returns false when the stack is empty or the top fragment is not a BackHandler, leaving the
     * default back handling to the caller.
     */
    public boolean handleBackPress() {
        final Fragment topFragment = getTopFragment();
        if (topFragment instanceof BackHandler) {
            return ((BackHandler) topFragment).handleBack();
        }

        return false;
    }

    public final Fragment getTopFragment() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // The entry's name is looked up as a fragment tag. This matches only because
            // replaceFragment and addFragment use the screen name for both.
            final String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            return fragmentManager.findFragmentByTag(tag);
        }

        return null;
    }

    public void popOrFinish() {
        // Zero or one entry finishes the activity, so the last screen is never popped off into an
        // empty container.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            activity.finish();
        } else {
            try {
                fragmentManager.popBackStack();
            } catch (Exception e) {
                // A failure to queue the pop, such as after the activity's state is saved, is
                // recorded to Crashlytics rather than thrown to the caller.
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public void showDialog(BaseDialogFragment dialog) {
        if (fragmentManager != null) {
            dialog.show(fragmentManager, dialog.getScreenName());
        }
    }

    public void replaceFragment(BasePresenterFragment fragment) {
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment, fragment.getScreenName())
                    .addToBackStack(fragment.getScreenName())
                    .commit();
        }
    }

    public void replaceAndClear(BasePresenterFragment fragment) {
        clearBackStack();
        replaceFragment(fragment);
    }

    public void showDialogFragment(BaseBottomSheetDialog dialog) {
        if (fragmentManager != null) {
            dialog.show(fragmentManager, dialog.getScreenName());
        }
    }

    public void showFullDialog(BaseBottomSheetFragment dialog) {
        if (fragmentManager != null) {
            dialog.show(fragmentManager, dialog.getScreenName());
        }
    }

    public void addFragment(BasePresenterFragment fragment) {
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .add(containerId, fragment, fragment.getScreenName())
                    .addToBackStack(fragment.getScreenName())
                    .commit();
        }
    }

    public void replaceKeepRoot(BasePresenterFragment fragment) {
        clearAllExceptRoot();
        replaceFragment(fragment);
    }

    public final void clearBackStack() {
        final int count = fragmentManager.getBackStackEntryCount();
        // Pops are queued, not run, so the loop reads the entries present before the call. For
        // example, with three entries, the inclusive pop of entry 0 already covers all of them,
        // and the later pops find nothing left.
        for (int i = 0; i < count; i++) {
            final int id = fragmentManager.getBackStackEntryAt(i).getId();
            fragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public final void clearAllExceptRoot() {
        final int count = fragmentManager.getBackStackEntryCount();
        // Starts at 1 so entry 0 survives. With one entry or none, nothing is popped. The replace
        // that follows in replaceKeepRoot is queued after these pops, leaving the root and the new
        // fragment.
        for (int i = 1; i < count; i++) {
            final int id = fragmentManager.getBackStackEntryAt(i).getId();
            fragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void popToRoot() {
        clearAllExceptRoot();
    }
}
