/*
 * Drives a form that records a new order enquiry and sends it to a server as a single Volley GET
 * request. onCreate fills the fixed spinner lists, starts requests for executives, items and
 * states, and wires spinner listeners that copy each chosen id into string fields and show or hide
 * layout sections by enquiry status. Server lists are kept as pairs of parallel lists, names for
 * the spinner and ids for the request, aligned by position. State, city and country are chained: a
 * state choice fetches its cities, and a city choice fetches its countries. Submit builds a URL
 * with AppConfig.insert_Enquiry_Record, and the server's reply is shown in a dialog whose button
 * closes the screen.
 */
package co.renbevan.pkd;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import appconfig.AppConfig;
import appconfig.AppPrefs;
import appconfig.DBTimePicker;
import appconfig.InternetConnector;
import appconfig.TimePicker_PKD;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listeners write the selected ids into the String fields below and the submit handler reads them
 * back, so each such field stays null until its spinner has reported a selection. Every spinner is
 * backed by a name list and, where an id is sent, a second list with the same order, so one
 * position indexes both.
 */
public class Order_Enquiry_Send extends AppCompatActivity
{
    TextView top_heading_ttls;
    Spinner all_executives_spin, customer_type_spin,enquiry_source;
    /**
     * Executive names appended by Request_All_Executives with no placeholder entry. The applied-to
     * spinner is also bound to this list in the Mature branch, so both spinners index the same ids
     * in ids_list_all_exec.
     */
    ArrayList<String> name_list =new ArrayList<String>();
    /**
     * Names for existing_customer_spin. Index 0 holds a placeholder: "Select" when loaded from the
     * server, which lines up with the "0" at index 0 of all_customers_ids_list, or "Not Avaliable"
     * for a new customer.
     */
    ArrayList<String> existing_cust_name_list =new ArrayList<String>();
    ArrayList<String> item_selection_list =new ArrayList<String>();
    ArrayList<String> state_list =new ArrayList<String>();
    /**
     * City and country entries are rebuilt on each state or city choice, and new adapters are
     * bound after each rebuild so the spinners show the current contents.
     */
    ArrayList<String> city_list =new ArrayList<String>();
    ArrayList<String> country_list =new ArrayList<String>();
    ArrayList<String> follow_up_typ_list_one =new ArrayList<String>();
    ArrayList<String> follow_up_typ_list_second =new ArrayList<String>();
    ArrayList<String> qty_rec_sts_list =new ArrayList<String>();
    /**
     * Ids for the quotation received spinner by position: Select gives "0", Yes gives "1", No
     * gives "2".
     */
    ArrayList<String> qty_rec_sts_list_ids =new ArrayList<String>();
    RequestQueue queue;
    Spinner existing_customer_spin,item_seletion_spin;
    /**
     * Follow-up type ids, read by position in the two follow-up spinners. Both lists are refilled
     * each time Follow Up is chosen as the enquiry status.
     */
    ArrayList<String> followup_id_list_one =new ArrayList<String>();
    ArrayList<String> followup_id_list_seconds =new ArrayList<String>();
    ArrayList<String> cust_type_list =new ArrayList<String>();
    ArrayList<String> enquirysource__list =new ArrayList<String>();
    ArrayList<String> Enquiry_sts_last_list =new ArrayList<String>();
    /**
     * Executive ids added together with name_list, so position n in either executive spinner maps
     * to the id at n.
     */
    ArrayList<String> ids_list_all_exec =new ArrayList<String>();
    /**
     * Enquiry source ids in enquirysource__list order. "Other" at position 5 maps to "6", so the
     * id is not always equal to the position.
     */
    ArrayList<String> ids_list_all_enq_source =new ArrayList<String>();
    /**
     * Customer ids filled by Make_Request_All_Customer_list, with "0" first for the "Select"
     * entry, so a spinner position maps straight to an id.
     */
    ArrayList<String> all_customers_ids_list=new ArrayList<String>();
    /**
     * Item ids, with "0" at index 0 for "Select Item", added together with item_selection_list.
     */
    ArrayList<String> item_elect_list_ids=new ArrayList<String>();
    /**
     * Enquiry status ids, one per entry of Enquiry_sts_last_list.
     */
    ArrayList<String> ENQUIRY_SELETED_IDS=new ArrayList<String>();
    ArrayList<String> Applied_to_ids_list=new ArrayList<String>();
    Spinner Enquiry_Status_last_spin;
int S_HOUR,S_MM,E_HOUR,E_MM;
    Spinner item_applied_to_spin;
    /**
     * Selections and the server reply shared between listeners, the submit handler and
     * HitThe_Enquiry_api. genrate_api holds the last built request URL and msg holds the last
     * "Message" read from a reply.
     */
    String lower_time,universal_date,all_exe_selected_pos_id,customer_selected_id,  cust_type_selected_id,enq_soc_id,get_item_selected_id,
    get_follow_up_ids_select=null,get_follow_up_ids_select_second=null,qty_res_sts_id_ids,genrate_api,get_response,selected_state,msg,get_enq_ids,
    selected_city,get_day_of_week,selected_country,applied_to_selected_id,get_state_name;
    Spinner state_spinner,city_spinner,country_spinner,follow_type_one,follow_type_second,qty_received_sts_spin;
    Button  sub_button;
/**
 * Sections shown or hidden by the enquiry status spinner: llts holds the follow-up fields,
 * PRMDING_STS the date of MOR and status remark, closing_llts the closing fields and APPLIED_TO
 * the applied-to executive.
 */
LinearLayout llts,PRMDING_STS,closing_llts,APPLIED_TO;
    EditText first_calander_box,contact_person_name_box,new_customer_company_name_box,Address,ZipCode,Landline,
             Mobile_no,Fax_no,Email_box,remark_item,closing_date_box,
             date_of_mor_box,follow_up_date,editTextclosint_date,next_follow_up_box,
             close_intent_remark,remark_enquery_sts,next_followup_date;

