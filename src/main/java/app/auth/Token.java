package app.auth;

import kk.r_2;

/**
 * Immutable holder; the token string is fixed at construction.
 */
public final class Token {
    public final String token;

    public Token(String str) {
        r_2.h(str, "token");
        this.token = str;
    }

    public final String getToken() {
        return this.token;
    }
}
