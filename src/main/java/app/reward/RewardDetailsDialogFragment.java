/*
 * Shows one award in a dialog and switches its content among a main view, a terms view and a
 * donation confirmation, driven by the presenter's streams. onCreate reads the Award from the
 * arguments (or saved state) and hands it to the presenter, dismissing the dialog if there is
 * none. setupViews styles the widgets, subscribes to the latest award paired with the latest
 * screen mode and redraws through showScreenMode on each change, while a second subscription
 * toggles the progress bar with a delayed hide. Button taps are reported back to the presenter.
 * Four collaborators are set by injection and throw if read while still unset.
 */
package app.reward;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.BrightnessController;
import app.core.DocumentRepository;
import app.core.TenantSettingsRepository;
import app.core.optional.FlipOnceDelegate;
import app.core.optional.ViewUtilsKt;
import app.databinding.RewardDetailsBinding;
import app.text.TextFormatter;
import app.util2.BarcodeProvider;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.awards.Visualisation;
import com.dorvono.peppersdk.model.causes.Cause;
import com.theporter.app.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class RewardDetailsDialogFragment extends MvpHiltFragment<
      RewardDetailsView,
      RewardDetailsPresenter,
      RewardDetailsBinding

      > implements RewardDetailsView{

    /**
     * Companion holder; Companion.newInstance(award) returns a fragment whose arguments already
     * carry the award.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Bundle key for the award; Factory.newInstance writes the same literal, so the two must stay
     * equal or onCreate finds nothing and dismisses.
     */
    private static final String ARG_AWARD = "award";

    public final String tag="RewardDetailsDialogFragment";

    /**
     * Backs isFirstEntry through delegatedProperties[0] and is created with true; showScreenMode
     * skips the fade transition whenever isFirstEntry returns true.
     */
    public final FlipOnceDelegate firstEntryFlag=new FlipOnceDelegate(true);

    /**
     * Property metadata handed to the delegate's getValue; its single entry, index 0, describes
     * isFirstEntry.
     */
    public static final KProperty<Object>[] delegatedProperties=new KProperty[]{kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(RewardDetailsDialogFragment.class, "isFirstEntry", "isFirstEntry()Z", 0))};

    /**
     * Filled by RewardDetailsMembersInjector during injectOnce and read through
     * getMarkdownFormatter to render the terms text.
     */
    public DocumentRepository markdownFormatter;

    /**
     * Injected; read through getConfigDataManager whenever isQrCodeEnabled decides on the QR code
     * and the brightness subscription.
     */
    public TenantSettingsRepository configDataManager;

    /**
     * Injected; used only in setupViews, and only when the QR code is enabled.
     */
    public BrightnessController brightnessManager;

    /**
     * Set to this in the constructor and returned by getViewContract.
     */
    public final RewardDetailsDialogFragment selfRef;

    /**
     * Injected; creates the barcode bitmap shown on the main screen.
     */
    public BarcodeProvider offlineCheckInHelper;

    public RewardDetailsDialogFragment(){
        this.selfRef=this;
    }

    @Override
    public Function3<LayoutInflater,ViewGroup,Boolean,RewardDetailsBinding> getBindingInflater(){
        return InflateBindingFunction.INSTANCE;
    }

    @Override
    public String getScreenName(){
        return this.tag;
    }

    /**
     * Each of the four getters returns its injected field or throws
     * UninitializedPropertyAccessException naming it; the return null after the throw is never
     * reached.
     */
    public final BrightnessController getBrightnessManager(){
        BrightnessController brightnessController=this.brightnessManager;
        if(brightnessController!=null){
            return brightnessController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("brightnessManager");
        return null;
    }

    public final TenantSettingsRepository getConfigDataManager(){
        TenantSettingsRepository tenantSettingsRepository=this.configDataManager;
        if(tenantSettingsRepository!=null){
            return tenantSettingsRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
        return null;
    }

    public final DocumentRepository getMarkdownFormatter(){
        DocumentRepository documentRepository=this.markdownFormatter;
        if(documentRepository!=null){
            return documentRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("markdownFormatter");
        return null;
    }

    public final BarcodeProvider getOfflineCheckInHelper(){
        BarcodeProvider barcodeProvider=this.offlineCheckInHelper;
        if(barcodeProvider!=null){
            return barcodeProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("offlineCheckInHelper");
        return null;
    }

    @Override
    
    public RewardDetailsDialogFragment getViewContract(){
        return this.selfRef;
    }

    public final boolean isFirstEntry(){
        // Reads the flag held by firstEntryFlag, passing this fragment and the isFirstEntry
        // metadata to the delegate.
        return this.firstEntryFlag.getValue(this,delegatedProperties[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Bundle arguments=getArguments();
        // The arguments bundle wins; saved state is consulted only when the fragment has no
        // arguments at all.
        Bundle args=arguments!=null?arguments:savedInstanceState;



        // A missing bundle or key gives null; a stored value that is not an Award makes the cast
        // throw ClassCastException.
        Award award=args!=null?(Award)args.getSerializable(ARG_AWARD):null;
        Unit unit=null;
        // unit ends non-null only when an award was found and given to the presenter, which is
        // what the check below relies on.
        if(award!=null){
            RewardDetailsDialogFragment rewardDetailsDialogFragment=this;
            rewardDetailsDialogFragment.getPresenter().setAward(award);
            Unit unit2=Unit.INSTANCE;
            unit=unit2;
        }
        if(unit==null){
            // With no award there is nothing to show, so the dialog closes at once;
            // dismissAllowingStateLoss does not throw if the state was already saved.
            dismissAllowingStateLoss();
        }
    }

    // Loading starts at once, while its end is passed on only after 200 ms.
    public static final ObservableSource loadingStateWithDelay(final Boolean state){
        // A null state is rejected here with an exception.
        Intrinsics.checkNotNullParameter(state,"state");
        // Example: true is emitted immediately; false is emitted 200 ms later. Because the caller
        // uses switchMap, a true arriving inside those 200 ms cancels the pending false, so a
        // short gap between loads never hides the progress bar.
        return state.booleanValue()?Observable.just(state):Observable.timer(200L,TimeUnit.MILLISECONDS).map(it -> state);
    }

    @Override
    public void setupViews(){
        RewardDetailsDialogFragment rewardDetailsDialogFragment=this;
        final RewardDetailsBinding binding=rewardDetailsDialogFragment.getBinding();




        rewardDetailsDialogFragment.getUiDecorator().applyTitleStyle(binding.titleTv);
        rewardDetailsDialogFragment.getUiDecorator().styleDescription(binding.descriptionTv);
        rewardDetailsDialogFragment.getUiDecorator().styleTextButton(binding.termsBtn);
        rewardDetailsDialogFragment.getUiDecorator().applyButtonStyle(binding.firstBtn);
        rewardDetailsDialogFragment.getUiDecorator().applyButtonStyle(binding.secondBtn);
        // Lets links in the description text, such as those in rendered terms, respond to taps.
        binding.descriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
        // combineLatest emits nothing until both streams have emitted once, then emits a new pair
        // whenever either side changes, so a mode change redraws with the latest award and an
        // award change redraws in the current mode.
        Observable combineLatest=Observable.combineLatest(((RewardDetailsPresenter)rewardDetailsDialogFragment.getPresenter()).awardStream(),((RewardDetailsPresenter)rewardDetailsDialogFragment.getPresenter()).screenModeStream(),(award, screenMode) -> TuplesKt.to(award, screenMode));

        Intrinsics.checkNotNullExpressionValue(combineLatest,"combineLatest(\n         … -> award to screenMode }");

        // Unpacks each pair and forwards both halves to showScreenMode; either half being null
        // makes the check throw before any drawing happens.
        class ScreenModeObserver extends Lambda implements Function1 {
            public ScreenModeObserver() {
                super(1);
            }

            public final void accept(Pair<? extends Award, ? extends ScreenMode> pair) {
                RewardDetailsDialogFragment rewardDetailsDialogFragment = RewardDetailsDialogFragment.this;
                Object obj = pair.getFirst();
                Intrinsics.checkNotNullExpressionValue(obj, "it.first");

                Award award = (Award) obj;

                Object obj2 = pair.getSecond();

                Intrinsics.checkNotNullExpressionValue(obj2, "it.second");
                rewardDetailsDialogFragment.showScreenMode(award, (ScreenMode) obj2);
            }

            @Override
            public Object invoke(Object obj) {

                accept((Pair<? extends Award, ? extends ScreenMode>) obj);
                return Unit.INSTANCE;
            }
        }


        // Errors go to LogErrorHandler, which only prints them; after an error the combined stream
        // has ended, so the screen stops following later mode or award changes.
        rewardDetailsDialogFragment.addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(combineLatest,new ScreenModeObserver(),LogErrorHandler.INSTANCE));
        // switchMap drops the delayed observable of the previous state when a new state arrives,
        // which is what lets a fresh true cancel a pending false.
        Observable switchMap=((RewardDetailsPresenter)rewardDetailsDialogFragment.getPresenter()).loadingStateStream().switchMap(state -> loadingStateWithDelay(state));
        Intrinsics.checkNotNullExpressionValue(switchMap,"presenter.loadingState\n …p { state }\n            }");

        // Forwards each Boolean to setLoadingVisible; true shows the progress bar and hides the
        // content.
        class LoadingStateObserver extends Lambda implements Function1 {
            public LoadingStateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                accept((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void accept(Boolean it) {
                RewardDetailsDialogFragment rewardDetailsDialogFragment = RewardDetailsDialogFragment.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                rewardDetailsDialogFragment.setLoadingVisible(it.booleanValue());
            }
        }

        rewardDetailsDialogFragment.addDisposable(ViewUtilsKt.subscribeObservableOnNextOrError(switchMap,new LoadingStateObserver(),LogLoadingErrorHandler.INSTANCE));
        // The brightness stream from the injected controller is subscribed and tracked only when
        // offline check-in is enabled, the same setting that decides whether the QR code is drawn.
        if(rewardDetailsDialogFragment.isQrCodeEnabled()){
            rewardDetailsDialogFragment.addDisposable(ViewUtilsKt.subscribeCompletableEmpty(BrightnessController.createBrightnessObservableDefault(rewardDetailsDialogFragment.getBrightnessManager(),0f,1,null)));
        }
    }

    @Override
    public void showDonateThanks(Cause cause){
        // Replaces the content with a thank-you for the given cause: title and text visible, only
        // the first button shown as OK, and the terms link, second button and QR code hidden.
        Intrinsics.checkNotNullParameter(cause,"cause");
        RewardDetailsDialogFragment rewardDetailsDialogFragment=this;
        final RewardDetailsBinding binding=rewardDetailsDialogFragment.getBinding();
        CustomFontTextView customFontTextView=binding.titleTv;
        Intrinsics.checkNotNullExpressionValue(customFontTextView,"titleTv");
        ViewUtilsKt.setVisible(customFontTextView,true);
        TextView textView=binding.titleTv;
        TextFormatter.Companion companion=TextFormatter.Companion;
        String title=cause.getTitle();
        Intrinsics.checkNotNullExpressionValue(title,"cause.title");
        // The cause title goes through TextFormatter.Companion.format before it fills the format
        // argument of the title string resource.
        textView.setText(rewardDetailsDialogFragment.getString(R.string.dialog_donate_thanks_title,new Object[]{companion.format(title)}));
        DefaultFontTextView defaultFontTextView=binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(defaultFontTextView,"descriptionTv");
        ViewUtilsKt.setVisible(defaultFontTextView,true);
        binding.descriptionTv.setText(rewardDetailsDialogFragment.getString(R.string.dialog_donate_thanks_text));
        PepperButton pepperButton=binding.firstBtn;
        Intrinsics.checkNotNullExpressionValue(pepperButton,"firstBtn");
        ViewUtilsKt.setVisible(pepperButton,true);
        binding.firstBtn.setText(rewardDetailsDialogFragment.getString(R.string.ok));
        PepperButton pepperButton2=binding.secondBtn;
        Intrinsics.checkNotNullExpressionValue(pepperButton2,"secondBtn");
        ViewUtilsKt.setVisible(pepperButton2,false);
        DefaultFontTextView defaultFontTextView2=binding.termsBtn;
        Intrinsics.checkNotNullExpressionValue(defaultFontTextView2,"termsBtn");
        ViewUtilsKt.setVisible(defaultFontTextView2,false);
        ImageView imageView=binding.qrCodeIv;
        Intrinsics.checkNotNullExpressionValue(imageView,"qrCodeIv");
        ViewUtilsKt.setVisible(imageView,false);
        // OK only closes the dialog; no presenter method is called.
        binding.firstBtn.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view){
                    dismissAllowingStateLoss();
                }
        });
    }

    public final boolean isQrCodeEnabled(){
        // Asked again on every call rather than cached, so each main-screen render uses the
        // current setting.
        return getConfigDataManager().isOfflineCheckinEnabled();
    }

    public final void setLoadingVisible(boolean visible){
        // Content and progress bar are always opposite: true hides contentRoot and shows
        // progressBar, false does the reverse.
        LinearLayout linearLayout=((RewardDetailsBinding)getBinding()).contentRoot;
        Intrinsics.checkNotNullExpressionValue(linearLayout,"binding.contentRoot");
        ViewUtilsKt.setVisible(linearLayout,!visible);
        ProgressBar progressBar=((RewardDetailsBinding)getBinding()).progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar,"binding.progressBar");
        ViewUtilsKt.setVisible(progressBar,visible);
    }

    @Override
    public void showError(String message){
        Intrinsics.checkNotNullParameter(message,"message");
        RewardDetailsDialogFragment rewardDetailsDialogFragment=this;
        View view=rewardDetailsDialogFragment.getView();
        if(view!=null){
            // Posting defers showMessage to the view's main-thread queue; when the view is already
            // gone the message is dropped without a call.
            view.post(() -> rewardDetailsDialogFragment.showMessage(message));
        }
    }

    public final void showScreenMode(final Award award,final ScreenMode screenMode){
        if(!isFirstEntry()){
            // Every render except the first runs a 300 ms fade-in (Fade 1) and fade-out (Fade 2)
            // over contentRoot; it must come before the show methods change visibility, since the
            // starting state is captured at this call.
            TransitionManager.beginDelayedTransition(((RewardDetailsBinding)getBinding()).contentRoot,new TransitionSet().setDuration(300L).addTransition(new Fade(1)).addTransition(new Fade(2)));
        }
        // A null screenMode makes the switch throw NullPointerException; each of the three modes
        // has its own case.
        switch(screenMode){
            case MAIN:
                showMainScreen(award);
                break;
            case TERMS:
                showTermsScreen(award);
                break;
            case DONATE_CONFIRMATION:
                showDonateConfirmation();
                break;
        }
    }

    public final void showMainScreen(final Award award){
        RewardDetailsDialogFragment rewardDetailsDialogFragment=this;
        final RewardDetailsBinding binding=rewardDetailsDialogFragment.getBinding();
        binding.titleTv.setText(award.getTitle());
        CustomFontTextView customFontTextView=binding.titleTv;
        Intrinsics.checkNotNullExpressionValue(customFontTextView,"titleTv");
        // The title is shown only when the text actually set is not blank; for example a title of
        // two spaces is set but stays hidden, and a null title leaves empty text and is hidden
        // too.
        CharSequence text=binding.titleTv.getText();
        ViewUtilsKt.setVisible(customFontTextView,!(text==null||StringsKt.isBlank(text)));
        DefaultFontTextView defaultFontTextView=binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(defaultFontTextView,"descriptionTv");
        Visualisation visualisation=award.getVisualisation();
        // Description visibility follows the same blank rule, with a missing visualisation treated
        // as no description.
        String description=visualisation!=null?visualisation.getDescription():null;
        ViewUtilsKt.setVisible(defaultFontTextView,!(description==null||StringsKt.isBlank(description)));
        TextView textView=binding.descriptionTv;
        Visualisation visualisation2=award.getVisualisation();
        textView.setText(visualisation2!=null?visualisation2.getDescription():null);
        // The terms link appears only when the award has terms; otherwise its listener is also
        // cleared, so a listener left from an earlier render cannot fire.
        if(award.hasTerms()){
            DefaultFontTextView defaultFontTextView2=binding.termsBtn;
            Intrinsics.checkNotNullExpressionValue(defaultFontTextView2,"termsBtn");
            ViewUtilsKt.setVisible(defaultFontTextView2,true);
            binding.termsBtn.setText(rewardDetailsDialogFragment.getString(R.string.dialog_reward_details_tc_btn));
            binding.termsBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View view){
                    getPresenter().onTermsClick();
                }
            });
        }else{
            DefaultFontTextView defaultFontTextView3=binding.termsBtn;
            Intrinsics.checkNotNullExpressionValue(defaultFontTextView3,"termsBtn");
            ViewUtilsKt.setVisible(defaultFontTextView3,false);
            binding.termsBtn.setOnClickListener(null);
        }
        // With offline check-in on, a new barcode bitmap is created on every main-screen render;
        // otherwise the image is hidden and its bitmap cleared.
        if(rewardDetailsDialogFragment.isQrCodeEnabled()){
            ImageView imageView=binding.qrCodeIv;
            Intrinsics.checkNotNullExpressionValue(imageView,"qrCodeIv");
            ViewUtilsKt.setVisible(imageView,true);
            binding.qrCodeIv.setImageBitmap(rewardDetailsDialogFragment.getOfflineCheckInHelper().createBarcodeBitmap(2));
        }else{
            ImageView imageView2=binding.qrCodeIv;
            Intrinsics.checkNotNullExpressionValue(imageView2,"qrCodeIv");
            ViewUtilsKt.setVisible(imageView2,false);
            binding.qrCodeIv.setImageBitmap(null);
        }
        // The second button is never used on the main screen.
        PepperButton pepperButton=binding.secondBtn;
        Intrinsics.checkNotNullExpressionValue(pepperButton,"secondBtn");
        ViewUtilsKt.setVisible(pepperButton,false);
        // With donation enabled the first button becomes the donate action and the method returns
        // early; otherwise that button is hidden and its listener removed.
        if(award.isDonationEnabled()){
            PepperButton pepperButton2=binding.firstBtn;
            Intrinsics.checkNotNullExpressionValue(pepperButton2,"firstBtn");
            ViewUtilsKt.setVisible(pepperButton2,true);
            binding.firstBtn.setText(rewardDetailsDialogFragment.getString(R.string.dialog_reward_details_donate_btn));
            binding.firstBtn.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public final void onClick(View rewardDetailsView){
                        getPresenter().onDonateClick();
                    }
            });
            return;
        }
        PepperButton pepperButton3=binding.firstBtn;
        Intrinsics.checkNotNullExpressionValue(pepperButton3,"firstBtn");
        ViewUtilsKt.setVisible(pepperButton3,false);
        binding.firstBtn.setOnClickListener(null);
    }

    public final void showDonateConfirmation(){


        // Without a cause nothing is redrawn, so whatever the previous render left stays on
        // screen.
        final Cause cause=((RewardDetailsPresenter)getPresenter()).getCause();
        if(cause==null){
            return;
        }
        RewardDetailsDialogFragment rewardDetailsDialogFragment=this;
        final RewardDetailsBinding binding=rewardDetailsDialogFragment.getBinding();
        CustomFontTextView customFontTextView=binding.titleTv;
        Intrinsics.checkNotNullExpressionValue(customFontTextView,"titleTv");
        ViewUtilsKt.setVisible(customFontTextView,true);
        binding.titleTv.setText(cause.getTitle());
        DefaultFontTextView defaultFontTextView=binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(defaultFontTextView,"descriptionTv");
        ViewUtilsKt.setVisible(defaultFontTextView,true);
        binding.descriptionTv.setText(cause.getDescription());
        PepperButton pepperButton=binding.firstBtn;
        Intrinsics.checkNotNullExpressionValue(pepperButton,"firstBtn");
        ViewUtilsKt.setVisible(pepperButton,true);
        binding.firstBtn.setText(rewardDetailsDialogFragment.getString(R.string.dialog_reward_details_donate_ok_btn));
        PepperButton pepperButton2=binding.secondBtn;
        Intrinsics.checkNotNullExpressionValue(pepperButton2,"secondBtn");
        ViewUtilsKt.setVisible(pepperButton2,true);
        binding.secondBtn.setText(rewardDetailsDialogFragment.getString(R.string.dialog_reward_details_donate_cancel_btn));
        DefaultFontTextView defaultFontTextView2=binding.termsBtn;
        Intrinsics.checkNotNullExpressionValue(defaultFontTextView2,"termsBtn");
        ViewUtilsKt.setVisible(defaultFontTextView2,false);
        ImageView imageView=binding.qrCodeIv;
        Intrinsics.checkNotNullExpressionValue(imageView,"qrCodeIv");
        ViewUtilsKt.setVisible(imageView,false);
        // The cause captured here is the one read at render time, so confirming passes that exact
        // object to the presenter even if getCause changes later.
        binding.firstBtn.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view){
                    getPresenter().onDonateConfirmClick(cause);
                }
        });
        // Cancel reports to the presenter without closing the dialog here.
        binding.secondBtn.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view){
                    getPresenter().onDonateCancelClick();
                }
        });
    }

    public final void showTermsScreen(final Award award){



        RewardDetailsDialogFragment rewardDetailsDialogFragment=this;
        final RewardDetailsBinding binding=rewardDetailsDialogFragment.getBinding();
        CustomFontTextView customFontTextView=binding.titleTv;
        Intrinsics.checkNotNullExpressionValue(customFontTextView,"titleTv");
        ViewUtilsKt.setVisible(customFontTextView,true);
        binding.titleTv.setText(rewardDetailsDialogFragment.getString(R.string.dialog_reward_details_tc_title));
        DefaultFontTextView defaultFontTextView=binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(defaultFontTextView,"descriptionTv");
        ViewUtilsKt.setVisible(defaultFontTextView,true);
        // The award terms are rendered from markdown through the injected DocumentRepository; the
        // description is link-clickable because setupViews set its movement method.
        binding.descriptionTv.setText(rewardDetailsDialogFragment.getMarkdownFormatter().renderMarkdown(award.getTerms()));
        binding.firstBtn.setText(rewardDetailsDialogFragment.getString(R.string.dialog_reward_details_tc_ok_btn));
        PepperButton pepperButton=binding.firstBtn;
        Intrinsics.checkNotNullExpressionValue(pepperButton,"firstBtn");
        ViewUtilsKt.setVisible(pepperButton,true);
        PepperButton pepperButton2=binding.secondBtn;
        Intrinsics.checkNotNullExpressionValue(pepperButton2,"secondBtn");
        ViewUtilsKt.setVisible(pepperButton2,false);
        DefaultFontTextView defaultFontTextView2=binding.termsBtn;
        Intrinsics.checkNotNullExpressionValue(defaultFontTextView2,"termsBtn");
        ViewUtilsKt.setVisible(defaultFontTextView2,false);
        ImageView imageView=binding.qrCodeIv;
        Intrinsics.checkNotNullExpressionValue(imageView,"qrCodeIv");
        ViewUtilsKt.setVisible(imageView,false);
        // The only action on the terms screen; the next mode is left to the presenter.
        binding.firstBtn.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view){
                    getPresenter().onTermsOkClick();
                }
        });
    }

    /**
     * Builds the dialog with its award in the arguments; onCreate reads it back under the same
     * key.
     */
    public static final class Factory{
        public Factory(){
        }

        /**
         * Used by the Companion field initializer, which passes null; it only delegates to the
         * no-argument constructor.
         */
        public Factory(DefaultConstructorMarker marker){
            this();
        }

        public final RewardDetailsDialogFragment newInstance(Award award){
            Intrinsics.checkNotNullParameter(award,"award");
            // The capacity of 1 matches the single entry this bundle holds.
            Bundle bundle=new Bundle(1);
            bundle.putSerializable("award",award);
            RewardDetailsDialogFragment rewardDetailsDialogFragment=new RewardDetailsDialogFragment();
            rewardDetailsDialogFragment.setArguments(bundle);
            return rewardDetailsDialogFragment;
        }
    }
}
