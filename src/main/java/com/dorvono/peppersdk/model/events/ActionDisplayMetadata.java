/*
 * Gson-mapped display details for an event: description, VAT number, total tax and a nested
 * payment method. The getters replace missing values with empty strings or zero so callers can
 * format them directly, and PayPal detection rests on the payment method carrying an email.
 */
package com.dorvono.peppersdk.model.events;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionDisplayMetadata implements Serializable {

    /**
     * The private constructor leaves creation to Gson's reflection or to the enclosing class.
     */
    public static class PaymentMethod implements Serializable {

        @Expose
        @SerializedName("brand")
        private String brand;

        @Expose
        @SerializedName("email")
        private String email;

        @Expose
        @SerializedName("last4")
        private String last4;

        private PaymentMethod() {
        }

        public String getBrand() {
            return brand;
        }

        public String getEmail() {
            return this.email;
        }

        public String getLast4() {
            return last4;
        }
    }

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("paymentMethod")
    private PaymentMethod paymentMethod;

    @Expose
    @SerializedName("VATNumber")
    private String VATNumber;

    @Expose
    @SerializedName("totalTax")
    private Double totalTax;

    public String getCardBrand() {
        if (paymentMethod != null && paymentMethod.getBrand() != null) {
            return paymentMethod.getBrand();
        }
        return "";
    }

    public String getCardLast4() {
        if (paymentMethod != null && paymentMethod.getLast4() != null) {
            return paymentMethod.getLast4();
        }
        return "";
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    /**
     * Empty string unless paidWithPaypal holds, so a card payment with no email gives "".
     */
    public String getPayPalEmail() {
        return paidWithPaypal() ? paymentMethod.getEmail() : "";
    }

    /**
     * Always 0.0; no tip field is mapped.
     */
    public double getTipAmount() {
        return 0.0;
    }

    /**
     * A missing tax comes back as 0, boxed to a Double of 0.0.
     */
    public Double getTotalTax() {
        return totalTax != null ? totalTax : 0;
    }

    public String getVATNumber() {
        return VATNumber != null ? VATNumber : "";
    }

    public boolean paidWithPaypal() {
        return (paymentMethod != null && paymentMethod.getEmail() != null);
    }
}