    LinearLayout exist_cust_llts;




    int convert_hours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order__enquiry__send);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

         top_heading_ttls=(TextView)findViewById(R.id.activity_ttl);
        top_heading_ttls.setText("New Order Enquiry");





        // The requests below are queued through AppController.getInstance().addToRequestQueue, not
        // through this field.
        queue = AppController.getInstance().getRequestQueue();
        // Customer type positions. Only position 1 marks an existing customer (id "1"). Both
        // "Select" and "New Customer" lead to the new-customer path (id "2").
        cust_type_list.add("Select");
        cust_type_list.add("Existing Customer");
        cust_type_list.add("New Customer");

       // source list------

        enquirysource__list.add("Select");
        enquirysource__list.add("Exhibition");
        enquirysource__list.add("Mail");
        enquirysource__list.add("Telephone");
        enquirysource__list.add("Visit");
        enquirysource__list.add("Other");

        // Position i in enquiry_source sends the id at i. "Select" sends "0", "Visit" sends "4"
        // and "Other" sends "6".
        ids_list_all_enq_source.add("0");
        ids_list_all_enq_source.add("1");
        ids_list_all_enq_source.add("2");
        ids_list_all_enq_source.add("3");
        ids_list_all_enq_source.add("4");
        ids_list_all_enq_source.add("6");

        // Status positions 0 to 4 line up with ENQUIRY_SELETED_IDS "0" to "4". The position also
        // picks which layouts are visible.
        Enquiry_sts_last_list.add("Select Status");
        Enquiry_sts_last_list.add("Mature");
        Enquiry_sts_last_list.add("Follow Up");
        Enquiry_sts_last_list.add("Close");
        Enquiry_sts_last_list.add("Pending");




        // The spinners filled from fixed lists or from the server.
        all_executives_spin=(Spinner) findViewById(R.id.spinner);
        customer_type_spin=(Spinner)findViewById(R.id.cust_type);
        enquiry_source=(Spinner)findViewById(R.id.enq_source);
        existing_customer_spin=(Spinner)findViewById(R.id.spinner3);
        item_seletion_spin=(Spinner)findViewById(R.id.spinner7);
        Enquiry_Status_last_spin=(Spinner)findViewById(R.id.spinner8);
        item_applied_to_spin  =(Spinner)findViewById(R.id.spinner_lis_last);

        //Spinners filled from the server or on selection-----------------------
        state_spinner=(Spinner)findViewById(R.id.state);
        city_spinner =(Spinner)findViewById(R.id.city);
        country_spinner  =(Spinner)findViewById(R.id.country);
        follow_type_one=(Spinner)findViewById(R.id.spinner9);
        follow_type_second=(Spinner)findViewById(R.id.spinner10);
        qty_received_sts_spin=(Spinner)findViewById(R.id.Quot_Received_Status);



        //Edittext Boxes-----------------------------------------------------------------

         first_calander_box=(EditText)findViewById(R.id.editText);
         contact_person_name_box=(EditText)findViewById(R.id.editText2);
         new_customer_company_name_box=(EditText)findViewById(R.id.editText3);
         date_of_mor_box=(EditText)findViewById(R.id.editText10);
         exist_cust_llts=(LinearLayout)findViewById(R.id.existing_hide);

         Address=(EditText)findViewById(R.id.editText4);
         ZipCode=(EditText)findViewById(R.id.editText5);
         Landline=(EditText)findViewById(R.id.editText6);
         Mobile_no=(EditText)findViewById(R.id.editText7);
         Fax_no=(EditText)findViewById(R.id.editText8);
         Email_box=(EditText)findViewById(R.id.editText9);
         remark_item=(EditText)findViewById(R.id.remark);
         remark_enquery_sts=(EditText)findViewById(R.id.remark_enquery_sts);

       //Linearlayouts shown per enquiry status-------------------------------------

        llts=(LinearLayout)findViewById(R.id.follow_up_llts_statts);
         PRMDING_STS=(LinearLayout)findViewById(R.id.for_pending_sts_llts);
        closing_llts=(LinearLayout)findViewById(R.id.closing_date_layout);
        APPLIED_TO=(LinearLayout)findViewById(R.id.applied_to_llts);



//on selection follow up shows------------------------------------

          follow_up_date=(EditText) findViewById(R.id.editText11);
          next_followup_date=(EditText)findViewById(R.id.editText13);
          next_follow_up_box=(EditText)findViewById(R.id.editText14);

//closing date---------------------------------------------------------

          closing_date_box=(EditText)findViewById(R.id.editTextclosint_date);
          close_intent_remark=(EditText)findViewById(R.id.close_intent);
          sub_button=(Button)findViewById(R.id.button3);


