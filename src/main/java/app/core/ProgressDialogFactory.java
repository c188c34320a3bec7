/*
 * Builds InfoDialog progress dialogs from string resource ids or plain text, styled with the given
 * decorator. Resource ids pass through resolveString, and each dialog is created on the caller's
 * thread. The show variants post show() to the main looper and return the dialog before it is
 * visible. The static ...Defaults methods apply bit-mask defaults and then call the matching
 * instance method, so the mask constants passed by createDefaultProgressDialog and
 * createProgressDialog decide the title, cancelability and listener.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.theporter.app.R;

import app.dialogs.InfoDialog;
import app.ui.theme.TemplatedUiStyler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogFactory {
    public final Context context;
    public final TemplatedUiStyler decorator;
    /**
     * Generic title text, read once in the constructor so that resolveString can return it without
     * another resource lookup.
     */
    public final String defaultTitle;
    /**
     * Bound to the context's main looper so dialogs can be shown from any thread.
     */
    public final Handler handler;

    public static final ProgressDialogFactory.Companion
        companion = new ProgressDialogFactory.Companion((DefaultConstructorMarker)null);

    public ProgressDialogFactory(Context context, TemplatedUiStyler decorator) {
        super();
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(decorator,"decorator");
        this.context = context;
        this.decorator = decorator;
        String title = context.getString(R.string.progress_abstract_title);
        Intrinsics.checkNotNullExpressionValue(title,"context.getString(GENERIC_TITLE_RES)");
        this.defaultTitle = title;
        this.handler = new Handler(this.context.getMainLooper());
    }

    public final String resolveString(Integer res) {
        String result;
        // Null or 0 gives empty text, the generic title id gives the cached title, and any other
        // id is looked up. For example, createDefaultProgressDialog(null) shows an empty
        // description under the generic title.
        if (res != null && res != 0) {
            if (res != R.string.progress_abstract_title) {
                String text = this.context.getString(res);
                Intrinsics.checkNotNullExpressionValue(text,"context.getString(res)");
                result = text;
            } else {
                result = this.defaultTitle;
            }
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Only the title is null-checked; the description text is passed through as given.
     */
    public final InfoDialog createDialog(String description, String title, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        Intrinsics.checkNotNullParameter(title,"title");
        InfoDialog dialog = new InfoDialog(this.context, this.decorator, cancelable, onCancelListener);
        dialog.setTitleText(title);
        dialog.setDescriptionText(description);
        return dialog;
    }

    /**
     * Mask bits act as default arguments: 2 uses the generic title, 4 makes the dialog
     * non-cancelable, 8 drops the listener. The marker argument is not read.
     */
    public static InfoDialog createDialogFromResIdsDefaults(ProgressDialogFactory dialogFactory, int descriptionTextRes, int titleTextRes, boolean cancelable, DialogInterface.OnCancelListener onCancelListener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            titleTextRes = R.string.progress_abstract_title;
        }

        if ((mask & 4) != 0) {
            cancelable = false;
        }

        if ((mask & 8) != 0) {
            onCancelListener = null;
        }

        return dialogFactory.createDialogFromResIds(descriptionTextRes, titleTextRes, cancelable, onCancelListener);
    }

    public final InfoDialog createDialogFromResIds(int descriptionTextRes, int titleTextRes, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        return this.createDialog(this.resolveString(descriptionTextRes), this.resolveString(titleTextRes), cancelable, onCancelListener);
    }

    /**
     * Uses the same mask bits as the create variant above, but the description id may be null and
     * the dialog is shown through the main-thread handler.
     */
    public static InfoDialog showDialogFromResIdsDefaults(ProgressDialogFactory dialogFactory, Integer descriptionTextRes, int titleTextRes, boolean cancelable, DialogInterface.OnCancelListener onCancelListener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            titleTextRes = R.string.progress_abstract_title;
        }

        if ((mask & 4) != 0) {
            cancelable = false;
        }

        if ((mask & 8) != 0) {
            onCancelListener = null;
        }

        return dialogFactory.showDialogFromResIds(descriptionTextRes, titleTextRes, cancelable, onCancelListener);
    }

    public final InfoDialog createDefaultProgressDialog(Integer descriptionRes) {
        // Mask 14 is 2|4|8, so the 0 title, false and null given here are all replaced: generic
        // title, not cancelable, no listener.
        return showDialogFromResIdsDefaults(this, descriptionRes, 0, false, (DialogInterface.OnCancelListener)null, 14, (Object)null);
    }

    public final InfoDialog createProgressDialog(Integer descriptionRes, boolean cancelable) {
        // Mask 8 only forces the listener to null; the generic title and the caller's cancelable
        // flag are used as given.
        return showDialogFromResIdsDefaults(this, descriptionRes, R.string.progress_abstract_title, cancelable, (DialogInterface.OnCancelListener)null, 8, (Object)null);
    }

    public static InfoDialog createProgressDialogDefaults(ProgressDialogFactory dialog, Integer descriptionRes, boolean cancelable, int mask, Object marker) {
        // Bit 2 stands for the omitted cancelable argument and makes the dialog non-cancelable.
        if ((mask & 2) != 0) {
            cancelable = false;
        }

        return dialog.createProgressDialog(descriptionRes,cancelable);
    }

    public final InfoDialog showDialogFromResIds(Integer descriptionTextRes, int titleTextRes, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        return this.showDialogOnMainThread(this.resolveString(descriptionTextRes), this.resolveString(titleTextRes), cancelable, onCancelListener);
    }

    public final InfoDialog showDialogOnMainThread(String description, String title, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        Intrinsics.checkNotNullParameter(title,"title");
        // Creation happens on the calling thread; only show() is deferred to the main looper.
        final InfoDialog dialog = this.createDialog(description,title,cancelable,onCancelListener);
        this.handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        showDialogNow(dialog);
                    }
                }
        );
        // Returned before the posted show() runs, so the dialog may not be visible yet when the
        // caller receives it.
        return dialog;
    }

    public static final void showDialogNow(final InfoDialog $dialog) {
        Intrinsics.checkNotNullParameter($dialog,"$dialog");
        $dialog.show();
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
