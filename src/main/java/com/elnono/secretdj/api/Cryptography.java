/*
 * Static helpers for API credentials and request signatures: random screen names and passwords, a
 * hex SHA-1 password hash, and an HMAC-SHA1 signature of a server token keyed by that hash, then
 * Base64- and URL-encoded.
 */
package com.elnono.secretdj.api;

import android.net.Uri;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Cryptography
{
    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
    private static final String SHA1_ALGORITHM = "SHA1";

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static final char[] PERMITTED_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstvuwxyz0123456789".toCharArray();
    private static final int SCREEN_NAME_MAX_LENGTH = 16;
    private static final int PASSWORD_MAX_LENGTH = 16;

    /**
     * Masking with 0xFF keeps negative bytes in 0..255, and each byte yields two lowercase digits,
     * high nibble first: byte -1 gives "ff", 10 gives "0a".
     */
    private static String bytesToHex(byte[] bytes)
    {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++)
        {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX[v >>> 4];
            hexChars[j * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * A null token gives null. The token is decoded outside the try, so bad Base64 propagates
     * unwrapped, while a null password fails inside and comes back wrapped in a
     * `RuntimeException`. The 20-byte MAC becomes 28 Base64 characters, and `Uri.encode` escapes
     * '+', '/' and '=' so the result can go into a query string as is.
     */
    public static String createNewSig(final String serverToken, final String password)
    {
        if (serverToken == null)
        {
            return null;
        }

        byte[] bytes = Base64.decode(serverToken, 0);
        try
        {
            Mac hmacSha1 = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            SecretKeySpec secretKey = new SecretKeySpec(password.getBytes(), hmacSha1.getAlgorithm());
            hmacSha1.init(secretKey);
            byte[] finalHmac = hmacSha1.doFinal(bytes);
            return Uri.encode(Base64.encodeToString(finalHmac, Base64.NO_WRAP));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static String createPasswordHash(final String password)
    {
        try
        {
            MessageDigest sha1 = MessageDigest.getInstance(SHA1_ALGORITHM);
            // SHA-1 gives 20 bytes, so the result is always 40 hex characters.
            byte[] bytes = sha1.digest(password.getBytes());
            return new String(bytesToHex(bytes));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    private static String createRandomString(int length)
    {
        final Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; ++i)
        {
            // Each of the 62 permitted symbols is equally likely at each position.
            builder.append(PERMITTED_CHARS[random.nextInt(PERMITTED_CHARS.length)]);
        }
        return builder.toString();
    }

    public static String generatePassword()
    {
        return createRandomString(SCREEN_NAME_MAX_LENGTH);
    }

    public static String generateScreenName(final String prefix)
    {
        // With the 16-character limit, prefix "dj" gets 14 random characters; a prefix of 16 or
        // more gets none, because the loop skips zero or negative lengths.
        return prefix + createRandomString(PASSWORD_MAX_LENGTH - prefix.length());
    }

    private Cryptography()
    {
    }
}
