/*
 * Shows a bottom-anchored dialog with two linked vertical lists, one of days and one of time
 * slots, for picking a slot from the list passed in. Each list snaps its nearest item to the
 * center and fades and shrinks items away from the center. When either list scrolls, the other is
 * scrolled to match, so the centered day and the centered time always agree. When the times list
 * comes to rest, its centered slot becomes the selection, held in a BehaviorSubject. The confirm
 * button is enabled only while both lists are idle and a slot is selected. Confirming passes the
 * slot to the pick callback, and any other way of closing the dialog calls the dismiss callback
 * once.
 */
package app.schedule

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import app.basket.TimeSlot
import app.core.TenantSettingsRepository
import app.core.optional.Optional
import app.core.optional.setVisible
import app.core.optional.subscribeObservableOnNext
import app.databinding.FragmentTimeSlotPickerBinding
import app.schedule.DayPickerAdapter.TimeSlotDay
import app.util2.DateFormatter
import com.google.android.material.card.MaterialCardView
import com.theporter.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.min

internal class TimeSlotPickerFragment : Hilt_TimeSlotPickerFragment<FragmentTimeSlotPickerBinding>() {
    override fun getScreenName(): String = "TimeSlotPickerFragment"

    /**
     * Fixed flags: never full screen, always shown as a bottom sheet.
     */
    val isFullScreen: Boolean
        get() = false

    val isBottomSheet: Boolean
        get() = true

    /**
     * Each list has its own snap helper, and the same helper is later used to find which child is
     * centered.
     */
    private val daysSnapHelper by lazy { LinearSnapHelper() }
    private val dayAdapter by lazy {
        // The day adapter passes taps back to onDayClicked, and stable ids let RecyclerView keep
        // item views matched across list updates.
        DayPickerAdapter(uiDecorator) { onDayClicked(it) }.apply { setHasStableIds(true) }
    }
    private val timesSnapHelper by lazy { LinearSnapHelper() }
    private val timeAdapter by lazy {
        // The prep-time padding is read from the arguments and falls back to 0 when newInstance
        // left it out.
        TimePickerAdapter(
            uiDecorator,
            configDataManager,
            arguments?.getInt(KEY_PREP_TIME_PADDING) ?: 0,
            { onTimeClicked(it) }
        ).apply { setHasStableIds(true) }
    }

    @Inject
    internal lateinit var configDataManager: TenantSettingsRepository

    /**
     * Both callbacks are set by newInstance on the instance itself, so only the values put in the
     * bundle are kept in the arguments.
     */
    private var onSlotPicked: ((TimeSlot) -> Unit)? = null
    private var onDismissed: (() -> Unit)? = null
    /**
     * Set once the outcome has been reported, either a confirmed pick or a dismissal, so neither
     * callback is invoked a second time.
     */
    private var slotPicked = false
    /**
     * True while the code itself is smooth-scrolling that list. The other list's alignment ignores
     * that list's scroll events until the list leaves the settling state, which stops the two
     * lists from chasing each other.
     */
    private var dayAutoScrolling = false
    private var timeAutoScrolling = false

    /**
     * Optional.of may wrap null here, so a value being present in the subject does not mean a slot
     * is selected.
     */
    private val selectedSlotSubject = BehaviorSubject.create<Optional<TimeSlot?>>()
    private val availableSlotsSubject = BehaviorSubject.create<List<TimeSlot>>()
    /**
     * Each list's scroll state as "not idle". Both start false so combineLatest can emit before
     * any scroll happens.
     */
    private val daysScrollingSubject = BehaviorSubject.createDefault(false)
    private val timesScrollingSubject = BehaviorSubject.createDefault(false)

    override fun getBindingInflater(): (
        LayoutInflater, ViewGroup, Boolean
    ) -> FragmentTimeSlotPickerBinding = FragmentTimeSlotPickerBinding::inflate

