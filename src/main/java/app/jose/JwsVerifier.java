/*
 * Declares a check of given bytes against a JWS header and a Base64URL value, returning a boolean
 * and possibly throwing JOSEException.
 */
package app.jose;

import com.nimbusds.jose.JOSEException;

import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.util.Base64URL;

import crypto.ContextProvider;

public interface JwsVerifier extends ContextProvider {

	boolean verify(JWSHeader header, byte[] bytes, Base64URL key)
		throws JOSEException;
}
