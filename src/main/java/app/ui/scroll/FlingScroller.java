package app.ui.scroll;

import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
    // Constants of the fling spline.
    private static final float INFLEXION = 0.35f;
    private static final float START_TENSION = 0.5f;
    private static final float END_TENSION = 1.0f;
    /**
     * P1 = 0.175 and P2 = 0.35; these shape the time curve sampled in the static block.
     */
    private static final float P1 = START_TENSION * INFLEXION;
    private static final float P2 = 1.0f - END_TENSION * (1.0f - INFLEXION);
    private static final int NB_SAMPLES = 100;

    /**
     * About 2.358 (ln 0.78 / ln 0.9). The spline formulas divide by this minus one, about 1.358.
     */
    public static float flingDecelExponent = (float) (Math.log(0.78) / Math.log(0.9));


    // Sampled spline positions and times.
    public static final float[] splinePosition = new float[NB_SAMPLES + 1];
    public static final float[] splineTime = new float[NB_SAMPLES + 1];

    // Bounds the fling position is clamped to.
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;

    // The current X and Y values.
    public int currX;
    public int currY;

    // Starting X and Y values.
    public int startX;
    public int startY;

    // Final X and Y values.
    public int finalX;
    public int finalY;

    // The current velocity for the fling.
    public float currVelocity;

    // The starting velocity of the fling.
    public float distance;

    // The signed distance of the fling.
    public int splineDistance;

    // Distance to travel in a plain scroll.
    public float deltaX;
    public float deltaY;

    // Whether the scroll or fling is over.
    public boolean finished;

    // 0 for a plain scroll, 1 for a fling.
    public int mode;

    // Animation time at which the current scroll or fling started.
    public long timePassed;

    // One over the duration, so positions need no division on each call.
    public float durationReciprocal;

    // Interpolator that is taking care of computing the actual positions from where we should be in time.
    public final Interpolator interpolator;

    // Pixels per inch of the display.
    public final float physicalCoeff;

    public float flingFriction;
    public float deceleration;
    public float inflexionDeceleration;

    public boolean wantFlywheel;


    /**
     * Flywheel is on only for apps that target Honeycomb or later.
     */
    public FlingScroller(final Context context, final Interpolator interpolator) {
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB);
    }

    public static class ViscousInterpolator implements Interpolator {
        /** Controls the viscous fluid effect (how much of it). */
        private static final float VISCOUS_FLUID_SCALE = 8.0f;

        public static final float VISCOUS_FLUID_NORMALIZE;
        public static final float VISCOUS_FLUID_OFFSET;

        static {
            // Scales the curve so that it ends at 1.
            VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
            // Offset added to positive values of the scaled curve.
            VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);
        }

        /**
         * The constants are e^-1 and 1 - e^-1. Both pieces give e^-1 at x = 1 (input 1/8), so the
         * curve is continuous.
         */
        public static float viscousFluid(float x) {
            x *= VISCOUS_FLUID_SCALE;
            if (x < 1.0f) {
                x -= (1.0f - (float) Math.exp(-x));
            } else {
                x = (1.0f - (float) Math.exp(1.0f - x)) * 0.63212055f + 0.36787945f;

            }
            return x;
        }

        @Override
        public float getInterpolation(final float input) {
            final float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
            // The offset is added only above zero, so input 0 still maps to exactly 0.
            if (interpolated > 0) {
                return interpolated + VISCOUS_FLUID_OFFSET;
            }
            return interpolated;
        }
    }

    public FlingScroller(final Context context, final Interpolator interpolator, final boolean flywheel) {
        this.finished = true;
        if (interpolator == null) {
            this.interpolator = new ViscousInterpolator();
        } else {
            this.interpolator = interpolator;
        }
        // 160 times density; at density 2.0 this gives 320.
        this.physicalCoeff = 160.0f * context.getResources().getDisplayMetrics().density;
        this.flingFriction = ViewConfiguration.getScrollFriction();
        // Both decelerations read physicalCoeff, so they must be computed after it is set.
        this.deceleration = computeDeceleration(flingFriction);
        this.wantFlywheel = flywheel;
        this.inflexionDeceleration = computeDeceleration(0.84f);
    }

    public final double getSplineDeceleration(final float velocity) {
        // At velocity 0 this is log(0), which is negative infinity.
        return Math.log(INFLEXION * Math.abs(velocity) / (flingFriction * this.inflexionDeceleration));
    }

    public final int getSplineFlingDuration(final float velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = flingDecelExponent - 1.0D;
        // Milliseconds, 1000 * exp(l / 1.358). At velocity 0 the result is 0.
        return (int) (1000.0 * Math.exp(l / decelMinusOne));
    }

    public final double getSplineFlingDistance(final float velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = flingDecelExponent - 1.0D;
        // friction * inflexionDeceleration * exp(1.736 * l). At velocity 0 the result is 0.
        return flingFriction * this.inflexionDeceleration * Math.exp(flingDecelExponent / decelMinusOne * l);

    }

    public float getCurrentVelocity() {
        if (this.mode != 1) {
            return distance - deceleration * timePassed() / 2000.0f;
        }
        return currVelocity;
    }

    /**
     * Converts a friction coefficient into a deceleration in pixels per second squared.
     */
    public final float computeDeceleration(final float friction) {
        // 386.0878 is the gravity of earth in inches per second squared.
        return this.physicalCoeff
            * 386.0878f
            * friction;
    }

    /**
     * Starts a fling from the given position, clamped to the given bounds.
     *
     * @param velocityX the speed along the X axis (pixel / second).
     * @param velocityY the speed along the Y axis (pixel / second).
     */
    public void fling(int startX, final int startY, int velocityX, int velocityY,
                      final int minX, final int maxX, final int minY, final int maxY) {
        // While a fling is still running, add its current velocity when it points the same way.
        if (this.wantFlywheel && !finished) {
            final float currVel = getCurrentVelocity();
            final float dx = (finalX - this.startX);
            final float dy = (this.finalY - this.startY);
            final float hypot = (float) Math.hypot(dx, dy);

            final float xx = (dx / hypot);
            final float yx = (dy / hypot);

            final float ndx = xx * currVel;
            final float ndy = yx * currVel;

            final float sx = Math.signum(velocityX);
            final float sxx = Math.signum(ndx);

            final float sy = Math.signum(velocityY);
            final float syx = Math.signum(ndy);

            // Velocity is only added when both axis signs match the running fling.
            if (sx == sxx && sy == syx) {
                velocityX += ndx;
                velocityY += ndy;
            }
        }

        this.mode = 1;
        this.finished = false;
        // Speed is a magnitude and is never negative.
        final float velocity = (float) Math.hypot(velocityX, velocityY);

        this.distance = velocity;
        this.duration = (getSplineFlingDuration(velocity));
        // Record the start time.
        this.timePassed = (AnimationUtils.currentAnimationTimeMillis());
        this.startX = startX;
        this.startY = startY;

        // Compute in what direction we should move.
        float xCoeff = velocity == 0 ? 1.0f : velocityX / velocity;
        float yCoeff = velocity == 0 ? 1.0f : velocityY / velocity;

        final double totalDistance = getSplineFlingDistance(velocity);
        this.splineDistance = ((int) (totalDistance * Math.signum(velocity)));

        // Update the boundary.
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;

        // Tell where the fling should go, clamped to the bounds.
        finalX = startX + (int) Math.round(totalDistance * xCoeff);
        // Max is applied last, so if minX > maxX the result is minX; the same holds for Y.
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);
        finalY = startY + (int) Math.round(totalDistance * yCoeff);
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);

    }

    public boolean update() {
        if (this.finished) {
            return false;
        }
        final int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.timePassed);
        // A zero duration skips interpolation and jumps straight to the final position.
        if (timePassed < this.duration) {
            switch (this.mode) {
                case 0:
                    final float x = this.interpolator.getInterpolation(timePassed * this.durationReciprocal);
                    this.currX = this.startX + Math.round(x * this.deltaX);
                    this.currY = this.startY + Math.round(x * this.deltaY);
                    break;
                case 1:
                    final float t = timePassed / (float) this.duration;
                    // Because timePassed < duration, t < 1 and index stays in 0..99. For example,
                    // t = 0.257 interpolates between samples 25 and 26.
                    final int index = (int) (t * FlingScroller.NB_SAMPLES);
                    float distanceCoef = 1.f;
                    float velocityCoef = 0.f;
                    if (index < NB_SAMPLES) {
                        final float t_inf = index / (float) FlingScroller.NB_SAMPLES;
                        final float t_sup = (index + 1) / (float) FlingScroller.NB_SAMPLES;
                        final float d_inf = splinePosition[index];
                        final float d_sup = splinePosition[index + 1];
                        velocityCoef = (d_sup - d_inf) / (t_sup - t_inf);
                        distanceCoef = d_inf + (t - t_inf) * velocityCoef;
                    }

                    // This is the curve slope scaled to pixels per second.
                    this.currVelocity = this.splineDistance * velocityCoef / this.duration * 1000.0f;

                    this.currX = this.startX + Math.round(distanceCoef * (this.finalX - this.startX));
                    this.currX = Math.min(this.currX, this.maxX);
                    this.currX = Math.max(this.currX, this.minX);

                    this.currY = this.startY + Math.round(distanceCoef * (this.finalY - this.startY));
                    this.currY = Math.min(this.currY, this.maxY);
                    this.currY = Math.max(this.currY, this.minY);

                    // The fling can end before its duration, for example once rounding lands both
                    // axes on their final position.
                    if (this.currX == this.finalX && this.currY == this.finalY) {
                        this.finished = true;
                    }
                    break;
            }

        } else {
            this.currX = this.finalX;
            this.currY = this.finalY;
            this.finished = true;
        }
        // Returns true on the call that finishes and false only on later calls.
        return true;
    }

    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - this.timePassed);
    }

    public void startScroll(final int startX, final int startY, final int dx, final int dy, final int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.timePassed = (AnimationUtils.currentAnimationTimeMillis());
        this.startX = startX;
        this.startY = startY;
        this.finalX = startX + dx;
        this.finalY = startY + dy;
        this.deltaX = dx;
        this.deltaY = dy;
        // With duration 0 this is infinity, but update never reaches interpolation in that case.
        this.durationReciprocal = 1.0f / this.duration;
    }

    public int duration;

    static {
        float x_min = 0.0f;
        float y_min = 0.0f;
        float coef;
        // Calculate the spline for position and time and store the sampled values.
        for (int i = 0; i < FlingScroller.NB_SAMPLES; ++i) {
            final float alpha = i / (float) FlingScroller.NB_SAMPLES;

            float x_max = 1.0f;
            float x;
            float tx;
            while (true) {
                x = x_min + (x_max - x_min) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * FlingScroller.P1 + x * FlingScroller.P2) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) {
                    break;
                }
                if (tx > alpha) {
                    x_max = x;
                } else {
                    x_min = x;
                }
            }
            // Position reached at the moment the time curve equals alpha.
            splinePosition[i] = coef * ((1.0f - x) * FlingScroller.START_TENSION + x) + x * x * x;
            float y_max = 1.0f;
            float y;
            float dy;
            while (true) {
                y = y_min + (y_max - y_min) / 2.0f;
                coef = 3.0f * y * (1.0f - y);
                dy = coef * ((1.0f - y) * FlingScroller.START_TENSION + y) + y * y * y;
                if (Math.abs(dy - alpha) < 1E-5) {
                    break;
                }
                if (dy > alpha) {
                    y_max = y;
                } else {
                    y_min = y;
                }
            }
            // Time at which the position curve equals alpha.
            splineTime[i] = coef * ((1.0f - y) * FlingScroller.P1 + y * FlingScroller.P2) + y * y * y;
        }
        splinePosition[NB_SAMPLES] = splineTime[NB_SAMPLES] = 1.0f;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final void setFinished(final boolean finished) {
        this.finished = finished;
    }

    public final int getCurrX() {
        return this.currX;
    }

    public final int getCurrY() {
        return this.currY;
    }

    public final int getFinalX() {
        return this.finalX;
    }

    public final int getFinalY() {
        return this.finalY;
    }

    public final int getStartX() {
        return this.startX;
    }

    public final int getStartY() {
        return this.startY;
    }

}
