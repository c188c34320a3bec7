/*
 * Exposes the anchored merchant header layout resource ID as a constant.
 */
package app.ui.scroll;

import com.theporter.app.R;

public final class LayoutIds {
    public static final int resourceId = R.layout.view_anchored_merchant_header;
}
