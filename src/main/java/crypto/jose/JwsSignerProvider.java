/*
 * Chooses and builds a JWS signature verifier for a header's algorithm and a given key, covering
 * the HMAC, RSA and EC families of the Nimbus JOSE library. The key must be of the type the chosen
 * family needs; otherwise a KeyTypeException names the expected type. The JCA provider set on this
 * object's context is copied into each verifier it builds, so set it before calling createSigner.
 */
package crypto.jose;

import com.nimbusds.jose.crypto.impl.RSASSAProvider;
import com.nimbusds.jose.crypto.impl.ECDSAProvider;
import com.nimbusds.jose.crypto.impl.MACProvider;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSVerifier;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.KeyTypeException;

import com.nimbusds.jose.jca.JCAAware;
import com.nimbusds.jose.jca.JCAContext;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jose.crypto.RSASSAVerifier;

import java.security.Key;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.SecretKey;

public class JwsSignerProvider implements JCAAware<JCAContext> {

    /** * @see RSASSAProvider#SUPPORTED_ALGORITHMS
     * @see ECDSAProvider#SUPPORTED_ALGORITHMS
     * @see MACProvider#SUPPORTED_ALGORITHMS
     */
    public static final Set<JWSAlgorithm> SUPPORTED_ALGORITHMS;
    static {
        // Insertion order is HMAC, then RSA, then EC; an algorithm listed by more than one
        // provider is kept once, and the resulting set is read-only.
        var algs = new LinkedHashSet<JWSAlgorithm>();
        algs.addAll(MACProvider.SUPPORTED_ALGORITHMS);
        algs.addAll(RSASSAProvider.SUPPORTED_ALGORITHMS);
        algs.addAll(ECDSAProvider.SUPPORTED_ALGORITHMS);
        SUPPORTED_ALGORITHMS = Collections.unmodifiableSet(algs);
    }

    public final JCAContext jcaContext = new JCAContext();

    /**
     * Example: an HS256 header with an RSA public key fails with a KeyTypeException naming
     * SecretKey, and an algorithm in none of the sets ends in a JOSEException that names it.
     */
    public JWSVerifier createSigner(final JWSHeader header, final Key key)
            throws JOSEException {
        final JWSVerifier verifier;
        // Families are tried as HMAC, then RSA, then ECDSA. An algorithm in several sets
        // takes the first branch, so reordering changes which key type it needs.
        if (MACProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if(!(key instanceof SecretKey))
                throw new KeyTypeException(SecretKey.class);
            verifier = new MACVerifier((SecretKey) key);
        } else if (RSASSAProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if (!(key instanceof RSAPublicKey))
                throw new KeyTypeException(RSAPublicKey.class);
            verifier = new RSASSAVerifier((RSAPublicKey) key);
        } else if (ECDSAProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if (!(key instanceof ECPublicKey))
                throw new KeyTypeException(ECPublicKey.class);
            verifier = new ECDSAVerifier((ECPublicKey) key);
        } else {
            throw new JOSEException("Unsupported JWS algorithm: " + header.getAlgorithm());
        }

        // Only the provider is copied, so changing this context later does not affect verifiers
        // already built.
        verifier.getJCAContext().setProvider(jcaContext.getProvider());
        return verifier;
    }

    @Override
    public JCAContext getJCAContext() {
        return jcaContext;
    }
}
