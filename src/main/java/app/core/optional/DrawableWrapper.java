/*
 * Wraps another drawable and forwards nearly every call to it, so drawing, state, bounds, tint,
 * alpha and callbacks all live in the origin. Only the intrinsic width and height belong to the
 * wrapper: they come from the override fields when set and from the origin otherwise.
 * setOverrideSize changes both at once and then invalidates. That invalidation is forwarded to the
 * origin, which redraws it. Results such as mutate() and getConstantState() come straight from the
 * origin rather than from this wrapper.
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

/**
 * Delegates everything to the origin drawable, but its intrinsic size can be overridden;
 * -1 keeps the origin's own size.
 */
public final class DrawableWrapper extends Drawable {
  /**
   * Target of every forwarded call; it is set once in the constructor and never replaced.
   */
  public final Drawable origin;
  /**
   * -1 means no override; any other value, including 0, replaces the origin's intrinsic height.
   */
  public int overrideHeight;
  public int overrideWidth;

  /**
   * Width comes first here, unlike the field order. Passing -1 for one side keeps the origin's
   * size on that side only, e.g. (24, -1) gives width 24 and the origin's height.
   */
  public final void setOverrideSize(int width, int height) {
    overrideWidth = width;
    overrideHeight = height;
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return origin.getOpacity();
  }

  public DrawableWrapper(Drawable origin) {
    super();
    Intrinsics.checkNotNullParameter(origin, "origin");
    this.origin = origin;
    this.overrideWidth = -1;
    this.overrideHeight = -1;
  }


  @Override
  public void applyTheme(Resources.Theme theme) {
    Intrinsics.checkNotNullParameter(theme, "t");
    origin.applyTheme(theme);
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
  public void draw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    origin.draw(canvas);
  }

  /**
   * Equality is decided by origin.equals(obj), not by this wrapper, so passing the bare origin
   * drawable can compare true; hashCode below matches this by also using the origin.
   */
  @Override
  public boolean equals(Object obj) {
    return Intrinsics.areEqual(origin, obj);
  }

  @Override
  public int getAlpha() {
    return origin.getAlpha();
  }

  /**
   * Returns the origin's callback; any callback stored on the wrapper itself is not consulted
   * here.
   */
  @Override
  public Drawable.Callback getCallback() {
    return this.origin.getCallback();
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
  public Drawable.ConstantState getConstantState() {
    return origin.getConstantState();
  }

  @Override
  public Drawable getCurrent() {
    Drawable current = origin.getCurrent();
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
  public void getHotspotBounds(Rect rect) {
    Intrinsics.checkNotNullParameter(rect, "outRect");
    origin.getHotspotBounds(rect);
  }

  @Override
  public int getIntrinsicHeight() {
    // Example: an override of 48 gives 48 whatever the origin reports, while -1 falls through to
    // the origin, which may itself return -1 when it has no intrinsic size. Only exactly -1 counts
    // as unset, so any other negative value is returned as-is.
    int overrideHeight = this.overrideHeight;
    return overrideHeight == -1 ? origin.getIntrinsicHeight() : overrideHeight;
  }

  @Override
  public int getIntrinsicWidth() {
    int overrideWidth = this.overrideWidth;
    return overrideWidth == -1 ? origin.getIntrinsicWidth() : overrideWidth;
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
  public void getOutline(Outline outline) {
    Intrinsics.checkNotNullParameter(outline, "outline");
    origin.getOutline(outline);
  }


  @Override
  public boolean getPadding(Rect rect) {
    Intrinsics.checkNotNullParameter(rect, "padding");
    return origin.getPadding(rect);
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
    return origin.hashCode();
  }

  @Override
  public void invalidateSelf() {
    // Forwarded rather than handled by the wrapper, so the origin's callback is the one asked to
    // redraw, including after setOverrideSize.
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

  /**
   * Mutates and returns the origin itself, so a caller that keeps the result holds the bare origin
   * without the size override.
   */
  @Override
  public Drawable mutate() {
    Drawable drawableMutate = origin.mutate();
    Intrinsics.checkNotNullExpressionValue(drawableMutate, "origin.mutate()");
    return drawableMutate;
  }

  @Override
  public boolean onLayoutDirectionChanged(int drawableResId) {
    return origin.onLayoutDirectionChanged(drawableResId);
  }

  @Override
  public void scheduleSelf(Runnable runnable, long time) {
    Intrinsics.checkNotNullParameter(runnable, "what");
    origin.scheduleSelf(runnable, time);
  }

  @Override
  public void setAlpha(int alpha) {
    origin.setAlpha(alpha);
    // Alpha and the ColorFilter-object setter redraw after forwarding; the colour-and-mode filter,
    // tint and the other setters only forward.
    invalidateSelf();
  }

  @Override
  public void setAutoMirrored(boolean mirrored) {
    origin.setAutoMirrored(mirrored);
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    // Bounds go only to the origin; super is not called, so the wrapper's own getBounds() is left
    // unchanged.
    origin.setBounds(left, top, right, bottom);
  }

  @Override
  public void setBounds(Rect rect) {
    Intrinsics.checkNotNullParameter(rect, "bounds");
    origin.setBounds(rect);
  }

  @Override
  public void setChangingConfigurations(int configs) {
    origin.setChangingConfigurations(configs);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    origin.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public void setColorFilter(int color, PorterDuff.Mode mode) {
    Intrinsics.checkNotNullParameter(mode, "mode");
    origin.setColorFilter(color, mode);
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

  /**
   * Returns the origin's answer, so true means the origin's appearance changed and the caller
   * should redraw.
   */
  @Override
  public boolean setState(int[] stateSet) {
    Intrinsics.checkNotNullParameter(stateSet, "stateSet");
    return origin.setState(stateSet);
  }


  @Override
  public void setTint(int color) {
    origin.setTint(color);
  }

  @Override
  public void setTintList(ColorStateList tintList) {
    origin.setTintList(tintList);
  }

  @Override
  public void setTintMode(PorterDuff.Mode tintMode) {
    origin.setTintMode(tintMode);
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    return origin.setVisible(visible, restart);
  }

  @Override
  public String toString() {
    return origin.toString();
  }

  @Override
  public void unscheduleSelf(Runnable runnable) {
    Intrinsics.checkNotNullParameter(runnable, "what");
    origin.unscheduleSelf(runnable);
  }
  @Override
  public void inflate(Resources r, XmlPullParser parser,
      AttributeSet attrs
  ) throws IOException,
      XmlPullParserException {
    // Both inflate variants inflate into the origin; the theme in the second one is passed on
    // unchecked and may be null.
    Intrinsics.checkNotNullParameter(r, "r");
    Intrinsics.checkNotNullParameter(parser, "parser");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    this.origin.inflate(r, parser, attrs);
  }
  @Override
  public void inflate(Resources r, XmlPullParser parser,
      AttributeSet attrs,
       Resources.Theme theme
  ) throws IOException, XmlPullParserException {
    Intrinsics.checkNotNullParameter(r, "r");
    Intrinsics.checkNotNullParameter(parser, "parser");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    this.origin.inflate(r, parser, attrs, theme);
  }
}
