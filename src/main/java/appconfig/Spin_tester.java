/*
 * Fills a spinner from a list, keeps the current choice in result, and copies each new choice into
 * the given text box.
 */
package appconfig;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

public class Spin_tester {

    public  String result;
    public Context ctx;

    public Spin_tester (final Spinner spinner, final ArrayList<String> arraylist, Context ctx, final EditText dts){


        this.ctx=ctx;

        // Each entry shows in the text1 view of the row layout. With an empty list no item is
        // selected, so result starts as null.
        ArrayAdapter<String> adpts=new ArrayAdapter<String>(ctx, android.R.layout.two_line_list_item,android.R.id.text1,arraylist);
        spinner.setAdapter(adpts);
        // the first item is selected until the user picks another
        result=(String)spinner.getSelectedItem();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // position indexes the same list the adapter holds, so that list must not change
                // without the adapter being told.
                result=arraylist.get(position);
                dts.setText(result);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }



}
