/*
 * Declares an injection entry point taking a ViewBillFragment.
 */
package bill.view;

public interface ViewBillComponent {
    void inject(ViewBillFragment fragment);
}
