/*
 * A Picasso Target that passes each load stage to its chip's icon: the placeholder while loading,
 * a BitmapDrawable of the result on success, and no icon on failure.
 */
package app.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class IconChipTarget implements Target {
    public final IconChip chip;

    public IconChipTarget(IconChip chip) {
        this.chip = chip;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        chip.setChipIcon(placeHolderDrawable);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        chip.setChipIcon(new BitmapDrawable(chip.getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // The error drawable is ignored, so a failed load leaves the chip with no icon.
        chip.setChipIcon((Drawable) null);
    }
}
