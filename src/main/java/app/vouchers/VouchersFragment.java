/*
 * Voucher redemption screen. It styles the title, the input and the submit button, and enables the
 * button only while the input holds non-blank text. The keyboard Done action and the button both
 * send the raw input to the presenter. The presenter reports back through the view methods: an
 * error dialog, a success dialog whose first button opens the FAQ, an empty-code dialog, and
 * clearing the input.
 */
package app.vouchers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.VouchersFragmentBinding;

import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;

import app.util2.KeyboardUtils;
import app.util2.TextViewUtils;

import com.theporter.app.R;

import kotlin.jvm.functions.Function3;

public class VouchersFragment
    extends BaseHiltFragment<VouchersView,
    VouchersPresenter, VouchersFragmentBinding>
    implements VouchersView {
  @Override
  public Function3<LayoutInflater, ViewGroup, Boolean, VouchersFragmentBinding>
  getBindingInflater() {
    return VouchersFragmentBinding::inflate;
  }




  @Override
  public void setupViews() {
    uiDecorator.applyTitleStyle(getBinding().titleText);
    uiDecorator.styleInput(getBinding().voucherInput);
    // The button starts with disabled styling until text arrives.
    uiDecorator.styleButtonDisabled(getBinding().submitButton);

    TextViewUtils.setOnDoneAction(getBinding().voucherInput,
        this::redeemEnteredCode
    );

    getBinding().voucherInput.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
        // Trims before checking, so "  " leaves the button disabled and " A1 " enables it.
        boolean enableButton = !TextUtils.isEmpty(cs.toString().trim());

        if(enableButton) {
          uiDecorator.styleButtonEnabled(getBinding().submitButton);
        } else {
          uiDecorator.styleButtonDisabled(getBinding().submitButton);
        }

        // The style and the enabled state are set together so they always match.
        getBinding().submitButton.setEnabled(enableButton);
      }

      @Override
      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                    int arg3) {
      }

      @Override
      public void afterTextChanged(Editable arg0) {
      }
    });

    getBinding().submitButton.setOnClickListener(this::onSubmitClicked);
  }

  private void onSubmitClicked(View view) {
    redeemEnteredCode();
  }

  @Override
  public void showError(String error) {
    showDefaultErrorDialog(error);
  }

  @Override
  public void showSuccessDialog() {
    CustomDialog dg = CustomDialog.newInstance(DialogType.DIALOG_VOUCHER_SUCCESS);
    // The success dialog's first button leads to the FAQ page.
    dg.setButtonOneListener(this::onHelpClicked);
    KeyboardUtils.showDialog(dg, getChildFragmentManager());
  }

  @Override
  public void showEmptyCodeError() {
    CustomDialog dg = CustomDialog.newInstance(DialogType.DIALOG_REST_ERROR, getString(R.string.dialog_activation_code_empty));

    KeyboardUtils.showDialog(dg, getChildFragmentManager());
  }

  private void onHelpClicked(View view) {
    navigationCallback.showFaqPage();
  }

  @Override
  public void clearInput() {
    getBinding().voucherInput.setText("");
  }

  @Override
  public String getTitleKey() {
    return getString(R.string.voucher_code_screen_title);
  }

  public void redeemEnteredCode() {
    // Sends the untrimmed text; the presenter decides whether it is empty.
    presenter.redeem(getBinding().voucherInput.getText().toString());
  }

  public static VouchersFragment newInstance() {
    VouchersFragment fragment = new VouchersFragment();

    return fragment;
  }

  @Override
  public String getScreenName() {
    return "fragVouchers";
  }

  @Override
  public VouchersView getViewContract() {
    return this;
  }
}
