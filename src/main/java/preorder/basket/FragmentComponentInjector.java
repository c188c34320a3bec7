/*
 * Lets the generated Hilt component inject dependencies into a SimpleBasketFragment.
 */
package preorder.basket;

public interface FragmentComponentInjector {
    void injectInto(SimpleBasketFragment simpleBasketFragment);
}
