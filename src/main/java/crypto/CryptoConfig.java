package crypto;

import java.security.Provider;
import java.security.SecureRandom;

/**
 * Holds configuration information for a crypto service.
 */
public class CryptoConfig {
    public Provider provider;
    public SecureRandom random;

    /**
     * Both values null: getProvider returns null and getRandom creates a generator on demand.
     */
    public CryptoConfig() {
        this(null, null);
    }

    public CryptoConfig(Provider provider, SecureRandom random) {
        this.provider = provider;
        this.random = random;
    }

    /**
     * The provider that will exhibit the desired crypto service.
     * @return the {@link Provider} to use for this service
     */
    public Provider getProvider() {
        return provider;
    }

    /**
     * The secure random number generator to use.
     * @return a {@link SecureRandom} instance. If one was not explicitly set then a default is used
     */
    public SecureRandom getRandom() {
        // Without an explicit random, each call returns a new SecureRandom, so callers never share
        // one instance.
        return random != null ? random : new SecureRandom();
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }
}
