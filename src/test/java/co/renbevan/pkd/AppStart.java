/*
 * Drives the app screen by screen: each step takes the intent the previous activity started,
 * builds that activity through Robolectric and prints the visible text views under its content
 * view. After the login click it polls the main looper until the login screen starts another
 * activity or 15 seconds pass, then prints that screen or, failing that, the login screen again.
 */
package co.renbevan.pkd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import crm.CrmServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here (not a test of a job): starts the CRM replacement, launches the app the way
 * Android does (the manifest's launcher intent) and prints each screen that shows. With -Duser and
 * -Dpass it accepts the policy, waits out the splash and logs in.
 * Run: mvn -B test -Dtest=AppStart -Duser=ravi -Dpass=ravi123
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // -Dcrm.port picks the server's port; without it 0 is passed, and the port actually used
        // is read back through port().
        CrmServer crm = new CrmServer(Integer.getInteger("crm.port", 0));
        // Routing plain HTTP through the server as a proxy lets the app's own URLs reach it
        // unchanged.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(crm.port()));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("co.renbevan.pkd");
        Activity screen = show(intent);
        String user = System.getProperty("user");
        if (user != null) {
            // The click records the start of the next activity, which is read back here rather
            // than waited for.
            screen.findViewById(R.id.i_agree).performClick();
            screen = show(shadowOf(screen).getNextStartedActivity());
            // Advances the paused main looper's clock by three seconds so a delayed start posted
            // by that screen runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            screen = show(shadowOf(screen).getNextStartedActivity());
            ((EditText) screen.findViewById(R.id.user_name)).setText(user);
            ((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("pass", ""));
            screen.findViewById(R.id.login_btn).performClick();
            // Login runs on Volley's own threads, so the loop alternates idling the main looper
            // with real sleeps.
            long end = System.currentTimeMillis() + 15000;
            // peek looks without removing, so the get below still returns the same intent.
            while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                show(next);
            } else {
                // With no next screen the login screen's whole decor view is printed, not only its
                // content.
                print(screen.getWindow().getDecorView(), "  ");
            }
        }
        crm.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The started component's class is loaded by name, so any activity the app starts can be
        // built.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName() + ": " + activity.getTitle());
        print(activity.findViewById(android.R.id.content), "  ");
        return activity;
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in brackets, so one with no hint either prints as
            // [null].
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println(indent + view.getClass().getSimpleName() + " " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the output is flat rather than nested.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
