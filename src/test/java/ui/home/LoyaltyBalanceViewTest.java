/*
 * Checks the home screen's loyalty balance card when its module changes while a balance request is
 * still open. A stub repository hands out a pending balance, and the card is bound first to a
 * module with a balance id, then to one without. The balance that completes afterwards must not
 * bring back the first module's title.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import androidx.test.core.app.ApplicationProvider;

import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse;
import com.dorvono.peppersdk.model.view.Module;
import com.dorvono.peppersdk.model.view.UIProperties;
import com.google.gson.Gson;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.service.PepperApiRepository;
import app.core.AppResources;
import app.dialogs.InfoDialog;
import app.ui.theme.TemplatedUiSettings;
import app.ui.theme.TemplatedUiStyler;
import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

/** The loyalty balance card of the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoyaltyBalanceViewTest {
    /**
     * Wraps the bare Application of the Config in the app's theme, so the card's views are
     * inflated under it.
     */
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);

    @Test
    public void aBalanceArrivingAfterARebindLeavesTheNewModulesTexts() {
        // Stays pending until onSuccess, so the test decides when the balance arrives: after the
        // rebind.
        SingleSubject<LoyaltyBalanceResponse> points = SingleSubject.create();
        // Only getLoyaltyBalance is overridden; it answers every balance id with the same pending
        // subject.
        PepperApiRepository api = new PepperApiRepository(null, null, null, null) {
            @Override
            public Single<LoyaltyBalanceResponse> getLoyaltyBalance(String balanceId, InfoDialog dialog) {
                return points;
            }
        };
        // "{}" parses to UIProperties with no properties set.
        TemplatedUiStyler styler = new TemplatedUiStyler(new TemplatedUiSettings(new Gson().fromJson("{}", UIProperties.class)), new AppResources(context));
        LoyaltyBalanceView view = new LoyaltyBalanceView(context, styler, new AppResources(context), api);

        view.loadModule(new Gson().fromJson("{\"id\":\"a\",\"title\":\"Your points\",\"properties\":{\"balanceId\":\"points\"}}", Module.class));
        view.loadModule(new Gson().fromJson("{\"id\":\"b\",\"title\":\"Your stamps\"}", Module.class));
        // 12 POINTS arrive for the first module's request after module "b" is already bound.
        points.onSuccess(new LoyaltyBalanceResponse(12, "POINTS"));
        // Runs whatever the answer posted to the main looper before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // The second module's title; "Your points" here would mean the late answer overwrote it.
        assertEquals("Your stamps", view.titleView.getText().toString());
    }
}
