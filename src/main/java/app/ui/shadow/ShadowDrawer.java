/*
 * Paints a page indicator and maps taps to dot positions. draw first paints every dot from the
 * config. When a ShadowDecorator frame is set, it then overlays the moving shape for the current
 * animation type; setDecorator replaces the frame between draws. One Paint serves every shape,
 * with its colour set before each one. Positions along the indicator come from CoordinateUtils.
 */
package app.ui.shadow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import pageindicator.animation.data.ShadowDecorator;
import pageindicator.animation.type.AnimationType;
import pageindicator.config.Orientation;
import pageindicator.config.ShadowConfig;
import pageindicator.util.CoordinateUtils;

/**
 * Draws the indicator's dots from its config, with the frame of the running animation on top, and
 * turns a tap on a dot into its position.
 */
public class ShadowDrawer {

    public interface Listener {
        void onIndicatorClicked(int position);
    }

    private final ShadowConfig config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null between animations; draw then paints only the static dots, with the selected one in the
     * selected colour.
     */
    private ShadowDecorator decorator;
    private Listener listener;

    public ShadowDrawer(ShadowConfig config) {
        this.config = config;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDecorator(ShadowDecorator decorator) {
        this.decorator = decorator;
    }

    public void draw(Canvas canvas) {
        for (int position = 0; position < config.count; position++) {
            drawDot(canvas, position);
        }
        if (decorator != null) {
            drawMovingDot(canvas);
        }
    }

    private void drawDot(Canvas canvas, int position) {
        int color = config.getUnselectedColor();
        int radius = config.getRadius();
        boolean selected = position == config.getSelectedPosition();
        // For these four types the frame animates the colour and radius of the selected and
        // last-selected dots in place, and drawMovingDot paints nothing extra.
        boolean colourAnimated = decorator != null && (config.getAnimationType() == AnimationType.COLOR
                || config.getAnimationType() == AnimationType.SCALE || config.getAnimationType() == AnimationType.SCALE_DOWN
                || config.getAnimationType() == AnimationType.FILL);
        if (colourAnimated && selected) {
            color = decorator.color;
            radius = decorator.radius != 0 ? decorator.radius : radius;
        } else if (colourAnimated && position == config.getLastSelectedPosition()) {
            color = decorator.colorReverse;
            radius = decorator.radiusReverse != 0 ? decorator.radiusReverse : radius;
        } else if (selected && decorator == null) {
            color = config.getSelectedColor();
        }
        paint.setColor(color);
        drawCircle(canvas, CoordinateUtils.getCoordinate(config, position), radius);
    }

    private void drawMovingDot(Canvas canvas) {
        paint.setColor(config.getSelectedColor());
        switch (config.getAnimationType()) {
            case WORM:
            case THIN_WORM:
                // THIN_WORM uses half the frame's height as both half-thickness and corner radius.
                // WORM uses the dot radius, so its ends are as round as a dot.
                int half = config.getAnimationType() == AnimationType.THIN_WORM ? decorator.height / 2 : config.getRadius();
                int cross = crossCoordinate();
                if (config.getOrientation() == Orientation.HORIZONTAL) {
                    canvas.drawRoundRect(decorator.rectStart, cross - half, decorator.rectEnd, cross + half, half, half, paint);
                } else {
                    canvas.drawRoundRect(cross - half, decorator.rectStart, cross + half, decorator.rectEnd, half, half, paint);
                }
                break;
            case SLIDE:
            case SWAP:
                drawCircle(canvas, decorator.coordinate, config.getRadius());
                break;
            case DROP:
                drawCircle(canvas, decorator.coordinate, decorator.radius);
                break;
            default:
                break;
        }
    }

    private void drawCircle(Canvas canvas, int coordinate, int radius) {
        int cross = crossCoordinate();
        if (config.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(coordinate, cross, radius, paint);
        } else {
            canvas.drawCircle(cross, coordinate, radius, paint);
        }
    }

    private int crossCoordinate() {
        // Fixes dots on the other axis with room for the stroke; for example, stroke 2 and radius
        // 6 give 8.
        return config.getStroke() + config.getRadius();
    }

    public void handleTouch(MotionEvent event) {
        // Only a finger lift counts, at the point where it lifts, and nothing happens without a
        // listener.
        if (listener == null || event == null || event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        float along = config.getOrientation() == Orientation.HORIZONTAL ? event.getX() : event.getY();
        // Reach covers the radius, the stroke and half the padding; for example, radius 6, stroke
        // 2 and padding 8 give 12 either side of a dot's centre.
        int reach = config.getRadius() + config.getStroke() + config.padding / 2;
        for (int position = 0; position < config.count; position++) {
            // The first dot within reach wins, so overlapping reaches resolve to the lower
            // position, and a tap outside every reach is ignored.
            if (Math.abs(along - CoordinateUtils.getCoordinate(config, position)) <= reach) {
                listener.onIndicatorClicked(position);
                return;
            }
        }
    }
}
