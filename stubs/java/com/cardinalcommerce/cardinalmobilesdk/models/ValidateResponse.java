// Stands in for the Cardinal Mobile SDK (3-D Secure 2, com.cardinalcommerce:cardinalmobilesdk), which is served only from
// its vendor's repository, not Maven Central: called members only, no network.
package com.cardinalcommerce.cardinalmobilesdk.models;

public final class ValidateResponse {
    private final CardinalActionCode actionCode;
    private final String errorDescription;
    private final Payment payment;

    public ValidateResponse(CardinalActionCode actionCode, String errorDescription, Payment payment) {
        this.actionCode = actionCode;
        this.errorDescription = errorDescription;
        this.payment = payment;
    }

    public CardinalActionCode getActionCode() {
        return actionCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Payment getPayment() {
        return payment;
    }
}
