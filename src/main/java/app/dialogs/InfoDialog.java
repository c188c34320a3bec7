/*
 * Shows a card-style dialog with a progress bar, a title and a body text. Title and description
 * can be set at any time: the setters store the text, and the update methods push it to the views
 * only once onCreate has inflated the layout and set ready. onCreate then calls configureWindow,
 * which sizes the window, styles the views and replays the stored texts, so values set before the
 * dialog is shown are not lost. A null or blank text hides its view.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;

import app.core.optional.ViewUtilsKt;
import app.databinding.ProgressDialogBinding;
import app.ui.theme.TemplatedUiStyler;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InfoDialog extends AppCompatDialog {
    public final TemplatedUiStyler decorator;
    public String title;
    public ProgressDialogBinding binding;
    /**
     * False until onCreate has inflated binding; both update methods return early while it is
     * false.
     */
    public boolean ready;
    public String description;

    public InfoDialog(Context context, TemplatedUiStyler uiDecorator, boolean z, DialogInterface.OnCancelListener onCancelListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        this.decorator = uiDecorator;
        setCancelable(z);
        setOnCancelListener(onCancelListener);
    }

    public final void configureWindow() {
        // Unit 1 is dip, so 32 dp becomes pixels for the current density: at density 2.0 that is
        // 64 px, and a 1080 px wide screen gives a 1016 px window. A height of -2 is WRAP_CONTENT.
        int horizontal_margin = (int) TypedValue.applyDimension(1, 32.0f, getContext().getResources().getDisplayMetrics());
        int i = getContext().getResources().getDisplayMetrics().widthPixels;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(i - horizontal_margin, -2);
        }
        ProgressDialogBinding progressDialogBinding = this.binding;
        if (progressDialogBinding != null) {
            this.decorator.applyCardStyle(progressDialogBinding.progressDialogCard);
            this.decorator.applyProgressStyle(progressDialogBinding.progressBar);
            this.decorator.applyTitleStyle(progressDialogBinding.titleTv);
            this.decorator.applyTextColors(progressDialogBinding.bodyTv);
        }
        // Replays any texts set before the views existed.
        updateTitleView();
        updateDescriptionView();
    }

    public final void updateDescriptionView() {
        TextView textView;
        if (!this.ready) {
            return;
        }
        ProgressDialogBinding progressDialogBinding = this.binding;
        if (progressDialogBinding != null && (textView = progressDialogBinding.bodyTv) != null) {
            textView.setText(this.description);
            String str = this.description;
            boolean z = true;
            // Null, empty or whitespace-only text hides the view: "  " is hidden and "a" is shown.
            if (str == null || StringsKt.isBlank(str)) {
                z = false;
            }
            ViewUtilsKt.setVisible(textView, z);
        }
    }

    public final void updateTitleView() {
        TextView textView;
        if (!this.ready) {
            return;
        }
        ProgressDialogBinding progressDialogBinding = this.binding;
        boolean z = true;
        if (progressDialogBinding != null && (textView = progressDialogBinding.titleTv) != null) {
            textView.setText(this.title);
            String str = this.title;
            if (str == null || StringsKt.isBlank(str)) {
                z = false;
            }
            ViewUtilsKt.setVisible(textView, z);
        }
    }

    public final void setDescriptionText(String str) {
        this.description = str;
        updateDescriptionView();
    }

    public final void setTitleText(String str) {
        this.title = str;
        updateTitleView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // Feature 1 removes the title bar; it has to be requested before setContentView below,
            // or the window rejects it.
            window.requestFeature(1);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // A transparent background, so that only the styled card is visible.
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        ProgressDialogBinding progressDialogBindingInflate = ProgressDialogBinding.inflate(getLayoutInflater());
        this.binding = progressDialogBindingInflate;
        Intrinsics.checkNotNull(progressDialogBindingInflate);
        setContentView(progressDialogBindingInflate.getRoot());
        // ready must be true before configureWindow runs, or its update calls would return early
        // and leave the texts unset.
        this.ready = true;
        configureWindow();
    }
}
