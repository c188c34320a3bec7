package processor;

import com.dorvono.peppersdk.model.cards.AddCardRequest;
import com.dorvono.peppersdk.model.cards.Card;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.ProgressDialogFactory;
import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import paymentmethods.CardPaymentMethod;

/**
 * Saves a card that an obtainer captured on the user's account, and removes the saved card.
 */
public class CardProcessor {
    public final PepperApiRepository sdkHelper;
    public final PepperStorageHelper storageHelper;
    public final ProgressDialogFactory uiLoadingManager;

    public CardProcessor(PepperApiRepository sdkHelper, PepperStorageHelper storageHelper, ProgressDialogFactory uiLoadingManager) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(uiLoadingManager, "uiLoadingManager");
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.uiLoadingManager = uiLoadingManager;
    }

    /**
     * Sends the card to the server under its provider; the repository keeps the card the server
     * answers with.
     */
    public Single<Card> process(CardPaymentMethod method) {
        AddCardRequest request = new AddCardRequest(
                method.getLast4(),
                method.getBrand(),
                method.getExpirationDate(),
                method.getStripeId(),
                AddCardRequest.Provider.valueOf(method.getProvider().name()),
                method.getMethodType(),
                method.getConsumerToken(),
                method.getConsumerReference(),
                method.getCardToken(),
                method.getVerificationToken());
        return sdkHelper.addCard(request, ProgressDialogFactory.createDialogFromResIdsDefaults(uiLoadingManager, R.string.progress_add_payment_method, 0, false, null, 14, null));
    }

    /**
     * Deletes the saved card on the server, which also clears it from the user; with no saved card
     * there is nothing to do.
     */
    public Completable deleteSavedCard() {
        Card card = storageHelper.getPaymentCard();
        if (card == null) {
            return Completable.complete();
        }
        return sdkHelper.deleteCard(card.getId(), ProgressDialogFactory.createDialogFromResIdsDefaults(uiLoadingManager, R.string.progress_abstract, 0, false, null, 14, null));
    }
}
