/*
 * Immutable holder for a non-null token string, checked once in the constructor.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class Token {
    public final String token;

    public Token(String str) {
        Intrinsics.checkNotNullParameter(str, "token");
        this.token = str;
    }

    public final String getToken() {
        return this.token;
    }
}
