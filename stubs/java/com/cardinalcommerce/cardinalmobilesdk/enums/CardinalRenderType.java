// Stands in for the Cardinal Mobile SDK (3-D Secure 2, com.cardinalcommerce:cardinalmobilesdk), which is served only from
// its vendor's repository, not Maven Central: called members only, no network.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public final class CardinalRenderType {
    public static final String OTP = "01";
    public static final String SINGLE_SELECT = "02";
    public static final String MULTI_SELECT = "03";
    public static final String OOB = "04";
    public static final String HTML = "05";

    private CardinalRenderType() {
    }
}
