package co.renbevan.pkd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ListScreensTest extends CrmTestBase {

    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String cat, String ids) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cat", cat);
        return Robolectric.buildActivity(screen, ids == null ? intent : intent.putExtra("ids", ids)).setup();
    }

    private static ListAdapter loaded(ListView list) {
        waitUntil(() -> list.getAdapter() != null);
        return list.getAdapter();
    }

    private static List<String> texts(View row, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            TextView text = row.findViewById(ids[i]);
            texts[i] = text.getVisibility() == View.VISIBLE ? text.getText().toString() : "(hidden)";
        }
        return Arrays.asList(texts);
    }

    private static String header(ListView list) {
        assertEquals(1, list.getHeaderViewsCount());
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textView37)).getText().toString();
    }

    /** Clicks a row's button and returns the screen and extras that it starts. */
    private static List<String> click(Activity screen, View row, int button, String... extras) {
        row.findViewById(button).performClick();
        Intent started = next(screen);
        String[] values = new String[extras.length + 1];
        values[0] = started.getComponent().getShortClassName();
        for (int i = 0; i < extras.length; i++) {
            values[i + 1] = started.getStringExtra(extras[i]);
        }
        return Arrays.asList(values);
    }

    /** The user's two pending enquiries of each category, one in follow-up, and one of another user. */
    private void seed() throws IOException {
        loggedInAs("1");
        saveEnquiry("1", "4", "1", "Alpha Co", "");
        saveEnquiry("1", "4", "1", "Beta Co", "&FupNTime=10:30:AM");
        saveEnquiry("2", "4", "1", "Gamma Co", "");
        saveEnquiry("2", "4", "1", "Delta Co", "&FupNTime=11:45:AM");
        saveEnquiry("1", "2", "1", "Later Co", "&FupNDate=05/12/2026&FupNTime=09:15:AM");
        saveEnquiry("1", "4", "2", "Meena Co", "");
    }

    @Test
    public void pendingEnquiriesOfBothCategoriesListTheUsersRows() throws IOException {
        seed();
        for (String cat : new String[]{"1", "2"}) {
            ActivityController<Pending_Enquiry> controller = open(Pending_Enquiry.class, cat, null);
            Pending_Enquiry screen = controller.get();
            ListView list = screen.findViewById(R.id.listView);
            ListAdapter adapter = loaded(list);
            assertEquals("2", header(list));
            assertEquals(3, adapter.getCount());
            View row = adapter.getView(2, null, list);
            String id = cat.equals("1") ? "2" : "4";
            assertEquals(Arrays.asList("Sr No 2", cat.equals("1") ? "Beta Co" : "Delta Co", "01/12/2026", "Ravi Kumar"),
                    texts(row, R.id.textView16, R.id.textView27, R.id.textView30, R.id.textView35));
            assertEquals(cat.equals("1") ? View.VISIBLE : View.GONE, row.findViewById(R.id.qty_sts_llts).getVisibility());
            assertEquals(cat.equals("1") ? "1" : id, ((TextView) row.findViewById(R.id.textView33)).getText().toString());
            String title = cat.equals("1") ? "Pending Order Enquiry" : "Pending Service Enquiry";
            assertEquals(Arrays.asList(".Enq_History", cat, id), click(screen, row, R.id.view_btn, "cat", "ids"));
            assertEquals(Arrays.asList(".Edit_Service_Order_Status", id, cat.equals("1") ? "Beta Co" : "Delta Co", title),
                    click(screen, row, R.id.button7, "ids", "key_name", "get_ttls"));

            controller.pause().resume();
            waitUntil(() -> list.getAdapter() != adapter);
            assertEquals("2", header(list));
        }
    }

    @Test
    public void missedOrderFollowUpsShowTheQuotationStatus() throws IOException {
        seed();
        Missed_Followup_Order_Enquiries screen = open(Missed_Followup_Order_Enquiries.class, "1", null).get();
        ListView list = screen.findViewById(R.id.listView4);
        ListAdapter adapter = loaded(list);
        assertEquals("2", header(list));
        View row = adapter.getView(1, null, list);
        assertEquals(Arrays.asList("Sr No 1", "Alpha Co", "01/12/2026", "1", "Ravi Kumar"),
                texts(row, R.id.textView16, R.id.textView27, R.id.textView30, R.id.textView33, R.id.textView35));
        assertEquals(Arrays.asList(".Enq_History", "1", "1"), click(screen, row, R.id.view_btn, "cat", "ids"));
        assertEquals(Arrays.asList(".Edit_Service_Order_Status", "1", "Alpha Co", "Missed Follow Up Order Enquiry"),
                click(screen, row, R.id.button7, "ids", "key_name", "get_ttls"));
    }

    @Test
    public void missedServiceFollowUpsShowMobileAndTimeAndReloadWithOneHeader() throws IOException {
        seed();
        ActivityController<Missed_FollowupServiceEnquiries> controller = open(Missed_FollowupServiceEnquiries.class, "2", null);
        Missed_FollowupServiceEnquiries screen = controller.get();
        ListView list = screen.findViewById(R.id.listView5);
        ListAdapter adapter = loaded(list);
        assertEquals("2", header(list));
        View row = adapter.getView(2, null, list);
        assertEquals(Arrays.asList("Sr No 2", "Delta Co", "01/12/2026", "9824", "11:45:AM", "Ravi Kumar"),
                texts(row, R.id.textView16, R.id.textView27, R.id.textView30, R.id.textView33, R.id.times, R.id.textView35));
        assertEquals(Arrays.asList(".Enq_History", "2", "4"), click(screen, row, R.id.view_btn, "cat", "ids"));
        assertEquals(Arrays.asList(".Edit_Service_Order_Status", "4", "Delta Co", "Missed Follow Up Service Enquiry"),
                click(screen, row, R.id.button7, "ids", "key_name", "get_ttls"));

        controller.pause().resume();
        waitUntil(() -> list.getAdapter() != adapter);
        assertEquals("2", header(list));
    }

    @Test
    public void followUpsShowTheNextFollowUpAndTheUserOnlyForOrders() throws IOException {
        seed();
        saveEnquiry("2", "2", "1", "Service Later", "&FupNDate=06/12/2026&FupNTime=03:00:PM");
        for (String cat : new String[]{"1", "2"}) {
            Followups_Enquiry screen = open(Followups_Enquiry.class, cat, null).get();
            ListView list = screen.findViewById(R.id.listView2);
            ListAdapter adapter = loaded(list);
            assertEquals("1", header(list));
            View row = adapter.getView(1, null, list);
            String id = cat.equals("1") ? "5" : "7";
            assertEquals(cat.equals("1") ? Arrays.asList("Later Co", "9812", "05/12/2026", "09:15:AM", "Ravi Kumar")
                            : Arrays.asList("Service Later", "9822", "06/12/2026", "03:00:PM", "(hidden)"),
                    texts(row, R.id.cust_names, R.id.mobile_number, R.id.date_number, R.id.get_times, R.id.get_username));
            assertEquals(Arrays.asList(".Enq_History", cat, id), click(screen, row, R.id.view_btn, "cat", "ids"));
            assertEquals(Arrays.asList(".Edit_Service_Order_Status", id, cat.equals("1") ? "Later Co" : "Service Later", "Follow Up"),
                    click(screen, row, R.id.button6, "ids", "key_name", "get_ttls"));
        }
    }

    @Test
    public void historyListsEachSaveAndStatusChangeOldestFirst() throws IOException {
        seed();
        call("Enquiry_Status.php?EnqCatID=1&Enq_ID=1&MatDate=-&AssignedTo=-&MatRemarks=-&FupDate=02/12/2026&FupTime=10:00:AM"
                + "&FupType=1&FupNDate=04/12/2026&FupNTime=11:00:AM&FupLevel=2&FupRemarks=call back&ClDate=-&ClRemarks=-&UserID=1&EnStatus=2");
        Enq_History screen = open(Enq_History.class, "1", "1").get();
        ListView list = screen.findViewById(R.id.listview);
        ListAdapter adapter = loaded(list);
        assertEquals(2, adapter.getCount());
        int[] ids = {R.id.textView16, R.id.user, R.id.textView27, R.id.textView30, R.id.textView33, R.id.textView36,
                R.id.textView38, R.id.textView39, R.id.textView41, R.id.textView42, R.id.remark};
        assertEquals(Arrays.asList("S No 1", "Ravi Kumar", "01/12/2026", "Pending", "-", "-", "-", "-", "-", "-", "-"),
                texts(adapter.getView(0, null, list), ids));
        assertEquals(Arrays.asList("S No 2", "Ravi Kumar", "01/12/2026", "Follow Up", "02/12/2026", "10:00:AM", "04/12/2026",
                "11:00:AM", "2", "1", "call back"), texts(adapter.getView(1, null, list), ids));
    }

    @Test
    public void failedLoadsShowTheNoDataSnackbar() throws IOException {
        seed();
        Enq_History history = open(Enq_History.class, "1", "99").get();
        waitUntil(() -> snackbars(history).contains("Sorry No data avaliable"));

        crm.stop();
        Pending_Enquiry pending = open(Pending_Enquiry.class, "1", null).get();
        waitUntil(() -> snackbars(pending).contains("Sorry No data Avaliable"));
        assertEquals(View.GONE, pending.findViewById(R.id.listView).getVisibility());

        Missed_Followup_Order_Enquiries missed = open(Missed_Followup_Order_Enquiries.class, "1", null).get();
        waitUntil(() -> snackbars(missed).contains("Sorry No data Avaliable"));

        ActivityController<Followups_Enquiry> followUps = open(Followups_Enquiry.class, "1", null);
        waitUntil(() -> snackbars(followUps.get()).contains("Sorry No data found"));
        ListView list = followUps.get().findViewById(R.id.listView2);
        assertEquals(View.GONE, list.getVisibility());

        startCrm();
        followUps.pause().resume();
        waitUntil(() -> list.getHeaderViewsCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
