package crypto.jose;

import app.features.FeatureConfig;
import app.features.FeatureConfigEcdsa;
import app.features.FeatureConfigHmac;
import app.jose.Feature;
import app.jose.JwsHeader;
import app.jose.JwsVerifier;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.KeyTypeException;

import crypto.ContextProvider;
import crypto.CryptoConfig;
import crypto.jose.verifier.EcdsaVerifier;
import crypto.jose.verifier.HmacVerifier;
import crypto.jose.verifier.RsaVerifier;

import java.security.Key;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.SecretKey;

/**
 * Builds a JWS verifier for the header's algorithm. The algorithm family decides which key type is
 * accepted.
 */
public class JwsSignerProvider implements ContextProvider {

    /** * @see FeatureConfig#SUPPORTED_FEATURES
     * @see FeatureConfigEcdsa#SUPPORTED_ECDSA_FEATURES
     * @see FeatureConfigHmac#SUPPORTED_HMAC_FEATURES
     */
    public static final Set<Feature> SUPPORTED_ALGORITHMS;
    static {
        // Insertion order follows the branch order in createSigner. An algorithm listed in more
        // than one set appears once.
        var algs = new LinkedHashSet<Feature>();
        algs.addAll(FeatureConfigHmac.SUPPORTED_HMAC_FEATURES);
        algs.addAll(FeatureConfig.SUPPORTED_FEATURES);
        algs.addAll(FeatureConfigEcdsa.SUPPORTED_ECDSA_FEATURES);
        SUPPORTED_ALGORITHMS = Collections.unmodifiableSet(algs);
    }

    public final CryptoConfig jcaContext = new CryptoConfig();

    public JwsVerifier createSigner(final JwsHeader header, final Key key)
            throws JOSEException {
        final JwsVerifier verifier;
        // Families are tried as HMAC, then FeatureConfig, then ECDSA. An algorithm in several sets
        // takes the first branch, so reordering changes which key type it needs.
        if (FeatureConfigHmac.SUPPORTED_HMAC_FEATURES.contains(header.getAlgorithm())) {
            // A wrong key type, including null, fails with KeyTypeException naming the expected
            // class. No verifier is built in that case.
            if(!(key instanceof SecretKey))
                throw new KeyTypeException(SecretKey.class);
            verifier = new HmacVerifier((SecretKey) key);
        } else if (FeatureConfig.SUPPORTED_FEATURES.contains(header.getAlgorithm())) {
            if (!(key instanceof RSAPublicKey))
                throw new KeyTypeException(RSAPublicKey.class);
            verifier = new RsaVerifier((RSAPublicKey) key);
        } else if (FeatureConfigEcdsa.SUPPORTED_ECDSA_FEATURES.contains(header.getAlgorithm())) {
            if (!(key instanceof ECPublicKey))
                throw new KeyTypeException(ECPublicKey.class);
            verifier = new EcdsaVerifier((ECPublicKey) key);
        } else {
            throw new JOSEException("Unsupported JWS algorithm: " + header.getAlgorithm());
        }

        // Each verifier gets the provider that jcaContext holds when it is created.
        verifier.getJCAContext().setProvider(jcaContext.getProvider());
        return verifier;
    }

    @Override
    public CryptoConfig getJCAContext() {
        return jcaContext;
    }
}