    companion object {
        private const val KEY_PREP_TIME_PADDING = "prep_time_padding"
        private const val ARG_CURRENT_SLOT = "current_slot"
        private const val ARG_AVAILABLE_SLOTS = "available_slots"
        private const val ARG_TITLE_TEXT_OVERRIDE = "title_text_override"
        private const val ARG_CONFIRM_BTN_TEXT_OVERRIDE = "confirm_btn_text_override"
        private const val ARG_DISMISS_BTN_TEXT = "dismiss_btn_text"
        private const val MAX_NUM_ARGS = 4

        /**
         * Only positive padding values are stored. Null or zero leaves the key absent, and the
         * time adapter then reads 0.
         */
        @Suppress("FunctionName", "LongParameterList")
        fun newInstance(
            currentSlot: TimeSlot? = null,
            availableSlots: List<TimeSlot>,
            prepTimePadding: Int? = null,
            titleTextOverride: String? = null,
            confirmBtnTextOverride: String? = null,
            dismissBtnText: String? = null,
            isCancelable: Boolean = true,
            onSlotPickedCallback: ((TimeSlot) -> Unit),
            onDismissCallback: (() -> Unit)? = null
        ): TimeSlotPickerFragment {
            val args = Bundle(MAX_NUM_ARGS).also {
                it.putParcelable(ARG_CURRENT_SLOT, currentSlot)
                it.putParcelableArray(ARG_AVAILABLE_SLOTS, availableSlots.toTypedArray())
                if (prepTimePadding != null && prepTimePadding > 0) {
                    it.putInt(KEY_PREP_TIME_PADDING, prepTimePadding)
                }
                it.putString(ARG_TITLE_TEXT_OVERRIDE, titleTextOverride)
                it.putString(ARG_CONFIRM_BTN_TEXT_OVERRIDE, confirmBtnTextOverride)
                it.putString(ARG_DISMISS_BTN_TEXT, dismissBtnText)
            }
            // isCancelable is set on the dialog fragment, so the caller decides whether back or
            // outside taps may close the sheet.
            return TimeSlotPickerFragment().apply {
                arguments = args
                onSlotPicked = onSlotPickedCallback
                onDismissed = onDismissCallback
                this.isCancelable = isCancelable
            }
        }
    }

