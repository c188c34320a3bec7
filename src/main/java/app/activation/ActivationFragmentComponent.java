/*
 * Exposes the one method ActivationBaseFragment calls to inject an ActivationFragment.
 */
package app.activation;

public interface ActivationFragmentComponent {

    void inject(ActivationFragment fragment);
}
