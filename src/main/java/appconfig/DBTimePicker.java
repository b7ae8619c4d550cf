/*
 * Opens a date dialog on construction, starting on the day the object was made. When the user
 * picks a date, it is written as dd/MM/yyyy into the given box and into final_date. show returns
 * at once, so date_getter returns null until the user has chosen.
 */
package appconfig;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

 public class DBTimePicker {

     final Calendar c = Calendar.getInstance();
     int mYear = c.get(Calendar.YEAR);
     int mMonth = c.get(Calendar.MONTH);
     int mDay = c.get(Calendar.DAY_OF_MONTH);
     public String final_date;
     Context ctx;


     public DBTimePicker(Context ctx,final  EditText date_box){


         this.ctx=ctx;

         DatePickerDialog dpd = new DatePickerDialog(ctx, new DatePickerDialog.OnDateSetListener() {

             @Override
             public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                 // monthOfYear is zero-based, so months below 10 have monthOfYear below 9
                 if(monthOfYear<9 && dayOfMonth<10)
                 {

                     // Day 5 with monthOfYear 2 lands here and gives "05/03/" followed by the
                     // year.
                     final_date="0"+dayOfMonth+"/0"+(monthOfYear+1)+"/"+year;
                     date_box.setText(final_date);
                 }


                 else if(monthOfYear<9)
                 {

                     final_date=""+dayOfMonth+"/0"+(monthOfYear+1)+"/"+year;
                     date_box.setText(final_date);
                 }

                 else if(dayOfMonth<10)
                 {

                     final_date="0"+dayOfMonth+"/"+(monthOfYear+1)+"/"+year;
                     date_box.setText(final_date);
                 }


                 else{
                     // Day 12 with monthOfYear 10 needs no padding and gives "12/11/" followed by
                     // the year.
                     final_date=""+dayOfMonth+"/"+(monthOfYear+1)+"/"+year;
                     date_box.setText(final_date);
                 }

             }
         }, mYear, mMonth, mDay);
         dpd.show();

     }


     public  String date_getter(){return final_date;}

}
