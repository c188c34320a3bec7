package app.orderdetails;

/**
 * One row of the order detail lists: a section title (HeaderItem) or a line of the order or of
 * its payments.
 */
public interface OrderDetailItem {
}
