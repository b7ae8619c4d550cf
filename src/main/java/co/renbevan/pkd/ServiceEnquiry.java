/*
 * Collects a new service enquiry on one Android screen and sends it to a server as a single GET
 * request built by AppConfig.insert_Enquiry_Record. On start it checks connectivity, then loads
 * executives, items and states through Volley into parallel name and id lists that back the
 * spinners. Picking a state loads its cities, and picking a city loads its countries. Spinner
 * listeners store the chosen ids in fields and show or hide form sections by enquiry status and
 * customer type. The submit button reads those fields and the text boxes, picks one of eight
 * argument layouts, and shows the server's message before closing the activity.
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
 * Screen state lives in fields. Spinner listeners write the selected ids and texts, Volley
 * callbacks fill the lists, and the submit handler reads them all. A String field therefore stays
 * null until its spinner has reported a selection.
 */
public class ServiceEnquiry extends AppCompatActivity {

    TextView top_heading_ttls;
    // LIST WORKS
    ArrayList<String> name_list = new ArrayList<>();
    /**
     * Names shown in existing_customer_spin, kept index-aligned with all_customers_ids_list. After
     * each customer fetch, index 0 is a Select placeholder paired with id "0".
     */
    ArrayList<String> existing_cust_name_list = new ArrayList<>();
    /**
     * Item names for item_seletion_spin. Index i matches item_elect_list_ids at i, including the
     * Select Item placeholder at index 0.
     */
    ArrayList<String> item_selection_list = new ArrayList<>();
    /**
     * State names from the server after a Select State placeholder. The chosen name itself, not an
     * id, is stored for submit and passed to the city lookup.
     */
    ArrayList<String> state_list = new ArrayList<>();
    /**
     * City names for the chosen state after a Select City placeholder, refilled by
     * GET_CITY_FROM_API each time a real state is picked.
     */
    ArrayList<String> city_list = new ArrayList<>();
    /**
     * Countries for the chosen state and city. After a city lookup this list has no placeholder,
     * so its first entry is a real country.
     */
    ArrayList<String> country_list = new ArrayList<>();

    // END LIST WORKS
    String universal_date;
    String lower_time;
    String genrate_api;
    String get_response;
    Spinner item_applied_to_spin, follow_type_one,follow_type_second,qty_received_sts_spin,all_executives_spin, customer_type_spin, enquiry_source, existing_customer_spin, item_seletion_spin, Enquiry_Status_last_spin, state_spinner, city_spinner, country_spinner;
    EditText contact_person_name_box, first_calander_box, new_customer_company_name_box, Address, ZipCode, Landline, Mobile_no, Fax_no, Email_box, remark_item, remark_enquery_sts, follow_up_date, next_followup_date, next_follow_up_box, closing_date_box, close_intent_remark,date_of_mor_box, editTextclosint_date;
    Button sub_button;
    LinearLayout exist_cust_llts, llts, closing_llts,PRMDING_STS,APPLIED_TO;

    /**
     * Labels for the first follow-up spinner, refilled each time Follow Up is chosen as the
     * status.
     */
    ArrayList<String> follow_up_typ_list_one = new ArrayList<>();
    /**
     * Labels for the second follow-up spinner, refilled together with the first list.
     */
    ArrayList<String> follow_up_typ_list_second = new ArrayList<>();
    ArrayList<String> qty_rec_sts_list = new ArrayList<>();
    /**
     * Ids for Select, Yes and No by position, read in the qty_received_sts_spin listener.
     */
    ArrayList<String> qty_rec_sts_list_ids = new ArrayList<>();
    /**
     * Ids for follow_type_one by position; the listener stores the entry at the selected index.
     */
    ArrayList<String> followup_id_list_one = new ArrayList<>();
    /**
     * Ids for follow_type_second by position, read the same way as followup_id_list_one.
     */
    ArrayList<String> followup_id_list_seconds = new ArrayList<>();

    /**
     * Ids and names chosen in the spinners. The listeners below write them, and the submit handler
     * reads them when it builds the request.
     */
    String enq_soc_id, get_follow_up_ids_select,get_follow_up_ids_select_second,qty_res_sts_id_ids,selected_state, selected_city, selected_country;
    String get_day_of_week, get_item_selected_id;
    ArrayList<String> cust_type_list = new ArrayList<>();
    ArrayList<String> enquirysource__list = new ArrayList<>();
    ArrayList<String> Enquiry_sts_last_list = new ArrayList<>();
    /**
     * Executive ids from the server, parallel to name_list with no placeholder, so position 0 is
     * the first executive. Both all_executives_spin and item_applied_to_spin index into this list.
     */
    ArrayList<String> ids_list_all_exec = new ArrayList<>();
    /**
     * Enquiry source ids by spinner position. The sixth entry is "6", so choosing Other (position
     * 5) sends "6" rather than "5".
     */
    ArrayList<String> ids_list_all_enq_source = new ArrayList<>();
    /**
     * Customer ids parallel to existing_cust_name_list. Make_Request_All_Customer_list seeds index
     * 0 with "0" for the Select row.
     */
    ArrayList<String> all_customers_ids_list = new ArrayList<>();
    /**
     * Last Message value parsed from a submit response. Because it is a field, a response with no
     * elements shows whatever it held before.
     */
    String msg,all_exe_selected_pos_id;
    String cust_type_selected_id;
    String customer_selected_id,applied_to_selected_id;
    /**
     * Status id ("0" to "4") chosen in Enquiry_Status_last_spin. The submit handler branches on it
     * to pick the argument layout.
     */
    String get_enq_ids;
    String get_state_name;

