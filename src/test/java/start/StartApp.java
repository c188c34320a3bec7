package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: boots the app under Robolectric as Android does (the Application from the manifest, then
 * the launcher activity) against the backend replacement of stubs/backend, prints the texts that the screen it reaches shows and writes a screenshot.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) throws Exception {
        // The app's backend can't be had: its replacement of stubs/backend serves the app on this machine,
        // and the app's config setting points the app at it.
        backend.BackendServer server = backend.BackendServer.start();
        System.setProperty("app.server.url", server.url());
        System.out.println("backend: " + server.url());
        String email = System.getProperty("signin", "");
        if (!email.isEmpty()) {
            // Starts signed in: an account the backend replacement holds, with the session its login answers.
            String userId = server.seedUser(email, "secret-1", "Ada", "Lovelace");
            server.agreeToShareData(userId);
            String token = com.google.gson.JsonParser.parseString(server.signIn(userId)).getAsJsonObject().get("_id").getAsString();
            System.setProperty("signin.session", userId + "\n" + token);
        }
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        System.out.println("application: " + app.getClass().getName());
        String session = System.getProperty("signin.session");
        if (session != null) {
            // What the login screen keeps after a sign-in.
            app.api.service.PepperStorageHelper storage = ((com.elnono.tenants.tenantname.TenantApplication) app).getStorageHelper();
            storage.setUserId(session.substring(0, session.indexOf('\n')));
            storage.setToken(session.substring(session.indexOf('\n') + 1));
            storage.setLoggedIn(true);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, found.get(0).activityInfo.name);
        Activity activity = null;
        // Follow the app from screen to screen as Android would: each activity that the current one starts is
        // created in its turn, until the app stays on one screen.
        for (int screen = 0; intent != null && screen < 10; screen++) {
            if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                // Another app's screen (a permission request, a browser): Android shows it over this one.
                System.out.println("other app: " + intent.getAction());
                break;
            }
            System.out.println("screen: " + intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = settle();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out);
    }

    /** Runs the main looper while background work (network calls) comes back; returns the next activity started. */
    private static Intent settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
