/*
 * Screen that changes one enquiry's status and sends it to the server. It reads a title, an
 * enquiry id and a customer name from the launching Intent. The status spinner shows the matching
 * form section, and choosing Mature also loads the executives for the Assigned To spinner. Spinner
 * listeners store the chosen ids in fields, and the submit handler reads those fields. On submit,
 * the handler checks the visible section, builds one request URL through
 * AppConfig.EDIT_ENQUIRY_STATUS with the user id and enquiry type from AppPrefs, and queues it
 * with Volley. The reply's Status and Message fill a dialog whose Close button ends the activity.
 */
package co.renbevan.pkd;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import appconfig.AppConfig;
import appconfig.AppPrefs;
import appconfig.DBTimePicker;
import appconfig.TimePicker_PKD;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Edit_Service_Order_Status extends AppCompatActivity {
    Spinner enquiry_status_spin,mature_assigned_to_spin,follow_up_type,next_follow_up_level;
    /**
     * Each name list is paired index by index with an id list, and a spinner position is looked up
     * in the id list; for example, position 3 of the status spinner is "Close" with id "3".
     */
    ArrayList<String> enquiry_status_list_name=new ArrayList<>();
    ArrayList<String> enquiry_status_list_id=new ArrayList<>();
    ArrayList<String> mature_assigned_to_list_name=new ArrayList<>();
    ArrayList<String> mature_assigned_to_list_id=new ArrayList<>();
    ArrayList<String> follow_up_type_list=new ArrayList<>();
    ArrayList<String> follow_up_type_id_list=new ArrayList<>();
    ArrayList<String> next_follow_up_level_list=new ArrayList<>();
    ArrayList<String> next_follow_up_level_id=new ArrayList<>();
    /**
     * main_first is shown for Mature, Follow Up and Close and hidden for Select and Pending; each
     * of the other three holds one status's input fields.
     */
    LinearLayout follow_up_llts,close_llts,mature_llts,main_first;
    EditText mature_date,mature_remark,follow_up_date,follow_up_time,next_follow_up_date,next_follow_up_time,follow_up_remark,closing_date,closing_remark;
    Button submit_btn;
    /**
     * get_selected_status holds the chosen status id, "0" to "4"; both the visibility switch and
     * the submit handler branch on it.
     */
    String get_enquiry_sts_id,get_mature_assigned_id,get_follow_up_type_id,get_follow_up_level_id,get_selected_status,genrate_api,message_server;
    /**
     * Kept as fields across submits, so a reply with no rows shows the Status and Message left by
     * the previous reply (0 and null on the first).
     */
    int server_status;
    TextView get_cust_name;
    /**
     * Enquiry id from the "ids" extra, sent as the second argument of every EDIT_ENQUIRY_STATUS
     * call.
     */
    String getter_ids_intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit__service__order__status);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
     // getExtras() returns null when the Intent carries no extras, so the launching Intent must
     // supply "get_ttls", "ids" and "key_name".
     String get_ttl= getIntent().getExtras().getString("get_ttls");
     getter_ids_intent=getIntent().getExtras().getString("ids");
        setTitle(get_ttl);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      String get_name= getIntent().getExtras().getString("key_name");

        get_cust_name=(TextView)findViewById(R.id.textView24);

        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/gymkhana-bk.ttf");
       get_cust_name.setTypeface(type);
        get_cust_name.setText(get_name);

        enquiry_status_spin=(Spinner)findViewById(R.id.enquiry_statsus);
        mature_assigned_to_spin=(Spinner)findViewById(R.id.Assigned_to_spins);
        mature_date=(EditText)findViewById(R.id.editText15);
        mature_remark=(EditText)findViewById(R.id.remark_mature);
        follow_up_date=(EditText)findViewById(R.id.follow_up_date);
        follow_up_time=(EditText)findViewById(R.id.follow_up_time);
        follow_up_type=(Spinner)findViewById(R.id.Follow_Up_Type_spin);
        next_follow_up_date=(EditText)findViewById(R.id.Next_Follow_Up_Date);
        next_follow_up_time=(EditText)findViewById(R.id.Next_Follow_Up_Time);
        next_follow_up_level=(Spinner) findViewById(R.id.Follow_Up_level_spin);
        follow_up_remark=(EditText)findViewById(R.id.remark_follow_up);
        closing_date=(EditText)findViewById(R.id.closing_date);
        closing_remark=(EditText)findViewById(R.id.close_remark_llts);
        submit_btn=(Button)findViewById(R.id.button5);

        main_first=(LinearLayout)findViewById(R.id.main_first);
        mature_llts=(LinearLayout)findViewById(R.id.mature_llts);
        follow_up_llts=(LinearLayout)findViewById(R.id.follow_up_llts);
        close_llts=(LinearLayout)findViewById(R.id.closing_llts);

        // Position 0 of each list is "Select" with id "0", and the validators treat id "0" as no
        // choice made.
        enquiry_status_list_name.add("Select");
        enquiry_status_list_name.add("Mature");
        enquiry_status_list_name.add("Follow Up");
        enquiry_status_list_name.add("Close");
        enquiry_status_list_name.add("Pending");

        enquiry_status_list_id.add("0");
        enquiry_status_list_id.add("1");
        enquiry_status_list_id.add("2");
        enquiry_status_list_id.add("3");
        enquiry_status_list_id.add("4");

        follow_up_type_list.add("Select");
        follow_up_type_list.add("Call");
        follow_up_type_list.add("Visit");
        follow_up_type_list.add("Email");
        follow_up_type_list.add("Other");

        follow_up_type_id_list.add("0");
        follow_up_type_id_list.add("1");
        follow_up_type_id_list.add("2");
        follow_up_type_id_list.add("3");
        follow_up_type_id_list.add("4");

        next_follow_up_level_list.add("Select");
        next_follow_up_level_list.add("Cold");
        next_follow_up_level_list.add("Hot");
        next_follow_up_level_list.add("Warm");

        // The level spinner shows four names, so only positions 0 to 3 of this id list can ever be
        // read.
        next_follow_up_level_id.add("0");
        next_follow_up_level_id.add("1");
        next_follow_up_level_id.add("2");
        next_follow_up_level_id.add("3");
        next_follow_up_level_id.add("4");

        // The Assigned To spinner gets no adapter here; ExecutiveData gives it one once the
        // executives arrive.
        new Custom_Spins(this,enquiry_status_spin,enquiry_status_list_name);

        new Custom_Spins(this,follow_up_type,follow_up_type_list);

        new Custom_Spins(this,next_follow_up_level,next_follow_up_level_list);

        enquiry_status_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Example: picking "Follow Up" at position 2 gives "2", which hides the mature and
                // closing sections and shows the follow-up section.
                get_selected_status=enquiry_status_list_id.get(position);
                // Only "0" and "1" share an if/else chain; "2", "3" and "4" are tested by separate
                // ifs, but the id holds one value, so at most one branch runs.
                if(get_selected_status.equalsIgnoreCase("0")){
                    main_first.setVisibility(View.GONE);
                    mature_llts.setVisibility(View.GONE);
                    follow_up_llts.setVisibility(View.GONE);
                    close_llts.setVisibility(View.GONE);
                    // Select uses a flat colour, while every real status sets the bgs drawable,
                    // giving the button a different look until a status is chosen.
                    submit_btn.setBackgroundColor(Color.parseColor("#7CD3A8"));
                }
                else if(get_selected_status.equalsIgnoreCase("1")){
                    submit_btn.setBackgroundResource(R.drawable.bgs);
                    main_first.setVisibility(View.VISIBLE);
                    mature_llts.setVisibility(View.VISIBLE);
                    follow_up_llts.setVisibility(View.GONE);
                    close_llts.setVisibility(View.GONE);
                    // Runs on every pick of Mature, so switching away and back fetches the
                    // executive list again.
                    ExecutiveData();

                }
                if(get_selected_status.equalsIgnoreCase("2")){
                    submit_btn.setBackgroundResource(R.drawable.bgs);
                    main_first.setVisibility(View.VISIBLE);
                    mature_llts.setVisibility(View.GONE);
                    follow_up_llts.setVisibility(View.VISIBLE);
                    close_llts.setVisibility(View.GONE);
                }
                if(get_selected_status.equalsIgnoreCase("3")){
                    submit_btn.setBackgroundResource(R.drawable.bgs);
                    main_first.setVisibility(View.VISIBLE);
                    mature_llts.setVisibility(View.GONE);
                    follow_up_llts.setVisibility(View.GONE);
                    close_llts.setVisibility(View.VISIBLE);
                }
                // Pending hides only main_first and leaves the three section layouts as the
                // previous choice set them.
                if(get_selected_status.equalsIgnoreCase("4")){
                    submit_btn.setBackgroundResource(R.drawable.bgs);
                    main_first.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mature_assigned_to_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
             // Position indexes the id list that ExecutiveData fills in the same order as the names
             // shown.
             get_mature_assigned_id=mature_assigned_to_list_id.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Date and time fields are filled through pickers; the submit checks only test whether the
        // field's text is empty.
        mature_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DBTimePicker(Edit_Service_Order_Status.this,mature_date);
            }
        });

        follow_up_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DBTimePicker(Edit_Service_Order_Status.this,follow_up_date);
            }
        });

        follow_up_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePicker_PKD(Edit_Service_Order_Status.this ,follow_up_time);
            }
        });

        follow_up_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
             get_follow_up_type_id=follow_up_type_id_list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        next_follow_up_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DBTimePicker(Edit_Service_Order_Status.this,next_follow_up_date);
            }
        });

        next_follow_up_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePicker_PKD(Edit_Service_Order_Status.this, next_follow_up_time);
            }
        });

        next_follow_up_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                 get_follow_up_level_id=next_follow_up_level_id.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        closing_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DBTimePicker(Edit_Service_Order_Status.this,closing_date);
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All fields are read whatever the status is, but only those for the chosen status
                // are checked or sent.
                String get_mature_date = mature_date.getText().toString();
                String get_mature_remark = mature_remark.getText().toString();
                String get_follow_up_date = follow_up_date.getText().toString();
                String get_follow_up_time = follow_up_time.getText().toString();
                String get_next_follow_up_date = next_follow_up_date.getText().toString();
                String get_next_follow_up_time = next_follow_up_time.getText().toString();
                String get_follow_up_remark = follow_up_remark.getText().toString();
                String get_closing_date = closing_date.getText().toString();
                String get_closing_remark = closing_remark.getText().toString();

                // Branches on the status id set by the spinner listener; each branch checks its
                // own fields in order and shows only the first failure.
                if(get_selected_status.equalsIgnoreCase("1")){

                    // Mature needs a date, an executive other than id "0", and a remark of at
                    // least two characters.
                    if(get_mature_date.length()<1){
                        Alert_Displayer("Please select date");
                    }
                    else if(get_mature_assigned_id==null||get_mature_assigned_id.equalsIgnoreCase("0")){
                        Alert_Displayer("Please select Assigned To ");
                    }
                    else if(get_mature_remark.length()<2){
                        Alert_Displayer("Please Enter your Remark");
                    }
                    else{
                        AppConfig appConfig=new AppConfig();
                        AppPrefs appPrefs=new AppPrefs(Edit_Service_Order_Status.this);
                        // EDIT_ENQUIRY_STATUS takes 16 arguments in a fixed order: enquiry type,
                        // enquiry id, 3 mature slots, 7 follow-up slots, 2 closing slots, user id,
                        // status id. Slots of the other forms are filled with placeholders so
                        // positions never shift; here the 9 non-mature slots are "-".
                        genrate_api=appConfig.EDIT_ENQUIRY_STATUS(appPrefs.get_enq_type(),getter_ids_intent,get_mature_date,get_mature_assigned_id,get_mature_remark,"-","-","-","-","-","-","-","-","-",appPrefs.get_user_id(),get_selected_status);
                        Send_Enquiry_Request_to_server(genrate_api);
                    }
                }else if(get_selected_status.equalsIgnoreCase("2")){
                    // Example: date filled but time blank gives "Please select Follow up time";
                    // the later checks do not run and nothing is sent.
                    if(get_follow_up_date.length()<1){
                        Alert_Displayer("Please select Follow up date");
                    }
                    else if(get_follow_up_time.length()<1){
                        Alert_Displayer("Please select Follow up time");
                    }
                    else
                    if(get_follow_up_type_id.equalsIgnoreCase("0")){
                        Alert_Displayer("Please select Follow up type");
                    }
                    else if(get_next_follow_up_date.length()<1){
                        Alert_Displayer("Please select next follow up date");
                    }
                    else if(get_next_follow_up_time.length()<1){
                        Alert_Displayer("Please select next follow up Time");
                    }
                    else if(get_follow_up_level_id.equalsIgnoreCase("0")){
                        Alert_Displayer("Plase select following level");
                    }
                    else if(get_follow_up_remark.length()<1){
                        Alert_Displayer("Please Enter Remark");
                    }
                    else{
                        AppConfig appConfig=new AppConfig();
                        AppPrefs appPrefs=new AppPrefs(Edit_Service_Order_Status.this);
                        // Follow Up puts "m" in the three mature slots instead of "-"; its seven
                        // values fill slots 4 to 10 and "-" fills the two closing slots.
                        genrate_api=appConfig.EDIT_ENQUIRY_STATUS(appPrefs.get_enq_type(),getter_ids_intent,"m","m","m",get_follow_up_date
                        ,get_follow_up_time,get_follow_up_type_id,get_next_follow_up_date,get_next_follow_up_time,get_follow_up_level_id,get_follow_up_remark,"-","-",appPrefs.get_user_id(),get_selected_status);
                        Send_Enquiry_Request_to_server(genrate_api);
                    }
                }
                else if(get_selected_status.equalsIgnoreCase("3")){

                    // Closing needs a date and a remark of at least two characters, and these fill
                    // slots 13 and 14 of the request.
                    if(get_closing_date.length()<1){
                        Alert_Displayer("Plese select Closing date");
                    }
                    else if(get_closing_remark.length()<2){
                        Alert_Displayer("Please eneter Your Remark");
                    }
                    else{
                        AppConfig appConfig=new AppConfig();
                        AppPrefs appPrefs=new AppPrefs(Edit_Service_Order_Status.this);
                        genrate_api=appConfig.EDIT_ENQUIRY_STATUS(appPrefs.get_enq_type(),getter_ids_intent,"-","-","-","-","-","-","-","-","-","-",get_closing_date,get_closing_remark,appPrefs.get_user_id(),get_selected_status);
                        Send_Enquiry_Request_to_server(genrate_api);
                   }
                }else if(get_selected_status.equalsIgnoreCase("4")){
                    // Pending has no fields to check, so all twelve status slots are sent as "-"
                    // and only the user id and status id carry data.
                    AppConfig appConfig=new AppConfig();
                    AppPrefs appPrefs=new AppPrefs(Edit_Service_Order_Status.this);
                    genrate_api=appConfig.EDIT_ENQUIRY_STATUS(appPrefs.get_enq_type(),getter_ids_intent,"-","-","-","-","-","-","-","-","-","-","-","-",appPrefs.get_user_id(),get_selected_status);
                    Send_Enquiry_Request_to_server(genrate_api);
                }
                else{
                    // Reached for Select (id "0"), since no other id has a branch above.
                    Alert_Displayer("Please Select The Enquiry Status");
                }
            }
        });
    }

    /**
     * Shows a blocking error dialog that can only be dismissed with Close, which leaves the form
     * as it was so the user can correct it.
     */
    private void Alert_Displayer(String result) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setIcon(R.mipmap.ic_launcher);
        builder1.setTitle("Error");
        builder1.setMessage(result);
        builder1.setCancelable(false);
        builder1.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder1.create().show();
    }

    /**
     * Fetches all executives as a JSON array and fills the Assigned To name and id lists in step,
     * then rebuilds that spinner's adapter; a progress dialog covers the wait.
     */
    private void ExecutiveData() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.show();

        final AppConfig appConfig = new AppConfig();
        String send_request = appConfig.Allexecutive_Order_api();

        // This JsonArrayRequest constructor takes only a URL, so Volley sends a GET and calls both
        // listeners on the main thread.
        JsonArrayRequest req = new JsonArrayRequest(send_request, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {


                try {

                    // A row lacking "ID" or "Name" throws and ends the loop. Rows parsed before it
                    // are kept and still shown, since the adapter is built after the try.
                    // Each load replaces the last one's rows, so choosing Mature again lists every
                    // executive once.
                    mature_assigned_to_list_name.clear();
                    mature_assigned_to_list_id.clear();
                    for (int i = 0; i <response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);
                        String id = person.getString("ID");
                        String name = person.getString("Name");

                        mature_assigned_to_list_name.add(name);
                        mature_assigned_to_list_id.add(id);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On success the dialog closes before the spinner is rebuilt; on a network error
                // it only closes, and the spinner keeps whatever adapter it had.
                dialog.dismiss();
                // A fresh adapter is built on every response, even when parsing stopped early, so
                // the spinner shows exactly the rows parsed this time.
                new Custom_Spins(Edit_Service_Order_Status.this,mature_assigned_to_spin,mature_assigned_to_list_name);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();
            }
        });


        // Queued on the shared AppController queue; nothing waits here, and the result arrives
        // through the listeners above.
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Sends the status update, whose data travels entirely in the URL built by
     * EDIT_ENQUIRY_STATUS, and shows the server's verdict.
     */
    private void Send_Enquiry_Request_to_server(String genrate_api) {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.show();

        JsonArrayRequest req = new JsonArrayRequest(genrate_api, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {


                try {

                    // Every row overwrites the same two fields, so only the last row counts; with
                    // rows of Status 0 then Status 1, the dialog shows the second.
                    for (int i = 0; i <response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);
                        server_status = person.getInt("Status");
                        message_server= person.getString("Message");

                    }

                } catch (JSONException e) {

                    // A parse failure is only logged; the dialog below still opens with whatever
                    // Status and Message were stored last.
                    e.printStackTrace();
                }

                dialog.dismiss();

                // Uses the field values, so the dialog reflects the last parsed row rather than
                // the whole array.
                Display_Server_Response_Alert_dialog(server_status,message_server);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();
                // A network failure shows a short toast and no dialog, so the activity stays open
                // and the user can submit again.
                Toast.makeText(getApplicationContext(),error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Status 1 gets the title "Thanks" and any other value gets "Error", but the message text
     * always comes from the server.
     */
    private void Display_Server_Response_Alert_dialog(int server_status, String message_server) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(message_server);
        builder1.setIcon(R.mipmap.ic_launcher);
        if(server_status==1){
            builder1.setTitle("Thanks");
        }else{
            builder1.setTitle("Error");
        }
        builder1.setCancelable(false);
        builder1.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
                // Runs whatever the title is, so even a rejected update closes the screen, and the
                // user must reopen it to try again.
                finish();
            }
        });

        builder1.create().show();
    }

}