//spinner static----------------------------------------------------------------------------

        qty_rec_sts_list.add("Select");
        qty_rec_sts_list.add("Yes");
        qty_rec_sts_list.add("No");
        qty_rec_sts_list_ids.add("0");
        qty_rec_sts_list_ids.add("1");
        qty_rec_sts_list_ids.add("2");

        // Uses the checked list item layout, while the other spinners here use the one-line
        // dropdown layout.
        ArrayAdapter<String> qty_rec_sts_adpts = new ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_list_item_checked, qty_rec_sts_list);
        qty_received_sts_spin.setAdapter(qty_rec_sts_adpts);

        // Each tap constructs a DBTimePicker bound to this box. At submit the box text is sent as
        // the enquiry date in slot 2 of every request.
        first_calander_box.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
        new DBTimePicker(Order_Enquiry_Send.this,first_calander_box);
            }
        });
        //----------Date of Mor----------------------------------------------------------------
        date_of_mor_box.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each tap constructs a DBTimePicker for the date of MOR box. At submit its text
                // fills slot 23 for Mature, and both slots 23 and 26 for Follow Up.
                new DBTimePicker(Order_Enquiry_Send.this,date_of_mor_box);

            }
        });



        // Adapters for the customer type, enquiry source and status spinners are set before their
        // listeners, and all three use fixed lists filled above.
        ArrayAdapter<String> type_list_adpts = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, cust_type_list);
        customer_type_spin.setAdapter(type_list_adpts);


        ArrayAdapter<String> enq_source_adpts = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, enquirysource__list);
        enquiry_source.setAdapter(enq_source_adpts);
     //--------------------------------------------------------------------------------------------------

        ArrayAdapter<String> eq_stataus_adpts_last = new ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, Enquiry_sts_last_list);
        Enquiry_Status_last_spin.setAdapter(eq_stataus_adpts_last);

//position----executives---------------------------------------------
        all_executives_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {

                // The id sits at the same position as the chosen name because
                // Request_All_Executives adds both together. Choosing the third executive gives
                // position 2 and the third id. No placeholder exists, so position 0 is a real
                // executive.
                all_exe_selected_pos_id=ids_list_all_exec.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

  //position----enquiry_source---------------------------------------------


        enquiry_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Copies the id at the chosen position, so choosing "Exhibition" (position 1) sets
                // enq_soc_id to "1", which is sent in slot 5.
                enq_soc_id=ids_list_all_enq_source.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });





        // Status ids in the same order as Enquiry_sts_last_list. Each string matches the position
        // it sits at.
        ENQUIRY_SELETED_IDS.add("0");
        ENQUIRY_SELETED_IDS.add("1");
        ENQUIRY_SELETED_IDS.add("2");
        ENQUIRY_SELETED_IDS.add("3");
        ENQUIRY_SELETED_IDS.add("4");
    //position--- enquiry_status last appling



        Enquiry_Status_last_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                final int get_pos=Enquiry_Status_last_spin.getSelectedItemPosition();
                // get_enq_ids picks the submit branch: "1" Mature, "2" Follow Up, "3" Close, "4"
                // Pending. "0" matches none of them, so pressing submit while "Select Status" is
                // shown sends nothing.
                get_enq_ids=ENQUIRY_SELETED_IDS.get(position);

                // With no status chosen, only the applied-to section stays visible.
                if(get_pos==0)
                {
                    llts.setVisibility(View.GONE);
                    PRMDING_STS.setVisibility(View.GONE);
                    closing_llts.setVisibility(View.GONE);
                    APPLIED_TO.setVisibility(View.VISIBLE);

                }
                else if(get_pos==1)
                {
                    // Mature shows the date of MOR and remark section and the applied-to
                    // executive. The Mature request fills slots 23 to 25 from these.
                    llts.setVisibility(View.GONE);
                    closing_llts.setVisibility(View.GONE);

                    PRMDING_STS.setVisibility(View.VISIBLE);
                    APPLIED_TO.setVisibility(View.VISIBLE);
                    // Rebinds the applied-to spinner to name_list each time Mature is chosen, so
                    // it lists whatever executives have loaded by then and its positions match
                    // ids_list_all_exec.
                    ArrayAdapter<String> adpts = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, name_list);
                    item_applied_to_spin.setAdapter(adpts);
                }
                else if (get_pos==2) {
                    // Follow Up shows the follow-up fields and the MOR and remark section, and
                    // hides applied-to. For that reason the follow-up request sends "-" in slot
                    // 25.
                    llts.setVisibility(View.VISIBLE);
                    closing_llts.setVisibility(View.GONE);

                    PRMDING_STS.setVisibility(View.VISIBLE);
                    APPLIED_TO.setVisibility(View.GONE);

                    // These click listeners are attached on each Follow Up choice, and each call
                    // replaces the previous listener on the same box. Two boxes use TimePicker_PKD
                    // and the next follow-up date uses DBTimePicker.
                    follow_up_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            new TimePicker_PKD(Order_Enquiry_Send.this, follow_up_date);
                        }
                    });

                    next_follow_up_box.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            new TimePicker_PKD(Order_Enquiry_Send.this, next_follow_up_box);
                        }
                    });

                        next_followup_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DBTimePicker(Order_Enquiry_Send.this, next_followup_date);
                        }
                    });



                    // refill the follow up lists so a repeated selection does not duplicate entries
                    follow_up_typ_list_one.clear();
                    follow_up_typ_list_second.clear();
                    followup_id_list_one.clear();
                    followup_id_list_seconds.clear();

                    follow_up_typ_list_one.add("Select");
                    follow_up_typ_list_one.add("Call");
                    follow_up_typ_list_one.add("Visit");
                    follow_up_typ_list_one.add("Email");
                    follow_up_typ_list_one.add("Other");

                    follow_up_typ_list_second.add("Select");
                    follow_up_typ_list_second.add("Cold");
                    follow_up_typ_list_second.add("Hot");
                    follow_up_typ_list_second.add("Very Hot");
                    follow_up_typ_list_second.add("Warm");

                    // Binds the first follow-up spinner to the list refilled just above.
                    ArrayAdapter<String> follow_spin_adpts_one = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, follow_up_typ_list_one);
                    follow_type_one .setAdapter(follow_spin_adpts_one);

                    // Ids for the first follow-up spinner in the same order as its names, so
                    // "Visit" at position 2 sends "2".
                    followup_id_list_one .add("0");
                    followup_id_list_one .add("1");
                    followup_id_list_one .add("2");
                    followup_id_list_one .add("3");
                    followup_id_list_one .add("4");

                    // Ids for the second follow-up spinner, read by position, so "Hot" at position
                    // 2 sends "2".
                    followup_id_list_seconds.add("0");
                    followup_id_list_seconds.add("1");
                    followup_id_list_seconds.add("2");
                    followup_id_list_seconds.add("3");
                    followup_id_list_seconds.add("4");
                    followup_id_list_seconds.add("4");



                    follow_type_one.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // Stored id goes into slot 28 of the follow-up request. It stays null
                            // if the spinner has not reported a selection before submit.
                            get_follow_up_ids_select=followup_id_list_one .get(position);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });



                    ArrayAdapter<String> follow_spin_adpts_second = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, follow_up_typ_list_second);
                    // Binds the second follow-up spinner, whose id is sent in slot 32 of the
                    // follow-up request.
                    follow_type_second .setAdapter(follow_spin_adpts_second);

                    follow_type_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // Copies the id at the chosen position into
                            // get_follow_up_ids_select_second.
                            get_follow_up_ids_select_second=followup_id_list_seconds.get(position);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }
                else if(get_pos==3)
                {
                    // Close shows only the closing section. Its closing date and remark fill slots
                    // 33 and 34, and slots 23 to 32 are sent as "-".
                    llts.setVisibility(View.GONE);
                    closing_llts.setVisibility(View.VISIBLE);

                    PRMDING_STS.setVisibility(View.GONE);
                    APPLIED_TO.setVisibility(View.GONE);
                    // Attached on each Close choice, replacing any earlier listener on the closing
                    // date box.
                    closing_date_box.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            new DBTimePicker(Order_Enquiry_Send.this, closing_date_box);
                        }
                    });

                }
                else if(get_pos==4)
                {
                    // Pending hides all four sections, and its request sends "-" in every slot
                    // from 23 to 34.
                    llts.setVisibility(View.GONE);
                    PRMDING_STS.setVisibility(View.GONE);
                    closing_llts.setVisibility(View.GONE);

                    APPLIED_TO.setVisibility(View.GONE);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });




