/*
 * Stateless single-instance callback that tells an onboarding view a new account is needed. The
 * Google login flow hands it to whenAttached after a 201 response, and the fragment reacts by
 * opening the Google sign-up confirmation.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewUserAction extends Lambda implements Function1 {
  public static final NewUserAction instance = new NewUserAction();

  public NewUserAction() {
    super(1);
  }

  public final void run(OnboardingView onboardingView) {
    Intrinsics.checkNotNullParameter(onboardingView, "$this$runOnView");
    onboardingView.onNewUserRequired();
  }

  @Override
  public Object invoke(Object arg0) {
    run((OnboardingView) arg0);
    return Unit.INSTANCE;
  }
}
