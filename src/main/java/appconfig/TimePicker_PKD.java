/*
 * Opens a 12-hour time dialog set to the current time. Once the user sets a time, it is written
 * into the given box as hh:mm:AM or hh:mm:PM. The unconverted hour and minute are kept in S_HOUR
 * and S_MM.
 */
package appconfig;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePicker_PKD {

    /**
     * These are fields rather than constructor locals because the anonymous listener assigns them,
     * and a local it captured would have to be effectively final.
     */
    int convert_hours,S_HOUR,S_MM;

    Context ctx;

    public TimePicker_PKD(Context ctx,
    final EditText time_value_box){

        this.ctx=ctx;

        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        TimePickerDialog tpd = new TimePickerDialog(ctx,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {





                        String am_pm="";

                        // convert the 24-hour value to a 12-hour clock
                        if(hourOfDay==13){
                            convert_hours=1;

                        } else if(hourOfDay==14){
                            convert_hours=2;
                        } else if(hourOfDay==15){
                            convert_hours=3;
                        } else if(hourOfDay==16){
                            convert_hours=4;
                        } else if(hourOfDay==17){
                            convert_hours=5;
                        } else if(hourOfDay==18){
                            convert_hours=6;
                        } else if(hourOfDay==19){
                            convert_hours=7;
                        } else if(hourOfDay==20){
                            convert_hours=8;
                        } else if(hourOfDay==21){
                            convert_hours=9;
                        } else if(hourOfDay==22){
                            convert_hours=10;
                        } else if(hourOfDay==23){
                            convert_hours=11;
                        }
                        else if(hourOfDay==0){
                            // Midnight, hour 0, reads as 12 on a 12-hour clock.
                            convert_hours=12;
                        }
                        else{

                            // Hours 1 to 12 keep their value, so noon stays 12 and is marked PM
                            // below.
                            convert_hours=hourOfDay;
                        }





                        Calendar datetime = Calendar.getInstance();
                        datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        datetime.set(Calendar.MINUTE, minute);


                        // AM_PM follows the hour just set: 0 to 11 give AM and 12 to 23 give PM.
                        if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                            am_pm = "AM";
                        else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                            am_pm = "PM";

                        view.setIs24HourView(false);

                        // hourOfDay 14 with minute 5 gives "02:05:PM". Hour 9 with minute 30 takes
                        // the next branch and gives "09:30:AM".
                        if(convert_hours<10 && minute<10){
                            time_value_box.setText("0"+convert_hours+":0"+minute+":"+am_pm);

                        }
                        else if(convert_hours<10){
                            time_value_box.setText("0"+convert_hours+":"+minute+":"+am_pm);

                        }
                        else{
                            // Hours 10 to 12 need no padding, so only the minute is padded here:
                            // hour 0 with minute 7 gives "12:07:AM".
                            time_value_box.setText(convert_hours+":"+(minute<10?"0"+minute:""+minute)+":"+am_pm);
                        }

                        // These keep the 24-hour pick, so 14 stays 14 rather than 2.
                        S_HOUR=hourOfDay;
                        S_MM=minute;

                    }
                }, mHour, mMinute, false);
        tpd.show();


    }

}
