/*
 * Shows a bottom sheet where a physical stamp pressed on the screen earns stamps toward an award,
 * and where completed cards can be redeemed in a burn mode. The presenter drives it through
 * subjects. Award updates rebuild the stamp row and the counter text. Mode updates switch between
 * the earn, burn and help screens behind a circular-reveal overlay. Loading and enabled flags lock
 * input and hide buttons. Strokes from stampView go to presenter.stamp, and the presenter answers
 * through the StampingView methods showStampedMode and showStampError. `mode` holds the shown
 * screen and is null until the first mode arrives, which is then applied without the overlay.
 */
package app.ui.stamping

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Space
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.elnono.tenants.tenantname.databinding.DialogPhysicalStampAwardBinding
import com.dorvono.peppersdk.model.awards.Award
import com.theporter.app.R
import app.award.ui.StampImageView
import com.plattysoft.leonids.ParticleSystem
import com.plattysoft.leonids.modifiers.AlphaModifier
import app.config.Placeholder
import app.core.optional.DrawableWrapper
import app.core.optional.childViews
import app.core.optional.dpToPx
import app.core.optional.isVisible
import app.core.optional.interleave
import app.core.optional.setVisible
import app.core.optional.subscribeCompletableOnComplete
import app.core.optional.subscribeObservableOnNext
import app.core.optional.subscribeObservableOnNextOrError
import app.ticker.CharacterSets
import app.util2.AnimationHelper
import app.util2.AwardTextFormatter
import app.util2.FontManager
import app.util2.load
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * The dialog is its own StampingView: getViewContract returns this, so the presenter's view calls
 * land in the overrides below.
 */
