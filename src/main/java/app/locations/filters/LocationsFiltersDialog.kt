/*
 * Shows a dialog of location filter groups whose tags can be toggled, plus an optional "my locals"
 * checkbox, and returns the chosen filters to a listener. onCreate turns the arguments into sorted
 * selectable groups and pushes them into a BehaviorSubject, and setupViews subscribes the adapter
 * to it. Because the subject replays its latest value, the list shows even though it was emitted
 * before the subscription. Tag clicks and Clear emit a modified copy of the current list, and
 * Apply flattens the selected tags into id pairs before dismissing.
 */
package app.locations.filters

import app.core.AnalyticsTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.theporter.app.R
import app.databinding.LocationsFilterDialogBinding
import extensions.scrollStateFlow
import app.core.optional.setVisible
import app.locations.filters.SelectableLocationFilterGroup.SelectableTag
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.collectLatest

class LocationsFiltersDialog : Hilt_LocationsFiltersDialog<LocationsFilterDialogBinding>() {

    private val tagName = "LocationsFiltersDialog"

    /**
     * Lazy, so the adapter and its uiDecorator are only touched when setupViews first reads
     * adapter.
     */
    private val adapterLazy by lazy {
        FilterGroupAdapter(
            uiDecorator,
            ::onFilterClicked
        )
    }

    /**
     * Single holder of the current selection: toggleFilter, clearSelections and applySelection all
     * read value as their starting point.
     */
    private val filtersSubject = BehaviorSubject.create<List<SelectableLocationFilterGroup>>()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> LocationsFilterDialogBinding {
        return LocationsFilterDialogBinding::inflate
    }

    override fun getScreenName(): String =
        tagName

