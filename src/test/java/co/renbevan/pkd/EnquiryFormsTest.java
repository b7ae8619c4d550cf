/*
 * Tests the order and service enquiry forms end to end against CrmServer. submit fills one form
 * for either an existing customer picked from spinner3 or a new one typed in with state and city,
 * chooses a status on spinner8, checks which status sections show, fills them and returns the
 * answering alert's text. submitsEachStatus runs all four statuses for both customer kinds and
 * reads each saved enquiry back from the history, pending and follow-up lists. Further tests cover
 * an empty date, a customer chosen before the lists load and a missing network.
 */
package co.renbevan.pkd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EnquiryFormsTest extends CrmTestBase {

    private static void pick(Activity screen, int id, int position) {
        select((Spinner) screen.findViewById(id), position);
    }

    private static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    private static int count(Activity screen, int id) {
        Spinner spinner = screen.findViewById(id);
        // A spinner without an adapter counts as 0, so the waits can poll before its list has
        // arrived.
        return spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
    }

    /** Opens a form, fills it for an existing or a new customer and a status, submits it; the Status dialog's text. */
    private String submit(Class<? extends Activity> form, boolean existing, int status, String date) {
        Activity screen = Robolectric.buildActivity(form).setup().get();
        // The form loads these lists from the server after it starts; nothing is filled until all
        // three have their expected sizes.
        waitUntil(() -> count(screen, R.id.spinner) == 3 && count(screen, R.id.spinner7) == 4 && count(screen, R.id.state) == 4);
        type(screen, R.id.editText, date);
        pick(screen, R.id.spinner, 1);
        pick(screen, R.id.enq_source, 3);
        pick(screen, R.id.spinner7, 2);
        type(screen, R.id.remark, "needs quote");
        pick(screen, R.id.Quot_Received_Status, 1);
        if (existing) {
            // Position 1 is an existing customer: the new-customer fields in existing_hide are
            // hidden and spinner3 fills from the server.
            pick(screen, R.id.cust_type, 1);
            assertEquals(View.GONE, shown(screen, R.id.existing_hide));
            waitUntil(() -> count(screen, R.id.spinner3) == 3);
            pick(screen, R.id.spinner3, 2);
            // Picking a customer fills editText2 with that customer's name.
            assertEquals("Blue Star Pumps", ((EditText) screen.findViewById(R.id.editText2)).getText().toString());
        } else {
            pick(screen, R.id.cust_type, 2);
            assertEquals(View.VISIBLE, shown(screen, R.id.existing_hide));
            type(screen, R.id.editText2, "Asha");
            type(screen, R.id.editText3, "Zen Labs " + status);
            type(screen, R.id.editText4, "12 MG Road");
            // The status number keeps each new customer's name and mobile distinct across rounds;
            // status 4 gives mobile 9000000004, which the pending-list check looks for.
            type(screen, R.id.editText7, "900000000" + status);
            pick(screen, R.id.state, 1);
            waitUntil(() -> count(screen, R.id.city) == 3);
            pick(screen, R.id.city, 2);
            // Choosing a city sets the country in the background; the wait is for that to reach
            // the spinner.
            waitUntil(() -> "India".equals(((Spinner) screen.findViewById(R.id.country)).getSelectedItem()));
        }
        pick(screen, R.id.spinner8, status);
        int[] sections = {R.id.for_pending_sts_llts, R.id.applied_to_llts, R.id.follow_up_llts_statts, R.id.closing_date_layout};
        String visible = "";
        for (int section : sections) {
            visible += shown(screen, section) == View.VISIBLE ? "1" : "0";
        }
        // Digits are the pending, applied-to, follow-up and closing sections in that order; index
        // 0 is unused because status counts from 1, so status 2 expects "1010".
        assertEquals(new String[]{"", "1100", "1010", "0001", "0000"}[status], visible);
        if (status == 1 || status == 2) {
            type(screen, R.id.editText10, "11/12/2026");
            type(screen, R.id.remark_enquery_sts, "deal done & signed");
        }
        if (status == 1) {
            pick(screen, R.id.spinner_lis_last, 1);
        } else if (status == 2) {
            // Switching to 4 and back to 2 runs the selection listener again; spinner10 must still
            // hold 5 items, so the second Follow Up selection must not grow the list.
            pick(screen, R.id.spinner8, 4);
            pick(screen, R.id.spinner8, 2);
            assertEquals(5, count(screen, R.id.spinner10));
            type(screen, R.id.editText11, "10:30:AM");
            pick(screen, R.id.spinner9, 1);
            type(screen, R.id.editText13, "15/12/2026");
            type(screen, R.id.editText14, "11:00:AM");
            // Level position 4 and type position 1 are saved as "4" and "1", which the history
            // check in submitsEachStatus expects.
            pick(screen, R.id.spinner10, 4);
        } else if (status == 3) {
            type(screen, R.id.editTextclosint_date, "12/12/2026");
            type(screen, R.id.close_intent, "lost to rival");
        }
        screen.findViewById(R.id.button3).performClick();
        String text = answer();
        // A saved enquiry must leave the form finishing once its alert is closed.
        assertTrue(screen.isFinishing());
        return text;
    }

    /** Each status for an existing and a new customer; the saved enquiry shows where its status puts it. */
    private void submitsEachStatus(Class<? extends Activity> form, String cat) throws IOException {
        loggedInAs("1");
        // The server numbers enquiries from 1 in save order across both customer kinds; the
        // pre-increment below makes the first expected id 1.
        int id = 0;
        for (boolean existing : new boolean[]{true, false}) {
            for (int status = 1; status <= 4; status++) {
                String customer = existing ? "Blue Star Pumps" : "Zen Labs " + status;
                assertEquals("Status: Enquiry " + ++id + " saved for " + customer, submit(form, existing, status, "10/12/2026"));
                String history = call("Enq_History.php?EnqID=" + id + "&EnqCatID=" + cat);
                String pending = call("Pend_Lists.php?EnqCatID=" + cat + "&UserID=1");
                String followUps = call("Fups_Lists.php?EnqCatID=" + cat + "&UserID=1");
                assertTrue(history, history.contains("\"Enquiry_Date\":\"10/12/2026\",\"Status\":\""
                        + new String[]{"", "Mature", "Follow Up", "Close", "Pending"}[status]));
                // Only pending enquiries may appear in the pending list, and only follow-ups,
                // under their next date and time, in the follow-up list.
                assertEquals(status == 4, pending.contains("\"ID\":\"" + id + "\""));
                assertEquals(status == 2, followUps.contains("\"ID\":\"" + id + "\",\"Date\":\"15/12/2026\",\"Time\":\"11:00:AM\""));
                if (status == 1) {
                    assertTrue(history.contains("\"Status_Remarks\":\"deal done & signed\""));
                } else if (status == 2) {
                    assertTrue(history.contains("\"Follow_Up_Level\":\"4\",\"Follow_Up_Type\":\"1\",\"Status_Remarks\":\"deal done & signed\""));
                } else if (status == 3) {
                    assertTrue(history.contains("\"Status_Remarks\":\"lost to rival\""));
                } else if (!existing) {
                    assertTrue(pending, pending.contains("\"Customer\":\"Zen Labs 4\",\"User\":\"Ravi Kumar\",\"Mobile\":\"9000000004\""));
                }
            }
        }
        // New customers are saved as customers too: the first one appears in the customer list.
        assertTrue(call("All_Customer.php?Status=1").contains("\"Name\":\"Zen Labs 1\""));
    }

    @Test
    public void orderEnquiriesAreSavedWithCategoryOne() throws IOException {
        submitsEachStatus(Order_Enquiry_Send.class, "1");
    }

    @Test
    public void serviceEnquiriesAreSavedWithCategoryTwo() throws IOException {
        submitsEachStatus(ServiceEnquiry.class, "2");
    }

    @Test
    public void anEmptyEnquiryDateShowsTheServersErrorAndSavesNothing() throws IOException {
        loggedInAs("1");
        // An empty date still reaches the server, whose message is shown; nothing is saved, so the
        // pending list is an empty array.
        assertEquals("Status: Please give the enquiry date", submit(Order_Enquiry_Send.class, true, 4, ""));
        assertEquals("[]", call("Pend_Lists.php?EnqCatID=1&UserID=1"));
    }

    @Test
    public void customersPickedBeforeTheItemsArriveKeepTheirIds() {
        for (Class<? extends Activity> form : Arrays.asList(Order_Enquiry_Send.class, ServiceEnquiry.class)) {
            // Existing Customer is picked before any list has arrived
            Activity screen = Robolectric.buildActivity(form).create().get();
            Spinner type = screen.findViewById(R.id.cust_type);
            type.setSelection(1, false);
            // Calling the listener directly runs the existing-customer branch at once, before any
            // list has loaded.
            type.getOnItemSelectedListener().onItemSelected(type, null, 1, 1);
            waitUntil(() -> count(screen, R.id.spinner7) == 4 && count(screen, R.id.spinner3) > 0);
            // Once the loads finish, spinner3 must hold the full list of 3 despite the early pick.
            assertEquals(3, count(screen, R.id.spinner3));
        }
    }

    @Test
    public void withoutANetworkTheFormsShowTheInternetAlertThatClosesThem() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is the case where InternetConnector reports false, so the forms'
        // connectivity check fails.
        shadowOf(manager).setActiveNetworkInfo(null);
        for (Class<? extends Activity> form : Arrays.asList(Order_Enquiry_Send.class, ServiceEnquiry.class)) {
            Activity screen = Robolectric.buildActivity(form).setup().get();
            AlertDialog alert = shownAlert();
            // Either case of "internet" is accepted, so one check fits both forms.
            assertTrue(text(alert), text(alert).matches("Internet Error: Sorry Your (i|I)nternet is not working"));
            assertFalse(screen.isFinishing());
            // The form stays open until the alert's button is pressed, which then finishes it.
            press(alert);
            assertTrue(screen.isFinishing());
        }
    }
}
