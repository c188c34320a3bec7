/*
 * Turns a held touch into repeated clicks. A press fires the listener at once, again after the
 * initial delay, then every repeat interval until release, cancel, or the view becoming disabled.
 * State lives in pressedView and in the handler's queue: the down event schedules the runnable,
 * and the runnable reschedules itself.
 */
package app.core.optional;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatingTouchListener implements View.OnTouchListener {

  public final int initialDelay;
  public final int repeatInterval;

  public final Handler handler;
  public final View.OnClickListener listener;
  public final Runnable repeatRunnable;

  public View pressedView;

  public RepeatingTouchListener(
      int initialDelay,
      int repeatInterval,
      View.OnClickListener listener
  ) {
    // Bound to the looper of the constructing thread, so repeats run there; construct this on the
    // thread that receives the touch events.
    handler = new Handler();
    repeatRunnable = new Runnable() {
      @Override
      public void run() {
        Intrinsics.checkNotNull(RepeatingTouchListener.this.pressedView);
        if (RepeatingTouchListener.this.pressedView.isEnabled()) {
          // Reschedules before calling the listener to keep the timing steady. With a delay of 400
          // and an interval of 100, clicks come at 0, 400, 500, 600 ms and so on.
          RepeatingTouchListener.this.handler.postDelayed(this, (long) RepeatingTouchListener.this.repeatInterval);
          View.OnClickListener onClickListener = RepeatingTouchListener.this.listener;
          Intrinsics.checkNotNull(onClickListener);
          onClickListener.onClick(RepeatingTouchListener.this.pressedView);
        } else {
          // A view disabled mid-press stops the repeat and loses its pressed state.
          RepeatingTouchListener.this.handler.removeCallbacks(this);
          View view = RepeatingTouchListener.this.pressedView;
          Intrinsics.checkNotNull(view);
          view.setPressed(false);
          RepeatingTouchListener.this.pressedView = null;
        }
      }
    };
    // A zero delay or interval is accepted; only negative values are rejected.
    if (listener == null ) {
      throw new IllegalArgumentException("null runnable".toString());
    } else if (initialDelay >= 0 && repeatInterval >= 0) {
      this.initialDelay = initialDelay;
      this.repeatInterval = repeatInterval;
      this.listener = listener;
    } else {
      throw new IllegalArgumentException("negative interval".toString());
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
    switch (motionEvent.getAction()) {
      // ACTION_DOWN: any leftover schedule is removed first so repeats never double up, and
      // returning true keeps the later up and cancel events coming to this listener.
      case 0:
        this.handler.removeCallbacks(this.repeatRunnable);
        this.handler.postDelayed(this.repeatRunnable, this.initialDelay);
        this.pressedView = view;
        Intrinsics.checkNotNull(view);
        view.setPressed(true);
        this.listener.onClick(view);
        return true;
      // ACTION_UP and ACTION_CANCEL both stop repeating and clear the press; other actions such as
      // moves are not consumed.
      case 1:
      case 3:
        this.handler.removeCallbacks(this.repeatRunnable);
        Intrinsics.checkNotNull(this.pressedView);
        View releasedView = null;
        this.pressedView.setPressed(false);
        this.pressedView = releasedView;
        return true;
      default:
        return false;
    }
  }
}