    ArrayList<String> item_elect_list_ids = new ArrayList<>();

    RequestQueue queue;

    /**
     * Status ids by position: Select Status "0", Mature "1", Follow Up "2", Close "3", Pending
     * "4".
     */
    ArrayList<String> ENQUIRY_SELETED_IDS = new ArrayList<>();
    ArrayList<String> Applied_to_ids_list = new ArrayList<>();
int S_HOUR,E_HOUR,E_MM,S_MM, convert_hours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_enquiry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Add New Service Enquiry");
        top_heading_ttls = (TextView)  findViewById(R.id.activity_ttl);
        top_heading_ttls.setText("New Service Enquiry");

        queue = AppController.getInstance().getRequestQueue();
        cust_type_list.add("Select");
        cust_type_list.add("Existing Customer");
        cust_type_list.add("New Customer");
        enquirysource__list.add("Select");
        enquirysource__list.add("Exhibition");
        enquirysource__list.add("Mail");
        enquirysource__list.add("Telephone");
        enquirysource__list.add("Visit");
        enquirysource__list.add("Other");
        ids_list_all_enq_source.add("0");
        ids_list_all_enq_source.add("1");
        ids_list_all_enq_source.add("2");
        ids_list_all_enq_source.add("3");
        ids_list_all_enq_source.add("4");
        ids_list_all_enq_source.add("6");
        Enquiry_sts_last_list.add("Select Status");
        Enquiry_sts_last_list.add("Mature");
        Enquiry_sts_last_list.add("Follow Up");
        Enquiry_sts_last_list.add("Close");
        Enquiry_sts_last_list.add("Pending");
        date_of_mor_box = (EditText)findViewById(R.id.editText10);

        all_executives_spin = (Spinner) findViewById(R.id.spinner);
        customer_type_spin = (Spinner) findViewById(R.id.cust_type);
        enquiry_source = (Spinner) findViewById(R.id.enq_source);
        existing_customer_spin = (Spinner) findViewById(R.id.spinner3);
        item_seletion_spin = (Spinner) findViewById(R.id.spinner7);
        Enquiry_Status_last_spin = (Spinner) findViewById(R.id.spinner8);
        item_applied_to_spin = (Spinner) findViewById(R.id.spinner_lis_last);

        state_spinner = (Spinner) findViewById(R.id.state);
        city_spinner = (Spinner) findViewById(R.id.city);
        country_spinner = (Spinner) findViewById(R.id.country);
        follow_type_one = (Spinner) findViewById(R.id.spinner9);
        follow_type_second = (Spinner)findViewById(R.id.spinner10);
        qty_received_sts_spin = (Spinner)findViewById(R.id.Quot_Received_Status);
        first_calander_box = (EditText) findViewById(R.id.editText);
        contact_person_name_box = (EditText) findViewById(R.id.editText2);
        new_customer_company_name_box = (EditText) findViewById(R.id.editText3);
        exist_cust_llts = (LinearLayout) findViewById(R.id.existing_hide);
        Address = (EditText) findViewById(R.id.editText4);
        ZipCode = (EditText) findViewById(R.id.editText5);
        Landline = (EditText) findViewById(R.id.editText6);
        Mobile_no = (EditText) findViewById(R.id.editText7);
        Fax_no = (EditText) findViewById(R.id.editText8);
        Email_box = (EditText) findViewById(R.id.editText9);
        remark_item = (EditText) findViewById(R.id.remark);
        remark_enquery_sts = (EditText) findViewById(R.id.remark_enquery_sts);

        llts = (LinearLayout) findViewById(R.id.follow_up_llts_statts);
        PRMDING_STS = (LinearLayout)findViewById(R.id.for_pending_sts_llts);
        closing_llts = (LinearLayout) findViewById(R.id.closing_date_layout);
        APPLIED_TO = (LinearLayout) findViewById(R.id.applied_to_llts);
        follow_up_date = (EditText) findViewById(R.id.editText11);


