/*
 * Animates the four corner radii of a RoundedImageView when the scene changes. Both capture
 * methods copy each corner's radius into the transition value map under four private keys.
 * createAnimator turns the start and end maps into a pair of CornerRadii. An ObjectAnimator then
 * drives CornerRadiiProperty on the end view, and interpolate blends each corner linearly. Views
 * that are not a RoundedImageView record nothing and get no animator.
 */
package com.elnono.tenants.tenantname.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Property
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import app.widgets.RoundedImageView

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ChangeImageCornerRadius(context: Context, attrs: AttributeSet) : Transition(context, attrs) {

    /**
     * Returned from getTransitionProperties, so the framework knows which captured keys belong to
     * this transition.
     */
    private val TRANSITION_PROPERTIES = arrayOf(
        PROPNAME_RADIUS_TL,
        PROPNAME_RADIUS_TR,
        PROPNAME_RADIUS_BL,
        PROPNAME_RADIUS_BR
    )

    override fun captureStartValues(transitionValues: TransitionValues) {
        (transitionValues.view as? RoundedImageView)?.let {
            transitionValues.values[PROPNAME_RADIUS_TL] = it.getTopLeftCornerRadius()
            transitionValues.values[PROPNAME_RADIUS_TR] = it.getTopRightCornerRadius()
            transitionValues.values[PROPNAME_RADIUS_BL] = it.getBottomLeftCornerRadius()
            transitionValues.values[PROPNAME_RADIUS_BR] = it.getBottomRightCornerRadius()
        }

    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        (transitionValues.view as? RoundedImageView)?.let {
            // Reads the same four keys as captureStartValues; these values become the animation
            // target.
            transitionValues.values[PROPNAME_RADIUS_TL] = it.getTopLeftCornerRadius()
            transitionValues.values[PROPNAME_RADIUS_TR] = it.getTopRightCornerRadius()
            transitionValues.values[PROPNAME_RADIUS_BL] = it.getBottomLeftCornerRadius()
            transitionValues.values[PROPNAME_RADIUS_BR] = it.getBottomRightCornerRadius()
        }
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // A side is null when the view is missing from one of the two scenes, and nothing is
        // animated then.
        if (null == startValues || null == endValues) {
            return null
        }

        val startView = startValues.view
        val endView = endValues.view

        // A size of 4 means all four radii were captured and nothing else sits in the map; without
        // this check the Float casts below could fail on missing keys.
        if (startView is RoundedImageView &&
            (startValues.values.size == 4) &&
            endView is RoundedImageView &&
            (endValues.values.size == 4)
        ) {

            val startCornerRadiuses = CornerRadii(
                startValues.values[PROPNAME_RADIUS_TL] as Float,
                startValues.values[PROPNAME_RADIUS_TR] as Float,
                startValues.values[PROPNAME_RADIUS_BL] as Float,
                startValues.values[PROPNAME_RADIUS_BR] as Float
            )

            val endCornerRadiuses = CornerRadii(
                endValues.values[PROPNAME_RADIUS_TL] as Float,
                endValues.values[PROPNAME_RADIUS_TR] as Float,
                endValues.values[PROPNAME_RADIUS_BL] as Float,
                endValues.values[PROPNAME_RADIUS_BR] as Float
            )

            // Animates the end view, which is the one shown after the change. The ::interpolate
            // reference is converted to the TypeEvaluator.
            val animator = ObjectAnimator.ofObject(
                endView,
                CornerRadiiProperty,
                ::interpolate,
                startCornerRadiuses,
                endCornerRadiuses
            )
            return animator

        }
        return null
    }


    override fun getTransitionProperties(): Array<String> {
        return TRANSITION_PROPERTIES
    }

    /**
     * Holds the four radii as one animated value.
     */
    data class CornerRadii(
        val topLeft: Float,
        val topRight: Float,
        val bottomLeft: Float,
        val bottomRight: Float
    )


    companion object {
        private const val PROPNAME_RADIUS_TL = "ChangeOutlineRadius:radius_top_left"
        private const val PROPNAME_RADIUS_TR = "ChangeOutlineRadius:radius_top_right"
        private const val PROPNAME_RADIUS_BL = "ChangeOutlineRadius:radius_bottom_left"
        private const val PROPNAME_RADIUS_BR = "ChangeOutlineRadius:radius_bottom_right"


        /**
         * Lets ObjectAnimator read and write all four corners of a RoundedImageView in one step.
         */
        object CornerRadiiProperty : Property<View, CornerRadii>(
            CornerRadii::class.java,
            "cornerRadius"
        ) {
            override fun get(view: View): CornerRadii {
                return (view as? RoundedImageView)?.let {
                    CornerRadii(
                        it.getTopLeftCornerRadius(),
                        it.getTopRightCornerRadius(),
                        it.getBottomLeftCornerRadius(),
                        it.getBottomRightCornerRadius()
                    )
                } ?: run {
                    // Any other view reports zero on every corner.
                    CornerRadii(0f, 0f, 0f, 0f)
                }
            }

            /**
             * Writes to views that are not a RoundedImageView are dropped.
             */
            override fun set(view: View, value: CornerRadii) {
                (view as? RoundedImageView)?.setCornerRadii(
                    value.topLeft,
                    value.topRight,
                    value.bottomLeft,
                    value.bottomRight
                )
            }

        }

        /**
         * Linear blend per corner: with start 8, end 24 and fraction 0.25, the result is 8 + 16 ×
         * 0.25 = 12. Fractions outside 0..1 extrapolate past the ends.
         */
        fun interpolate(fraction: Float, startValue: CornerRadii, endValue: CornerRadii): CornerRadii {
            return CornerRadii(
                startValue.topLeft + ((endValue.topLeft - startValue.topLeft) * fraction),
                startValue.topRight + ((endValue.topRight - startValue.topRight) * fraction),
                startValue.bottomLeft + ((endValue.bottomLeft - startValue.bottomLeft) * fraction),
                startValue.bottomRight + ((endValue.bottomRight - startValue.bottomRight) * fraction)
            )
        }

    }
}
