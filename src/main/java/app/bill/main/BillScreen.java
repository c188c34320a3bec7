/*
 * Screens the bill presenter switches between; UNDEFINED follows leaving, closing or a busy
 * payment.
 */
package app.bill.main;

public enum BillScreen {
    MAIN,
    SPLIT_BY_ITEM,
    CHECKOUT,
    UNDEFINED
}