//position Customer type-------------------------------------------------------------------------------------------------------

        customer_type_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Existing customer (position 1) sets id "1", hides the address section and
                // refetches the customer list on every such choice. Any other position sets id
                // "2", shows the address section and leaves a single disabled "Not Avaliable"
                // entry.
                final int post=customer_type_spin.getSelectedItemPosition();

                if(post==1)
                {
                    cust_type_selected_id="1";

    exist_cust_llts.setVisibility(View.GONE);



                    // The list is cleared and refilled by Make_Request_All_Customer_list, so
                    // choosing Existing Customer twice does not duplicate names.
                    Make_Request_All_Customer_list();
                    existing_customer_spin.setEnabled(true);

                }
                else
                {
                    cust_type_selected_id="2";

                    exist_cust_llts.setVisibility(View.VISIBLE);
                    // Only the name list is replaced here. all_customers_ids_list keeps its old
                    // ids, but the customer listener reads ids only when the type position is 1.
                    existing_cust_name_list.clear();
                    existing_cust_name_list.add("Not Avaliable");
                    ArrayAdapter<String> adpts = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, existing_cust_name_list);
                    existing_customer_spin.setAdapter(adpts);
                    existing_customer_spin.setEnabled(false);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
//position exist_customer-------------------------------------------------------------------------------------------------------

        existing_customer_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                final int post=customer_type_spin.getSelectedItemPosition();

                // A customer is taken only for type Existing Customer and a position past the
                // "Select" entry. Position 3 gives the third id returned by the server, since
                // index 0 is the "0" placeholder.
                if(post==1 && existing_customer_spin.getSelectedItemPosition()>0)
                {
                    customer_selected_id=all_customers_ids_list.get(position);
                    final  String get_name=existing_cust_name_list.get(position);
                   // Copies the customer name into the contact person box and locks the company
                   // name box. The box text is still read and sent in slot 8.
                   contact_person_name_box.setText(get_name);
                    new_customer_company_name_box.setEnabled(false);
                    new_customer_company_name_box.setFocusable(false);
                    new_customer_company_name_box.setClickable(false);
                }
                else
                {
                    // Runs for the placeholder entry and for the new-customer list. It unlocks the
                    // company name box and clears the contact person box, so a name filled earlier
                    // is removed.
                    new_customer_company_name_box.setEnabled(true);
                    new_customer_company_name_box.setFocusable(true);
                    new_customer_company_name_box.setClickable(true);
                    contact_person_name_box.setText("");
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

       //exe api----------------------------------


       InternetConnector in =new InternetConnector();
       // The three startup lists load only when a network is reported. Offline, INTERNET_ALERT
       // offers only a button that closes the screen. The listeners below are attached either way.
       if(in.isNetworkAvailable(Order_Enquiry_Send.this))
       {
           Request_All_Executives();
           ItemSelectionApiExecute();
           StateFinderApiExecute();

       }
       else
       {
           INTERNET_ALERT();
       }



//position---------Get State List-----------------------------------------------------

        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int get_pos=state_spinner.getSelectedItemPosition();
                // At position 0 this stores the "Select State" placeholder in get_state_name and
                // selected_state, and the new-customer request sends that value in slot 10 if no
                // state is chosen.
                get_state_name=state_list.get(position);
                selected_state=get_state_name;

                if(get_pos>0)
                {
                    // GET_CITY_FROM_API clears city_list and country_list and adds their
                    // placeholders before its request returns. The adapters built next therefore
                    // show only placeholders until the reply rebinds the city spinner.
                    GET_CITY_FROM_API(get_state_name);
                    city_spinner.setEnabled(true);
                    country_spinner.setEnabled(true);

                    ArrayAdapter<String> adpts_city = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, city_list);
                    city_spinner.setAdapter(adpts_city);

                    ArrayAdapter<String> adpts_country = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, country_list);
                     country_spinner.setAdapter(adpts_country);

                }
                else
                {
                    // Back on the placeholder, city and country are disabled and reset to one
                    // placeholder entry each.
                    city_spinner.setEnabled(false);
                    country_spinner.setEnabled(false);

                    city_list.clear();
                    city_list.add("Slect Citygghjhjghjg");
                    ArrayAdapter<String> adpts_city = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, city_list);
                    city_spinner.setAdapter(adpts_city);

                    country_list.clear();
                    country_list.add("Select Country");
                    ArrayAdapter<String> adpts_country = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, country_list);
                    country_spinner.setAdapter(adpts_country);


                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

       //position----------------------Getting Cities---
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                final int city_pos=city_spinner.getSelectedItemPosition();
                // Position 0 is the placeholder. Only a real city updates selected_city and fetches
                // its country; otherwise selected_city keeps the last real choice.
                if(city_pos>0)
                {
                   selected_city=city_list.get(position);
                    // Uses the state name saved by the state listener, so the country lookup
                    // matches the state currently shown.
                    Get_COUNTRY_FROM_CITY_STATE(get_state_name,selected_city);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //position----------------------Getting Countries---
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Takes whatever entry is at the position. Right after a state change that is
                // "Select Country", until a city's countries load.
                selected_country=country_list.get(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //position---------item selection-----------------------------------------------------

        item_seletion_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Position 0 gives "0" for "Select Item". Otherwise it gives the id the server
                // returned alongside that item name.
                get_item_selected_id=item_elect_list_ids.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //position---------qty_received-----------------------------------------------------

        qty_received_sts_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies "0", "1" or "2" for Select, Yes or No. The value is sent in slot 20.
                qty_res_sts_id_ids=qty_rec_sts_list_ids.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

  //position---------applied to-----------------------------------------------------

        item_applied_to_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The applied-to spinner shows name_list after a Mature choice, so position n
                // gives the executive id at n in ids_list_all_exec. The value is sent in slot 25
                // of Mature requests only.
                applied_to_selected_id=ids_list_all_exec.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sub_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // All boxes are read as plain text at click time, whatever the status. Boxes the
                // user never touched are read as empty strings, and the status branch decides
                // which of them reach the request.
                final String get_date_box=first_calander_box.getText().toString();
                final String get_contact_person_name_frombox=contact_person_name_box.getText().toString();
                final String NEW_CUST_NAME  =new_customer_company_name_box.getText().toString();
                final String get_Address =Address.getText().toString();
                final String get_zip =ZipCode.getText().toString();
                final String get_Landline  =Landline.getText().toString();
                final String get_Mobile_no =Mobile_no.getText().toString();
                final String get_Fax_no  =Fax_no.getText().toString();
                final String get_Email_box=Email_box.getText().toString();
                final String get_remark_item =remark_item.getText().toString();
                final String get_follow_update_of_mor_box  =date_of_mor_box.getText().toString();
                final String get_follow_up_time =follow_up_date.getText().toString();
                final String get_next_followup_date=next_followup_date.getText().toString();
                final String get_next_follow_up_box_time=next_follow_up_box.getText().toString();
                final String get_remark_enquery_sts  =remark_enquery_sts.getText().toString();
                final String get_close_intent_remark  =close_intent_remark.getText().toString();
                final String closing_date=closing_date_box.getText().toString();
                 // AppConfig builds the request URL. AppPrefs supplies the user id sent in slot 22
                 // of every request.
                 AppConfig config=new AppConfig();
                final  AppPrefs prefs=new AppPrefs(Order_Enquiry_Send.this);
//EXISTING CUSTOMERS----------------------

                if(cust_type_selected_id.equalsIgnoreCase("1"))
                {
                    // Mature and Follow Up are joined by else-if while Close and Pending are
                    // separate ifs. Since get_enq_ids holds one value, at most one of the four
                    // requests is built per click.
                    if(get_enq_ids.equalsIgnoreCase("1"))

                    {
                        // Every submit path calls insert_Enquiry_Record with 34 positional
                        // arguments in one fixed order, and "-" fills the slots a status does not
                        // use. Inserting or moving one argument shifts every later field. Existing
                        // customers send "-" in slots 9 to 17 and are identified by
                        // customer_selected_id in slot 6. Mature fills slots 23 to 25 with date of
                        // MOR, status remark and the applied-to executive id.
                        String REQ_TYPE="1";
                        //mATURE----------

                        genrate_api=config.insert_Enquiry_Record(REQ_TYPE,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,customer_selected_id,
                                get_contact_person_name_frombox,NEW_CUST_NAME,"-","-","-", "-",
                                "-", "-","-", "-","-",
                                get_item_selected_id,get_remark_item,
                                qty_res_sts_id_ids,get_enq_ids,
                                prefs.get_user_id(),get_follow_update_of_mor_box,get_remark_enquery_sts,applied_to_selected_id, "-","-",
                                "-", "-", "-",  "-", "-", "-",
                                "-");


                        // Each branch checks the network again before sending. Offline, the alert
                        // closes the screen and nothing is sent.
                        InternetConnector in =new InternetConnector();
                        if(in.isNetworkAvailable(Order_Enquiry_Send.this))
                        {


                            HitThe_Enquiry_api(genrate_api);



                        }
                        else
                        {
                            INTERNET_ALERT();
                        }

                    }
                    else if(get_enq_ids.equalsIgnoreCase("2"))

                    {
                        // Follow Up sends the date of MOR box in slots 23 and 26 and the status
                        // remark in slots 24 and 29. The follow-up time, next date, next time and
                        // both follow-up ids fill slots 27, 30, 31, 28 and 32.
                        String REQ_TYPE="1";
                        //FOLLOW UP----------
                        genrate_api=config.insert_Enquiry_Record(REQ_TYPE,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,customer_selected_id,
                                get_contact_person_name_frombox,NEW_CUST_NAME,"-","-","-", "-",
                                "-", "-","-", "-","-",
                                get_item_selected_id,get_remark_item,
                                qty_res_sts_id_ids,get_enq_ids,
                                prefs.get_user_id(),get_follow_update_of_mor_box,get_remark_enquery_sts,"-", get_follow_update_of_mor_box,get_follow_up_time,
                                get_follow_up_ids_select,get_remark_enquery_sts,get_next_followup_date,get_next_follow_up_box_time,
                                get_follow_up_ids_select_second, "-",  "-");

                        InternetConnector in =new InternetConnector();
                        if(in.isNetworkAvailable(Order_Enquiry_Send.this))
                        {


                            HitThe_Enquiry_api(genrate_api);

                        }
                        else
                        {
                            INTERNET_ALERT();
                        }

                    }




                    if(get_enq_ids.equalsIgnoreCase("3"))

                    {
                        // Close keeps the common fields in slots 1 to 22, sends "-" in slots 23 to
                        // 32 and ends with closing date and close remark.
                        String REQ_TYPE="1";
                        //CLOSE----------

                        genrate_api=config.insert_Enquiry_Record(REQ_TYPE,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,customer_selected_id,
                                get_contact_person_name_frombox,NEW_CUST_NAME,"-","-","-", "-",
                                "-", "-","-", "-","-",
                                get_item_selected_id,get_remark_item,
                                qty_res_sts_id_ids,get_enq_ids,
                                prefs.get_user_id(),"-","-", "-","-", "-", "-", "-",
                                "-","-", "-",
                                closing_date,get_close_intent_remark );

                        InternetConnector in =new InternetConnector();
                        if(in.isNetworkAvailable(Order_Enquiry_Send.this))
                        {
                          HitThe_Enquiry_api(genrate_api);

                        }
                        else
                        {
                            INTERNET_ALERT();
                        }

                    }

                    if(get_enq_ids.equalsIgnoreCase("4"))

                    {
                        // Pending sends only the common slots 1 to 22, with "-" in slots 23 to 34.
                        String REQ_TYPE="1";
                        //PENDING----------
                        genrate_api=config.insert_Enquiry_Record(REQ_TYPE,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,customer_selected_id,
                                get_contact_person_name_frombox,NEW_CUST_NAME,"-","-","-", "-",
                                "-", "-","-", "-","-",
                                get_item_selected_id,get_remark_item,
                                qty_res_sts_id_ids,get_enq_ids,
                                prefs.get_user_id(),"-","-","-","-","-","-", "-","-", "-", "-", "-",  "-");



                        InternetConnector in =new InternetConnector();
                        if(in.isNetworkAvailable(Order_Enquiry_Send.this))
                        {
                         HitThe_Enquiry_api(genrate_api);

                        }
                        else
                        {
                            INTERNET_ALERT();
                        }

                    }




                }
                else {


                    // New customers send "0" in slot 6 in place of a customer id. Slots 9 to 17
                    // carry address, state, city, country, zip, landline, mobile, fax and email in
                    // that order.
                    if(get_enq_ids.equalsIgnoreCase("1"))

                    {
                        // REQ_TYPE is "1" in all eight branches. Slots 23 onward follow the same
                        // per-status layout as the existing-customer Mature request.
                        String REQ_TYPE="1";
                        //mATURE----------

                        genrate_api=config.insert_Enquiry_Record(REQ_TYPE,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,"0",
                                get_contact_person_name_frombox,NEW_CUST_NAME,get_Address,selected_state,selected_city,  selected_country,
                                get_zip, get_Landline,get_Mobile_no, get_Fax_no,get_Email_box,
                                get_item_selected_id,get_remark_item,
                                qty_res_sts_id_ids,get_enq_ids,
                                 prefs.get_user_id(),get_follow_update_of_mor_box,get_remark_enquery_sts,applied_to_selected_id, "-","-",
                                    "-", "-", "-",  "-", "-", "-",
                                "-");


                        InternetConnector in =new InternetConnector();
                        if(in.isNetworkAvailable(Order_Enquiry_Send.this))
                        {


                            HitThe_Enquiry_api(genrate_api);



                        }
                        else
                        {
                            INTERNET_ALERT();
                        }

                    }
                    if(get_enq_ids.equalsIgnoreCase("2"))

                    {
                        // Same slot layout as the existing-customer Follow Up request, apart from
                        // slot 6 and the address slots 9 to 17.
                        String REQ_TYPE="1";
                        //FOLLOW UP----------

                        genrate_api=config.insert_Enquiry_Record(REQ_TYPE,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,"0",
                                get_contact_person_name_frombox,NEW_CUST_NAME,get_Address,selected_state,selected_city,  selected_country,
                                get_zip, get_Landline,get_Mobile_no, get_Fax_no,get_Email_box,
                                get_item_selected_id,get_remark_item,
                                qty_res_sts_id_ids,get_enq_ids,
                                prefs.get_user_id(),get_follow_update_of_mor_box,get_remark_enquery_sts,"-", get_follow_update_of_mor_box,get_follow_up_time,
                                get_follow_up_ids_select,get_remark_enquery_sts,get_next_followup_date,get_next_follow_up_box_time,
                                get_follow_up_ids_select_second, "-",  "-");


                        InternetConnector in =new InternetConnector();
                        if(in.isNetworkAvailable(Order_Enquiry_Send.this))
                        {


                            HitThe_Enquiry_api(genrate_api);

                        }
                        else
                        {
                            INTERNET_ALERT();
                        }

                    }



                    if(get_enq_ids.equalsIgnoreCase("3"))

                    {
                        // Close for a new customer: ten "-" slots from 23 to 32, then closing date
                        // and close remark in 33 and 34.
                        String REQ_TYPE="1";
                        //CLOSE----------

                        genrate_api=config.insert_Enquiry_Record(REQ_TYPE,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,"0",
                                get_contact_person_name_frombox,NEW_CUST_NAME,get_Address,selected_state,selected_city,  selected_country,
                                get_zip, get_Landline,get_Mobile_no, get_Fax_no,get_Email_box,
                                get_item_selected_id,get_remark_item,
                                qty_res_sts_id_ids,get_enq_ids,
                                prefs.get_user_id(),"-","-","-","-","-","-", "-","-", "-", "-",
                                 closing_date,get_close_intent_remark );


                        InternetConnector in =new InternetConnector();
                        if(in.isNetworkAvailable(Order_Enquiry_Send.this))
                        {


                            HitThe_Enquiry_api(genrate_api);

                        }
                        else
                        {
                            INTERNET_ALERT();
                        }

                    }



                    if(get_enq_ids.equalsIgnoreCase("4"))

                    {
                        // Pending for a new customer fills slots 23 to 34 with "-".
                        String REQ_TYPE="1";
                        //PENDING----------
                        genrate_api=config.insert_Enquiry_Record(REQ_TYPE,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,"0",
                                get_contact_person_name_frombox,NEW_CUST_NAME,get_Address,selected_state,selected_city,  selected_country,
                                get_zip, get_Landline,get_Mobile_no, get_Fax_no,get_Email_box,
                                get_item_selected_id,get_remark_item,
                                qty_res_sts_id_ids,get_enq_ids,
                                prefs.get_user_id(),"-","-","-","-","-","-", "-","-", "-", "-", "-",  "-");


                        InternetConnector in =new InternetConnector();
                        if(in.isNetworkAvailable(Order_Enquiry_Send.this))
                        {
                            HitThe_Enquiry_api(genrate_api);

                        }
                        else
                        {
                            INTERNET_ALERT();
                        }

                    }

                }





            }
        });







    }

    /**
     * Not cancelable, so back and outside taps do not dismiss it. Its only button cancels the
     * dialog and finishes the activity, which discards anything typed into the form.
     */
    private void INTERNET_ALERT() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(Order_Enquiry_Send.this);
        builder1.setTitle("Internet Error");
        builder1.setMessage("Sorry Your internet is not working");
        builder1.setIcon(R.mipmap.ic_launcher);
        builder1.setCancelable(false);
        builder1.setPositiveButton("EXIT NOW",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();




                    }
                });



        builder1.create().show();
    }

    /**
     * Sends the built URL as a GET expecting a JSON array, with a progress dialog shown until
     * either callback runs. A successful reply always ends in ALERT_DISPLAY_FROM_SERVER, which
     * closes the screen.
     */
    private void HitThe_Enquiry_api(String genrate_api)
    {
        final ProgressDialog dialog = new ProgressDialog(Order_Enquiry_Send.this);
        dialog.setMessage("PLEASE WAIT...");
        dialog.show();


        JsonArrayRequest req = new JsonArrayRequest(genrate_api,

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {


                        try {
                            // Each element overwrites msg, so the last element's "Message" is
                            // shown. An empty array leaves msg unchanged, which is null before any
                            // earlier reply.
                            for (int i = 0; i < response.length(); i++) {



                                JSONObject person = (JSONObject) response.get(i);
                                msg = person.getString("Message");

                            }





                        } catch (JSONException e) {
                            // A missing "Message" key or a non-object element lands here. The
                            // toast shows the error, and the dialog below still opens with
                            // whatever msg holds.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        dialog.dismiss();
                        // Shown for every parsed reply, whatever the message says. The user cannot
                        // stay on the form after this point.
                        ALERT_DISPLAY_FROM_SERVER(msg);







                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only shows a toast. The activity and form stay as they
                // are, so the user can press submit again.
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);


    }

    /**
     * Appends to name_list and ids_list_all_exec without clearing them first. onCreate is the only
     * caller shown, and it calls this method once when a network is available.
     */
    private void Request_All_Executives()
    {

        final ProgressDialog dialog = new ProgressDialog(Order_Enquiry_Send.this);
        dialog.setMessage("PLEASE WAIT...");
        dialog.show();

        final AppConfig config =new AppConfig();
        JsonArrayRequest req = new JsonArrayRequest(config.Allexecutive_Order_api(),

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {


                        try {
                            for (int i = 0; i < response.length(); i++) {


                                JSONObject person = (JSONObject) response.get(i);
                                // Both keys are read before either list is changed, so a missing
                                // key throws before an unmatched name or id is added. The loop
                                // then stops, keeping the pairs added so far, and the adapter is
                                // still set.
                                String id = person.getString("ID");
                                String name = person.getString("Name");


                                name_list.add(name);
                                ids_list_all_exec.add(id);




                            }






                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        dialog.dismiss();
                        // Binding after the loop calls the executive listener for the first entry,
                        // which sets all_exe_selected_pos_id to the first executive's id.
                        ArrayAdapter<String> adpts = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, name_list);
                        all_executives_spin.setAdapter(adpts);









                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);


    }

    /**
     * Resets both lists to their placeholder pair before the request, so names and ids stay
     * aligned by position. Each reply entry appends one name and one id.
     */
    private void Make_Request_All_Customer_list() {
        final ProgressDialog dialog = new ProgressDialog(Order_Enquiry_Send.this);
        dialog.setMessage("PLEASE WAIT...");
        dialog.show();


        existing_cust_name_list.clear();
        all_customers_ids_list.clear();
        all_customers_ids_list.add("0");
        existing_cust_name_list.add("Select");

        AppConfig config=new AppConfig();


        JsonArrayRequest req = new JsonArrayRequest(config.All_Customer(),

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {


                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);
                                String ID = person.getString("ID");
                                String Name = person.getString("Name");
                                // Names and ids are appended in the same step, keeping index n of
                                // both lists on the same customer.
                                existing_cust_name_list.add(Name);
                                all_customers_ids_list.add(ID);






                            }





                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        dialog.dismiss();
                        // A new adapter puts the spinner back at "Select", so a customer must be
                        // chosen again after each refetch.
                        ArrayAdapter<String> adpts = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, existing_cust_name_list);
                        existing_customer_spin.setAdapter(adpts);






                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);




    }

    /**
     * Loads the item list without a progress dialog. The list and its ids are cleared first, so
     * only the placeholder and the server items remain.
     */
    private void ItemSelectionApiExecute() {

        item_selection_list.clear();
        item_selection_list.add("Select Item");
        // id for the "Select Item" entry, keeps ids aligned with spinner positions
        item_elect_list_ids.clear();
        item_elect_list_ids.add("0");

        AppConfig config=new AppConfig();


        JsonArrayRequest req = new JsonArrayRequest(config.Item_Selections(),

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {


                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);
                                String id = person.getString("ID");
                                String name = person.getString("Name");
                                // Item name and id are appended together after both keys are read,
                                // keeping the lists aligned.
                                item_selection_list.add(name);
                                item_elect_list_ids.add(id);

                            }





                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        // Bound even after a parse error, showing the placeholder and any items
                        // read before it.
                        ArrayAdapter<String> adpts = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, item_selection_list);
                        item_seletion_spin.setAdapter(adpts);






                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);








    }

    private void StateFinderApiExecute() {

        // States carry no id list. The chosen state name itself is passed to the city and country
        // lookups and sent in slot 10.
        state_list.clear();
        state_list.add("Select State");

        AppConfig config=new AppConfig();




        // STATE_GET_API is read as a field, not called, unlike the other AppConfig lookups.
        JsonArrayRequest req = new JsonArrayRequest(config.STATE_GET_API,

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {


                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);

                                String name = person.getString("State");
                                state_list.add(name);

                            }





                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        ArrayAdapter<String> adpts = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, state_list);
                        // Binding the states lets the state listener run for position 0, which
                        // keeps city and country disabled until a real state is chosen.
                        state_spinner.setAdapter(adpts);






                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);



    }

    private void GET_CITY_FROM_API(String get_state_name)
    {
        final ProgressDialog dialog = new ProgressDialog(Order_Enquiry_Send.this);
        dialog.setMessage("PLEASE WAIT...");
        dialog.show();
        // Both lists are reset before the request, so a state change drops cities and countries
        // from the previous state at once.
        country_list.clear();
        city_list.clear();
        country_list.add("Select Country");
        city_list.add("Select City");
        AppConfig config =new AppConfig();

        JsonArrayRequest req = new JsonArrayRequest(config.get_city(get_state_name),

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {


                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);

                                String name = person.getString("City");
                                // Appends each "City" value after the "Select City" placeholder,
                                // so position 0 in the city spinner is never a real city.
                                city_list.add(name);

                            }





                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        dialog.dismiss();

                        ArrayAdapter<String> adpts = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, city_list);
                        city_spinner.setAdapter(adpts);
                        // Enabled once cities arrive, though the country list still holds only its
                        // placeholder until a city is chosen.
                        country_spinner.setEnabled(true);






                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the city list keeps only its placeholder and is not rebound here.
                dialog.dismiss();

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);


    }

    private void Get_COUNTRY_FROM_CITY_STATE(String get_state, String get_city)
    {
        final ProgressDialog dialog = new ProgressDialog(Order_Enquiry_Send.this);
        dialog.setMessage("PLEASE WAIT...");
        dialog.show();
        // Cleared with no placeholder, so after the reply position 0 is the first real country. An
        // empty reply leaves the country spinner with no entries.
        country_list.clear();
        AppConfig config =new AppConfig();
        JsonArrayRequest req = new JsonArrayRequest(config.get_country(get_state,get_city),

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {


                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);

                                String name = person.getString("Country");
                                // Each "Country" value from the reply is appended in order.
                                country_list.add(name);

                            }





                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        dialog.dismiss();
                        ArrayAdapter<String> adpts = new         ArrayAdapter<String>(Order_Enquiry_Send.this,android.R.layout.simple_dropdown_item_1line, country_list);
                        // Rebinding shows the countries returned for the chosen state and city.
                        country_spinner.setAdapter(adpts);






                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the country list stays cleared.
                dialog.dismiss();

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);





    }

    /**
     * Shows the server's message in a non-cancelable dialog. Its only button, CLOSE, finishes the
     * activity, ending the enquiry screen after every parsed reply.
     */
    private void ALERT_DISPLAY_FROM_SERVER(String msg) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(Order_Enquiry_Send.this);
        builder1.setTitle("Status");
        builder1.setIcon(R.mipmap.ic_launcher);
        builder1.setCancelable(false);
        builder1.setMessage(msg);

        builder1.setPositiveButton("CLOSE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        finish();


                    }
                });



        builder1.create().show();

    }


}
