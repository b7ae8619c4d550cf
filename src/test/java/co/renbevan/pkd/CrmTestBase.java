package co.renbevan.pkd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.EditText;
import android.widget.TextView;

import appconfig.AppPrefs;
import crm.CrmServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the CRM replacement for each test and points the app's requests at it through the JVM's
 * proxy settings; helpers to wait for the app's background work and read what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CrmTestBase {
    protected CrmServer crm;

    @Before
    public void startCrm() throws IOException {
        crm = new CrmServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(crm.port()));
    }

    @After
    public void stopCrm() {
        crm.stop();
    }

    /** Stores a seeded user's profile as a login does. */
    protected static void loggedInAs(String userId) {
        new AppPrefs(RuntimeEnvironment.getApplication())
                .insert_data(userId, "user" + userId, "-", "-", "-", "-", "-", "-", "1");
    }

    /** Sends one call straight to the replacement, e.g. to save an enquiry before a list loads. */
    protected String call(String pathAndQuery) throws IOException {
        URL url = new URL("http://127.0.0.1:" + crm.port() + "/CrmAPI/" + pathAndQuery.replace(" ", "%20"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Saves an enquiry of category cat and status for a user, with the fields the app leaves "-". */
    protected void saveEnquiry(String cat, String status, String user, String customer, String extra) throws IOException {
        call("Enquiry.php?&EnqCatID=" + cat + "&Enq_Date=01/12/2026&CustType=2&CompName=" + customer
                + "&CMobileNo=98" + cat + status + "&QuStatus=1&EnStatus=" + status + "&UserID=" + user + extra);
    }

    /** Runs the main looper until done holds; the app's network work runs on real threads. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Picks a spinner item and lets the selection reach its listener, once, as a layout does. */
    protected static void select(AbsSpinner spinner, int position) {
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest AppCompat alert that is showing, or null. */
    protected static AlertDialog shownAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    /** Presses an alert's positive button; the alert hands the click on through the main looper. */
    protected static void press(AlertDialog alert) {
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the alert that answers and closes it with its button; its "title: message". */
    protected static String answer() {
        waitUntil(() -> shownAlert() != null);
        AlertDialog alert = shownAlert();
        String text = text(alert);
        press(alert);
        return text;
    }

    /** "title: message" of an alert. */
    protected static String text(AlertDialog alert) {
        TextView title = alert.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        TextView message = alert.findViewById(android.R.id.message);
        return title.getText() + ": " + message.getText();
    }

    /** The texts of the snackbars that the screen has shown. */
    protected static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getId() == R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
