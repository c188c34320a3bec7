package app.core;

/**
 * Utility class to check if prepayment is enabled.
 * Wraps payment mode configuration for simple boolean checks.
 */
public class PrepayChecker {

    public final TenantSettingsRepository.PaymentMode paymentType;

    public PrepayChecker(TenantSettingsRepository tenantSettingsRepository) {
        // The payment mode is read once here. Later changes in the repository are not seen by this
        // instance.
        this.paymentType = tenantSettingsRepository.getPaymentMode();
    }

    /**
     * Checks if prepayment is the active payment mode.
     * @return true if payment mode is PREPAY
     */
    public boolean isPrepay() {
        return paymentType == TenantSettingsRepository.PaymentMode.PREPAY;
    }
}
