/*
 * Lazily creates one shared Bouncy Castle security provider; the synchronized getter builds it on
 * the first call and returns that same instance afterwards.
 */
package app.security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class BouncyCastleHolder {

    public static BouncyCastleProvider provider;

    public static synchronized BouncyCastleProvider getProvider() {
        if (provider == null) {
            provider = new BouncyCastleProvider();
        }
        return provider;
    }
}
