package app.format;

import java.util.Locale;

/**
 * Formats texts shown inside sentences.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * The credential label (for example "EMAIL", as CredentialValidator gives it) in lower case,
     * to read inside a sentence such as the activation code message.
     */
    public static String formatCredential(String credentialLabel) {
        return credentialLabel == null ? "" : credentialLabel.toLowerCase(Locale.ROOT);
    }
}
