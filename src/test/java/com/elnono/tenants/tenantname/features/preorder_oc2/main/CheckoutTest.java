package com.elnono.tenants.tenantname.features.preorder_oc2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonParser;
import com.judopay.judokit.android.JudoActivity;
import com.stripe.android.Stripe;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankDeepLinkActivity;
import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;
import com.theporter.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.basket.TimeSlot;
import app.checkout.PreOrderCheckoutFragment;
import app.checkout2.PaymentMethod2;
import app.core.fragment.BaseCheckoutFragment;
import app.dialogs.PaymentMethodPickerDialog;
import tipdialog.EnterCustomTipDialog;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.schedule.DayPickerAdapter;
import app.schedule.TimePickerAdapter;
import app.schedule.TimeSlotPickerFragment;
import app.util2.DateFormatter;
import start.AppRun;
import start.AppStartBase;
import start.FreshProcess;

/** The pre-order checkout the basket button opens: the basket, with the default tip, is paid (saved card, Google Pay, the method picked) and placed as an order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppStartBase {
    /** The payment data the Google Pay sheet hands back. */
    static final String WALLET_PAYMENT = "{\"paymentMethodData\": {\"tokenizationData\": {\"token\": \"gp-token\"},"
            + " \"info\": {\"cardNetwork\": \"VISA\", \"cardDetails\": \"1111\"}}}";

    @After
    public void releaseProcess() throws Exception {
        AppRun.server.setSetting("common.googlePayEnabled", false);
        PaymentsClient.approvePayments(null);
        Stripe.approvePayments(false);
        JudoActivity.approvePayments(false);
        AppRun.server.tenantSettings().addProperty("paymentProvider", "STRIPE");
        AppRun.server.setSetting("common.payByBankEnabled", false);
        FreshProcess.reset();
    }

    /** The dialog of the given type shown by the checkout (or another screen), or null. */
    public static CustomDialog dialog(Fragment checkout, DialogType type) {
        for (Object f : checkout.getChildFragmentManager().getFragments()) {
            if (f instanceof CustomDialog && ((CustomDialog) f).getView() != null
                    && type == ((CustomDialog) f).requireArguments().getSerializable("dialogType")) return (CustomDialog) f;
        }
        return null;
    }

    /** From the menu, adds two lattes (6.40) to the basket and opens the checkout with the basket button; the order's items show. */
    static PreOrderCheckoutFragment checkout(PreOrderOC2Activity order) throws Exception {
        OrderingTest.addTwo(order, "p-latte");
        OrderingTest.pricedTotals(OrderingTest.journey(order), 6.40);
        View basket = OrderingTest.menu(order).getBinding().incViewBasketButton.getRoot();
        AppRun.await(() -> AppRun.laidOut(basket));
        AppRun.tap(basket);
        AppRun.await(() -> AppRun.fragment(order, PreOrderCheckoutFragment.class) != null
                && AppRun.fragment(order, PreOrderCheckoutFragment.class).getView() != null);
        PreOrderCheckoutFragment checkout = AppRun.fragment(order, PreOrderCheckoutFragment.class);
        RecyclerView items = checkout.getBaseViewBinding().itemsRv;
        AppRun.await(() -> items.getChildCount() == 1 && AppRun.laidOut(items.getChildAt(0)));
        return checkout;
    }

    /** Scrolls the checkout as a finger does until the view is in the middle of the screen, and waits until it is laid out there. */
    public static View scrollTo(BaseCheckoutFragment<?, ?, ?> checkout, View view) throws Exception {
        NestedScrollView scroll = checkout.getBaseViewBinding().scrollingContainer;
        int[] at = new int[2];
        int[] top = new int[2];
        view.getLocationInWindow(at);
        scroll.getLocationInWindow(top);
        scroll.scrollBy(0, at[1] + view.getHeight() / 2 - top[1] - scroll.getHeight() / 2);
        AppRun.await(() -> AppRun.laidOut(view));
        return view;
    }

    /** Pays: a first order confirms the tenant's default tip (10%, so 7.04 in all), then the order itself. */
    static void pay(PreOrderCheckoutFragment checkout) throws Exception {
        pay(checkout, DialogType.DIALOG_CONFIRM_PREORDER);
    }

    /** Pays as above, confirming the order in the dialog of the given type (another for a slot later than asap). */
    static void pay(PreOrderCheckoutFragment checkout, DialogType confirm) throws Exception {
        AppRun.await(() -> checkout.getBaseViewBinding().payBtn.isEnabled());
        AppRun.tap(scrollTo(checkout, checkout.getBaseViewBinding().payBtn));
        confirm(checkout, DialogType.DIALOG_CONFIRM_FIRST_TIME_ORDER_TIP);
        confirm(checkout, confirm);
    }

    /** Taps the first button of the dialog of the given type, once the checkout (or another screen) shows it laid out. */
    public static void confirm(Fragment checkout, DialogType type) throws Exception {
        AppRun.await(() -> dialog(checkout, type) != null && AppRun.laidOut(dialog(checkout, type).requireView().findViewById(R.id.buttonOne)));
        AppRun.tap(dialog(checkout, type).requireView().findViewById(R.id.buttonOne));
    }

    @Test
    public void payingTheBasketWithTheSavedCardPlacesTheOrder() throws Exception {
        PreOrderOC2Activity order = OrderingTest.startPreOrder("Harbour Street");
        String userId = order.storageHelper.getUserId();
        AppRun.giveSavedCard(userId);
        PreOrderCheckoutFragment checkout = checkout(order);
        // the totals (items, tip, total) are laid out in their card
        RecyclerView totals = checkout.getBaseViewBinding().paymentInfosRv;
        AppRun.await(() -> totals.getChildCount() >= 3);
        scrollTo(checkout, totals);
        AppRun.await(() -> {
            for (int row = 0; row < totals.getChildCount(); row++) if (!AppRun.laidOut(totals.getChildAt(row))) return false;
            return true;
        });
        pay(checkout);
        AppRun.await(() -> dialog(checkout, DialogType.DIALOG_PREORDER_SUCCESS_CARD) != null);
        assertEquals(7.04, AppRun.server.paidBy(userId), 0.001);
        // the success dialog gives the order's check number
        String check = AppRun.server.lastOrder().get("checkId").getAsString();
        View success = dialog(checkout, DialogType.DIALOG_PREORDER_SUCCESS_CARD).requireView();
        TextView title = success.findViewById(R.id.dialogTitle);
        TextView body = success.findViewById(R.id.description);
        AppRun.await(() -> AppRun.laidOut(title) && AppRun.laidOut(body));
        assertEquals("Order " + check + " placed", title.getText().toString());
        assertEquals("Your order number is " + check + ". We'll let you know when it's ready.", body.getText().toString());
    }

    @Test
    public void payingWithGooglePayPlacesTheOrderPaidFromTheWallet() throws Exception {
        AppRun.server.setSetting("common.googlePayEnabled", true);
        PaymentsClient.approvePayments(WALLET_PAYMENT);
        Stripe.approvePayments(true);
        PreOrderOC2Activity order = OrderingTest.startPreOrder("Harbour Street");
        PreOrderCheckoutFragment checkout = checkout(order);
        pay(checkout);
        // the Google Pay sheet answers with the wallet's payment data
        AppRun.await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(order).peekNextStartedActivityForResult();
            if (next != null && next.requestCode != 401) shadowOf(order).getNextStartedActivityForResult();
            return next != null && next.requestCode == 401;
        });
        ShadowActivity.IntentForResult sheet = shadowOf(order).getNextStartedActivityForResult();
        shadowOf(order).receiveResult(sheet.intent, Activity.RESULT_OK, sheet.intent);
        AppRun.await(() -> dialog(checkout, DialogType.DIALOG_PREORDER_SUCCESS_GPAY) != null);
        assertEquals(7.04, AppRun.server.paidBy(order.storageHelper.getUserId()), 0.001);
    }

    /** The next activity the pre-order screen started for a result with the request code, once it has. */
    static ShadowActivity.IntentForResult startedForResult(Activity activity, int requestCode) throws Exception {
        AppRun.await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
            if (next != null && next.requestCode != requestCode) shadowOf(activity).getNextStartedActivityForResult();
            return next != null && next.requestCode == requestCode;
        });
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void payingByBankPlacesTheOrderWhenTheBankAppRedirectsBack() throws Exception {
        AppRun.server.tenantSettings().addProperty("paymentProvider", "JUDOPAY");
        AppRun.server.tenantSettings().add("judopay", JsonParser.parseString("{\"judoId\": \"100\", \"clientToken\": \"t\", \"clientSecret\": \"s\"}"));
        AppRun.server.setSetting("common.payByBankEnabled", true);
        // a banking app that takes Pay by Bank is installed
        ResolveInfo bankApp = new ResolveInfo();
        bankApp.activityInfo = new android.content.pm.ActivityInfo();
        bankApp.activityInfo.packageName = "bank.app";
        bankApp.activityInfo.name = "bank.app.Pay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("zapp://")), bankApp);
        PreOrderOC2Activity order = OrderingTest.startPreOrder("Harbour Street");
        PreOrderCheckoutFragment checkout = checkout(order);
        pay(checkout);
        // Judo's screen opens the bank app; the bank app sends the user back through the redirect link
        assertEquals(JudoActivity.class.getName(), startedForResult(order, 601).intent.getComponent().getClassName());
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("theporterpbb://paybybank?orderId=pbb-1"));
        assertEquals(PayByBankDeepLinkActivity.class.getName(), order.getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
        Robolectric.buildActivity(PayByBankDeepLinkActivity.class, redirect).setup();
        // Judo's screen, opened again with the link, finds the payment made
        Intent status = startedForResult(order, 601).intent;
        JudoActivity.approvePayments(true);
        JudoActivity judo = Robolectric.buildActivity(JudoActivity.class, status).setup().get();
        shadowOf(order).receiveResult(status, shadowOf(judo).getResultCode(), shadowOf(judo).getResultIntent());
        AppRun.await(() -> dialog(checkout, DialogType.DIALOG_PREORDER_SUCCESS_CARD) != null);
        assertEquals(7.04, AppRun.server.paidBy(order.storageHelper.getUserId()), 0.001);
        assertEquals("PAY_BY_BANK", AppRun.server.lastOrder().getAsJsonArray("payments").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void theMethodPickedInThePickerPays() throws Exception {
        AppRun.server.setSetting("common.googlePayEnabled", true);
        PaymentsClient.approvePayments(WALLET_PAYMENT);
        PreOrderOC2Activity order = OrderingTest.startPreOrder("Harbour Street");
        String userId = order.storageHelper.getUserId();
        AppRun.giveSavedCard(userId);
        PreOrderCheckoutFragment checkout = checkout(order);
        // Google Pay comes first; the picker changes the method to the saved card
        AppRun.await(() -> PaymentMethod2.GPAY == ((app.core.util.CheckoutPresenter<?>) checkout.getPresenter()).selectedMethodSubject.getValue().getValue());
        AppRun.tap(scrollTo(checkout, checkout.getBaseViewBinding().changePaymentMethodBtn));
        AppRun.await(() -> AppRun.fragment(order, PaymentMethodPickerDialog.class) != null
                && AppRun.fragment(order, PaymentMethodPickerDialog.class).getView() != null);
        View picker = AppRun.fragment(order, PaymentMethodPickerDialog.class).requireView();
        AppRun.await(() -> AppRun.laidOut(picker.findViewById(R.id.titleTv)) && AppRun.laidOut(picker.findViewById(R.id.payWithGPayTv)));
        AppRun.tap(picker.findViewById(R.id.payWithCardContainer));
        pay(checkout);
        AppRun.await(() -> dialog(checkout, DialogType.DIALOG_PREORDER_SUCCESS_CARD) != null);
        assertEquals(7.04, AppRun.server.paidBy(userId), 0.001);
    }

    @Test
    public void aCustomTipIsAddedToWhatIsPaid() throws Exception {
        PreOrderOC2Activity order = OrderingTest.startPreOrder("Harbour Street");
        String userId = order.storageHelper.getUserId();
        AppRun.giveSavedCard(userId);
        PreOrderCheckoutFragment checkout = checkout(order);
        AppRun.tap(scrollTo(checkout, checkout.getBaseViewBinding().customTipEt));
        AppRun.await(() -> AppRun.fragment(order, EnterCustomTipDialog.class) != null
                && AppRun.fragment(order, EnterCustomTipDialog.class).getView() != null);
        MoneyEditText amount = AppRun.fragment(order, EnterCustomTipDialog.class).requireView().findViewById(R.id.customTipEt);
        amount.setText("2.00");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.await(() -> checkout.getBaseViewBinding().payBtn.getText().toString().contains("8.40"));
    }

    /** Runs frames of 16 ms, a vsync apart as on a device, until the condition holds. */
    private static void frames(BooleanSupplier condition) {
        for (int frame = 0; frame < 500 && !condition.getAsBoolean(); frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The position of the row at the centre of the list, where the picker's snap puts it. */
    private static int centred(RecyclerView list) {
        return list.getChildAdapterPosition(new LinearSnapHelper().findSnapView(list.getLayoutManager()));
    }

    /** The pickup time in the menu's header opens the picker; tomorrow's day is tapped, its first slot comes to the centre and is applied. */
    @Test
    public void theOrderIsForTheTimeSlotPicked() throws Exception {
        PreOrderOC2Activity order = OrderingTest.startPreOrder("Harbour Street");
        PreOrderUseCase journey = OrderingTest.journey(order);
        AppRun.await(() -> journey.pickerTimeSlots().getValue().size() > 1 && journey.selectedTimeSlot().getValue().isPresent());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        TimeSlot wanted = journey.pickerTimeSlots().getValue().stream()
                .filter(slot -> slot != TimeSlot.firstSlot && DateFormatter.instance.isSameDay(slot.getStart(), tomorrow)).findFirst().get();
        AppRun.tap(OrderingTest.menu(order).getBinding().incPreOrderHeaderContainer.pickupTimeTv);
        frames(() -> AppRun.fragment(order, TimeSlotPickerFragment.class) != null && AppRun.fragment(order, TimeSlotPickerFragment.class).getView() != null);
        TimeSlotPickerFragment picker = AppRun.fragment(order, TimeSlotPickerFragment.class);
        RecyclerView days = picker.getBinding().daysRv;
        RecyclerView times = picker.getBinding().timeRv;
        frames(() -> days.getChildCount() > 0 && times.getChildCount() > 0);
        List<DayPickerAdapter.TimeSlotDay> dayList = ((DayPickerAdapter) days.getAdapter()).getCurrentList();
        int tomorrowRow = 0;
        while (dayList.get(tomorrowRow) == DayPickerAdapter.TimeSlotDay.asapSlot || !DateFormatter.instance.isSameDay(dayList.get(tomorrowRow).getDay(), tomorrow)) {
            tomorrowRow++;
        }
        // the user taps the day below the centred one until tomorrow is centred; the times follow the day
        for (int row = 1; row <= tomorrowRow; row++) {
            int tapped = row;
            frames(() -> AppRun.laidOut(days.findViewHolderForAdapterPosition(tapped).itemView));
            AppRun.tap(days.findViewHolderForAdapterPosition(row).itemView);
            frames(() -> days.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && times.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && centred(days) == tapped);
        }
        frames(() -> times.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && wanted.equals(((TimePickerAdapter) times.getAdapter()).getCurrentList().get(centred(times))));
        AppRun.await(() -> picker.getBinding().applyBtn.isEnabled() && AppRun.laidOut(picker.getBinding().applyBtn));
        AppRun.tap(picker.getBinding().applyBtn);
        assertEquals(wanted, journey.selectedTimeSlot().getValue().getValue());
        AppRun.giveSavedCard(order.storageHelper.getUserId());
        PreOrderCheckoutFragment checkout = checkout(order);
        pay(checkout, DialogType.DIALOG_CONFIRM_PREORDER_AHEAD);
        AppRun.await(() -> dialog(checkout, DialogType.DIALOG_PREORDER_SUCCESS_CARD) != null);
        assertEquals(DateFormatter.formatIsoDateTime(wanted.getStart().getTime()), AppRun.server.lastOrder().getAsJsonObject("timeSlot").get("start").getAsString());
    }

    /** Clearing the basket at the checkout leaves no pickup time chosen; the pickup time in the menu's header still opens the picker. */
    @Test
    public void afterTheBasketIsClearedThePickupTimeOpensThePicker() throws Exception {
        PreOrderOC2Activity order = OrderingTest.startPreOrder("Harbour Street");
        PreOrderCheckoutFragment checkout = checkout(order);
        AppRun.tap(scrollTo(checkout, checkout.getBaseViewBinding().cleanBasketBtn));
        AppRun.await(() -> dialog(checkout, DialogType.DIALOG_CLEAR_BASKET) != null
                && AppRun.laidOut(dialog(checkout, DialogType.DIALOG_CLEAR_BASKET).requireView().findViewById(R.id.buttonTwo)));
        AppRun.tap(dialog(checkout, DialogType.DIALOG_CLEAR_BASKET).requireView().findViewById(R.id.buttonTwo));
        TextView pickupTime = OrderingTest.menu(order).getBinding().incPreOrderHeaderContainer.pickupTimeTv;
        AppRun.await(() -> AppRun.laidOut(pickupTime));
        AppRun.tap(pickupTime);
        frames(() -> AppRun.fragment(order, TimeSlotPickerFragment.class) != null && AppRun.fragment(order, TimeSlotPickerFragment.class).getView() != null);
    }
}
