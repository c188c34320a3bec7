// Stands in for the Cardinal Mobile SDK (3-D Secure 2, com.cardinalcommerce:cardinalmobilesdk), which is served only from
// its vendor's repository, not Maven Central: called members only, no network.
package com.cardinalcommerce.cardinalmobilesdk.services;

import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalValidateReceiver {
    void onValidated(Context context, ValidateResponse validateResponse, String serverJwt);
}
