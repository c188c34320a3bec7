// Stands in for Braintree Android v3 and its Drop-in UI (com.braintreepayments.api:braintree 3.x, drop-in), whose client
// calls Braintree's own hosts: called members only, no network.
package com.braintreepayments.api.dropin;

import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.models.PaymentMethodNonce;

public final class DropInResult implements Parcelable {
    private final PaymentMethodNonce paymentMethodNonce;

    public DropInResult(PaymentMethodNonce paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the nonce string and type label are parcelled; reading back rebuilds a nonce from them,
     * where the library parcels the nonce object.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(paymentMethodNonce == null ? null : paymentMethodNonce.getNonce());
        out.writeString(paymentMethodNonce == null ? null : paymentMethodNonce.getTypeLabel());
    }

    public static final Creator<DropInResult> CREATOR = new Creator<DropInResult>() {
        @Override
        public DropInResult createFromParcel(Parcel in) {
            String nonce = in.readString();
            String typeLabel = in.readString();
            return new DropInResult(nonce == null ? null : new PaymentMethodNonce(nonce, typeLabel));
        }

        @Override
        public DropInResult[] newArray(int size) {
            return new DropInResult[size];
        }
    };
}
