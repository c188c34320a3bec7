package app.auth;

import io.reactivex.x_2;

/**
 * Source of Token values; fetchToken delivers one through x_2.
 */
public interface TokenService {
    x_2<Token> fetchToken(double d);

    boolean isTokenValid();
}
