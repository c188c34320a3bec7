/*
 * A dialog fragment that shows a title, message, optional image or icon and up to three buttons.
 * Its content comes from a DialogType, and any non-blank title, text or image URL passed in the
 * arguments overrides the type's defaults. The companion factories pack these values into a
 * Bundle, onCreate reads them back, and setupViews fills the layout before styling it. A shared
 * list of active types, locked with synchronized, makes show skip a type that is already showing;
 * onDismiss and onCancel take the type off that list again.
 */
package app.dialogs2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.core.TenantSettingsRepository
import app.core.optional.setVisible
import app.databinding.CustomDialogBinding
import app.config.Placeholder
import app.util2.BarcodeProvider
import app.util2.CurrencyFormatter
import app.util2.load
import com.theporter.app.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CustomDialog : BaseHiltFragment<CustomDialogBinding>() {

  companion object {
    private const val DIALOG_TYPE = "dialogType"
    private const val DIALOG_IMAGE_URL = "dialogImageUrl"
    private const val DIALOG_TITLE = "dialogTitle"
    private const val DIALOG_TEXT = "dialogText"

    /**
     * Shared by every instance and keyed only by type, so two dialogs of one type cannot show at
     * once even when their text differs. Every read and write happens inside
     * synchronized(activeDialogs).
     */
    private val activeDialogs = mutableListOf<DialogType>()

    @JvmStatic
    @JvmOverloads
    fun newInstance(dialogType: DialogType, dialogText: CharSequence? = ""): CustomDialog =
      newInstanceWithTitle(dialogType, "", dialogText)

    @JvmStatic
    fun newInstanceWithTitle(
      dialogType: DialogType,
      dialogTitle: CharSequence?,
      dialogText: CharSequence?
    ): CustomDialog = newInstanceWithImage(dialogType, "", dialogTitle, dialogText)

    /**
     * Both other factories end here and pass "" for the values they lack. setupViews treats blank
     * values as "use the type's default", so "" and null act the same.
     */
    fun newInstanceWithImage(
      dialogType: DialogType,
      dialogImageUrl: String?,
      dialogTitle: CharSequence?,
      dialogText: CharSequence?
    ): CustomDialog {
      val dialog = CustomDialog()
      val args = Bundle(4)
      args.putSerializable(DIALOG_TYPE, dialogType)
      args.putCharSequence(DIALOG_TITLE, dialogTitle)
      args.putCharSequence(DIALOG_TEXT, dialogText)
      args.putString(DIALOG_IMAGE_URL, dialogImageUrl)
      dialog.arguments = args
      return dialog
    }
  }

  @Inject lateinit var configDataManager: TenantSettingsRepository
  @Inject lateinit var offlineCheckInHelper: BarcodeProvider

  /**
   * Set in onCreate from the arguments. Reading it earlier throws, which is also why dialogTagLazy
   * waits until first use.
   */
  private lateinit var dialogType: DialogType
  private var dialogImageUrl: String? = ""
  private var dialogTitle: CharSequence? = ""
  private var dialogText: CharSequence? = ""

  /**
   * Each Suppressed flag hides its button only when it is exactly true; null and false both let
   * the button show.
   */
  private var buttonOneText: String? = null
  private var buttonOneListener: View.OnClickListener? = null
  private var buttonOneSuppressed: Boolean? = null
  private var buttonTwoText: String? = null
  private var buttonTwoListener: View.OnClickListener? = null
  private var buttonTwoSuppressed: Boolean? = null
  private var buttonThreeText: String? = null
  private var buttonThreeListener: View.OnClickListener? = null
  private var buttonThreeSuppressed: Boolean? = null
  private var onDismissCallback: (() -> Unit)? = null
  private var onCancelCallback: (() -> Unit)? = null
  private var cancelable = false

  /**
   * Being lazy keeps dialogType from being read until getScreenName is first called, which must
   * come after onCreate.
   */
  private val dialogTagLazy = lazy { "CustomDialog:${dialogType}" }

  override fun getScreenName(): String = dialogTagLazy.value

  override fun isCancelable(): Boolean = cancelable

  override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> CustomDialogBinding =
    CustomDialogBinding::inflate

  /**
   * Any text or suppression stored through the setters must be set before this runs. The per-type
   * top-up changes come after the generic button setup, so they override it.
   */
  override fun setupViews() {
    cancelable = dialogType.isCancellable

    if (dialogTitle.isNullOrBlank()) {
      binding.dialogTitle.text = getString(dialogType.title)
    } else {
      binding.dialogTitle.text = dialogTitle
    }

    if (dialogText.isNullOrBlank()) {
      binding.description.text = getString(dialogType.body)
    } else {
      binding.description.text = dialogText
    }

    // A non-blank image URL wins, and the icon is then left alone. Without one, a type whose icon
    // is R.string.empty hides defaultTitleIcon; any other type shows its icon resource as text.
    if (!dialogImageUrl.isNullOrBlank()) {
      binding.titleImage.load(dialogImageUrl)
    } else {
      if (dialogType.icon == R.string.empty) {
        binding.defaultTitleIcon.setVisible(false)
      } else {
        binding.titleIcon.setText(dialogType.icon)
      }
    }

    // All three buttons start hidden, and each set*Text call shows its button only for non-blank
    // text. A button with no stored text and an empty type resource therefore stays hidden.
    binding.buttonOne.setVisible(false)
    binding.buttonTwo.setVisible(false)
    binding.buttonThree.setVisible(false)

    // The order of precedence is: suppressed hides the button, then stored text is used, then the
    // type's resource string.
    if (buttonOneSuppressed != true) {
      if (buttonOneText.isNullOrBlank()) {
        if (dialogType.button1 != R.string.empty) {
          setButtonOneText(getString(dialogType.button1))
        }
      } else {
        setButtonOneText(buttonOneText)
      }
    }

    if (buttonTwoSuppressed != true) {
      if (buttonTwoText.isNullOrBlank()) {
        if (dialogType.button2 != R.string.empty) {
          setButtonTwoText(getString(dialogType.button2))
        }
      } else {
        setButtonTwoText(buttonTwoText)
      }
    }

    if (buttonThreeSuppressed != true) {
      if (buttonThreeText.isNullOrBlank()) {
        if (dialogType.button3 != R.string.empty) {
          setButtonThreeText(getString(dialogType.button3))
        }
      } else {
        setButtonThreeText(buttonThreeText)
      }
    }

    // Customized buttons and dialog text
    if (dialogType == DialogType.DIALOG_TOPUP ||
      dialogType == DialogType.DIALOG_AUTO_TOPUP ||
      dialogType == DialogType.DIALOG_TOP_UP_NOW
    ) {
      // Both amounts come from config values formatted for the region. For DIALOG_TOPUP these
      // replace the texts of buttons one and two even when those buttons were suppressed. For
      // DIALOG_AUTO_TOPUP the amount and the threshold placeholder both use the default amount.
      val amount =
        CurrencyFormatter.formatRegionCurrency(resources, configDataManager.topUpAmountDefault.toDouble())
      val topUpAlternative =
        CurrencyFormatter.formatRegionCurrency(resources, configDataManager.topUpAmountAlternative.toDouble())
      when (dialogType) {
        DialogType.DIALOG_TOPUP -> {
          setButtonOneText(topUpAlternative)
          setButtonTwoText(amount)
        }
        DialogType.DIALOG_AUTO_TOPUP -> {
          val dialogText =
            getString(R.string.dialog_auto_top_up_text, Placeholder.Companion().amount(amount), Placeholder.Companion().threshold(amount))
          binding.description.text = dialogText
        }
        DialogType.DIALOG_TOP_UP_NOW -> {
          val dialogText = getString(R.string.dialog_top_up_now_text, Placeholder.Companion().amount(amount))
          binding.description.text = dialogText
        }
        else -> {
        } // noop
      }
    }

    uiDecorator.applyTitleStyle(binding.titleIcon)
    uiDecorator.applyTitleStyle(binding.dialogTitle)
    uiDecorator.applyTextStyle(binding.description)
    // This assignment comes after applyTitleStyle on titleIcon, so the 80f size is the one the
    // icon keeps.
    binding.titleIcon.textSize = 80f
    uiDecorator.applyButtonStyle(binding.buttonOne)
    uiDecorator.applySecondaryButtonStyle(binding.buttonTwo)
    uiDecorator.applySecondaryButtonStyle(binding.buttonThree)
    // Offline Checkin QRCode
    // Shown on connectivity error dialogs when offline check-in is enabled.
    if (configDataManager.isOfflineCheckinEnabled) {
      // This compares the dialogText passed in, not the text on screen. A dialog that shows the
      // type's default body has a blank field, so the QR code is never added for it.
      if ((dialogText == getString(R.string.dialog_no_network_text)) ||
        (dialogText == getString(R.string.dialog_no_server_connection_text))
      ) {
        if (dialogType == DialogType.DIALOG_ERROR ||
          dialogType == DialogType.DIALOG_REST_ERROR
        ) {
            binding.qrCodeIv.setVisible(true)
            binding.qrCodeIv.setImageBitmap(
              offlineCheckInHelper.createBarcodeBitmap(2)
            )
          }
        }
      }
    // The clicks go through the perform methods, so each listener field is read when the button is
    // tapped, not when it is wired up.
    binding.buttonOne.setOnClickListener { performButtonOneClick() }
    binding.buttonTwo.setOnClickListener { performButtonTwoClick() }
    binding.buttonThree.setOnClickListener { performButtonThreeClick() }
  }

  /**
   * Runs the listener if one is set, then always dismisses. The state-loss variant still dismisses
   * after the host has saved its state.
   */
  fun performButtonOneClick() {
    buttonOneListener?.onClick(binding.buttonOne)
    dismissAllowingStateLoss()
  }

  fun performButtonThreeClick() {
    buttonThreeListener?.onClick(binding.buttonThree)
    dismissAllowingStateLoss()
  }

  fun performButtonTwoClick() {
    buttonTwoListener?.onClick(binding.buttonTwo)
    dismissAllowingStateLoss()
  }

  fun setButtonOneListener(buttonOneListener: View.OnClickListener?) {
    this.buttonOneListener = buttonOneListener
  }

  /**
   * Needs binding to be inflated. The button is shown only when the text is non-blank.
   */
  fun setButtonOneText(charSequence: CharSequence?) {
    binding.buttonOne.setVisible(!charSequence.isNullOrBlank())
    binding.buttonOne.text = charSequence
  }

  /**
   * Stores text that only setupViews reads. Calling this after the views are set up does not
   * change the button.
   */
  fun setButtonOneTextValue(buttonOneText: String?) {
    this.buttonOneText = buttonOneText
  }

  fun setButtonThreeListener(buttonThreeListener: View.OnClickListener?) {
    this.buttonThreeListener = buttonThreeListener
  }

  fun setButtonThreeText(charSequence: CharSequence?) {
    binding.buttonThree.setVisible(!charSequence.isNullOrBlank())
    binding.buttonThree.text = charSequence
  }

  fun setButtonTwoListener(buttonTwoListener: View.OnClickListener?) {
    this.buttonTwoListener = buttonTwoListener
  }

  /**
   * Passing true hides button two in setupViews, unless DIALOG_TOPUP sets its text afterwards.
   */
  fun setButtonTwoSuppressed(buttonTwoSuppressed: Boolean) {
    this.buttonTwoSuppressed = buttonTwoSuppressed
  }

  fun setButtonTwoText(charSequence: CharSequence?) {
    binding.buttonTwo.setVisible(!charSequence.isNullOrBlank())
    binding.buttonTwo.text = charSequence
  }

  fun setButtonTwoTextValue(buttonTwoText: String?) {
    this.buttonTwoText = buttonTwoText
  }

  /**
   * The callback runs while the lock is held, before the type is removed, so it must not call show
   * on another CustomDialog from a different thread expecting it to go through.
   */
  override fun onCancel(dialog: DialogInterface) {
    synchronized(activeDialogs) {
      onCancelCallback?.invoke()
      activeDialogs.remove(dialogType)
      super.onCancel(dialog)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // requireArguments throws when there are no arguments, so instances must come from the
    // factories.
    dialogType = requireArguments().getSerializable(DIALOG_TYPE) as DialogType
    dialogImageUrl = requireArguments().getString(DIALOG_IMAGE_URL, "")
    dialogTitle = requireArguments().getCharSequence(DIALOG_TITLE, "")
    dialogText = requireArguments().getCharSequence(DIALOG_TEXT, "")
  }

  /**
   * Removing the type lets a later dialog of the same type be shown.
   */
  override fun onDismiss(dialog: DialogInterface) {
    synchronized(activeDialogs) {
      onDismissCallback?.invoke()
      activeDialogs.remove(dialogType)
      super.onDismiss(dialog)
    }
  }

  fun setOnCancelCallback(onCancelCallback: (() -> Unit)?) {
    this.onCancelCallback = onCancelCallback
  }

  fun setOnDismissCallback(onDismissCallback: (() -> Unit)?) {
    this.onDismissCallback = onDismissCallback
  }

  /**
   * The type is read from the arguments because show can run before onCreate has set the field. If
   * that type is already active, the call does nothing and no callback fires.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    synchronized(activeDialogs) {
      val dialogType = requireArguments().getSerializable(DIALOG_TYPE) as DialogType
      if (!activeDialogs.contains(dialogType)) {
        activeDialogs.add(dialogType)
        super.show(manager, tag)
      }
    }
  }
}