class PhysicalStampAwardDialog :
    HiltBaseBottomSheet<StampingView, StampingPresenter, DialogPhysicalStampAwardBinding>(), StampingView {

    companion object {
        /**
         * Milliseconds between burnCards stopping the particle emitters and cancelling them, so
         * live stars can finish fading; it is an Int, converted to Long where used.
         */
        private const val SUCCESS_DISMISS_DELAY = 5000
        /**
         * How long the stamp error text stays before it hides itself, in milliseconds.
         */
        private const val STAMPING_DELAY = 2500L
        /**
         * Gap between the starts of successive stamp animations; with four stamps they start at 0,
         * 175, 350 and 525 ms after all of them report ready.
         */
        private const val STAMPING_ANIM_INTERVAL = 175L

        /**
         * The award travels in the arguments under "award"; onCreate reads it back from there and
         * dismisses the dialog if it is missing.
         */
        fun newInstance(award: Award): PhysicalStampAwardDialog {
            val extras = Bundle(1).apply {
                putSerializable("award", award)
            }
            return PhysicalStampAwardDialog().apply {
                arguments = extras
            }
        }
    }

    override fun getScreenName() = "PhysicalStampAwardDialog"
    override fun getViewContract() = this
    override fun getThemeResId() = -1
    override fun getBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> DialogPhysicalStampAwardBinding
        = DialogPhysicalStampAwardBinding::inflate

    override fun isWrapContentHeight(): Boolean
        = false
    override fun isWrappedInCard(): Boolean
        = true
    override fun isDraggable(): Boolean
        = false
    // The root is sized to the screen's width below, so the window is as wide.
    override fun isFullWidth(): Boolean
        = false

    /**
     * Mirrors the last loading flag; while it is true, a tap on the root frame does not dismiss
     * the dialog.
     */
    private var inProgress = false
    /**
     * Set the first time the earn screen is shown. While it is false, showStampedAward always
     * rebuilds the stamp rows instead of updating them.
     */
    private var stampsAnimated = false
    /**
     * Null until the first mode is applied. applyModeViews treats null as "apply directly without
     * the overlay", and updateSwitchButtons reads this field to decide which buttons may show.
     */
    private var mode: StampingMode? = null
    /**
     * Holds the repeating counter-icon pulse so a later false from earnAvailableSubject can stop
     * it.
     */
    private var counterPulse: Disposable? = null

    /**
     * Pending auto-hide timer for the overlay text. showStampText disposes it before every change,
     * so an older timer cannot hide newer text.
     */
    private var stampOverlayDisposable: Disposable? = null

    /**
     * Burst emitters started by spawnParticles. burnCards stops and later cancels them, and
     * onDestroyView cancels any that are left.
     */
    private val particles = mutableListOf<ParticleSystem>()
    /**
     * Holds only the emit-point relocation intervals from spawnParticles, kept apart from
     * addDisposable, and is disposed in onDestroyView.
     */
    private val disposables5 = CompositeDisposable()

    /**
     * Styles the views from the colour scheme, then subscribes to the presenter's subjects and
     * wires the click and stamp callbacks. In every subscription an error only prints its stack
     * trace, and by Rx rules that stream delivers nothing more afterwards.
     */
    override fun setupViews() {
        // The root loses its background and fills the screen's width and the full height, so taps
        // outside the card land on rootFrame.
        binding.rootFrame.background = null
        binding.rootFrame.layoutParams.apply {
            width = resources.displayMetrics.widthPixels
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        uiDecorator.applyCardStyle(binding.contentContainer)
        uiDecorator.applyTitleStyle(binding.dialogTitle)

        uiDecorator.applyProgressStyle(binding.progressBar)

        binding.switchModeButtonIv.setBackgroundColor(uiDecorator.colorScheme.primaryColor)
        binding.switchModeButtonIv.imageTintList =
            ColorStateList.valueOf(uiDecorator.colorScheme.onPrimaryColor)

        // Define your desired corner radius in dp
        val cornerRadiusDp = 33f
        // Only the top-right corner of the switch button is rounded; the other three corners are
        // set to zero, so they stay square.
        val shapeAppearance = binding.switchModeButtonIv.shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(0f)
            .setTopRightCornerSize(cornerRadiusDp.dpToPx(resources))
            .build()
        binding.switchModeButtonIv.shapeAppearanceModel = shapeAppearance

        binding.screenChangeModeIv.setBackgroundColor(uiDecorator.colorScheme.primaryColor)
        binding.screenChangeModeIv.imageTintList =
            ColorStateList.valueOf(uiDecorator.colorScheme.onPrimaryColor)

        binding.helpBtn.imageTintList =
            ColorStateList.valueOf(uiDecorator.colorScheme.primaryColor)

        binding.stampImageView.setColorFilter(uiDecorator.colorScheme.textColor)

        // Configure screen transition overlay
        binding.screenChangeOverlay.setBackgroundColor(uiDecorator.colorScheme.primaryColor)

        binding.stampOverlayText.setTextColor(uiDecorator.colorScheme.textColor)
        binding.stampOverlayText.backgroundTintList =
            ColorStateList.valueOf(uiDecorator.colorScheme.textBackgroundColor)

        uiDecorator.applyTitleStyle(binding.helpTitle)

        binding.helpText1.setTextColor(uiDecorator.colorScheme.textColor)
        binding.helpText2.setTextColor(uiDecorator.colorScheme.textColor)
        binding.helpText3.setTextColor(uiDecorator.colorScheme.textColor)

        uiDecorator.applyButtonStyle(binding.helpOkBtn)

        // Both counters get the digit character list from CharacterSets before any text is set on
        // them.
        binding.cardsCounter.setCharacterLists(CharacterSets.getDigits())
        binding.cardsCounterContainer.setCardBackgroundColor(uiDecorator.colorScheme.onPrimaryColor)
        binding.cardsCounter.setTextColor(uiDecorator.colorScheme.primaryColor)
        binding.cardsCounter.typeface = FontManager.getCustomTypeface(requireContext())

        binding.cardsCounterCounterPart.setCharacterLists(CharacterSets.getDigits())
        binding.cardsCounterLeftPart.setTextColor(uiDecorator.colorScheme.textColor)
        binding.cardsCounterRightPart.setTextColor(uiDecorator.colorScheme.textColor)
        binding.cardsCounterCounterPart.setTextColor(uiDecorator.colorScheme.textColor)

        // Bind events
        presenter.awardSubject
            .subscribeObservableOnNextOrError({ showAward(it) }, { it.printStackTrace() })
            .let { addDisposable(it) }

        // Each emitted mode goes to applyModeViews with animate left true, so every mode after the
        // first passes through the overlay transition.
        presenter.stampingModeSubject
            .subscribeObservableOnNextOrError({ applyModeViews(it) }, { it.printStackTrace() })
            .let { addDisposable(it) }

        // The flag is stored in view tags by updateSwitchButtons, so later mode changes can
        // restore the buttons' visibility.
        presenter.actionEnabledSubject
            .subscribeObservableOnNextOrError({ updateSwitchButtons(it) }, { it.printStackTrace() })
            .let { addDisposable(it) }

        presenter.loadingSubject
            .subscribeObservableOnNextOrError({ setLoading(it) }, { it.printStackTrace() })
            .let { addDisposable(it) }

        // distinctUntilChanged keeps a second true from starting another pulse interval, which
        // would replace counterPulse and leave the first pulse running.
        presenter.earnAvailableSubject
            .distinctUntilChanged()
            .subscribeObservableOnNextOrError({
                updateCounterPulse(it)
            }, { it.printStackTrace() })
            .let { addDisposable(it) }

        // The prompt only changes after canBurn has been steady for 300 ms, so quick flips do not
        // make the overlay text flicker.
        presenter.canBurnObservable
            .debounce(300L, TimeUnit.MILLISECONDS)
            .subscribeObservableOnNextOrError({
                showStampPrompt(it)
            }, { it.printStackTrace() })
            .let { addDisposable(it) }

        // A tap on the background dismisses the sheet unless a stamp request is still loading.
        binding.rootFrame.setOnClickListener {
            if (!inProgress) dismissAllowingStateLoss()
        }

        binding.switchModeButtonIv.setOnClickListener {
            presenter.toggleMode()
        }

        // A stroke the stamp view recognises is handed over as its list of points.
        binding.stampView.setDetectionCallback { strokePoints ->
            onStrokeDetected(strokePoints)
        }

        // When a stroke has too few points, the count it did have is reported to the presenter.
        binding.stampView.setNotEnoughPointsCallback {
            applyPoints(it)
        }

        binding.helpBtn.setOnClickListener {
            presenter.showHelp()
        }

        // The OK button on the help screen asks the presenter to toggle the mode, and the
        // presenter picks the screen that comes next.
        binding.helpOkBtn.setOnClickListener {
            presenter.toggleMode()
        }

        binding.burnSuccessFab.setOnClickListener {
            burnCards()
        }

        // An empty listener makes the success layout consume taps, so a tap on it does not act as
        // a tap on views beneath it.
        binding.burnSuccessLayout.setOnClickListener { }
    }

    /**
     * Splits the localized plural sentence around the count so the number can sit in its own
     * counter view. With 3 available and the text "You have 3 cards", counterStart is 9 and the
     * length is 1, giving "You have", "3" and "cards". The first occurrence of the plain digit
     * string is taken as the number.
     */
    fun showAward(award: Award) {
        val available = AwardTextFormatter.INSTANCE.getAvailableStamps(award)

        val text = resourceManager.getQuantityString(
            R.plurals.physical_stamp_dialog_available_cards,
            available,
            Placeholder.Companion().formatCount(available)
        )

        val counterStart = text.indexOf(available.toString())
        val counterLength = available.toString().length

        binding.cardsCounterLeftPart.text = text
            .substring(0, counterStart)
            .trim()

        binding.cardsCounterCounterPart.text = text
            .substring(counterStart, counterStart + counterLength)
            .trim()

        binding.cardsCounterRightPart.text = text
            .substring(counterStart + counterLength)
            .trim()

        // The compact counter badge shows the bare number apart from the sentence.
        binding.cardsCounter.setText(available.toString())

        val visualisation = award.visualisation
        // A blank or missing URL skips the load, so the image already shown stays.
        if (!visualisation?.stampImageUrl.isNullOrBlank())
            binding.stampImageView.load(visualisation?.stampImageUrl)

        // Updates the stamp row, or rebuilds it, from the same award.
        showStampedAward(award)
    }

    /**
     * Runs the staggered stamp animation once per dialog. Later additions are animated by
     * showStampedAward's update path instead.
     */
    private fun ensureStampsPrepared() {
        if (!stampsAnimated) {
            stampsAnimated = true
            prepareStamps(stampViews())
        }
    }

    /**
     * Completable.concat waits for each stamp's preparation callback in turn, so nothing starts
     * until all of them complete. After that, zipping with the interval releases one stamp per
     * STAMPING_ANIM_INTERVAL tick. The zip ends once the stamp list runs out. An empty list
     * completes at once, and no animation starts.
     */
    private fun prepareStamps(stamps: List<StampImageView>) {
        stamps
            .map {
                it.preparationsCompleteCallback
            }
            .toMutableList()
            .let {
                Completable.concat(it)
            }.andThen(
                Observable.fromIterable(stamps)
            ).zipWith(
                Observable.interval(0, STAMPING_ANIM_INTERVAL, TimeUnit.MILLISECONDS)
            ) { stamp, _ ->
                stamp
            }.subscribeObservableOnNext {
                it.startAnimationIfReady()
            }.let {
                addDisposable(it)
            }
    }

    /**
     * When true, the counter icon scales 1.0 to 1.3 and back over 500 ms, first at once and then
     * every 1500 ms. The subscription is also put in the shared disposables. When false, the pulse
     * is disposed and the reference cleared.
     */
    private fun updateCounterPulse(on: Boolean) {
        if (on) {
            Observable.interval(0, 1500, TimeUnit.MILLISECONDS)
                .subscribeObservableOnNextOrError({
                    AnimationHelper.animateScale(
                        binding.cardsCounterIcon,
                        500,
                        1.0f,
                        1.3f,
                        1.0f
                    ).start()
                }, { it.printStackTrace() }).let {
                    counterPulse = it
                    addDisposable(it)
                }
        } else {
            counterPulse?.dispose()
            counterPulse = null
        }
    }

    /**
     * Does nothing without a view. Otherwise it shrinks the content card into its centre and then
     * reveals the success layout from the root's centre. The set's 450 ms duration is applied to
     * both animations, so the sequence lasts about 900 ms.
     */
    private fun playBurnSequence() {
        val rootView = view ?: return

        val hideAnimation = AnimationHelper.createCircularHide(
            binding.contentContainer,
            binding.contentContainer.width / 2,
            binding.contentContainer.height / 2
        ).apply {
            // The card is made invisible only after the hide finishes, because the circular hide
            // draws it until then.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.contentContainer.setVisible(false)
                }
            })
        }

        val showSuccessAnimation = AnimationHelper.createCircularReveal(
            binding.burnSuccessLayout,
            rootView.width / 2,
            rootView.height / 2
        ).apply {
            // The success layout is made visible when its reveal starts, since the reveal draws a
            // view that was hidden until then.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.burnSuccessLayout.setVisible(true)
                }
            })
            // The star burst begins only once the success layout is fully revealed.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    spawnParticles()
                }
            })
        }

        AnimatorSet()
            .apply {
                duration = 450
                playSequentially(
                    hideAnimation,
                    showSuccessAnimation
                )
                start()
            }
    }

    /**
     * Stops every emitter at once but cancels each one only after SUCCESS_DISMISS_DELAY, so
     * particles already flying can fade out. A copy of the list is iterated because particles is
     * cleared straight after. Without a view it stops there; otherwise the success layout shrinks
     * away over 450 ms and the dialog is dismissed when that ends.
     */
    private fun burnCards() {
        particles
            .onEach {
                it.stopEmitting()
            }

        Observable.fromIterable(particles.toList())
            .delay(SUCCESS_DISMISS_DELAY.toLong(), TimeUnit.MILLISECONDS)
            .subscribeObservableOnNext { system ->
                system.cancel()
            }.let {
                addDisposable(it)
            }

        particles.clear()

        view ?: return

        AnimationHelper.createCircularHide(
            binding.burnSuccessLayout,
            binding.burnSuccessLayout.width / 2,
            binding.burnSuccessLayout.height / 2
        ).apply {
            duration = 450
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
            start()
        }
    }

    /**
     * Called back after a stamp is accepted. A star burst comes out of the stamp image and the
     * image bounces from 1.2 back to 1. The counter icon bounces only when asked to and when its
     * container is visible. A BURN result also plays the redemption sequence.
     */
    override fun showStampedMode(newMode: StampingMode, animateCounter: Boolean) {
        starGlow()

        AnimationHelper.animateScale(binding.stampImageView, 500, 1.2f, 1.0f).start()

        if (animateCounter && binding.cardsCounterContainer.isVisible()) {
            AnimationHelper.animateScale(binding.cardsCounterIcon, 500, 1.2f, 1.0f).start()
        }

        if (newMode == StampingMode.BURN) {
            playBurnSequence()
        }
    }

    /**
     * The whole dialog view dips to 0.85 scale and back as press feedback before the points are
     * sent to the presenter.
     */
    private fun onStrokeDetected(strokePoints: List<PointF>) {
        AnimationHelper.animateScale(
            view,
            500,
            1f, 0.85f, 1f
        ).start()

        presenter.stamp(strokePoints)
    }

    private fun applyPoints(points: Int) {
        presenter.reportPointsChange(points)
    }

    /**
     * The error text hides itself after STAMPING_DELAY.
     */
    override fun showStampError() {
        showStampText(getString(R.string.physical_stamp_dialog_error), STAMPING_DELAY)
    }

    /**
     * Builds an emitter of up to 2000 stars that live 5000 ms each, emitting 30 per second from
     * the root's centre. Each star fades in over its first 1000 ms and out between 1500 and 2000
     * ms.
     */
    private fun spawnParticles() {
        val particle1 = ParticleSystem(binding.rootFrame, 2000, starDrawable(), 5000L)
            .setSpeedModuleAndAngleRange(0.01f, 0.05f, 0, 360)
            .setRotationSpeed(144f)
            .setScaleRange(2f, 3f)
            .setAccelerationModuleAndAndAngleRange(0.00002f, 0.00003f, 0, 360)
            .addModifier(AlphaModifier(0, 255, 0L, 1000L))
            .addModifier(AlphaModifier(255, 0, 1500L, 2000L))
            .apply {
                emit(
                    binding.rootFrame.width / 2,
                    binding.rootFrame.height / 2,
                    30
                )
            }

        // Registered so burnCards and onDestroyView can stop and cancel it.
        particles.add(particle1)

        // Every 100 ms the emit point moves to random points inside the root frame, so stars come
        // from all over the dialog rather than from one spot. The interval runs until disposables5
        // is disposed.
        disposables5 += Observable.interval(100, TimeUnit.MILLISECONDS)
            .subscribeObservableOnNext {
                repeat(100) {
                    particle1.updateEmitPoint(
                        Random.nextInt(binding.rootFrame.width),
                        Random.nextInt(binding.rootFrame.height)
                    )
                }
            }
    }

    /**
     * The presenter gets the award before onInit runs. With no award in the arguments, the dialog
     * dismisses itself and the presenter is never initialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
            ?.getSerializable("award")
            ?.let {
                presenter.selectAward(it as Award)
                presenter.onInit()
            }
            ?: dismissAllowingStateLoss()
    }

    /**
     * Cancels the remaining emitters and ends the emit-point intervals, which addDisposable does
     * not track.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        particles.forEach { it.cancel() }
        disposables5.dispose()
    }

    /**
     * A single burst of 50 stars from the stamp image, each living 1200 ms and fading over its
     * last 1000 ms.
     */
    private fun starGlow() {
        ParticleSystem(binding.rootFrame, 500, starDrawable(), 1200L)
            .setSpeedModuleAndAngleRange(0f, 0.3f, 0, 360)
            .setRotationSpeed(144f)
            .setScaleRange(2f, 3f)
            .setFadeOut(1000L)
            .oneShot(binding.stampImageView, 50)
    }

    /**
     * `available` is the number of filled stamps and `total` the number of stamps a card holds.
     * The rows are rebuilt when the count of stamp views differs from total, when stamps were
     * never animated, or when none are filled. Otherwise the existing views are refilled and only
     * stamps not yet animated are prepared.
     */
    private fun showStampedAward(award: Award) {
        val ctx = context ?: return

        val available = AwardTextFormatter.INSTANCE.getRemainderPoints(award)
        val total = AwardTextFormatter.INSTANCE.getStampRedemption(award)

        if (stampViews().size != total || !stampsAnimated || available == 0) {
            binding.stampsLine1.removeAllViews()
            binding.stampsLine2.removeAllViews()

            binding.stampsLine1.justifyContent = JustifyContent.SPACE_BETWEEN
            binding.stampsLine2.justifyContent = JustifyContent.SPACE_BETWEEN

            // Up to 7 stamps fit on one centred line. More stamps are split across two lines that
            // are pulled toward each other.
            val singleLine = total <= 7

            val stampsContainers = (
                    if (singleLine)
                        listOf(binding.stampsLine1)
                    else
                        listOf(binding.stampsLine1, binding.stampsLine2)
                    )

            binding.stampSpacing.setVisible(!singleLine)

            binding.stampsLine1.alignItems = if (singleLine) AlignItems.CENTER else AlignItems.FLEX_END
            binding.stampsLine2.alignItems = if (singleLine) AlignItems.CENTER else AlignItems.FLEX_START

            // Flex basis as a fraction of the line's width. Seven stamps on one line get 0.95 / 7,
            // about 0.136 each. Ten stamps on two lines get 0.75 / 10 × 2 = 0.15 each, and
            // halfSize is 0.075.
            val size = if (singleLine) {
                0.95f / total
            } else {
                0.75f / total * stampsContainers.size
            }

            val halfSize = size / 2

            for (index in 0 until total) {
                val containerForLine = stampsContainers[index % stampsContainers.size]

                if (index == 1 && !singleLine) {
                    FlexboxLayout.LayoutParams(0, 0).apply {
                        setFlexBasisPercent(halfSize)
                        setFlexGrow(0.5f)
                    }.let {
                        Space(ctx).also { v ->
                            containerForLine.addView(v, it)
                        }
                    }
                }

                val viewSize = FlexboxLayout.LayoutParams(0, 0).apply {
                    setFlexBasisPercent(size)
                    setHeight(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            64f,
                            ctx.resources.displayMetrics
                        ).toInt()
                    )
                }

                val stampImageView = StampImageView(ctx, 1, 0).also {
                    it.imageTintList = ColorStateList.valueOf(uiDecorator.colorScheme.textColor)
                    it.setStampColor(uiDecorator.colorScheme.textColor)
                    // The first `available` stamps, counted by index, are drawn as filled.
                    it.setUpStamp(award, index < available)
                }

                containerForLine.addView(stampImageView, viewSize)

                FlexboxLayout.LayoutParams(0, 0).apply {
                    if (singleLine && index < total - 1) {
                        setFlexGrow(1f)
                    } else if (!singleLine && index == total - 2) {
                        setFlexBasisPercent(halfSize)
                        setFlexGrow(0.5f)
                    } else if (!singleLine && index < total - 1) {
                        setFlexGrow(1f)
                    }
                }.let {
                    Space(ctx).also { v ->
                        containerForLine.addView(v, it)
                    }
                }
            }
        } else {
            stampViews().forEachIndexed { index, stamp ->
                stamp.setUpStamp(award, index < available)
            }

            // Stamps already animating are left out, so only newly added ones get the staggered
            // start.
            val newAnimations = stampViews()
                .filter {
                    !it.animationStarted
                }

            prepareStamps(newAnimations)
        }
    }

    private fun stampViews(): List<StampImageView> {
        return binding.stampsLine1.childViews.filterIsInstance<StampImageView>().interleave(
            binding.stampsLine2.childViews.filterIsInstance<StampImageView>()
        )
    }

    /**
     * The switch button shows on any screen except help, and the counter only on the earn screen.
     * The tags keep the flag so applyModeViews can restore both buttons after a mode change.
     */
    private fun updateSwitchButtons(show: Boolean) {
        with(binding) {
            switchModeButtonIv.setVisible(
                mode != StampingMode.HELP && show
            )

            cardsCounterContainer.setVisible(
                mode == StampingMode.EARN && show
            )

            switchModeButtonIv.tag = show
            cardsCounterContainer.tag = show
        }
    }

    /**
     * While loading, the switch button and the stamp surface are disabled and the stamp image dims
     * to 0.6 alpha over 300 ms. Starting to load also clears any overlay text.
     */
    private fun setLoading(loading: Boolean) {
        inProgress = loading

        with(binding) {
            progressBar.setVisible(loading)
            switchModeButtonIv.isEnabled = !loading
            stampView.isEnabled = !loading
            stampImageView.animate()
                .alpha(
                    if (loading) 0.6f
                    else 1f
                )
                .setDuration(300)
                .start()
        }

        if (loading) showStampText(null)
    }

    /**
     * mutate gives this drawable its own state, so the colour filter does not tint other users of
     * ic_star. The wrapper forces a 16 dp size, and SRC_IN fills the star's shape with the fixed
     * ARGB colour.
     */
    private fun starDrawable(): Drawable {
        return resourceManager
            .getDrawable(R.drawable.ic_star)!!
            .mutate()
            .let { d ->
                DrawableWrapper(d)
            }.apply {
                val size = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    resources.displayMetrics
                ).toInt()
                setOverrideSize(size, size)
                setColorFilter(Color.parseColor("#AAFFC926"), PorterDuff.Mode.SRC_IN)
            }
    }

    /**
     * The prompt has no show time, so it stays until a later false hides it.
     */
    private fun showStampPrompt(show: Boolean) {
        if (show)
            showStampText(
                getString(R.string.physical_stamp_dialog_stamp_prompt),
                null,
                true
            )
        else
            showStampText(null, null, true)
    }

    /**
     * Null text hides the overlay, and does nothing if it is already hidden. The same text already
     * showing is left as it is. Otherwise the text is set and shown with a 400 ms auto transition
     * on the parent. With a showTime, a timer hides it later, and only if it is still visible
     * then.
     */
    private fun showStampText(text: String?, showTime: Long? = null, animate: Boolean = true) {
        stampOverlayDisposable?.dispose()

        when (text) {
            null -> {
                if (!binding.stampOverlayText.isVisible()) return

                if (animate) {
                    val parent = (binding.stampOverlayText.parent as ViewGroup)
                    TransitionManager.beginDelayedTransition(
                        parent
                    )
                }

                binding.stampOverlayText.setVisible(false)
            }

            else -> {
                if (binding.stampOverlayText.isVisible() && binding.stampOverlayText.text == text) return

                if (animate) {
                    val parent = (binding.stampOverlayText.parent as ViewGroup)
                    TransitionManager.beginDelayedTransition(
                        parent,
                        AutoTransition().setDuration(400)
                    )
                }

                binding.stampOverlayText.text = text
                binding.stampOverlayText.setVisible(true)

                if (showTime != null) {
                    stampOverlayDisposable = Completable.timer(showTime, TimeUnit.MILLISECONDS)
                        .subscribeCompletableOnComplete {
                            if (binding.stampOverlayText.isVisible()) {
                                if (animate) {
                                    val parent = (binding.stampOverlayText.parent as ViewGroup)
                                    TransitionManager.beginDelayedTransition(
                                        parent
                                    )
                                }

                                binding.stampOverlayText.setVisible(false)
                            }
                        }.also {
                            addDisposable(it)
                        }
                }
            }
        }
    }

    /**
     * Plays an icon animation for a switch between earn and burn in either direction. Any switch
     * to or from help shows no icon. prevMode is captured now because applyModeViews updates mode
     * when the reveal ends, and the reverse needs the old value to choose its centre.
     */
    private fun switchMode(newMode: StampingMode) {
        binding.screenChangeOverlay.visibility = View.VISIBLE

        if (mode == StampingMode.EARN && newMode == StampingMode.BURN) {
            binding.screenChangeModeIv.setVisible(true)
            binding.screenChangeModeIv.setImageResource(R.drawable.gift_to_coin_animation)
            (binding.screenChangeModeIv.drawable as Animatable).start()
        } else if (mode == StampingMode.BURN && newMode == StampingMode.EARN) {
            binding.screenChangeModeIv.setVisible(true)
            binding.screenChangeModeIv.setImageResource(R.drawable.gift_to_coin_animation_reverse)
            (binding.screenChangeModeIv.drawable as Animatable).start()
        } else {
            binding.screenChangeModeIv.setVisible(false)
        }

        val prevMode = mode

        // post runs the reverse on a later pass of the main loop, after the views of the new mode
        // have been applied.
        revealOverlay(newMode) {
            // Apply the mode change once the overlay is visible, then reverse the animation
            binding.screenChangeOverlay.post {
                // Reveal the new mode contents
                reverseModeChange(prevMode, newMode)
            }
        }
    }

    /**
     * Use a circular reveal to overlay the old screen with the new, and once the transition is
     * complete, apply the new mode to hide the old views.
     */
    private fun revealOverlay(newMode: StampingMode, onEnd: () -> Unit) {
        // The reveal grows from the help button when opening help and from the OK button when
        // leaving it. Any other switch grows from the overlay's far corner at (width, height).
        val (x, y) = when {
            newMode == StampingMode.HELP -> {
                binding.helpBtn.centerX to binding.helpBtn.centerY
            }

            mode == StampingMode.HELP -> {
                binding.helpOkBtn.centerX to binding.helpOkBtn.centerY
            }

            else -> {
                binding.screenChangeOverlay.width to binding.screenChangeOverlay.height
            }
        }

        AnimationHelper.createCircularReveal(binding.screenChangeOverlay, x, y)
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Apply new mode now that the transition is complete
                        applyModeViews(newMode, false)

                        // Notify that the transition has ended and we should revert soon
                        onEnd.invoke()
                    }
                })
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300L
                start()
            }
    }

    /**
     * Use an inverse circular reveal to hide the overlay, revealing the applied new screen changes.
     */
    private fun reverseModeChange(prevMode: StampingMode?, newMode: StampingMode) {
        // This mirrors revealOverlay. Entering help shrinks toward the OK button, leaving help
        // shrinks toward the help button, and other switches shrink toward the far corner.
        val (x, y) = when {
            newMode == StampingMode.HELP -> {
                binding.helpOkBtn.centerX to binding.helpOkBtn.centerY
            }

            prevMode == StampingMode.HELP -> {
                binding.helpBtn.centerX to binding.helpBtn.centerY
            }

            else -> {
                binding.screenChangeOverlay.width to binding.screenChangeOverlay.height
            }
        }

        AnimationHelper.createCircularHide(binding.screenChangeOverlay, x, y)
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Made INVISIBLE rather than GONE, so the overlay keeps its size for the
                        // next reveal.
                        binding.screenChangeOverlay.visibility = View.INVISIBLE
                    }
                })
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300L
                start()
            }
    }

    /**
     * The first mode, or any call with animate false, is applied at once with a ChangeBounds
     * transition. Other calls go through switchMode, which calls back here with animate false once
     * the overlay covers the screen. Each mode sets the visibility of the stamps, cards and help
     * containers so exactly one shows.
     */
    private fun applyModeViews(newMode: StampingMode, animate: Boolean = true) {
        if (mode == null || !animate) {
            view?.let {
                TransitionManager.beginDelayedTransition(it as ViewGroup, ChangeBounds())
            }

            when (newMode) {
                StampingMode.EARN -> {
                    with(binding) {
                        dialogTitle.text =
                            getString(R.string.physical_stamp_dialog_earn_stamp_prompt)

                        switchModeButtonIv.setImageDrawable(
                            resourceManager.getDrawable(R.drawable.ic_gift)
                        )
                        stampsContentView.setVisible(true)
                        // The counter and the switch button come back only if the last enabled
                        // flag, kept in their tags, was true.
                        cardsCounterContainer.setVisible(
                            cardsCounterContainer.tag == true
                        )
                        switchModeButtonIv.setVisible(
                            switchModeButtonIv.tag == true
                        )

                        // Toggle screens
                        stampsContainer.setVisible(true)
                        cardsContainer.setVisible(false)
                        helpContainer.setVisible(false)
                        helpBtn.setVisible(true)

                        // The first time the earn screen appears, the staggered stamp animation
                        // starts.
                        ensureStampsPrepared()
                    }
                }

                StampingMode.BURN -> {
                    with(binding) {
                        dialogTitle.text =
                            getString(R.string.physical_stamp_dialog_burn_stamp_prompt)

                        switchModeButtonIv.setImageDrawable(
                            resourceManager.getDrawable(R.drawable.ic_coin)
                        )
                        stampsContentView.setVisible(true)
                        cardsCounterContainer.setVisible(false)
                        switchModeButtonIv.setVisible(
                            switchModeButtonIv.tag == true
                        )

                        // Toggle screens
                        stampsContainer.setVisible(false)
                        cardsContainer.setVisible(true)
                        helpContainer.setVisible(false)
                        helpBtn.setVisible(true)
                    }
                }

                StampingMode.HELP -> {
                    with(binding) {
                        // Help hides the stamp content and both buttons, so only the help text and
                        // its OK button stay.
                        stampsContentView.setVisible(false)
                        cardsCounterContainer.setVisible(false)
                        switchModeButtonIv.setVisible(false)

                        // Toggle screens
                        stampsContainer.setVisible(false)
                        cardsContainer.setVisible(false)
                        helpContainer.setVisible(true)
                        helpBtn.setVisible(false)
                    }
                }

                else -> {
                    // Do nothing
                }
            }

            // Updated only after the views change, because switchMode and revealOverlay read the
            // previous mode.
            mode = newMode
        } else {
            switchMode(newMode)
        }
    }

    /**
     * The centre in the parent's coordinates, since left and top are measured from the parent.
     */
    private val View.centerX: Int
        get() = left + width / 2

    private val View.centerY: Int
        get() = top + height / 2
}
