/*
 * Gathers view and window helpers: showing and hiding the soft keyboard through
 * InputMethodManager, guessing keyboard visibility from the visible window frame, reading status
 * and navigation bar sizes from the platform's dimen resources, and showing CustomDialog dialogs.
 * Every dialog helper funnels into showDialog, which turns an IllegalStateException from show into
 * a false result.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardUtils {

    public static final KeyboardUtils INSTANCE = new KeyboardUtils();

    /**
     * Looks up the platform's status_bar_height dimen by name; an identifier of 0 means no such
     * resource, so 0 px is returned.
     */
    public static final int getStatusBarHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /**
     * Mask bit 4 marks the listener as omitted, replacing it with null before delegating.
     */
    public static void showErrorDialogDefault(KeyboardUtils keyboardUtils, String str, FragmentManager fragmentManager, android.view.View.OnClickListener onClickListener, int i, Object obj) {
        if ((i & 4) != 0) {
            onClickListener = null;
        }
        keyboardUtils.showErrorDialog(str, fragmentManager, onClickListener);
    }

    public static final void showErrorDialog(String str, FragmentManager fragmentManager) {
        showErrorDialog(str, fragmentManager, null);
    }

    /**
     * Builds a DIALOG_REST_ERROR dialog with the message and hands the listener, null or not, to
     * its first button.
     */
    public static final void showErrorDialog(String str, FragmentManager fragmentManager, android.view.View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        CustomDialog dialog = CustomDialog.newInstance(DialogType.DIALOG_REST_ERROR, str);
        dialog.setButtonOneListener(onClickListener);
        showDialog(dialog, fragmentManager);
    }

    /**
     * Returns 0 when the device has a permanent menu key or a hardware back key. Otherwise the
     * dimen name depends on form factor and orientation. In portrait (orientation 1) both use
     * navigation_bar_height. In landscape, tablets use navigation_bar_height_landscape and phones
     * use navigation_bar_width.
     */
    public final int getNavigationBarHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "c");
        boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        // 4 is KEYCODE_BACK
        boolean deviceHasKey = KeyCharacterMap.deviceHasKey(4);
        if (!hasPermanentMenuKey && !deviceHasKey) {
            Resources resources = context.getResources();
            int i = resources.getConfiguration().orientation;
            if (isTablet(context)) {
                String str = "navigation_bar_height";
                if (i != 1) {
                    str = "navigation_bar_height_landscape";
                }
                // The variable i is reused: it held the orientation and now holds the resource id,
                // where 0 means not found.
                i = resources.getIdentifier(str, "dimen", "android");
            } else {
                String str2 = "navigation_bar_height";
                if (i != 1) {
                    str2 = "navigation_bar_width";
                }
                i = resources.getIdentifier(str2, "dimen", "android");
            }
            if (i > 0) {
                return resources.getDimensionPixelSize(i);
            }
        }
        return 0;
    }

    /**
     * Shows the message in an error dialog with the type's own title.
     */
    public static final void showMessage(String message, FragmentManager fragmentManager) {
        // Delegates with an empty string, not null, as the title.
        showMessageDialog("", message, fragmentManager);
    }

    public static final void showMessageDialog(String str, String str2, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        CustomDialog dialog = CustomDialog.newInstanceWithTitle(DialogType.DIALOG_ERROR, str, str2);
        showDialog(dialog, fragmentManager);
    }

    /**
     * Shows under the tag "dialog" and returns false instead of throwing when show raises
     * IllegalStateException, for example once the manager has saved its state.
     */
    public static final boolean showDialog(DialogFragment dialog, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        try {
            dialog.show(fragmentManager, "dialog");
            return true;
        } catch (IllegalStateException unused) {
            return false;
        }
    }

    /**
     * The hidden height is the root view's height minus the visible frame's height, converted to
     * dp. For example, a 2400 px root with a 1500 px visible frame at density 3 gives 300 dp,
     * which counts as visible.
     */
    public static final boolean isKeyboardVisible(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int height = view.getRootView().getHeight();
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // Treat more than 200dp of hidden window height as an open keyboard.
        return ((float) (height - rect.height())) / view.getResources().getDisplayMetrics().density > 200.0f;
    }

    /**
     * The service lookup is type-checked, so a missing or unexpected service makes this a no-op;
     * hiding is keyed by the view's window token.
     */
    public static final void hideKeyboard(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Object systemService = view.getContext().getSystemService("input_method");
        InputMethodManager inputMethodManager = null;
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A missing or unexpected input method service makes this a no-op.
     */
    public static final void showKeyboard(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (view.getContext() == null) {
            return;
        }
        Object systemService = view.getContext().getSystemService("input_method");
        InputMethodManager inputMethodManager = null;
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        }
        if (inputMethodManager != null) {
            // 1 is SHOW_IMPLICIT
            inputMethodManager.showSoftInput(view, 1);
        }
    }

    /**
     * The low four bits of screenLayout hold the size class: a value of 4 there (xlarge) passes,
     * while 2 (normal) does not.
     */
    public final boolean isTablet(Context context) {
        Intrinsics.checkNotNullParameter(context, "c");
        // Screen size large or above
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    /**
     * Null activities are ignored. With no focused view, a fresh unattached View is passed
     * instead, whose window token is null.
     */
    public static final void hideKeyboardFromActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        KeyboardUtils keyboardUtils = INSTANCE;
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            View view = new View(activity);
            keyboardUtils.hideKeyboard(view);
        } else {
            keyboardUtils.hideKeyboard(currentFocus);
        }
    }
}
