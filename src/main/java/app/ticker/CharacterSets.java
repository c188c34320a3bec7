/*
 * Supplies ticker character lists: 52 letters, lowercase first, and ten digits.
 */
package app.ticker;

public class CharacterSets {
    public static String getAlphabet() {
        return "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    }

    public static String getDigits() {
        return "0123456789";
    }
}
