/*
 * Wraps another drawable so that it is drawn shifted by a settable x and y offset while otherwise
 * behaving as that drawable. Drawing translates the canvas by the current offset around the
 * wrapped draw call. Nearly every other call, from bounds and state to tint, theme and scheduling,
 * is forwarded straight to the wrapped drawable, so its bounds, padding, outline and hotspot are
 * reported without the offset. Invalidation also runs through the wrapped drawable and its
 * callback, which is the callback getCallback reports.
 */
package app.core.optional;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class OffsetDrawable extends Drawable {

    /**
     * The offsets are in canvas units and are both 0 until setOffset is called. A positive x moves
     * the drawing right and a positive y moves it down.
     */
    public float offsetX;
    public float offsetY;

    /**
     * The wrapped drawable owns all real drawable state; the wrapper adds only the two offsets.
     */
    public final Drawable origin;

    public OffsetDrawable(Drawable origin) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        this.origin = origin;
    }

    public final void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // invalidateSelf is overridden below to invalidate origin, so the redraw request goes to
        // origin's callback rather than this wrapper's.
        invalidateSelf();
    }


    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // save and restore limit the translation to this draw, so later drawing on the same canvas
        // is not shifted. With offset (10, -4) and origin bounds (0, 0, 50, 50), pixels land in
        // (10, -4, 60, 46).
        canvas.save();
        canvas.translate(offsetX, offsetY);
        origin.draw(canvas);
        canvas.restore();
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs) throws IOException, XmlPullParserException {
        Intrinsics.checkNotNullParameter(r, "r");
        Intrinsics.checkNotNullParameter(parser, "parser");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        // Inflation is delegated whole, so XML attributes configure origin and never set an
        // offset.
        origin.inflate(r, parser, attrs);
    }

    @Override
    public void setAlpha(int alpha) {
        origin.setAlpha(alpha);
        // Alpha is stored on origin; invalidating asks origin's host to redraw with it.
        invalidateSelf();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Bounds go only to origin. The offset is applied at draw time and is never folded into
        // them.
        origin.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        origin.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        Intrinsics.checkNotNullParameter(r, "r");
        Intrinsics.checkNotNullParameter(parser, "parser");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        origin.inflate(r, parser, attrs, theme);
    }

    @Override
    public void setBounds(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");

        origin.setBounds(bounds);
    }

    @Override
    public void setColorFilter(int color, PorterDuff.Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");

        origin.setColorFilter(color, mode);
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        Intrinsics.checkNotNullParameter(t, "t");

        origin.applyTheme(t);
    }

    @Override
    public boolean canApplyTheme() {
        return origin.canApplyTheme();
    }

    @Override
    public void clearColorFilter() {
        origin.clearColorFilter();
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the wrapped drawable. Two wrappers around the same origin are
        // equal whatever their offsets, and a wrapper equals its own origin.
        if (other instanceof OffsetDrawable) {
            other = ((OffsetDrawable) other).origin;
        }
        return Intrinsics.areEqual(this.origin, other);
    }

    @Override
    public int getAlpha() {
        return origin.getAlpha();
    }

    @Override
    public Drawable.Callback getCallback() {
        return origin.getCallback();
    }

    @Override
    public int getChangingConfigurations() {
        return origin.getChangingConfigurations();
    }

    @Override
    public ColorFilter getColorFilter() {
        return origin.getColorFilter();
    }

    @Override
    public ConstantState getConstantState() {
        // This returns origin's state, so a drawable created from it is built from origin and
        // carries no offset.
        return origin.getConstantState();
    }

    @Override
    public Drawable getCurrent() {
        Drawable current = origin.getCurrent();
        // The check throws if origin returns null, rather than passing null on.
        Intrinsics.checkNotNullExpressionValue(current, "origin.current");
        return current;
    }

    @Override
    public Rect getDirtyBounds() {
        Rect dirtyBounds = origin.getDirtyBounds();
        Intrinsics.checkNotNullExpressionValue(dirtyBounds, "origin.dirtyBounds");
        return dirtyBounds;
    }

    @Override
    public void getHotspotBounds(Rect outRect) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");

        origin.getHotspotBounds(outRect);
    }

    @Override
    public int getIntrinsicHeight() {
        return origin.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return origin.getIntrinsicWidth();
    }

    @Override
    public int getLayoutDirection() {
        return origin.getLayoutDirection();
    }

    @Override
    public int getMinimumHeight() {
        return origin.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return origin.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return origin.getOpacity();
    }

    @Override
    public void getOutline(Outline outline) {
        Intrinsics.checkNotNullParameter(outline, "outline");

        origin.getOutline(outline);
    }

    @Override
    public boolean getPadding(Rect padding) {
        Intrinsics.checkNotNullParameter(padding, "padding");

        return origin.getPadding(padding);
    }

    @Override
    public int[] getState() {
        int[] state = origin.getState();
        Intrinsics.checkNotNullExpressionValue(state, "origin.state");
        return state;
    }

    @Override
    public Region getTransparentRegion() {
        return origin.getTransparentRegion();
    }

    @Override
    public int hashCode() {
        // This matches equals, which also compares only origin.
        return origin.hashCode();
    }

    @Override
    public void invalidateSelf() {
        origin.invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return origin.isAutoMirrored();
    }

    @Override
    public boolean isFilterBitmap() {
        return origin.isFilterBitmap();
    }

    @Override
    public boolean isStateful() {
        return origin.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        origin.jumpToCurrentState();
    }

    @Override
    public Drawable mutate() {
        // The caller gets whatever origin.mutate returns, not this wrapper, so drawing that result
        // applies no offset.
        Drawable mutate = origin.mutate();
        Intrinsics.checkNotNullExpressionValue(mutate, "origin.mutate()");
        return mutate;
    }

    @Override
    public boolean onLayoutDirectionChanged(int layoutDirection) {
        return origin.onLayoutDirectionChanged(layoutDirection);
    }

    @Override
    public void scheduleSelf(Runnable what, long when) {
        Intrinsics.checkNotNullParameter(what, "what");

        origin.scheduleSelf(what, when);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        origin.setAutoMirrored(mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        origin.setChangingConfigurations(configs);
    }

    @Override
    public void setDither(boolean dither) {
        origin.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        origin.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        origin.setHotspot(x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        origin.setHotspotBounds(left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        Intrinsics.checkNotNullParameter(stateSet, "stateSet");

        // This passes on origin's answer about whether the new state changed its appearance, which
        // callers use to decide whether to redraw.
        return origin.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        origin.setTint(tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        origin.setTintList(tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        origin.setTintMode(tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // This returns origin's report of whether its visibility actually changed.
        return origin.setVisible(visible, restart);
    }

    @Override
    public String toString() {
        // The wrapper prints as origin, so logs show neither the wrapper nor its offset.
        return origin.toString();
    }

    @Override
    public void unscheduleSelf(Runnable what) {
        Intrinsics.checkNotNullParameter(what, "what");

        origin.unscheduleSelf(what);
    }
}
