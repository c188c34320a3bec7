/*
 * Holds the pay-by-bank return URI and one pending order id. The id lives under a single key in
 * the private pay_by_bank_cache preferences file, which save, read and clear all share. INSTANCE
 * is the shared object callers use.
 */
package app.paybybank;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.theporter.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class PayByBankPrefs {

    public final String getUriScheme(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");

        return resources.getString(R.string.pay_by_bank_uri_scheme) + "://" + resources.getString(R.string.pay_by_bank_uri_host);
    }

    public final String getPendingOrderId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPrefs = context.getSharedPreferences("pay_by_bank_cache", 0);
        // Null when nothing has been saved or after clearPendingOrderId.
        return sharedPrefs.getString("pending_order_id", null);
    }

    public final void savePendingOrderId(Context context, String orderId) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPrefs = context.getSharedPreferences("pay_by_bank_cache", 0);

        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("pending_order_id", orderId);
        // apply writes to disk in the background but updates memory at once, so getPendingOrderId
        // sees the new id immediately. Saving a null id removes the key.
        editor.apply();
    }

    public final void clearPendingOrderId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPrefs = context.getSharedPreferences("pay_by_bank_cache", 0);

        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.remove("pending_order_id");
        editor.apply();
    }

    public static final PayByBankPrefs INSTANCE = new PayByBankPrefs();
}
