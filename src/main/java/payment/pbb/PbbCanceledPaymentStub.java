/*
 * A TokenService that never yields a token: isTokenValid always reports false, and fetchToken
 * returns a Single that fails with PBBCanceledException whatever the amount.
 */
package payment.pbb;

import com.elnono.tenants.tenantname.payment.paybybank.contract.PBBResults;

import app.auth.Token;
import app.auth.TokenService;

import io.reactivex.Single;

public final class PbbCanceledPaymentStub implements TokenService {
    @Override
    public boolean isTokenValid() {
        return false;
    }

    @Override
    public Single<Token> fetchToken(double amount) {
        Single<Token> result = Single.error(new PBBResults.PBBCanceledException());
        return result;
    }
}
