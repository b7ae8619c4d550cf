/*
 * Checks the dashboard with a stored login: every section button must start its screen with the
 * right "cat" extra and store the same category, and logout must clear the profile, start the
 * login screen and finish.
 */
package co.renbevan.pkd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import appconfig.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DashboardTest extends CrmTestBase {

    @Test
    public void eachButtonStoresItsCategoryAndStartsItsScreen() {
        loggedInAs("1");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        Object[][] sections = {
                {R.id.new_order, Order_Enquiry_Send.class, "1"}, {R.id.new_service, ServiceEnquiry.class, "2"},
                {R.id.pending_order, Pending_Enquiry.class, "1"}, {R.id.pending_service, Pending_Enquiry.class, "2"},
                {R.id.followup_order, Followups_Enquiry.class, "1"}, {R.id.followup_service, Followups_Enquiry.class, "2"},
                {R.id.missed_order, Missed_Followup_Order_Enquiries.class, "1"},
                {R.id.missed_service, Missed_FollowupServiceEnquiries.class, "2"}};
        for (Object[] section : sections) {
            // Resetting the stored type before each click proves the click itself wrote the
            // category, not an earlier one.
            new AppPrefs(dashboard).INSERT_ENQUIRY_TYPE("none");
            dashboard.findViewById((Integer) section[0]).performClick();
            // next consumes the recorded start, so each round reads only the intent from its own
            // click.
            Intent started = next(dashboard);
            assertEquals(((Class<?>) section[1]).getName(), started.getComponent().getClassName());
            assertEquals(section[2], started.getStringExtra("cat"));
            assertEquals(section[2], new AppPrefs(dashboard).get_enq_type());
        }
    }

    @Test
    public void logOutClearsTheProfileAndReturnsToTheLogin() {
        loggedInAs("1");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.logout).performClick();
        AppPrefs prefs = new AppPrefs(dashboard);
        // After logouts, check_pref reads "0" and the user id is empty, which is what keeps
        // LoginActivity from skipping to the dashboard.
        assertEquals("0", prefs.check_pref());
        assertEquals("", prefs.get_user_id());
        assertEquals(LoginActivity.class.getName(), next(dashboard).getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }
}