    /**
     * Reads the arguments, styles the views, wires both lists and the reactive chains, and then
     * makes sure a slot gets selected once the layout is ready.
     */
    override fun setupViews() {
        with(binding) {
            (view as? MaterialCardView)?.also { uiDecorator.applyCardStyle(it) }

            @Suppress("UNCHECKED_CAST")
            val availableSlots =
                (arguments?.getParcelableArray(ARG_AVAILABLE_SLOTS) as? Array<TimeSlot>)?.toList()
            val currentSlot = arguments?.getParcelable<TimeSlot>(ARG_CURRENT_SLOT)
            val titleText = arguments?.getString(ARG_TITLE_TEXT_OVERRIDE)
            val confirmBtnText = arguments?.getString(ARG_CONFIRM_BTN_TEXT_OVERRIDE)
            val dismissBtnText = arguments?.getString(ARG_DISMISS_BTN_TEXT)

            // Require available slots
            if (availableSlots == null) {
                // Nothing can be picked without slots, so the sheet closes before any subject is
                // fed.
                dismissAllowingStateLoss()
                return
            }

            // The subjects are fed before they are subscribed to below. Because a BehaviorSubject
            // replays its latest value to new subscribers, onSlotsAvailable and
            // onSelectedSlotChanged still run at once when those subscriptions are made.
            selectedSlotSubject.onNext(Optional.of(currentSlot))
            availableSlotsSubject.onNext(availableSlots)

            with(uiDecorator) {
                applyButtonStyle(applyBtn)
                applyTitleStyle(titleTv)
                applyDividerStyle(titleDivider)
                applyDividerStyle(btnDivider)
                applySecondaryButtonStyle(dismissBtn)
            }

            titleText?.also { titleTv.text = titleText }
            confirmBtnText?.also { applyBtn.text = confirmBtnText }
            // The dismiss button is shown only when a label was supplied. Otherwise the elvis
            // branch hides it.
            dismissBtnText?.also {
                dismissBtn.text = dismissBtnText
                dismissBtn.setVisible(true)
            } ?: dismissBtn.setVisible(false)

            // Setup RecyclerViews
            daysRv.layoutManager = CenteredLinearLayoutManager(requireContext())
            // The centered layout manager pads each list so its first and last items can reach the
            // middle, which the snap helpers below depend on.
            timeRv.layoutManager = CenteredLinearLayoutManager(requireContext())
            daysRv.adapter = dayAdapter
            timeRv.adapter = timeAdapter
            daysRv.setHasFixedSize(true)
            timeRv.setHasFixedSize(true)

            // Enable snapping to center item
            daysSnapHelper.attachToRecyclerView(daysRv)
            timesSnapHelper.attachToRecyclerView(timeRv)

            // The scroll listeners publish each list's scrolling state into the two scrolling
            // subjects. Together with the selected slot, these drive the confirm button chain
            // below: startWith(false) keeps the button disabled before the first combined value,
            // and the 100 ms debounce stops it from flickering as scroll states toggle.
            addScrollListeners()

            // Track available slots
            availableSlotsSubject.subscribe {
                onSlotsAvailable(it)
            }.addTo(disposables)

            // Track selected slot
            selectedSlotSubject.subscribe {
                onSelectedSlotChanged(it)
            }.addTo(disposables)

            // Update confirm button enabled state
            Observables
                .combineLatest(
                    daysScrollingSubject, timesScrollingSubject, selectedSlotSubject
                ) { dayScrolling, timeScrolling, selectedSlot ->
                    isSelectionReady(dayScrolling, timeScrolling, selectedSlot)
                }
                .startWith(false)
                // Debounce before updating the button state
                .debounce(100L, TimeUnit.MILLISECONDS)
                .subscribeObservableOnNext { binding.applyBtn.isEnabled = it }
                .addTo(disposables)

            // Setup button click listeners
            applyBtn.setOnClickListener { onConfirmClicked(it) }
            dismissBtn.setOnClickListener { onDismissClicked(it) }

            // Post init scroll to asap/current slot which will kickstart reactive chain
            binding.root.apply {
                // If layout has already happened, the centered slot can be measured now. Otherwise
                // the lookup waits for the first layout change. In both cases it only fills in a
                // selection when no current slot was given.
                if (isLaidOut && !isLayoutRequested) {
                    if (selectedSlotSubject.value?.value == null) {
                        // Trigger reactive chain with slot closest to center
                        selectedSlotSubject.onNext(Optional.of(findCenteredSlot()))
                    }
                } else {
                    // Wait for the next layout before picking the centered slot
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so this initial pick runs only
                            // once.
                            removeOnLayoutChangeListener(this)
                            if (selectedSlotSubject.value?.value == null) {
                                // Trigger reactive chain with slot closest to center
                                selectedSlotSubject.onNext(Optional.of(findCenteredSlot()))
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Cancel and dismiss can both fire for a single close. The slotPicked guard makes onDismissed
     * run at most once, and it never runs after a confirmed pick.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!slotPicked) {
            slotPicked = true
            onDismissed?.invoke()
        }
    }

    /**
     * Anchors the dialog window to the bottom of the screen and uses the bottom-sheet enter and
     * exit animation, so the plain dialog looks like a sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setGravity(Gravity.BOTTOM)
            window?.attributes?.windowAnimations = R.style.Animation_Design_BottomSheetDialog
        }
    }

    /**
     * The scroll listeners are removed before the base teardown runs, so no scroll callback
     * reaches the lists afterwards.
     */
    override fun onDestroyView() {
        removeScrollListeners()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!slotPicked) {
            slotPicked = true
            onDismissed?.invoke()
        }
    }

    /**
     * The width is stretched to the screen and the height wraps the content. This is reapplied on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    /**
     * Builds the day list. If the asap slot is present, an asap day comes first. Then there is one
     * entry per day of year, taken from the first slot of that day in the order given. For
     * example, slots [asap, Mon 9:00, Mon 9:30, Tue 8:00] give [asap day, Mon, Tue].
     */
    private fun updateDays(slots: List<TimeSlot>) {
        val days = mutableListOf<TimeSlotDay>().apply {
            // Inject asap before first actual day if asap slot exists
            slots.find { it == TimeSlot.firstSlot }?.apply { add(TimeSlotDay.asapSlot) }

            // Group by day and add first slot of each group
            slots.filterNot { it == TimeSlot.firstSlot }
                .groupBy { it.start[Calendar.DAY_OF_YEAR] }
                .mapNotNull { it.value.getOrNull(0) }
                .forEach { add(TimeSlotDay(it.start)) }
        }

        // The commit callback runs after the diff is applied, and it nudges the list so the
        // alignment logic sees the new items.
        dayAdapter.submitList(days) {
            nudgeDaysAfterUpdate()
        }
    }

    private fun updateTimes(slots: List<TimeSlot>) {
        timeAdapter.submitList(slots) {
            nudgeTimesAfterUpdate()
        }
    }

    /**
     * Used together with removeScrollListeners. selectSlot pairs them around its own scrolling,
     * and onDestroyView removes them for good.
     */
    private fun addScrollListeners() {
        with(binding) {
            daysRv.addOnScrollListener(daysScrollListener)
            timeRv.addOnScrollListener(timesScrollListener)
        }
    }

    private fun removeScrollListeners() {
        with(binding) {
            daysRv.removeOnScrollListener(daysScrollListener)
            timeRv.removeOnScrollListener(timesScrollListener)
        }
    }

    /**
     * Runs on every scroll step and again when the days list comes to rest.
     */
    private fun onDaysScrolled() {
        // Keep the times list on the centered day
        alignTimesToDay()
    }

    private fun onTimesScrolled() {
        // Keep the days list on the centered slot's day
        alignDaysToTime()
    }

    /**
     * The post defers the nudge until the RecyclerView has laid out the new items, so the centered
     * view is measured against the updated list.
     */
    private fun nudgeDaysAfterUpdate() {
        // Ensure daysRv is updated with correct items before we trigger scrolling
        binding.daysRv.post {
            nudgeDaysList()
        }
    }

    /**
     * A one-pixel scrollBy calls onScrolled, which triggers the alignment without visibly moving
     * the list.
     */
    @Suppress("MagicNumber")
    private fun nudgeDaysList() {
        // Nudge the list by one pixel so the scroll listeners fire
        binding.daysRv.scrollBy(0, 1)
    }

    private fun nudgeTimesAfterUpdate() {
        // Ensure timeRv is updated with correct items before we trigger scrolling
        binding.timeRv.post {
            nudgeTimesList()
        }
    }

    @Suppress("MagicNumber")
    private fun nudgeTimesList() {
        // Nudge the list by one pixel so the scroll listeners fire
        binding.timeRv.scrollBy(0, 1)
    }

    /**
     * Moves the days list to match the centered time. An asap time forces the asap day. Any other
     * time forces the first non-asap day on the same date. If either list has nothing clearly
     * centered, nothing happens. The early return also skips this while the times list is running
     * its own programmatic scroll.
     */
    private fun alignDaysToTime() {
        if (timeAutoScrolling) return
        val day = findCenteredDay() ?: return
        val slot = findCenteredSlot() ?: return

        when {
            slot == TimeSlot.firstSlot -> {
                // Asap slot so only select asap day
                if (day != TimeSlotDay.asapSlot) {
                    dayAdapter.currentList.indexOfFirst { it == TimeSlotDay.asapSlot }.also {
                        if (it == -1) return
                        dayAutoScrolling = true
                        binding.daysRv.smoothScrollToPosition(it)
                    }
                }
            }
            // Example: the days list is centered on Mon and the time is Tue 8:00. isSameDay is
            // false, so the days list scrolls to Tue and dayAutoScrolling is set until that scroll
            // finishes.
            day == TimeSlotDay.asapSlot || !DateFormatter.instance.isSameDay(
                day.day,
                slot.start
            ) -> {
                // Scroll to the day of the centered slot
                dayAdapter.currentList.indexOfFirst {
                    it != TimeSlotDay.asapSlot && DateFormatter.instance.isSameDay(
                        it.day,
                        slot.start
                    )
                }.also {
                    if (it == -1) return
                    dayAutoScrolling = true
                    binding.daysRv.smoothScrollToPosition(it)
                }
            }
            // Else we are centered on correct day so don't scroll
        }
    }

    /**
     * Mirror of alignDaysToTime: it moves the times list to match the centered day. The asap day
     * forces the asap slot. Any other day that does not match the centered time jumps to that
     * day's first non-asap slot in list order.
     */
    private fun alignTimesToDay() {
        if (dayAutoScrolling) return
        val day = findCenteredDay() ?: return
        val slot = findCenteredSlot() ?: return

        when {
            day == TimeSlotDay.asapSlot -> {
                // Asap day so only select asap slot
                if (slot != TimeSlot.firstSlot) {
                    // A return value of -1 means the item is not in the list, so the method leaves
                    // without marking an auto-scroll.
                    timeAdapter.currentList.indexOfFirst { it == TimeSlot.firstSlot }.also {
                        if (it == -1) return
                        timeAutoScrolling = true
                        binding.timeRv.smoothScrollToPosition(it)
                    }
                }
            }
            slot == TimeSlot.firstSlot || !DateFormatter.instance.isSameDay(
                day.day,
                slot.start
            ) -> {
                // Scroll to first slot of the centered day
                timeAdapter.currentList.indexOfFirst {
                    it != TimeSlot.firstSlot && DateFormatter.instance.isSameDay(
                        it.start,
                        day.day
                    )
                }.also {
                    if (it == -1) return
                    timeAutoScrolling = true
                    binding.timeRv.smoothScrollToPosition(it)
                }
            }
            // Else we are centered on correct time so don't scroll
        }
    }

    /**
     * A day counts as centered only when its snap distance leaves at least 0.8 of it in the center
     * by getCenterVisibility. While the list is far between items, this returns null and the
     * alignment is skipped.
     */
    private fun findCenteredDay(): TimeSlotDay? {
        return daysSnapHelper.findSnapView(binding.daysRv.layoutManager)
            ?.takeIf { getCenterVisibility(it, daysSnapHelper, binding.daysRv) >= 0.8f }
            ?.let { dayAdapter.currentList.getOrNull(binding.daysRv.getChildAdapterPosition(it)) }
    }

    /**
     * Same test as findCenteredDay, applied to the times list. Its result is also what the times
     * listener publishes as the selection when the list comes to rest.
     */
    private fun findCenteredSlot(): TimeSlot? {
        return timesSnapHelper.findSnapView(binding.timeRv.layoutManager)
            ?.takeIf { getCenterVisibility(it, timesSnapHelper, binding.timeRv) >= 0.8f }
            ?.let { timeAdapter.currentList.getOrNull(binding.timeRv.getChildAdapterPosition(it)) }
    }

    /**
     * Jumps without animation, unlike scrollToTimeSlot, which is used for taps.
     */
    private fun scrollTimesToSlot(slot: TimeSlot) {
        val index = timeAdapter.currentList.indexOfFirst { it == slot }
        binding.timeRv.scrollToPosition(index)
    }

    /**
     * The asap slot maps to the asap day. Any other slot maps to the first non-asap day on the
     * same date, the same matching rule that alignDaysToTime uses.
     */
    private fun scrollDaysToSlotDay(slot: TimeSlot) {
        if (slot == TimeSlot.firstSlot) {
            val index =
                dayAdapter.currentList.indexOfFirst { it == TimeSlotDay.asapSlot }
            binding.daysRv.scrollToPosition(index)
        } else {
            val index = dayAdapter.currentList.indexOfFirst {
                it != TimeSlotDay.asapSlot && DateFormatter.instance.isSameDay(
                    it.day,
                    slot.start
                )
            }
            binding.daysRv.scrollToPosition(index)
        }
    }

    /**
     * Does nothing when no slot is selected. slotPicked is set before dismissing, so the dismiss
     * callbacks that follow do not also report a dismissal.
     */
    private fun confirmSelectedSlot() {
        selectedSlotSubject.value?.value?.also {
            slotPicked = true
            onSlotPicked?.invoke(it)
            dismissAllowingStateLoss()
        }
    }

    /**
     * A tap only scrolls the list. The selection changes later, when the times list comes to rest
     * on a slot.
     */
    private fun scrollToDay(day: TimeSlotDay) {
        dayAdapter.currentList.indexOf(day).also { index ->
            if (index != -1) {
                binding.daysRv.smoothScrollToPosition(index)
            }
        }
    }

    private fun scrollToTimeSlot(slot: TimeSlot) {
        timeAdapter.currentList.indexOf(slot).also { index ->
            if (index != -1) {
                binding.timeRv.smoothScrollToPosition(index)
            }
        }
    }

    /**
     * Called through the available-slots subscription. The days are rebuilt first, then the times
     * list gets the full slot list unchanged.
     */
    private fun onSlotsAvailable(slots: List<TimeSlot>) {
        updateDays(slots)
        updateTimes(slots)
    }

    private fun onDayClicked(day: TimeSlotDay) {
        scrollToDay(day)
    }

    private fun onTimeClicked(slot: TimeSlot) {
        scrollToTimeSlot(slot)
    }

    private fun onSelectedSlotChanged(slot: Optional<TimeSlot?>) {
        selectSlot(slot.value)
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        confirmSelectedSlot()
    }

    private fun onDismissClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * This is what the confirm button's enabled state depends on: both lists must be idle and the
     * Optional must report a value present.
     */
    private fun isSelectionReady(
        daysScrolling: Boolean,
        timesScrolling: Boolean,
        slot: Optional<TimeSlot?>
    ): Boolean {
        return !daysScrolling && !timesScrolling && slot.isPresent
    }

    /**
     * Moves both lists to the given slot. A list is moved only when it is idle, so a drag or fling
     * already in progress is not cut short. The jumps are posted, so they run after the current
     * frame's work.
     */
    private fun selectSlot(slot: TimeSlot?) {
        if (slot == null) return
        removeScrollListeners()
        if (binding.timeRv.scrollState == SCROLL_STATE_IDLE) {
            binding.timeRv.post {
                scrollTimesToSlot(slot)
            }
        }
        if (binding.daysRv.scrollState == SCROLL_STATE_IDLE) {
            binding.daysRv.post {
                scrollDaysToSlotDay(slot)
            }
        }
        addScrollListeners()
    }

    /**
     * Turns the snap distance into a visible share of the item. The vertical distance divided by
     * the item height is rounded away from zero to two places, and the result is subtracted from
     * 1. For example, 12 px off a 60 px item gives 0.20 and a visibility of 0.80, which passes the
     * 0.8 test, while 13 px gives 0.2167, rounded to 0.22, giving 0.78, which fails.
     */
    private fun getCenterVisibility(view: View, snapHelper: SnapHelper, recycler: RecyclerView): Float {
        return 1 - abs(
            BigDecimal(
                snapHelper.calculateDistanceToFinalSnap(recycler.layoutManager!!, view)!![1].toDouble() / view.height
            ).setScale(2, RoundingMode.UP).toFloat()
        )
    }

    /**
     * Drives the days-to-times alignment and publishes the days list's scrolling state for the
     * confirm button.
     */
    private val daysScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // A programmatic smooth scroll runs in the settling state. Any other state, idle after
            // it ends or dragging if the user takes over, ends the auto-scroll.
            if (dayAutoScrolling && newState != SCROLL_STATE_SETTLING) {
                dayAutoScrolling = false
            }

            if (newState == SCROLL_STATE_IDLE) {
                onDaysScrolled()
            }

            daysScrollingSubject.onNext(newState != SCROLL_STATE_IDLE)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onDaysScrolled()
        }
    }

