/*
 * Stateless single-instance callback that tells an onboarding view the login succeeded. The Google
 * login flow passes it to whenAttached after a 200 response, and invoke casts its argument to
 * OnboardingView and returns Unit.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginSuccessAction extends Lambda implements Function1 {
  public static final LoginSuccessAction instance = new LoginSuccessAction();

  public LoginSuccessAction() {
    super(1);
  }

  public final void run(OnboardingView onboardingView) {
    Intrinsics.checkNotNullParameter(onboardingView, "$this$runOnView");
    onboardingView.onLoginSuccess();
  }

  @Override
  public Object invoke(Object arg0) {
    run((OnboardingView) arg0);
    return Unit.INSTANCE;
  }
}
