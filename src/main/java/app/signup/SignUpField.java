/*
 * Names the sign-up inputs that getFirstInvalidField can report, listed in check order.
 */
package app.signup;

public enum SignUpField {

    FIRST_NAME,
    LAST_NAME,
    CREDENTIAL,
    PASSWORD,
    REPEAT_PASS,
    USE_DATA
}
