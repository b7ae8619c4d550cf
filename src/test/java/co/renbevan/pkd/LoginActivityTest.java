package co.renbevan.pkd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import appconfig.AppPrefs;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends CrmTestBase {

    private LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void aSeededUserIsStoredAndReachesTheDashboard() {
        LoginActivity login = logIn("ravi", "ravi123");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Dashboard.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());

        AppPrefs prefs = new AppPrefs(login);
        assertEquals("1", prefs.check_pref());
        assertEquals(Arrays.asList("1", "ravi", "Ravi Kumar", "3", "2", "Executive", "ravi@renbevan.co", "9800000001", "1"),
                Arrays.asList(prefs.get_user_id(), prefs.get_User(), prefs.get_PersonName(), prefs.get_ReportingID(),
                        prefs.get_DesignationID(), prefs.get_User_Type(), prefs.get_EmailID(), prefs.get_Mobile(), prefs.get_status()));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNothing() {
        LoginActivity login = logIn("ravi", "wrong");
        assertEquals("Error: Invalid user name or password", answer());
        assertEquals("0", new AppPrefs(login).check_pref());
        assertNull(next(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aStoredLoginSkipsToTheDashboard() {
        loggedInAs("2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Dashboard.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