    override fun setupViews() {
        binding.rvFilters.adapter = adapter
        uiDecorator.apply {
            decorateTitle(binding.tvTitle)
            decoratePrimaryButton(binding.btnApply)
            decorateSecondaryButton(binding.btnCancel)
            decorateTextButton(binding.btnClear)
        }
        //show my locations
        binding.showMyLocalsContainer.root.setVisible(
            arguments?.getBoolean(
                ARG_SHOW_MY_LOCATIONS,
                false
            ) ?: false
        )
        // Checked state comes from ARG_SHOW_MY_LOCATIONS_CHECKED and falls back to false when
        // arguments are null or the key is missing.
        binding.showMyLocalsContainer.filterCheckBox.apply {
            text = getString(R.string.locations_filter_my_locals)
            isChecked = arguments?.getBoolean(
                ARG_SHOW_MY_LOCATIONS_CHECKED,
                false
            ) ?: false
            uiDecorator.decorateCheckBox(this)
        }
        uiDecorator.apply {
            decorateDivider(binding.topDivider)
            decorateDivider(binding.bottomDivider)
        }
        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.btnClear.setOnClickListener(::onClearClick)
        binding.btnApply.setOnClickListener(::onApplyClick)
        binding.showMyLocalsContainer.filterCheckBox.isClickable = true

        //subscription to show/hide dividers depending on the scroll state
        lifecycleScope.launchWhenStarted {
            // collectLatest drops any unfinished handling of an older scroll state when a newer
            // one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                binding.contentScrollView.scrollStateFlow().collectLatest {
                    // The emitted value is ignored; visibility is recomputed from the view, e.g.
                    // content shorter than the viewport gives false for both directions, so both
                    // dividers hide.
                    val canScrollUp =
                        binding.contentScrollView.canScrollVertically(SCROLL_DIRECTION_UP)
                    val canScrollDown =
                        binding.contentScrollView.canScrollVertically(SCROLL_DIRECTION_DOWN)
                    (canScrollUp || canScrollDown).let { shouldShowDividers ->
                        binding.topDivider.setVisible(shouldShowDividers)
                        binding.bottomDivider.setVisible(shouldShowDividers)
                    }
                }
            }
        }

        // Errors are only printed; the list keeps its last submitted state.
        addDisposable(filtersSubject.subscribe(::onFiltersLoaded, ::logError))
    }

    private val adapter
        get() = adapterLazy

    val useEventBus: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key or a value that is not a List falls back to an empty list.
        val tagGroups = arguments?.getSerializable(
            ARG_AVAILABLE_FILTERS
        ) as? List<LocationsTagGroup>
            ?: emptyList()
        // Closes at once when there is neither a checkbox to show nor any group, and returns
        // before anything is emitted.
        if (!(arguments?.getBoolean(ARG_SHOW_MY_LOCATIONS, false) ?: false) && tagGroups.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        val selectedFilters = arguments?.getParcelableArrayList<SelectedLocationFilter>(
            ARG_SELECTED_FILTERS
        ) ?: emptyList()
        val groups = tagGroups
            .sortedBy { it.sort }
            .map { tagGroup ->
                SelectableLocationFilterGroup(
                    tagGroup.id,
                    tagGroup.name,
                    tagGroup.tags
                        .sortedBy { it.sort }
                        .map { tag ->
                            SelectableTag(
                                tag.id,
                                tag.title,
                                selectedFilters.any {
                                    // Both ids must match, e.g. a saved (g1, t5) selects t5 under
                                    // g1 only, not a t5 in another group.
                                    it.tagId == tag.id && it.tagGroupId == tagGroup.id
                                }
                            )
                        }
                )
            }
        filtersSubject.onNext(groups)
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.onDismissed()
        super.onDismiss(dialog)
    }

    private fun onFilterClicked(filter: SelectedLocationFilter) {
        toggleFilter(filter)
    }

    private fun toggleFilter(filter: SelectedLocationFilter) {
        // Before anything is emitted a click does nothing.
        val groups = filtersSubject.value ?: return
        val updatedGroups = groups.toMutableList()

        // Unknown group or tag ids leave the list as it is and emit nothing.
        val groupIndex = updatedGroups.indexOfFirst { it.id == filter.tagGroupId }
        if (groupIndex == -1) return

        val group = updatedGroups[groupIndex]
        val tagIndex = group.tags.indexOfFirst { it.id == filter.tagId }
        if (tagIndex == -1) return

        val currentTag = group.tags[tagIndex]
        val updatedTags = group.tags.toMutableList()

        // Builds new lists and copies instead of editing in place, so the previously emitted list
        // stays unchanged.
        updatedTags[tagIndex] = currentTag.copy(currentTag.id, currentTag.title, !currentTag.selected)
        updatedGroups[groupIndex] = group.copy(group.id, group.title, updatedTags)

        filtersSubject.onNext(updatedGroups)
    }

    private fun onCancelClick(view: View) {
        cancel()
    }

    private fun cancel() {
        dismissAllowingStateLoss()
    }

    private fun onClearClick(view: View?) {
        clearSelections()
    }

    private fun clearSelections() {
        // Tracked on every click, even when nothing was selected.
        AnalyticsTracker.instance.trackLocationFiltersCleared()
        // With no value yet an empty list is emitted.
        val groups = filtersSubject.value ?: emptyList()
        val updatedGroups = groups.map { group ->
            group.copy(
                group.id,
                group.title,
                group.tags.map { tag ->
                    tag.copy(tag.id, tag.title, false)
                }
            )
        }
        filtersSubject.onNext(updatedGroups)
        // Unchecked even when its container is hidden, so Apply then reports showMyLocals as
        // false.
        binding.showMyLocalsContainer.filterCheckBox.isChecked = false
    }

    private fun onApplyClick(view: View?) {
        applySelection()
    }

    private fun applySelection() {
        AnalyticsTracker.instance.trackLocationFiltersApplied()
        // Order follows the sorted groups and tags, e.g. g1 with t1 selected and t2 not, then g2
        // with t3 selected, gives [(g1, t1), (g2, t3)].
        val filters = filtersSubject.value?.flatMap { group ->
            group.tags.filter { it.selected }.map { tag ->
                SelectedLocationFilter(
                    group.id,
                    tag.id
                )
            }
        } ?: emptyList()
        // With no listener set the selection is lost, but the dialog still closes.
        listener?.onFiltersApplied(
            filters = filters,
            showMyLocals = binding.showMyLocalsContainer.filterCheckBox.isChecked
        )
        dismiss()
    }

    private fun onFiltersLoaded(groups: List<SelectableLocationFilterGroup>) {
        adapter.submitList(groups)
    }

    private fun logError(t: Throwable?) {
        t?.printStackTrace()
    }

    fun setOnFiltersAppliedListener(listener: OnFiltersAppliedListener) {
        this.listener = listener
    }

    /**
     * Set through setOnFiltersAppliedListener; applySelection calls it with the flattened
     * selection.
     */
    private var listener: OnFiltersAppliedListener? = null
    private var dismissListener: OnDismissedListener? = null

    fun interface OnDismissedListener {
        fun onDismissed()
    }

    fun interface OnFiltersAppliedListener {
        fun onFiltersApplied(filters: List<SelectedLocationFilter>, showMyLocals: Boolean)
    }

    companion object Factory {
        /**
         * The lists are wrapped in ArrayList so bundleOf can store them. A null selectedFilters is
         * stored as null, and onCreate reads that as no preselected tags.
         */
        fun newInstance(
            availableFilters: List<LocationsTagGroup>,
            showMyLocationsFilter: Boolean,
            selectedFilters: List<SelectedLocationFilter>?,
            showMyLocationsChecked: Boolean
        ): LocationsFiltersDialog {
            return LocationsFiltersDialog().apply {
                arguments = bundleOf(
                    ARG_AVAILABLE_FILTERS to ArrayList(availableFilters),
                    ARG_SELECTED_FILTERS to selectedFilters?.let { ArrayList(it) },
                    ARG_SHOW_MY_LOCATIONS to showMyLocationsFilter,
                    ARG_SHOW_MY_LOCATIONS_CHECKED to showMyLocationsChecked,
                )
            }
        }
    }
}

/**
 * Signs follow View.canScrollVertically, where a negative value checks upward scrolling and a
 * positive one downward.
 */
private const val SCROLL_DIRECTION_UP = -1
private const val SCROLL_DIRECTION_DOWN = 1

/**
 * Keys shared by newInstance, which writes them, and onCreate and setupViews, which read them.
 */
private const val ARG_AVAILABLE_FILTERS = "availableFilters"
private const val ARG_SELECTED_FILTERS = "selectedFilters"
private const val ARG_SHOW_MY_LOCATIONS = "showMyLocationsFilter"
private const val ARG_SHOW_MY_LOCATIONS_CHECKED = "showMyLocationsChecked"
