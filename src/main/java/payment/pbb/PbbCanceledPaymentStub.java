package payment.pbb;

import com.elnono.tenants.tenantname.payment.paybybank.contract.PBBResults;

import app.auth.Token;
import app.auth.TokenService;

import io.reactivex.x_2;

/**
 * Token service that always reports an invalid token and fails every fetch with
 * PBBCanceledException, whatever the amount.
 */
public final class PbbCanceledPaymentStub implements TokenService {
    @Override
    public boolean isTokenValid() {
        return false;
    }

    @Override
    public x_2<Token> fetchToken(double amount) {
        x_2<Token> result = x_2.o(new PBBResults.PBBCanceledException());
        return result;
    }
}
