package app.jose;

import com.nimbusds.jose.JOSEException;

import codec.EncodedData;

import crypto.ContextProvider;

/**
 * Implementations report the check as a boolean; failures while checking surface as JOSEException.
 */
public interface JwsVerifier extends ContextProvider {

	boolean verify(SignatureHeader header, byte[] bytes, EncodedData key)
		throws JOSEException;
}
