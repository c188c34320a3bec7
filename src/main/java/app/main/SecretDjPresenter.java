/*
 * Contract for the DJ launcher screen's presenter, bound to SecretDjView: location lookup and
 * selection, launching the embedded app, check-ins reported through SearchCallback, top-ups by a
 * default or an alternative amount, status and review prompts, credential updates, and a startup
 * flow exposed both as a Single to compose and as a runner that subscribes itself.
 */
package app.main;

import com.dorvono.peppersdk.model.checkin.CheckIn;
import com.dorvono.peppersdk.model.locations.Location;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import app.base3.BasePresenter;

public abstract class SecretDjPresenter extends BasePresenter<SecretDjView> {
    public abstract void checkIn(String locationId, SecretDjPresenter.SearchCallback callback);

    public abstract void launchSecretDj();

    public abstract void topUpDefaultAmount();

    public abstract void topUpAlternativeAmount();

    public abstract void onStart();

    public abstract Location getSelectedLocation();

    public abstract Observable<List<Location>> fetchLocations();

    public abstract void onNoop();

    public abstract void maybeRequestReview();

    public abstract void checkStatus();

    public abstract Single<Boolean> buildStartupFlow();

    public abstract void runStartupFlow();

    public abstract void updateSecretDjCredentials(
            String screenName,
            String password
    );

    /**
     * Each check-in calls one of these two methods; onError may receive a null message when the
     * failure has none.
     */
    public interface SearchCallback {
        void onCheckedIn(CheckIn checkIn);

        void onError(String message);
    }
}
