package app.auth;

import io.reactivex.Single;

/**
 * Source of Token values; fetchToken delivers one through Single.
 */
public interface TokenService {
    Single<Token> fetchToken(double d);

    boolean isTokenValid();
}
