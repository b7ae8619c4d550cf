/*
 * Tests the status editing screen against CrmServer with four pending order enquiries saved for
 * user 1, which the tests then address as ids 1 to 4. A status is chosen through the
 * enquiry_statsus spinner and the screen's form sections are read as a visibility string; the form
 * is submitted with button5 and the answering alert is read and closed. The saved result is then
 * read back from Enq_History, Fups_Lists and Pend_Lists. Another test walks the required fields in
 * validation order, leaving one missing at a time.
 */
package co.renbevan.pkd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import appconfig.AppPrefs;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class Edit_Service_Order_StatusTest extends CrmTestBase {

    @Before
    public void fourPendingOrders() throws IOException {
        loggedInAs("1");
        // Category 1 is stored as the dashboard does for orders, since the intent built in open
        // carries no "cat" extra.
        new AppPrefs(RuntimeEnvironment.getApplication()).INSERT_ENQUIRY_TYPE("1");
        for (String customer : new String[]{"Alpha Co", "Beta Co", "Gamma Co", "Delta Co"}) {
            // EnStatus 4 saves each enquiry as pending, the status named Pending at spinner
            // position 4 in the asserts below.
            saveEnquiry("1", "4", "1", customer, "");
        }
    }

    private static Edit_Service_Order_Status open(String ids) {
        // get_ttls becomes the screen title and key_name the customer text, as the first asserts
        // check; ids names the enquiry to update.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Edit_Service_Order_Status.class)
                .putExtra("get_ttls", "Pending Order Enquiry").putExtra("ids", ids).putExtra("key_name", "Alpha Co");
        return Robolectric.buildActivity(Edit_Service_Order_Status.class, intent).setup().get();
    }

    /** Chooses a status; which of main_first and its mature, follow-up and closing forms show. */
    private static String choose(Activity screen, int status) {
        select((Spinner) screen.findViewById(R.id.enquiry_statsus), status);
        String shown = "";
        // One digit per section in the order main_first, mature, follow-up, closing, 1 when
        // visible; for example "1010" means main_first and the follow-up form show.
        for (int id : new int[]{R.id.main_first, R.id.mature_llts, R.id.follow_up_llts, R.id.closing_llts}) {
            shown += screen.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return shown;
    }

    /** Submits; the text of the alert that answers, which is then closed. */
    private static String submit(Activity screen) {
        screen.findViewById(R.id.button5).performClick();
        // answer waits for the alert, so replies that arrive later from the network are covered
        // too.
        return answer();
    }

    @Test
    public void eachStatusShowsItsFormAndUpdatesTheEnquiry() throws IOException {
        Edit_Service_Order_Status mature = open("1");
        assertEquals("Pending Order Enquiry", mature.getTitle());
        assertEquals("Alpha Co", ((TextView) mature.findViewById(R.id.textView24)).getText().toString());
        // Position 1 is Mature: main_first plus the mature form, giving "1100".
        assertEquals("1100", choose(mature, 1));
        // The Assigned To list fills from the server in the background; its 3 entries must be
        // present before one can be picked.
        waitUntil(() -> ((Spinner) mature.findViewById(R.id.Assigned_to_spins)).getCount() == 3);
        select((Spinner) mature.findViewById(R.id.Assigned_to_spins), 1);
        type(mature, R.id.editText15, "20/12/2026");
        type(mature, R.id.remark_mature, "order placed & paid");
        assertEquals("Thanks: Enquiry 1 is now Mature", submit(mature));
        assertTrue(mature.isFinishing());
        // The update adds a second history row after the one from saving; the follow-up fields a
        // mature update does not use are stored as "-".
        assertTrue(call("Enq_History.php?EnqID=1&EnqCatID=1").contains("\"SrNo\":2,\"Enquiry_Date\":\"01/12/2026\",\"Status\":\"Mature\""
                + ",\"Followup_Date\":\"-\",\"Followup_Time\":\"-\",\"Next_Followup_Date\":\"-\",\"Next_Followup_Time\":\"-\""
                + ",\"Follow_Up_Level\":\"-\",\"Follow_Up_Type\":\"-\",\"Status_Remarks\":\"order placed & paid\""));

        Edit_Service_Order_Status followUp = open("2");
        assertEquals("1010", choose(followUp, 2));
        type(followUp, R.id.follow_up_date, "18/12/2026");
        type(followUp, R.id.follow_up_time, "10:00:AM");
        select((Spinner) followUp.findViewById(R.id.Follow_Up_Type_spin), 2);
        type(followUp, R.id.Next_Follow_Up_Date, "22/12/2026");
        type(followUp, R.id.Next_Follow_Up_Time, "04:30:PM");
        select((Spinner) followUp.findViewById(R.id.Follow_Up_level_spin), 3);
        // The newline in the remark is expected back as a space in the history.
        type(followUp, R.id.remark_follow_up, "call back\nafter lunch");
        assertEquals("Thanks: Enquiry 2 is now Follow Up", submit(followUp));
        assertTrue(call("Enq_History.php?EnqID=2&EnqCatID=1").contains("\"Status\":\"Follow Up\",\"Followup_Date\":\"18/12/2026\""
                + ",\"Followup_Time\":\"10:00:AM\",\"Next_Followup_Date\":\"22/12/2026\",\"Next_Followup_Time\":\"04:30:PM\""
                + ",\"Follow_Up_Level\":\"3\",\"Follow_Up_Type\":\"2\",\"Status_Remarks\":\"call back after lunch\",\"User\":\"Ravi Kumar\""));
        // The follow-up list shows the enquiry under its next follow-up date and time, not the
        // current ones.
        assertTrue(call("Fups_Lists.php?EnqCatID=1&UserID=1").contains("\"ID\":\"2\",\"Date\":\"22/12/2026\",\"Time\":\"04:30:PM\""));

        Edit_Service_Order_Status close = open("3");
        assertEquals("1001", choose(close, 3));
        type(close, R.id.closing_date, "19/12/2026");
        type(close, R.id.close_remark_llts, "lost to rival");
        assertEquals("Thanks: Enquiry 3 is now Close", submit(close));
        assertTrue(call("Enq_History.php?EnqID=3&EnqCatID=1").contains("\"Status\":\"Close\""));

        Edit_Service_Order_Status pending = open("4");
        // Only the first digit is checked for Pending: main_first must be hidden.
        assertEquals("0", choose(pending, 4).substring(0, 1));
        assertEquals("Thanks: Enquiry 4 is now Pending", submit(pending));
        assertTrue(call("Enq_History.php?EnqID=4&EnqCatID=1").contains("\"SrNo\":2,\"Enquiry_Date\":\"01/12/2026\",\"Status\":\"Pending\""));

        // After the edits only enquiry 4 is still pending; the three moved to other statuses have
        // left the list.
        String pendingList = call("Pend_Lists.php?EnqCatID=1&UserID=1");
        assertTrue(pendingList.contains("\"ID\":\"4\""));
        assertFalse(pendingList.contains("\"ID\":\"1\"") || pendingList.contains("\"ID\":\"2\"") || pendingList.contains("\"ID\":\"3\""));
    }

    @Test
    public void emptyFieldsShowTheirAlertAndSendNothing() throws IOException {
        Edit_Service_Order_Status screen = open("1");
        assertEquals("Error: Please Select The Enquiry Status", submit(screen));
        // Each step either chooses a status (null field), picks item 1 of a spinner or types "x",
        // then submits and expects the alert for the next missing field, so the order of the steps
        // is the order in which the screen validates.
        Object[][] steps = {
                {1, null, "Please select date"}, {1, R.id.editText15, "Please Enter your Remark"},
                {2, null, "Please select Follow up date"}, {2, R.id.follow_up_date, "Please select Follow up time"},
                {2, R.id.follow_up_time, "Please select Follow up type"}, {2, R.id.Follow_Up_Type_spin, "Please select next follow up date"},
                {2, R.id.Next_Follow_Up_Date, "Please select next follow up Time"},
                {2, R.id.Next_Follow_Up_Time, "Plase select following level"},
                {2, R.id.Follow_Up_level_spin, "Please Enter Remark"},
                {3, null, "Plese select Closing date"}, {3, R.id.closing_date, "Please eneter Your Remark"}};
        for (Object[] step : steps) {
            if (step[1] == null) {
                choose(screen, (Integer) step[0]);
                // Waiting for the assignee list keeps each status change from being submitted
                // before the list has loaded.
                waitUntil(() -> ((Spinner) screen.findViewById(R.id.Assigned_to_spins)).getCount() == 3);
            } else if (screen.findViewById((Integer) step[1]) instanceof Spinner) {
                select((Spinner) screen.findViewById((Integer) step[1]), 1);
            } else {
                type(screen, (Integer) step[1], "x");
            }
            assertEquals("Error: " + step[2], submit(screen));
        }
        // No submit passed validation, so the screen stays open and the history has no second row.
        assertFalse(screen.isFinishing());
        assertFalse(call("Enq_History.php?EnqID=1&EnqCatID=1").contains("\"SrNo\":2"));
    }

    @Test
    public void matureWithoutTheExecutivesAsksForTheAssignee() {
        // With the server stopped the assignee list never loads, so a mature update that has its
        // date fails on Assigned To; the expected message keeps its trailing space.
        crm.stop();
        Edit_Service_Order_Status screen = open("1");
        choose(screen, 1);
        type(screen, R.id.editText15, "20/12/2026");
        assertEquals("Error: Please select Assigned To ", submit(screen));
    }

    @Test
    public void anUnknownEnquiryIsAnsweredWithAnError() {
        // Id 99 was never saved; the reply's error is shown under the Error title like the field
        // checks.
        Edit_Service_Order_Status screen = open("99");
        choose(screen, 4);
        assertEquals("Error: No enquiry 99", submit(screen));
    }
}
