/*
 * Checks that setting the server URL system property redirects the API template, version check and
 * media addresses from the built-in string resources to that server. The same repository instance
 * is read before and after the property is set, so the getters pick up the property at call time,
 * not at construction.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.theporter.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TenantSettingsRepositoryTest {
    private final Application context = ApplicationProvider.getApplicationContext();
    private final TenantSettingsRepository config = new TenantSettingsRepository(context, () -> null);

    @After
    public void clearServer() {
        // The property is process-wide, so each test clears it; left set, it would carry into
        // later tests in the same JVM.
        System.clearProperty(TenantSettingsRepository.SERVER_URL_PROPERTY);
    }

    @Test
    public void theServerSettingReplacesTheAddressesOfTheConfig() {
        // Before the property is set, each getter returns its string resource as it stands.
        assertEquals(context.getString(R.string.api_template_url), config.getV4TemplateUrl());
        assertEquals(context.getString(R.string.version_check_url), config.getVersionCheckUrl());
        assertEquals(context.getString(R.string.media_url), config.getMediaUrl());

        System.setProperty(TenantSettingsRepository.SERVER_URL_PROPERTY, "http://127.0.0.1:8123");
        // With the property set, the template keeps its {{service_name}} placeholder after the
        // server base and a slash, while the other two become the bare base with a trailing slash.
        assertEquals("http://127.0.0.1:8123/{{service_name}}/", config.getV4TemplateUrl());
        assertEquals("http://127.0.0.1:8123/", config.getVersionCheckUrl());
        assertEquals("http://127.0.0.1:8123/", config.getMediaUrl());
    }
}
