/*
 * A ShapeDrawable that fills a rectangle, rounded rectangle or oval with a color, can stroke a
 * border, and draws a text string centered inside. It is built in stages: BUILDER.builder()
 * returns a TextStep, configure() gives ShapeConfig setters for text color, bold and border,
 * toTextStep() goes back, and build(text, color) makes the shape an oval and creates the drawable.
 * Each stage is the same Builder instance, so settings pile up on one object that the TextDrawable
 * constructor copies.
 */
package app.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TextDrawable extends ShapeDrawable {
    public static final BuilderFactory BUILDER = new BuilderFactory();
    private static final int DEFAULT_FONT_SIZE = -1;
    private static final int DEFAULT_GRAY = -7829368;

    public final Paint textPaint;
    public final Paint borderPaint;
    public final RectShape shape;
    public final String text;
    public final int color;
    public final int height;
    public final int width;
    public final int fontSize;
    public final float radius;
    public final int borderWidth;

    /**
     * Constructor is responsible for initialization all its member variables.
     */
    public TextDrawable(final Builder builder) {
        super(builder.getShape());

        // The shape is also kept here so drawBorder can choose the matching outline; a width or
        // height of -1 means the size comes from the bounds at draw time.
        this.shape = builder.getShape();
        this.height = builder.getHeight();
        this.width = builder.getWidth();
        this.radius = builder.getRadius();

        // Upper-casing uses Locale.ROOT, so the result does not depend on the device language.
        text = builder.isUpperCase() ? builder.getText().toUpperCase(Locale.ROOT) : builder.getText();
        color = builder.getColor();
        fontSize = builder.getFontSize();
        textPaint = new Paint();
        textPaint.setColor(builder.getTextColor());
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(builder.isBold());
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.getTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(builder.getBorderWidth());

        borderWidth = builder.getBorderWidth();
        borderPaint = new Paint();
        // A border color of 0 counts as unset and is replaced by the fill color darkened to 90%
        // per channel.
        borderPaint.setColor(builder.getBorderColor() == 0
                ? darkenColor(color) : builder.getBorderColor()
        );
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        // shape fill color
        getPaint().setColor(color);
    }

    public void drawBorder(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        // Insets by half the stroke so the centered stroke stays inside the bounds; integer
        // division makes width 5 inset by 2.
        rect.inset(borderWidth / 2, borderWidth / 2);

        // OvalShape and RoundRectShape both extend RectShape, so they are tested first and plain
        // RectShape is the fallback.
        if (shape instanceof OvalShape) {
            canvas.drawOval(rect, borderPaint);
        } else if (shape instanceof RoundRectShape) {
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        } else {
            canvas.drawRect(rect, borderPaint);
        }
    }

    /**
     * Each RGB channel is scaled to 90% and truncated, e.g. 200 becomes 180; Color.rgb sets alpha
     * to 255, so the result is opaque.
     */
    public int darkenColor(int color) {
        return Color.rgb(
                (int) (Color.red(color) * 0.9f),
                (int) (Color.green(color) * 0.9f),
                (int) (Color.blue(color) * 0.9f)
        );
    }

    @Override
    public void draw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // super draws the filled shape first, so the border and text paint over it.
        super.draw(canvas);

        final Rect bounds = getBounds();

        if (borderWidth > 0) {
            drawBorder(canvas);
        }

        final int count = canvas.save();
        // After the translate, coordinates are relative to the bounds' top-left; restoreToCount
        // undoes it.
        canvas.translate(bounds.left, bounds.top);

        final int width = this.width < 0 ? bounds.width() : this.width;
        final int height = this.height < 0 ? bounds.height() : this.height;
        // With no explicit font size, the font is half the smaller side: bounds 100x60 give 30.
        final int fontSize = this.fontSize < 0 ? (Math.min(width, height) / 2) : this.fontSize;

        textPaint.setTextSize(fontSize);

        final float textWidth = width / 2;
        // The baseline centers the glyphs vertically because ascent is negative. With height 60,
        // ascent -28 and descent 7 it is 30 - (-21/2) = 40.5; odd sizes lose half a pixel to
        // integer division in both coordinates.
        final float textHeight = height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2);

        canvas.drawText(text, textWidth, textHeight, textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Returns -1 when no width was set, which Drawable treats as having no intrinsic width.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(final int alpha) {
        // Alpha and the color filter reach only the text paint; the shape fill and the border are
        // not affected.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    public interface ShapeConfig {
        ShapeConfig setBorderWidth(int borderWidth);

        ShapeConfig setBorderColor(int color);

        ShapeConfig setTextColor(int color);

        ShapeConfig bold();

        TextStep toTextStep();
    }

    public interface BuilderMarker {
    }

    /**
     * Every step method changes this instance and returns it, so settings from one build carry
     * over to the next on the same builder.
     */
    public static final class Builder implements ShapeConfig, TextStep, BuilderMarker {
        public String text = "";
        public int color = DEFAULT_GRAY;
        public int textColor = Color.WHITE;
        public int borderWidth = 0;
        public int borderColor = 0;
        public Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        public boolean upperCase = false;
        /**
         * A value of -1 for width, height or font size means draw derives it from the bounds.
         */
        public int width = -1;
        public int height = -1;
        public int fontSize = DEFAULT_FONT_SIZE;
        public RectShape shape = new RectShape();
        public float radius;
        public boolean bold = false;

        public Builder() {
            // Empty
        }

        @Override
        public TextStep toTextStep() {
            return this;
        }

        @Override
        public ShapeConfig configure() {
            return this;
        }

        @Override
        public ShapeConfig setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        @Override
        public ShapeConfig bold() {
            this.bold = true;
            return this;
        }

        @Override
        public ShapeConfig setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        @Override
        public ShapeConfig setBorderColor(int color) {
            this.borderColor = color;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            Intrinsics.checkNotNullParameter(text, "text");
            // build always switches the shape to an oval, replacing any earlier shape.
            useOval();
            return createDrawable(text, color);
        }

        public TextDrawable createDrawable(final String text, final int color) {
            Intrinsics.checkNotNullParameter(text, "text");

            // Color and text are written into the builder first because the TextDrawable
            // constructor reads them back through the getters.
            this.color = color;
            this.text = text;
            return new TextDrawable(this);
        }

        public RectShape getShape() {
            return shape;
        }

        public String getText() {
            return text;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getColor() {
            return color;
        }

        public int getFontSize() {
            return fontSize;
        }

        public float getRadius() {
            return radius;
        }

        public int getBorderWidth() {
            return borderWidth;
        }

        public int getBorderColor() {
            return borderColor;
        }

        public Typeface getTypeface() {
            return typeface;
        }

        public boolean isBold() {
            return bold;
        }

        public int getTextColor() {
            return textColor;
        }

        public boolean isUpperCase() {
            return upperCase;
        }

        /**
         * Returns the builder as a BuilderMarker, which declares no methods.
         */
        public BuilderMarker useOval() {
            shape = new OvalShape();
            return this;
        }
    }

    public interface TextStep {
        TextDrawable build(String text, int color);

        ShapeConfig configure();
    }

    public static final class BuilderFactory {
        /**
         * Each call returns a fresh Builder, so separate drawables start from the defaults.
         */
        public final TextStep builder() {
            return new Builder();
        }
    }
}
