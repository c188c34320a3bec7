/*
 * Turns actions, parsed from lenient JSON by the app's Gson, into activity rows and subtitles, and
 * checks the icon, title, description and actionable flag. The mapper reads real resources, a
 * session store and tenant settings whose supplier returns null. The session's user id decides
 * whether a join reads with the user's name or with the current-user string.
 */
package app.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.api2.ApiClient;
import app.core.AppResources;
import app.core.TenantSettingsRepository;
import app.menu.product.ActionListItem;
import com.dorvono.peppersdk.model.events.Action;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Activity rows: an action from the server becomes a row with its icon, title and details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionItemMapperTest {

    /**
     * Appended to each action's JSON: it adds the timestamp and closes the outer object, so every
     * string it completes must leave that brace open. Rows put " | " before the date text, which
     * is why assertions check only the prefix.
     */
    private static final String WHEN = ",when:{timestamp:'2024-05-01T10:00:00.000+0000'}}";

    private final Context context = ApplicationProvider.getApplicationContext();
    private final PepperStorageHelper session = new PepperStorageHelper(context.getSharedPreferences("actions", 0), ApiClient.getGson());
    private final ActionItemMapper mapper = new ActionItemMapper(new AppResources(context), session, new TenantSettingsRepository(context, () -> null));

    @Test
    public void paypalCardRowAndWhoJoinedTheOrder() {
        ActionListItem card = mapper.mapAction(action("{_id:'a1',type:'CARD_CREATED',metadata:{methodType:'PayPal'}" + WHEN));
        assertEquals(R.string.sli_card, card.getIcon());
        assertEquals(context.getString(R.string.action_type_card_created), card.getTitle());
        assertTrue(card.getDescription().startsWith("PayPal | "));
        assertFalse(card.isActionable());

        // The user id must be set before the join subtitles are built; the action whose context
        // user id equals it gets the current-user wording.
        session.setUserId("me");
        // %s receives the joining user's id: "u2" is someone else, "me" matches the session.
        String joined = "{_id:'a2',type:'ORDER_USER_JOINED',metadata:{},context:{user:{_id:'%s',name:'Ann'}}" + WHEN;
        assertTrue(mapper.getSubtitle(action(String.format(joined, "u2"))).startsWith("Ann joined the order | "));
        assertTrue(mapper.getSubtitle(action(String.format(joined, "me")))
                .startsWith(context.getString(R.string.action_user_joined_order_current) + " | "));
    }

    @Test
    public void signUpRowWithoutProviderShowsOnlyTheDate() {
        String subtitle = mapper.getSubtitle(action("{_id:'a3',type:'USER_CREATED',metadata:{}" + WHEN));
        // The subtitle doubles as the failure message, so a wrongly added provider shows in the
        // report.
        assertFalse(subtitle, subtitle.contains("via"));
    }

    /**
     * Gson.fromJson parses leniently, which is what lets the single-quoted, unquoted-key strings
     * above be read.
     */
    private static Action action(String json) {
        return ApiClient.getGson().fromJson(json, Action.class);
    }
}
