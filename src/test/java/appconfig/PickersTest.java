/*
 * Robolectric test that opens Edit_Service_Order_Status with its three extras and checks the text
 * that the date and time pickers write into the fields that opened them. Each round clicks the
 * field, takes the newest dialog, sets a value, presses the positive button and idles the main
 * looper before reading the field.
 */
package appconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import co.renbevan.pkd.Edit_Service_Order_Status;
import co.renbevan.pkd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    public void pickedDatesAndTimesFillTheFieldsThatOpenedThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Edit_Service_Order_Status.class)
                .putExtra("get_ttls", "Follow Up").putExtra("ids", "1").putExtra("key_name", "Alpha Co");
        // setup() runs create, start and resume, so the field click listeners are already
        // attached.
        Edit_Service_Order_Status screen = Robolectric.buildActivity(Edit_Service_Order_Status.class, intent).setup().get();
        EditText date = screen.findViewById(R.id.follow_up_date);
        // Months are zero-based in the picker, so index 0 must read 01 and index 11 must read 12;
        // the text is day/month/year with days below ten zero-padded.
        int[][] dates = {{2026, 0, 5}, {2026, 10, 5}, {2026, 0, 15}, {2026, 11, 25}};
        String[] dateTexts = {"05/01/2026", "05/11/2026", "15/01/2026", "25/12/2026"};
        for (int i = 0; i < dates.length; i++) {
            date.performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(dates[i][0], dates[i][1], dates[i][2]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs whatever the button click posted before the field is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(dateTexts[i], date.getText().toString());
        }

        EditText time = screen.findViewById(R.id.follow_up_time);
        // Hours go in on the 24-hour clock and come out on the 12-hour one with a colon before
        // AM/PM: 0 becomes 12:05:AM, 13 becomes 01:07:PM, 22 becomes 10:45:PM, and minutes stay
        // zero-padded.
        int[][] times = {{9, 5}, {9, 30}, {0, 5}, {13, 7}, {22, 45}};
        String[] timeTexts = {"09:05:AM", "09:30:AM", "12:05:AM", "01:07:PM", "10:45:PM"};
        for (int i = 0; i < times.length; i++) {
            time.performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(times[i][0], times[i][1]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(timeTexts[i], time.getText().toString());
        }
    }
}
