/*
 * Component contract that HiltAccountFragment.inject() casts to in order to fill an
 * AccountFragment.
 */
package account;

public interface AccountInjector {
    void injectAccount(AccountFragment fragment);
}
