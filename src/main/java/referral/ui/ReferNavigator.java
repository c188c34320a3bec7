/*
 * Injection contract that the fragment component is cast to in order to inject a ReferFragment.
 */
package referral.ui;

public interface ReferNavigator {
    void openReferScreen(ReferFragment referFragment);
}
