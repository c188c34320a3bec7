/*
 * Component contract that injects an OrderDetailFragment; HiltPresenterFragment casts its
 * component to this type.
 */
package app.orderdetail;

public interface OrderDetailNavigator {

    void inject(OrderDetailFragment fragment);

}
