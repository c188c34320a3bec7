/*
 * Extends CryptoConfig with separate providers for ciphers, digests and signatures. Each getter
 * returns its own provider when one is set and otherwise falls back to getProvider, which may
 * itself be null. For example, if only the shared provider is set, all three getters return it.
 */
package crypto;

import java.security.Provider;
import java.security.SecureRandom;

public final class ProviderConfig extends CryptoConfig {
    public Provider cipherProvider, digestProvider, signatureProvider;

    /**
     * The no-argument form leaves every provider and the random source null, so the getters return
     * null and getRandom creates a new SecureRandom.
     */
    public ProviderConfig() {
        this(null, null, null, null, null);
    }

    public ProviderConfig(Provider provider, Provider cipherProvider, Provider digestProvider, Provider signatureProvider,
                          SecureRandom random) {
        super(provider, random);
        this.cipherProvider = cipherProvider;
        this.digestProvider = digestProvider;
        this.signatureProvider = signatureProvider;
    }

    public Provider getDigestProvider() {
        return digestProvider != null ? digestProvider : getProvider();
    }

    public Provider getCipherProvider() {
        return cipherProvider != null ? cipherProvider : getProvider();
    }

    public Provider getSignatureProvider() {
        return signatureProvider != null ? signatureProvider : getProvider();
    }
}