    /**
     * Like the days listener, but coming to rest also publishes the centered slot. That selection
     * goes through onSelectedSlotChanged, so it is the only place a scroll becomes the picked
     * slot.
     */
    private val timesScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (timeAutoScrolling && newState != SCROLL_STATE_SETTLING) {
                timeAutoScrolling = false
            }

            if (newState == SCROLL_STATE_IDLE) {
                onTimesScrolled()
                // The slot may be null if nothing is centered closely enough. It is still wrapped
                // and sent, which keeps the confirm button disabled.
                selectedSlotSubject.onNext(
                    Optional.of(findCenteredSlot())
                )
            }
            timesScrollingSubject.onNext(newState != SCROLL_STATE_IDLE)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onTimesScrolled()
        }
    }

    /**
     * A vertical layout manager that pads its RecyclerView so the edge items can reach the center,
     * and that scales and fades each child by its distance from the center.
     */
    private class CenteredLinearLayoutManager internal constructor(context: Context) :
        LinearLayoutManager(context, VERTICAL, false) {

        /**
         * With a list height of 400, half is 200 and the maximum offset is 180. A child 90 px from
         * the center gets ratio 0.5, so scale 0.925 and alpha 0.7. A child at 180 px or more gets
         * 0.85 and 0.4.
         */
        private fun applyCenterScaling() {
            val listHalfHeight = (height / 2f)

            // Offsets beyond 90% of the half height get the full fade and shrink
            val maxOffsetFromCenter = listHalfHeight * .9f

            for (x in 0 until childCount) {
                val child = getChildAt(x)!!

                // Distance of child's center from center of list
                val distanceFromCenter = (
                    listHalfHeight - (
                        (
                            getDecoratedTop(child) +
                                getDecoratedBottom(child)
                            ) / 2f
                        )
                    )

                // Scale shrinks from 1 at the center down to 0.85 at the max offset
                val scale = 1 - (0.15f * min(maxOffsetFromCenter, abs(distanceFromCenter)) / maxOffsetFromCenter)

                child.alpha = 1 - (0.6f * min(maxOffsetFromCenter, abs(distanceFromCenter)) / maxOffsetFromCenter)
                child.scaleX = scale
                child.scaleY = scale
            }
        }

        /**
         * Sets the parent's top and bottom padding to half the list height minus half a cell. With
         * a 400 px list and 60 px cells, that is 170 px, so the first and last cells can sit in
         * the middle. The padding is changed only when it differs from the current top padding,
         * which stops repeated layouts from shifting the list again. The scrollBy offsets the new
         * padding.
         */
        override fun onLayoutCompleted(state: RecyclerView.State) {
            val firstChild = childCount.takeIf { it > 0 }?.let { getChildAt(0) }
            if (firstChild == null) {
                return
            }
            val cellHeight = firstChild.height
            val parentHeight = height
            val newVerticalPadding = (parentHeight / 2) - (cellHeight / 2)

            if (newVerticalPadding != (firstChild.parent as? View)?.paddingTop ?: 0) {
                (firstChild.parent as? View)?.setPadding(0, newVerticalPadding, 0, newVerticalPadding)
                (firstChild.parent as? View)?.scrollBy(0, -newVerticalPadding)
            }

            applyCenterScaling()

            super.onLayoutCompleted(state)
        }

        override fun scrollVerticallyBy(
            dy: Int,
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State
        ): Int {
            // Scaling is recomputed on every scroll step, before the children move by dy.
            applyCenterScaling()
            return super.scrollVerticallyBy(dy, recycler, state)
        }
    }
}
