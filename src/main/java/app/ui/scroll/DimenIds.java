/*
 * Exposes the merchant header scrim height dimension resource ID as a constant.
 */
package app.ui.scroll;

import com.theporter.app.R;

public final class DimenIds {
    public static final int resourceId = R.dimen.merchant_header_scrim_height;
}