        next_followup_date = (EditText) findViewById(R.id.editText13);
        next_follow_up_box = (EditText) findViewById(R.id.editText14);
        closing_date_box = (EditText) findViewById(R.id.editTextclosint_date);
        close_intent_remark = (EditText) findViewById(R.id.close_intent);
        sub_button = (Button) findViewById(R.id.button3);


        qty_rec_sts_list.add("Select");
        qty_rec_sts_list.add("Yes");
        qty_rec_sts_list.add("No");
        qty_rec_sts_list_ids.add("0");
        qty_rec_sts_list_ids.add("1");
        qty_rec_sts_list_ids.add("2");
        ArrayAdapter<String> qty_rec_sts_adpts = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_list_item_checked, qty_rec_sts_list);
        qty_received_sts_spin.setAdapter(qty_rec_sts_adpts);

        // The tapped box is handed to DBTimePicker with this activity. The submit handler later
        // reads the box's text as the enquiry date.
        first_calander_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DBTimePicker(ServiceEnquiry.this, first_calander_box);
            }
        });
        date_of_mor_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DBTimePicker(ServiceEnquiry.this,date_of_mor_box);
            }
        });



        // Customer type, enquiry source and status use fixed lists, so their adapters are set
        // here. The executive, item and state spinners get adapters only when their requests
        // return.
        ArrayAdapter<String> type_list_adpts = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, cust_type_list);
        customer_type_spin.setAdapter(type_list_adpts);
        ArrayAdapter<String> enq_source_adpts = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, enquirysource__list);
        enquiry_source.setAdapter(enq_source_adpts);
        ArrayAdapter<String> eq_stataus_adpts_last = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, Enquiry_sts_last_list);
        Enquiry_Status_last_spin.setAdapter(eq_stataus_adpts_last);


        // Stores the executive id at the chosen position. This relies on Request_All_Executives
        // having filled ids_list_all_exec in step with name_list.
        all_executives_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                all_exe_selected_pos_id = ids_list_all_exec.get(position);
                Toast.makeText(ServiceEnquiry.this,all_exe_selected_pos_id,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        enquiry_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Example: choosing Telephone (position 3) stores "3", and Other (position 5)
                // stores "6".
                enq_soc_id = ids_list_all_enq_source.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // These ids are appended once per onCreate, in the same order as Enquiry_sts_last_list.
        ENQUIRY_SELETED_IDS.add("0");
        ENQUIRY_SELETED_IDS.add("1");
        ENQUIRY_SELETED_IDS.add("2");
        ENQUIRY_SELETED_IDS.add("3");
        ENQUIRY_SELETED_IDS.add("4");
        // Shows the section that matches the chosen status. For Follow Up it also wires the
        // pickers and fills both follow-up spinners. Android reports an initial selection once the
        // adapter is laid out, so position 0 sets the starting layout on screen.
        Enquiry_Status_last_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int get_pos = Enquiry_Status_last_spin.getSelectedItemPosition();
                get_enq_ids = ENQUIRY_SELETED_IDS.get(position);
                // Select Status: only the applied-to block stays visible, and the submit handler
                // later sends nothing because no branch matches "0".
                if (get_pos==0)
                {
                    llts.setVisibility(View.GONE);
                    PRMDING_STS.setVisibility(View.GONE);
                    closing_llts.setVisibility(View.GONE);
                    APPLIED_TO.setVisibility(View.VISIBLE);
                }
               else if (get_pos == 1)
                {
                llts.setVisibility(View.GONE);
                closing_llts.setVisibility(View.GONE);
                PRMDING_STS.setVisibility(View.VISIBLE);
                APPLIED_TO.setVisibility(View.VISIBLE);
                    ArrayAdapter<String> adpts = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, name_list);
                    item_applied_to_spin.setAdapter(adpts);
                }

                else if (get_pos == 2)
                {
                llts.setVisibility(View.VISIBLE);
                closing_llts.setVisibility(View.GONE);
                PRMDING_STS.setVisibility(View.VISIBLE);
                APPLIED_TO.setVisibility(View.GONE);
                    // These click listeners are set here rather than in onCreate. The follow-up
                    // time and date boxes do nothing when tapped until Follow Up has been chosen
                    // at least once.
                    follow_up_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new TimePicker_PKD(ServiceEnquiry.this, follow_up_date);
                        }
                    });
                    next_follow_up_box.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new TimePicker_PKD(ServiceEnquiry.this,next_follow_up_box);
                        }
                    });
                    next_followup_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DBTimePicker(ServiceEnquiry.this, next_followup_date );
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
                    ArrayAdapter<String> follow_spin_adpts_one = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, follow_up_typ_list_one);
                    follow_type_one.setAdapter(follow_spin_adpts_one);

               // First follow-up ids by position: Call "1", Visit "2", Email "3", Other "4", with
               // "0" for Select.
               followup_id_list_one.add("0");
               followup_id_list_one.add("1");
               followup_id_list_one.add("2");
               followup_id_list_one.add("3");
               followup_id_list_one.add("4");

               followup_id_list_seconds.add("0");
               followup_id_list_seconds.add("1");
               followup_id_list_seconds.add("2");
               followup_id_list_seconds.add("3");
               followup_id_list_seconds.add("4");
               followup_id_list_seconds.add("4");

                    // The listener is replaced each time Follow Up is chosen. It stores the id at
                    // the picked index, for example Email at position 3 gives "3".
                    follow_type_one.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            get_follow_up_ids_select  = followup_id_list_one.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // The second spinner maps Cold, Hot, Very Hot and Warm to positions 1 to 4.
                    // Its listener reads the id at the same index.
                    ArrayAdapter<String> follow_spin_adpts_second = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, follow_up_typ_list_second);
                    follow_type_second.setAdapter(follow_spin_adpts_second);


                    follow_type_second.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            get_follow_up_ids_select_second = followup_id_list_seconds.get(position);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

               else if (get_pos == 3)
                {
                llts.setVisibility(View.GONE);
                closing_llts.setVisibility(View.VISIBLE);
                PRMDING_STS.setVisibility(View.GONE);
                    APPLIED_TO.setVisibility(View.GONE);
                    closing_date_box.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DBTimePicker(ServiceEnquiry.this, closing_date_box);
                        }
                    });
                }
          else if (get_pos == 4)
            {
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
        // Position 1 is Existing Customer: it hides exist_cust_llts, loads the customer list and
        // enables that spinner. Every other position, including the Select placeholder reported at
        // start, sets id "2", shows the block and leaves the customer spinner disabled with one
        // Not Avaliable row.
        customer_type_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int post = customer_type_spin.getSelectedItemPosition();
                if (post == 1) {
                    cust_type_selected_id = "1";
                    exist_cust_llts.setVisibility(View.GONE);
                    // This runs on every switch to Existing Customer. The fetch clears both
                    // customer lists first, so repeated switches do not stack entries.
                    Make_Request_All_Customer_list();
                    existing_customer_spin.setEnabled(true);
                }

                else {
                    cust_type_selected_id = "2";
                   exist_cust_llts.setVisibility(View.VISIBLE);
                    // Only the name list is reset here. all_customers_ids_list keeps its last
                    // contents, but the existing-customer listener reads ids only while type
                    // position 1 is selected.
                    existing_cust_name_list.clear();
                    existing_cust_name_list.add("Not Avaliable");
                    ArrayAdapter<String> adpts = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, existing_cust_name_list);
                    existing_customer_spin.setAdapter(adpts);
                    existing_customer_spin.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        existing_customer_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int post = customer_type_spin.getSelectedItemPosition();
                // Both checks matter. The spinner still reports selections while it shows the Not
                // Avaliable row, and position 0 is the Select placeholder. Example: picking the
                // row at position 3 stores all_customers_ids_list at 3 and copies that row's name
                // into the contact person box.
                if (post == 1 && existing_customer_spin.getSelectedItemPosition() > 0)
                {
                    customer_selected_id = all_customers_ids_list.get(position);
                    String get_name = existing_cust_name_list.get(position);
                    contact_person_name_box.setText(get_name);
                    // For an existing customer the company name box is locked, and the submit call
                    // still sends its current text as NEW_CUST_NAME.
                    new_customer_company_name_box.setEnabled(false);
                    new_customer_company_name_box.setFocusable(false);
                    new_customer_company_name_box.setClickable(false);

                }
                else
                {
                    // Placeholder or new-customer case: re-enables the company box and clears the
                    // contact name that a previous customer pick may have filled.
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

        // Connectivity is checked once here. When offline, none of the three lookups start and
        // InternetAlert leaves the user only the exit button.
        InternetConnector in = new InternetConnector();
        if (in.isNetworkAvailable(ServiceEnquiry.this)) {
            Request_All_Executives();
            ItemSelectionApiExecute();
            StateFinderApiExecute();
        } else {
            InternetAlert();
        }

        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // get_pos and position describe the same selection. Position 0 is the Select State
                // placeholder.
                int get_pos = state_spinner.getSelectedItemPosition();
                // At position 0 this stores the text "Select State" in selected_state, and the
                // new-customer submit sends it as it is.
                get_state_name = state_list.get(position);
                selected_state = get_state_name;
                if (get_pos > 0) {
                    // GET_CITY_FROM_API clears city_list and country_list before returning. The
                    // adapters built next therefore show only the two placeholders until the city
                    // response rebinds the city spinner.
                    GET_CITY_FROM_API(get_state_name);
                    city_spinner.setEnabled(true);
                    country_spinner.setEnabled(true);
                    ArrayAdapter<String> adpts_city = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, city_list);
                    city_spinner.setAdapter(adpts_city);
                    ArrayAdapter<String> adpts_country = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, country_list);
                    country_spinner.setAdapter(adpts_country);
                } else {
                    // Back on the placeholder, city and country are disabled and each list is
                    // reset to a single placeholder row.
                    city_spinner.setEnabled(false);
                    country_spinner.setEnabled(false);
                    city_list.clear();
                    city_list.add("Slect Citygghjhjghjg");
                    ArrayAdapter<String> adpts_city = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, city_list);
                    city_spinner.setAdapter(adpts_city);
                    country_list.clear();
                    country_list.add("Select Country");
                    ArrayAdapter<String> adpts_country = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, country_list);
                    country_spinner.setAdapter(adpts_country);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the Select City placeholder and starts no lookup. In that case
                // selected_city keeps whatever value it held before.
                int city_pos = city_spinner.getSelectedItemPosition();
                if (city_pos > 0)
                {
                    selected_city = city_list.get(position);
                    // The country lookup needs both the state name stored by the state listener
                    // and the chosen city.
                    Get_COUNTRY_FROM_CITY_STATE(get_state_name, selected_city);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // After a city lookup, country_list has no placeholder. The first country is
                // selected, and so stored here, as soon as its adapter is set.
                selected_country = country_list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        item_seletion_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 yields "0" from the placeholder id. Other positions give the server's
                // item ID at the same index.
                get_item_selected_id = item_elect_list_ids.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        qty_received_sts_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: choosing No (position 2) stores "2".
                qty_res_sts_id_ids = qty_rec_sts_list_ids.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        item_applied_to_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // This spinner is bound to name_list when Mature is chosen, so the executive id
                // list gives the matching id. Example: position 2 stores ids_list_all_exec at 2.
                applied_to_selected_id = ids_list_all_exec.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Reads every box and stored selection, then builds one URL through insert_Enquiry_Record
        // by customer type and status. It checks the network again before sending.
        sub_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is taken exactly as typed. An empty box passes an empty string into the
                // request.
                String get_date_box = first_calander_box.getText().toString();
                String get_contact_person_name_frombox = contact_person_name_box.getText().toString();
                String NEW_CUST_NAME = new_customer_company_name_box.getText().toString();
                String get_Address = Address.getText().toString();
                String get_zip = ZipCode.getText().toString();
                String get_Landline = Landline.getText().toString();
                String get_Mobile_no = Mobile_no.getText().toString();
                String get_Fax_no = Fax_no.getText().toString();
                String get_Email_box = Email_box.getText().toString();
                String get_remark_item = remark_item.getText().toString();
                String get_follow_update_of_mor_box = date_of_mor_box.getText().toString();
                String get_follow_up_time = follow_up_date.getText().toString();
                String get_next_followup_date = next_followup_date.getText().toString();
                String get_next_follow_up_box_time = next_follow_up_box.getText().toString();
                String get_remark_enquery_sts  = remark_enquery_sts.getText().toString();
                String get_close_intent_remark = close_intent_remark.getText().toString();
                String closing_date = closing_date_box.getText().toString();

                // The same first argument is used in all eight insert calls below.
                String execute_id = "2";

                AppConfig config = new AppConfig();
                AppPrefs prefs = new AppPrefs(ServiceEnquiry.this);

              // Existing customers (id "1") send the picked customer id and "-" for the nine
              // address and contact slots. The other branch sends "0" as the customer id and fills
              // those nine slots from the form.
              if (cust_type_selected_id.equalsIgnoreCase("1"))
              {
                  // Mature sends 34 arguments. The first 22 are shared by every call. Then come
                  // the date box, the status remark and the applied-to executive id, followed by
                  // nine dashes.
                  if (get_enq_ids.equalsIgnoreCase("1"))
                  {
                      genrate_api = config.insert_Enquiry_Record(execute_id,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,customer_selected_id,get_contact_person_name_frombox,NEW_CUST_NAME,"-","-","-","-","-","-","-","-","-",get_item_selected_id,get_remark_item,qty_res_sts_id_ids,get_enq_ids,prefs.get_user_id(),get_follow_update_of_mor_box,get_remark_enquery_sts,applied_to_selected_id,"-","-","-","-","-","-","-","-","-");

                      InternetConnector in = new InternetConnector();
                      // Connectivity is checked again at submit time. When offline, InternetAlert
                      // closes the activity and the entered data is not sent.
                      if (in.isNetworkAvailable(ServiceEnquiry.this))
                      {
                          HitThe_Enquiry_api(genrate_api);
                      }
                      else
                      {
                          InternetAlert();
                      }


                  }
                  else if (get_enq_ids.equalsIgnoreCase("2"))
                  {
                      genrate_api = config.insert_Enquiry_Record(execute_id,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,customer_selected_id,get_contact_person_name_frombox,NEW_CUST_NAME,"-","-","-","-","-","-","-","-","-",get_item_selected_id,get_remark_item,qty_res_sts_id_ids,get_enq_ids,prefs.get_user_id(),get_follow_update_of_mor_box,get_remark_enquery_sts,"-",get_follow_update_of_mor_box,get_follow_up_time,get_follow_up_ids_select,get_remark_enquery_sts,get_next_followup_date,get_next_follow_up_box_time,get_follow_up_ids_select_second,"-","-");

                      InternetConnector in = new InternetConnector();
                      if (in.isNetworkAvailable(ServiceEnquiry.this))
                      {
                          HitThe_Enquiry_api(genrate_api);
                      }
                      else
                      {
                          InternetAlert();
                      }

                  }
                  // Close: ten dashes, then the closing date and the close-intent remark as the
                  // last two arguments.
                  if (get_enq_ids.equalsIgnoreCase("3"))
                  {
                      genrate_api = config.insert_Enquiry_Record(execute_id,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,customer_selected_id,get_contact_person_name_frombox,NEW_CUST_NAME,"-","-","-","-","-","-","-","-","-",get_item_selected_id,get_remark_item,qty_res_sts_id_ids,get_enq_ids,prefs.get_user_id(),"-","-","-","-","-","-","-","-","-","-",closing_date,get_close_intent_remark);

                      InternetConnector in = new InternetConnector();
                      if (in.isNetworkAvailable(ServiceEnquiry.this))
                      {
                          HitThe_Enquiry_api(genrate_api);
                      }
                      else
                      {
                          InternetAlert();
                      }

                  }
                  // Pending: all twelve status-specific slots after the user id are dashes.
                  if (get_enq_ids.equalsIgnoreCase("4"))
                  {
                      genrate_api = config.insert_Enquiry_Record(execute_id,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,customer_selected_id,get_contact_person_name_frombox,NEW_CUST_NAME,"-","-","-","-","-","-","-","-","-",get_item_selected_id,get_remark_item,qty_res_sts_id_ids,get_enq_ids,prefs.get_user_id(),"-","-","-","-","-","-","-","-","-","-","-","-");

                      InternetConnector in = new InternetConnector();
                      if (in.isNetworkAvailable(ServiceEnquiry.this))
                      {
                          HitThe_Enquiry_api(genrate_api);
                      }
                      else
                      {
                          InternetAlert();
                      }

                  }
              }
              else
              {
                  // The new-customer Mature call matches the existing one except for customer id
                  // "0" and the nine slots. Those carry address, state, city, country, zip,
                  // landline, mobile, fax and email, in that order.
                  if (get_enq_ids.equalsIgnoreCase("1"))
                  {
                      genrate_api = config.insert_Enquiry_Record(execute_id,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,"0",get_contact_person_name_frombox,NEW_CUST_NAME,get_Address,selected_state,selected_city,selected_country,get_zip,get_Landline,get_Mobile_no,get_Fax_no,get_Email_box,get_item_selected_id,get_remark_item,qty_res_sts_id_ids,get_enq_ids,prefs.get_user_id(),get_follow_update_of_mor_box,get_remark_enquery_sts,applied_to_selected_id,"-","-","-","-","-","-","-","-","-");

                      InternetConnector in = new InternetConnector();
                      if (in.isNetworkAvailable(ServiceEnquiry.this))
                      {
                          HitThe_Enquiry_api(genrate_api);
                      }
                      else
                      {
                          InternetAlert();
                      }

                  }
                  // New-customer Follow Up: same twelve trailing slots as the existing-customer
                  // Follow Up call.
                  if (get_enq_ids.equalsIgnoreCase("2"))
                  {
                      genrate_api = config.insert_Enquiry_Record(execute_id,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,"0",get_contact_person_name_frombox,NEW_CUST_NAME,get_Address,selected_state,selected_city,selected_country,get_zip,get_Landline,get_Mobile_no,get_Fax_no,get_Email_box,get_item_selected_id,get_remark_item,qty_res_sts_id_ids,get_enq_ids,prefs.get_user_id(),get_follow_update_of_mor_box,get_remark_enquery_sts,"-",get_follow_update_of_mor_box,get_follow_up_time,get_follow_up_ids_select,get_remark_enquery_sts,get_next_followup_date,get_next_follow_up_box_time,get_follow_up_ids_select_second,"-","-");
                      InternetConnector in = new InternetConnector();
                      if (in.isNetworkAvailable(ServiceEnquiry.this))
                      {
                          HitThe_Enquiry_api(genrate_api);
                      }
                      else
                      {
                          InternetAlert();
                      }

                  }
                  // New-customer Close: closing date and close-intent remark in the last two
                  // slots.
                  if (get_enq_ids.equalsIgnoreCase("3"))
                  {
                      genrate_api = config.insert_Enquiry_Record(execute_id,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,"0",get_contact_person_name_frombox,NEW_CUST_NAME,get_Address,selected_state,selected_city,selected_country,get_zip,get_Landline,get_Mobile_no,get_Fax_no,get_Email_box,get_item_selected_id,get_remark_item,qty_res_sts_id_ids,get_enq_ids,prefs.get_user_id(),"-","-","-","-","-","-","-","-","-","-",closing_date,get_close_intent_remark);

                      InternetConnector in = new InternetConnector();
                      if (in.isNetworkAvailable(ServiceEnquiry.this))
                      {
                          HitThe_Enquiry_api(genrate_api);
                      }
                      else
                      {
                          InternetAlert();
                      }

                  }
                  // New-customer Pending: only the shared 22 fields carry data.
                  if (get_enq_ids.equalsIgnoreCase("4"))
                  {

                      genrate_api = config.insert_Enquiry_Record(execute_id,get_date_box,all_exe_selected_pos_id,cust_type_selected_id,enq_soc_id,"0",get_contact_person_name_frombox,NEW_CUST_NAME,get_Address,selected_state,selected_city,selected_country,get_zip,get_Landline,get_Mobile_no,get_Fax_no,get_Email_box,get_item_selected_id,get_remark_item,qty_res_sts_id_ids,get_enq_ids,prefs.get_user_id(),"-","-","-","-","-","-","-","-","-","-","-","-");
                      InternetConnector in = new InternetConnector();
                      if (in.isNetworkAvailable(ServiceEnquiry.this))
                      {
                          HitThe_Enquiry_api(genrate_api);
                      }
                      else
                      {
                          InternetAlert();
                      }

                  }
              }
            }
        });

    }

    /**
     * Shows a non-cancelable dialog whose only button closes the activity. It is used both at
     * startup and at submit whenever no network is found.
     */
    private void InternetAlert() {
        final AlertDialog.Builder builder1 = new AlertDialog.Builder(ServiceEnquiry.this);
        builder1.setTitle("Internet Error");
        builder1.setIcon(R.mipmap.ic_launcher);
        builder1.setCancelable(false);
        builder1.setMessage("Sorry Your Internet is not working");
        builder1.setPositiveButton(
                "EXIT NOW",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        builder1.create().show();
    }

    /**
     * Sends the prebuilt URL as a Volley GET that expects a JSON array. It shows a wait dialog
     * until a response or error arrives, and on success passes the parsed message to
     * ALERT_DISPLAY_FROM_SERVER.
     */
    private void HitThe_Enquiry_api(String genrate_api) {
        final ProgressDialog dialog = new ProgressDialog(ServiceEnquiry.this);
        dialog.setMessage("PLEASE WAIT...");
        dialog.show();

        // Creating volley request obj
        JsonArrayRequest req = new JsonArrayRequest(genrate_api,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing json

                        try {
                            // Only the last element's Message is kept. For example, a two-element
                            // array shows the second element's text. An empty array leaves msg
                            // unchanged, which is null on the first submit.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);


                                msg = person.getString("Message");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), String.valueOf(response), Toast.LENGTH_LONG).show();
                        // This is reached even after a parse error, so the dialog may show a
                        // message from an earlier element or a previous submit.
                        ALERT_DISPLAY_FROM_SERVER(msg);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the activity stays open with its inputs intact, so
                // submit can be pressed again.
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(req);
    }


    /**
     * Shows the server's message; CLOSE finishes the activity.
     */
    private void ALERT_DISPLAY_FROM_SERVER(String msg) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(ServiceEnquiry.this);
        builder1.setTitle("Status");
        builder1.setIcon(R.mipmap.ic_launcher);
        // Back presses and outside taps cannot close this dialog. The activity ends only through
        // its button, whatever message the server sent.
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

    /**
     * Fetches all executives once from onCreate. Each ID and Name is appended to ids_list_all_exec
     * and name_list in the same order, with no placeholder, so the first executive is preselected.
     */
    private void Request_All_Executives() {
        final ProgressDialog dialog = new ProgressDialog(ServiceEnquiry.this);
        dialog.setMessage("PLEASE WAIT...");
        dialog.show();
        AppConfig config = new AppConfig();

        //GET REQUEST
        JsonArrayRequest req = new JsonArrayRequest(config.Allexecutive_Order_api(),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing json

                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);

                                String id = person.getString("ID");
                                String name = person.getString("Name");
                                // The two adds stay paired so that a spinner position maps to the
                                // same index in both lists.
                                name_list.add(name);
                                ids_list_all_exec.add(id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The wait dialog closes even when parsing stopped early. The spinner then
                        // shows the rows read before the bad element.
                        dialog.dismiss();


                        ArrayAdapter<String> adpts = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, name_list);
                        all_executives_spin.setAdapter(adpts);
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();


            }

        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(req);

    }


    /**
     * Runs on every switch to Existing Customer. Both lists are reset and seeded with the Select
     * placeholder and id "0" before the request, so server rows start at position 1 and the
     * spinner listener can skip position 0.
     */
    private void Make_Request_All_Customer_list() {
        final ProgressDialog dialog = new ProgressDialog(ServiceEnquiry.this);
        dialog.setMessage("PLEASE WAIT...");
        dialog.show();
        existing_cust_name_list.clear();
        all_customers_ids_list.clear();
        all_customers_ids_list.add("0");
        existing_cust_name_list.add("Select");

        AppConfig config = new AppConfig();
        // Creating volley request obj
        JsonArrayRequest req = new JsonArrayRequest(config.All_Customer(),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing json

                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);

                                String ID = person.getString("ID");
                                String Name = person.getString("Name");
                                existing_cust_name_list.add(Name);
                                all_customers_ids_list.add(ID);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        dialog.dismiss();

                        // A fresh adapter over the refilled list makes the spinner show the
                        // fetched names.
                        ArrayAdapter<String> adpts = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, existing_cust_name_list);
                        existing_customer_spin.setAdapter(adpts);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error in getting json
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(req);

    }
    /**
     * Loads the item list once at startup, without a wait dialog. Rows are appended after the
     * Select Item placeholder, so position i matches id i.
     */
    private void ItemSelectionApiExecute() {
        item_selection_list.clear();
        item_selection_list.add("Select Item");
        // keeps the ids aligned with the "Select Item" placeholder
        item_elect_list_ids.clear();
        item_elect_list_ids.add("0");
        AppConfig config = new AppConfig();
        // Creating volley request obj
        JsonArrayRequest req = new JsonArrayRequest(config.Item_Selections(),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing json

                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);

                                String id=person.getString("ID");
                                String name = person.getString("Name");
                                item_selection_list.add(name);
                                item_elect_list_ids.add(id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }


                        ArrayAdapter<String> adpts = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, item_selection_list);
                        item_seletion_spin.setAdapter(adpts);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error in getting json

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(req);

    }
    /**
     * Loads state names once at startup. Only names are kept, and the chosen name is used directly
     * for the city and country lookups and in the submit call.
     */
    private void StateFinderApiExecute() {
        state_list.clear();
        state_list.add("Select State");
        AppConfig config = new AppConfig();
        // Creating volley request obj
        JsonArrayRequest req = new JsonArrayRequest(config.STATE_GET_API,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing json

                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);

                                String name = person.getString("State");
                                state_list.add(name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }


                        ArrayAdapter<String> adpts = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, state_list);
                        state_spinner.setAdapter(adpts);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error in getting json

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Fetches the cities for one state behind a wait dialog. Clearing both lists first drops any
     * cities and countries left from an earlier state.
     */
    private void GET_CITY_FROM_API(String get_state_name) {
        final ProgressDialog dialog = new ProgressDialog(ServiceEnquiry.this);
        dialog.setMessage("PLEASE WAIT...");
        dialog.show();
        country_list.clear();
        city_list.clear();
        country_list.add("Select Country");
        city_list.add("Select City");
        AppConfig config = new AppConfig();
        // Creating volley request obj
        JsonArrayRequest req = new JsonArrayRequest(config.get_city(get_state_name),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing json

                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);

                                String name = person.getString("City");
                                city_list.add(name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        dialog.dismiss();

                        ArrayAdapter<String> adpts = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, city_list);
                        city_spinner.setAdapter(adpts);
                        // The country spinner is enabled here, though country_list holds only its
                        // placeholder until a city is picked.
                        country_spinner.setEnabled(true);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error in getting json
                dialog.dismiss();

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Fetches countries for the chosen state and city behind a wait dialog, then rebinds the
     * country spinner to the result.
     */
    private void Get_COUNTRY_FROM_CITY_STATE(String get_state, String get_city) {
        final ProgressDialog dialog = new ProgressDialog(ServiceEnquiry.this);
        dialog.setMessage("PLEASE WAIT...");
        dialog.show();
        // No placeholder is added here, unlike the city and state lists, so position 0 after this
        // lookup is a real country.
        country_list.clear();

        AppConfig config = new AppConfig();
        // Creating volley request obj
        JsonArrayRequest req = new JsonArrayRequest(config.get_country(get_state,get_city),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing json

                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);

                                String name = person.getString("Country");
                                country_list.add(name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        dialog.dismiss();

                        ArrayAdapter<String> adpts = new ArrayAdapter<String>(ServiceEnquiry.this, android.R.layout.simple_dropdown_item_1line, country_list);
                        country_spinner.setAdapter(adpts);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error in getting json
                dialog.dismiss();

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(req);
    }


}
