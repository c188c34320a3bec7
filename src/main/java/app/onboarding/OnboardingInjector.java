/*
 * Injection entry point: HiltBaseFragment.inject casts its component to this to fill an
 * OnboardingFragment's fields.
 */
package app.onboarding;

public interface OnboardingInjector {
   void inject(OnboardingFragment fragment);
}
