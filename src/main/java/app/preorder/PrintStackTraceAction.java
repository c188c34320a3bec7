/*
 * Stateless function object, shared through INSTANCE, that the presenter passes as the error
 * callback of its journey error subscription; it prints the throwable's stack trace.
 */
package app.preorder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PrintStackTraceAction extends Lambda implements Function1 {
    public final static PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    public PrintStackTraceAction() {
      super(1);
    }

    public final void apply(Throwable it) {
      // A null throwable is rejected first.
      Intrinsics.checkNotNullParameter(it, "it");
      it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
      apply((Throwable) o);
      return Unit.INSTANCE;
    }
  }
