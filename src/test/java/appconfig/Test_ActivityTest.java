/*
 * Checks that choosing a spinner item on Test_Activity copies it into editText12: selecting
 * position 2 must leave "3" in the field.
 */
package appconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import co.renbevan.pkd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Test_ActivityTest {

    @Test
    public void pickingAnItemCopiesItIntoTheField() {
        Test_Activity activity = Robolectric.buildActivity(Test_Activity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinner);
        spinner.setSelection(2);
        // Idling lets the posted selection reach the spinner's listener before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((EditText) activity.findViewById(R.id.editText12)).getText().toString());
    }
}
