/*
 * Implemented by the generated component; HiltBaseFragment casts to it to inject the fragment.
 */
package app.dob;

public interface EnterDobInjector {

  void inject(EnterDobFragment picker);
}
