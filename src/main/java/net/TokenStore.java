package net;

/**
 * Holds the session token that AuthInterceptor attaches to every request.
 */
public class TokenStore {

    private volatile String token;

    public TokenStore(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
