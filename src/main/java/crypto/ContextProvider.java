/*
 * Supplies a crypto configuration of type T, which can be any CryptoConfig subtype.
 */
package crypto;

public interface ContextProvider<T extends CryptoConfig> {
    T getJCAContext();
}
