/*
 * Shows a code to the user in a bottom sheet, either as a rendered barcode image or as plain text.
 * newInstance stores the title, description, format and code in the fragment arguments, and the
 * getters read them back on demand. setupViews styles the views and fills the texts. It then takes
 * the image path when a format is present and falls back to the text view with an error message if
 * rendering fails. It also wires the finish button to dismiss and keeps a brightness subscription
 * in disposables, which onDestroyView clears. The brightness manager comes from
 * BarcodeDialogMembersInjector and must be injected before setupViews runs.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import app.core.BrightnessController;
import app.core.optional.ViewUtilsKt;
import app.databinding.BarcodeDialogBinding;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeDialog extends HiltBottomSheetFragment<BarcodeDialogBinding> {

    public static final Companion Companion = new Companion(null);
    /**
     * Returned by getScreenName as this screen's name.
     */
    public final String tag;
    /**
     * Holds the brightness subscription for the current view; it is cleared rather than disposed,
     * so it can take new subscriptions if the view is rebuilt.
     */
    public final CompositeDisposable disposables;
    /**
     * Stays null until the members injector sets it; reading it earlier through the getter throws.
     */
    public BrightnessController screenBrightnessManager;

    public BarcodeDialog() {
        super();
        this.tag = "BarcodeDialog";

        this.disposables = new CompositeDisposable();
    }

    @Override
    public void setupViews() {
        getUiDecorator().applyTitleStyle(((BarcodeDialogBinding)getBinding()).title);
        getUiDecorator().applyTextColors(((BarcodeDialogBinding)getBinding()).description);
        getUiDecorator().applyTextColors(((BarcodeDialogBinding)getBinding()).codeText);
        getUiDecorator().applyButtonStyle(((BarcodeDialogBinding)getBinding()).finishButton);

        ((BarcodeDialogBinding)getBinding()).title.setText(getTitle());
        ((BarcodeDialogBinding)getBinding()).description.setText(getDescription());
        // With no format, the raw code is shown as text and the image view is hidden.
        if (getBarcodeFormat() == null) {
            ((BarcodeDialogBinding)getBinding()).codeText.setText(getCode());
            DefaultFontTextView defaultFontTextView = ((BarcodeDialogBinding)getBinding()).codeText;
            Intrinsics.checkNotNullExpressionValue(defaultFontTextView, "binding.codeText");
            ViewUtilsKt.setVisible(defaultFontTextView, true);
            ImageView imageView = ((BarcodeDialogBinding)getBinding()).codeImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.codeImage");
            ViewUtilsKt.setVisible(imageView, false);
        } else {
            // Rendering goes through renderBarcode; the image is shown only if that returned
            // without throwing.
            try {
                ((BarcodeDialogBinding)getBinding()).codeImage.setImageBitmap(renderBarcode());
                ImageView imageView = ((BarcodeDialogBinding)getBinding()).codeImage;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.codeImage");
                ViewUtilsKt.setVisible(imageView, true);
                DefaultFontTextView defaultFontTextView = ((BarcodeDialogBinding)getBinding()).codeText;
                Intrinsics.checkNotNullExpressionValue(defaultFontTextView, "binding.codeText");
                ViewUtilsKt.setVisible(defaultFontTextView, false);
            } catch (WriterException | IllegalArgumentException unused) {
                ((BarcodeDialogBinding)getBinding()).codeText.setText(R.string.error_generating_barcode);
                // Reached when renderBarcode throws, either for an unsupported or null format or
                // because the writer rejected the code; the error string has replaced the code
                // text, so show it and hide the image.
                DefaultFontTextView defaultFontTextView = ((BarcodeDialogBinding)getBinding()).codeText;
                Intrinsics.checkNotNullExpressionValue(defaultFontTextView, "binding.codeText");
                ViewUtilsKt.setVisible(defaultFontTextView, true);
                ImageView imageView = ((BarcodeDialogBinding)getBinding()).codeImage;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.codeImage");
                ViewUtilsKt.setVisible(imageView, false);
            }
        }
        ((BarcodeDialogBinding)getBinding()).finishButton.setOnClickListener(view -> getEventBus$lambda$0(this, view));
        // The brightness subscription goes into disposables so that onDestroyView ends it together
        // with the view.
        CompositeDisposable compositeDisposable = this.disposables;
        BrightnessController brightnessController = getScreenBrightnessManager();
        compositeDisposable.add(ViewUtilsKt.subscribeCompletableEmpty(BrightnessController.createBrightnessObservableDefault(brightnessController, 0.0f, 1, null)));
    }

    public static final void getEventBus$lambda$0(BarcodeDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.close();
    }

    /**
     * Encodes str in the given format. The height comes from the barcode_image_height dimension,
     * and z selects square output with width equal to height. Otherwise the width is height ×
     * 1.7777778, e.g. a height of 300 px gives (int) 533.33 = 533.
     */
    public final Bitmap renderBarcodeBitmap(String str, BarcodeFormat barcodeFormat, boolean z) throws WriterException {
        Intrinsics.checkNotNullParameter(barcodeFormat, "format");
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.barcode_image_height);
        // Square codes keep the height as width, the others get a 16:9 width
        int imageWidth;
        if (z) {
            imageWidth = dimensionPixelSize;
        } else {
            imageWidth = (int)Math.abs(((float) dimensionPixelSize) * 1.7777778f);
        }
        MultiFormatWriter barcodeWriter = new MultiFormatWriter();
        // The pixel buffer is sized from the returned matrix, not from the requested size, so the
        // bitmap matches what the writer produced even if the two differ.
        BitMatrix bitMatrix = barcodeWriter.encode(str, barcodeFormat, imageWidth, dimensionPixelSize);
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // A row-major buffer: pixel (x, y) sits at y × width + x, e.g. x 10 and y 2 at width 533
        // is index 1076.
        int[] iArr = new int[width * height];
        for (int i = 0; i < height; i++) {
            int i2 = i * width;
            int i3 = 0;
            while (i3 < width) {
                // Set modules become 0xFF000000 (opaque black) and clear ones 0xFFFFFFFF (opaque
                // white).
                iArr[i2 + i3] = bitMatrix.get(i3, i) ? -16777216 : -1;
                i3++;
            }
        }
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because the buffer has no padding between rows.
        bitmapCreateBitmap.setPixels(iArr, 0, width, 0, 0, width, height);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "bitmap");
        return bitmapCreateBitmap;
    }

    /**
     * Maps the stored format to a writer call: QR_CODE renders square, while PDF_417 and CODE_39
     * render wide. A null format skips the switch and any other format breaks out of it; both
     * reach the throw, which setupViews catches and turns into the error text.
     */
    public final Bitmap renderBarcode() throws WriterException {
        BarcodeFormat barcodeFormat = getBarcodeFormat();
        if (barcodeFormat != null) {
            switch (barcodeFormat) {
                case QR_CODE:
                    return renderBarcodeBitmap(getCode(), BarcodeFormat.QR_CODE, true);
                case PDF_417:
                    return renderBarcodeBitmap(getCode(), BarcodeFormat.PDF_417, false);
                case CODE_39:
                    return renderBarcodeBitmap(getCode(), BarcodeFormat.CODE_39, false);
                default:
                    break;
            }
        }
        throw new WriterException();
    }

    @Override
    public void onDestroyView() {
        // Clearing before super ends the brightness subscription while the view still exists.
        this.disposables.clear();
        super.onDestroyView();
    }

    public final void close() {
        dismiss();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, BarcodeDialogBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return this.tag;
    }

    public final BarcodeFormat getBarcodeFormat() {
        // Each argument getter reads the bundle that newInstance filled, so the keys must match
        // those used there; requireArguments throws if the dialog has no arguments.
        return (BarcodeFormat)requireArguments().getSerializable("barcodeFormat");
    }

    public final String getCode() {
        return requireArguments().getString("code");
    }

    public final String getDescription() {
        return requireArguments().getString("description");
    }

    public final BrightnessController getScreenBrightnessManager() {
        BrightnessController brightnessController = this.screenBrightnessManager;
        if (brightnessController != null) {
            return brightnessController;
        }
        // Throws when injection has not happened, so the return null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("screenBrightnessManager");
        return null;
    }

    public final String getTitle() {
        return requireArguments().getString("title");
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * All four values must be non-null; the Bundle is sized for exactly the four entries
         * stored below.
         */
        public final BarcodeDialog newInstance(String title, String description, BarcodeFormat imageFormat, String code) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(imageFormat, "imageFormat");
            Intrinsics.checkNotNullParameter(code, "code");
            BarcodeDialog dialog = new BarcodeDialog();
            Bundle arguments = new Bundle(4);
            arguments.putString("title", title);
            arguments.putString("description", description);
            arguments.putSerializable("barcodeFormat", imageFormat);
            arguments.putString("code", code);
            dialog.setArguments(arguments);
            return dialog;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
