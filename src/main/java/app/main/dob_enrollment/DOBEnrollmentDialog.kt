/*
 * Shows a non-dismissable dialog in which the user picks a date of birth and submits it. Tapping
 * the birthday field opens a Material date picker limited to dates up to now, and the picked date
 * is passed to the presenter. Two lifecycle-bound collectors mirror presenter state back into the
 * UI: the date flow fills the field and the availability flow enables the submit button. The
 * presenter closes the dialog through showDatePicker.
 */
package app.main.dob_enrollment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.optional.SelectedDay
import app.databinding.DobEnrollmentDialogBinding
import app.util2.DateFormatter
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.theporter.app.R
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

class DOBEnrollmentDialog : PickupBaseFragment<PickupView, PickupPresenter, DobEnrollmentDialogBinding>(),
    PickupView {
    companion object {
        fun create() = DOBEnrollmentDialog()
    }

    override fun getScreenName() = screenTag

    private val screenTag = "DOBEnrollmentDialog"
    private val self = this

    override fun setupViews() {
        // Back presses and outside taps cannot close the dialog.
        isCancelable = false
        binding.datePicker.apply {
            uiDecorator.applyTitleStyle(datePickerTitleTv)
            uiDecorator.applyTextStyle(datePickerBodyTv)
            uiDecorator.applyInputLayoutStyle(birthdayEtLay)
            uiDecorator.applyEditTextStyle(birthdayEt)
            datePickerBodyTv.setText(R.string.dob_enrollment_message)
            birthdayEt.setOnClickListener {
                openDatePicker()
            }

        }

        binding.submitBtn.apply {
            uiDecorator.applyButtonStyle(this)
            setOnClickListener {
                // Submitting only asks the presenter to reload, and the presenter decides what
                // happens next.
                presenter.reload()
            }
        }

        lifecycleScope.launch {
            // Collection pauses while the view is stopped and restarts on start, rebinding the
            // latest value.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null date clears the field, while any other date is shown formatted with a day
                // suffix.
                presenter.observeDate().collect { date ->
                    binding.datePicker.birthdayEt.setText(date?.let {
                        DateFormatter.formatDateWithSuffix(
                            it,
                            false,
                            resourceManager
                        )
                    })
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presenter.observeAvailable().collect { available ->
                    binding.submitBtn.isEnabled = available
                }
            }
        }
    }

    fun openDatePicker() {
        val startCalendar = Calendar.getInstance()
        val rangeBuilder = CalendarConstraints.Builder().apply {
            setValidator(SelectedDay.Companion().today())
            // The end bound is the current moment, so the calendar cannot be paged past today.
            setEnd(startCalendar.timeInMillis)
        }
        val datePicker = MaterialDatePicker.Builder
            .datePicker()
            .setTitleText(R.string.birthday_hint)
            .setCalendarConstraints(rangeBuilder.build())
            .setTheme(R.style.CalendarDialog)
            .build()


        datePicker.addOnPositiveButtonClickListener {
            // The picker reports the selection as epoch milliseconds, which become the Date passed
            // to the presenter.
            presenter.setDate(Date().also { date -> date.time = it })
        }

        datePicker.show(parentFragmentManager, "DatePicker")
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DobEnrollmentDialogBinding =
        DobEnrollmentDialogBinding::inflate

    /**
     * The fragment itself serves as the presenter's view contract.
     */
    override fun getViewContract() = self

    override fun showDatePicker() {
        // Allowing state loss lets the dialog be dismissed even after its state has been saved.
        this.dismissAllowingStateLoss()
    }

    override fun showError(error: String) {
        showMessage(error)
    }

}
