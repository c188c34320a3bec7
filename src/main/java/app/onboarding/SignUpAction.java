/*
 * Stateless single-instance callback that asks an onboarding view to show its sign-up screen. The
 * presenter's signUp passes it to whenAttached, and invoke casts its argument to OnboardingView
 * and returns Unit.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignUpAction extends Lambda implements Function1 {
  public static final SignUpAction instance = new SignUpAction();

  public SignUpAction() {
    super(1);
  }

  public final void run(OnboardingView onboardingView) {
    Intrinsics.checkNotNullParameter(onboardingView, "$this$runOnView");
    onboardingView.showSignUpScreen();
  }

  @Override
  public Object invoke(Object arg0) {
    run((OnboardingView) arg0);
    return Unit.INSTANCE;
  }
}
