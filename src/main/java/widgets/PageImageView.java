package widgets;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows one rendered page of a document, scaled to fit the view whole and centred.
 */
public class PageImageView extends AppCompatImageView {

    public PageImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
