package app.preorder;

import kk.r_2;
import kk.s_2;

import jk.l_2;

import yj.v_2;

/**
 * Error handler for the journey-error subscription; it only prints the stack trace and swallows
 * the error.
 */
public final class PrintStackTraceAction extends s_2 implements l_2 {
    public final static PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    public PrintStackTraceAction() {
      super(1);
    }

    public final void apply(Throwable it) {
      r_2.h(it, "it");
      it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
      apply((Throwable) o);
      return v_2.a;
    }
  }
