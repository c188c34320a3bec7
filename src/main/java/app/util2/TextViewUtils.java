/*
 * Text helpers: an estimate of how many lines a string needs at a given size and width, and wiring
 * an EditText's done action to a Runnable.
 */
package app.util2;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewUtils {

    public static final TextViewUtils INSTANCE = new TextViewUtils();

    /**
     * Measures the string's pixel bounds with a fresh default Paint at the given size, divides by
     * the available width and rounds up, ignoring word wrapping. For example, 450 px of text in
     * 200 px gives 3.
     */
    public static final int measureTextLineCount(float f, String str, int i) {
        Intrinsics.checkNotNullParameter(str, "text");
        Rect rect = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(f);
        paint.getTextBounds(str, 0, str.length(), rect);
        return (int) Math.ceil((double) (((float) rect.width()) / ((float) i)));
    }

    public static final void setOnDoneAction(EditText editText, Runnable runnable) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(runnable, "onDoneAction");
        editText.setOnEditorActionListener((textView, actionId, event) -> handleEditorAction$lambda$0(runnable, textView, actionId, event));
    }

    // Runs the action on IME_ACTION_DONE (6) or an Enter key (66) down event (action 0).
    public static final boolean handleEditorAction$lambda$0(Runnable runnable, TextView textView, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(runnable, "$onDoneAction");
        // Returning true consumes the event; any other action returns false, so the default editor
        // handling still runs.
        if (i != 6 && (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 0)) {
            return false;
        }
        runnable.run();
        return true;
    }
}
