/*
 * Demo screen that fills a spinner with four sample strings through Spin_tester, then shows the
 * starting choice in a toast and a text box.
 */
package appconfig;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import co.renbevan.pkd.R;

import java.util.ArrayList;

public class Test_Activity extends AppCompatActivity {

    Spinner spins;
    EditText edts;
    ArrayList<String> data_list=new ArrayList<>();
    ArrayList<String> mydata=new ArrayList<>();

    String data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);




        spins=(Spinner)findViewById(R.id.spinner);


        // This first entry is plain text, shown as a spinner row like the others.
        data_list.add(" adapter = new ArrayAdapter(getApplicationContext(), android.R.layout.two_line_list_item,android.R.id.text1,....);");
        data_list.add("2");
        data_list.add("3");
        data_list.add("4");
        edts=(EditText)findViewById(R.id.editText12);


        Spin_tester tester=new Spin_tester(spins,data_list,Test_Activity.this,edts);

        // Read right after construction, result holds the first entry rather than a user choice;
        // later picks reach edts only through Spin_tester's listener.
        String result=tester.result;
        Toast.makeText(Test_Activity.this, result, Toast.LENGTH_LONG).show();
        edts.setText(result);


    }


}
