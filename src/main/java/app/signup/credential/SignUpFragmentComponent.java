/*
 * Component contract that injects the secondary credential fragment's members.
 */
package app.signup.credential;

public interface SignUpFragmentComponent {
  void inject(SignUpSecondaryCredentialFragment component);
}
