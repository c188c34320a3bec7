/*
 * Wraps a click listener so that a follow-up action runs right after it on every click, on the
 * same thread and within the same call. Either part may be null and is then skipped; the
 * companion's create builds one from the two parts.
 */
package app.core.optional;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChainedClickListener implements View.OnClickListener {

  public ChainedClickListener(View.OnClickListener clickListener,Runnable afterRunnable) {
    this.clickListener = clickListener;
    this.afterRunnable = afterRunnable;
  }
  @Override
  public void onClick(View v) {
    Intrinsics.checkNotNullParameter((Object) v, "v");
    View.OnClickListener listener = this.clickListener;
    // The wrapped listener runs first, so the after action sees any state it changed; if the
    // listener throws, the after action does not run.
    if (listener != null) {
      listener.onClick(v);
    }

    Runnable runnable = this.afterRunnable;
    if (runnable != null) {
      runnable.run();
    }
  }

  public final View.OnClickListener clickListener;
  public final Runnable afterRunnable;

  public static final Companion Companion = new Companion(null);
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public final View.OnClickListener create(View.OnClickListener listener, Runnable runnable) {
      return new ChainedClickListener(listener,runnable);
    }

  }

}
