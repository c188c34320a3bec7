/*
 * The three screen modes: earning stamps, redeeming them, and help.
 */
package app.ui.stamping;

public enum StampingMode {
    EARN, BURN, HELP
}
