/*
 * Builds a PDF417 barcode bitmap for the logged-in user. createBarcodeBitmap gets its content from
 * getBarcodeData. That content is empty when logged out, a contact value from the stored user when
 * the tenant's loyalty provider is POWERCARD, and otherwise a lazily loaded prefix string resource
 * followed by the stored user id. The encoded matrix is then copied pixel by pixel into an ARGB
 * bitmap sized from a dimension resource times the caller's scale.
 */
package app.util2;

import android.graphics.Bitmap;

import com.dorvono.peppersdk.model.users.User;
import com.theporter.app.R;

import app.api.service.PepperStorageHelper;
import app.core.AppResources;
import app.core.TenantSettingsRepository;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeProvider {

    public final TenantSettingsRepository configDataManager;

    public final AppResources resourceManager;

    public final PepperStorageHelper storageHelper;

    /**
     * Holds the prefix string, read from resources once on first use through OfflinePrefixLoader.
     */
    public final kotlin.Lazy offlinePrefix;

    public BarcodeProvider(AppResources appResources, PepperStorageHelper pepperStorageHelper, TenantSettingsRepository tenantSettingsRepository) {
        Intrinsics.checkNotNullParameter(appResources, "resourceManager");
        Intrinsics.checkNotNullParameter(pepperStorageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(tenantSettingsRepository, "configDataManager");
        this.resourceManager = appResources;
        this.storageHelper = pepperStorageHelper;
        this.configDataManager = tenantSettingsRepository;
        this.offlinePrefix = kotlin.LazyKt.lazy(new OfflinePrefixLoader(this));
    }

    /**
     * The argument multiplies the base height: with a base of 100 px and a scale of 2, the
     * requested size is 200 high and 355 wide (200 × 1.7777778, truncated). Any exception from
     * encoding or bitmap creation is rethrown unchanged through sneakyThrow.
     */
    public final Bitmap createBarcodeBitmap(int i) {
        try {
            int barcodeDimension = ((int) this.resourceManager.getDimensionSize(R.dimen.barcode_image_height)) * i;
            // Width is 16:9 relative to the height.
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.MultiFormatWriter().encode(getBarcodeData(), getBarcodeType(), (int) (((float) barcodeDimension) * 1.7777778f), barcodeDimension);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major buffer: module (x, y) goes to index y * width + x, so setPixels below can
            // read it with a stride of width; set modules become opaque black, the others white.
            int[] iArr = new int[(width * height)];
            for (int i2 = 0; i2 < height; i2++) {
                int i3 = i2 * width;
                for (int i4 = 0; i4 < width; i4++) {
                    iArr[i3 + i4] = matrix.get(i4, i2) ? -16777216 : -1;
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            createBitmap.setPixels(iArr, 0, width, 0, 0, width, height);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "bitmap");
            return createBitmap;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * POWERCARD tenants get the user's phone number, or the email when the phone is null or blank,
     * or an empty string when both are; a missing stored user also yields an empty string. For
     * example, phone "+44 20" becomes "44 20", since only leading '+' and space characters are
     * stripped.
     */
    public final String getBarcodeData() {
        if (!this.storageHelper.isLoggedIn()) {
            return "";
        }
        if (this.configDataManager.getLoyaltyProvider() == TenantSettingsRepository.LoyaltyProvider.POWERCARD) {
            User user = this.storageHelper.getUser();
            if (user != null) {
                String str = null;
                String phoneNumber = user.getPhoneNumber();
                if (phoneNumber != null && !kotlin.text.StringsKt.isBlank(phoneNumber)) {
                    String phoneNumber2 = user.getPhoneNumber();
                    if (phoneNumber2 != null) {
                        Intrinsics.checkNotNullExpressionValue(phoneNumber2, "phoneNumber");
                        // Only the phone-number path passes the value through StringsKt.trimStart with '+' and ' '.
                        str = kotlin.text.StringsKt.trimStart(phoneNumber2, '+', ' ');
                    }
                } else {
                    String email = user.getEmail();
                    if ((email == null || kotlin.text.StringsKt.isBlank(email)) ? false : true) {
                        str = user.getEmail();
                    } else {
                        str = "";
                    }
                }
                if (str != null) {
                    return str;
                }
            }
            return "";
        }
        // Any other provider gets the prefix and the id joined directly, with no separator.
        return getOfflinePrefix() + this.storageHelper.getUserId();
    }

    public final com.google.zxing.BarcodeFormat getBarcodeType() {
        return com.google.zxing.BarcodeFormat.PDF_417;
    }

    public final String getOfflinePrefix() {
        return (String) this.offlinePrefix.getValue();
    }

    // Rethrows any throwable without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable, checked or not, propagates;
        // the declared return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Kotlin zero-argument function used as the lazy initializer; it reads the provider's
     * resources when the lazy value is first requested.
     */
    public static final class OfflinePrefixLoader extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
        final BarcodeProvider provider;

        OfflinePrefixLoader(BarcodeProvider barcodeProvider) {
            super(0);
            this.provider = barcodeProvider;
        }

        @Override
        public final String invoke() {
            return this.provider.resourceManager.getString(R.string.offline_checkin_prefix);
        }
    }
}
