/*
 * Injection entry point; MvpHiltFragment.injectOnce calls inject to fill the dialog's injected
 * fields.
 */
package app.reward;

public interface RewardDetailsComponent {
    void inject(RewardDetailsDialogFragment rewardDetailsDialogFragment);

}
