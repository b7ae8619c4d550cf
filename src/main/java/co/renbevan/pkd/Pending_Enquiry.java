/*
 * Lists pending order or service enquiries for the signed-in user, chosen by the "cat" extra,
 * where "1" means order and any other value means service. onCreate reads that extra and inflates
 * the count header once. Each onResume builds the request URL and starts a fresh
 * Pending_Enquiries_Handling, so the list reloads whenever the screen comes back. The task shows a
 * waiting snackbar and parses the JSON array off the UI thread. Back on the UI thread it either
 * binds its parallel lists through Custlistview with the header count, or shows a no-data
 * snackbar.
 */
package co.renbevan.pkd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import appconfig.AppConfig;
import appconfig.AppPrefs;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pending_Enquiry extends AppCompatActivity {
    CoordinatorLayout llts;
    ListViewCompat lv;
    LayoutInflater inflater;
    /**
     * cat_data holds the "cat" extra and is read by the title, the request, the parse loop and
     * every row; users is not assigned anywhere in this class.
     */
    String cat_data,users;
    /**
     * Inflated once in onCreate and reused: the task removes it before each load and adds it back
     * on success, so repeated resumes keep a single header.
     */
    View header;
    TextView sts_ttl_apis;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending__enquiry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        llts=(CoordinatorLayout) findViewById(R.id.llts);
        lv=(ListViewCompat)findViewById(R.id.listView);


        // The screen must be launched with a "cat" string extra; without extras getExtras()
        // returns null, and without the key cat_data is null and the equalsIgnoreCase call below
        // throws.
        cat_data = getIntent().getExtras().getString("cat");


        if (cat_data.equalsIgnoreCase("1")){
            setTitle("Order Pending Enquiry");
        }else{
            setTitle("Service Pending Enquiry");
        }
        inflater = getLayoutInflater();
        // The ListView is passed as parent only so the header gets list layout params;
        // attachToRoot is false because onPostExecute adds it with addHeaderView.
        header = inflater.inflate(R.layout.missed_order_header,lv, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate reloads the list each time the user returns from
        // Enq_History or Edit_Service_Order_Status.
        AppPrefs prefs=new AppPrefs(Pending_Enquiry.this);
        AppConfig config=new AppConfig();
        String user_id=prefs.GET_USER_ID();
        // AppConfig builds the full request URL from the category and the stored user id; it
        // becomes the task's only parameter.
        String make_api=config.get_Pending_enquiry(cat_data,user_id);

        // A new task instance is needed on every resume because an AsyncTask can be executed only
        // once.
        new Pending_Enquiries_Handling().execute(make_api);
    }

    /**
     * Takes the URL as its single parameter and returns the raw response body, or null when the
     * request or the parse failed.
     */
    private class Pending_Enquiries_Handling extends AsyncTask<String,String,String>{
        String result;
        JSONArray jArray;
        Snackbar snack;
        /**
         * The six lists are parallel: index i in each describes the same enquiry, and one pass of
         * the parse loop fills all of them, so their sizes stay equal.
         */
        ArrayList<String> s_no_list = new ArrayList<String>();
        ArrayList<String> id_list = new ArrayList<String>();
        ArrayList<String> date_list = new ArrayList<String>();
        ArrayList<String> cust_list = new ArrayList<String>();
        ArrayList<String> qty_sts_list = new ArrayList<String>();
        ArrayList<String> user_list = new ArrayList<String>();
        String Quotation_Status;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // LENGTH_INDEFINITE keeps this snackbar up until onPostExecute dismisses it.
            snack=Snackbar.make(findViewById(android.R.id.content), "Please wait...", Snackbar.LENGTH_INDEFINITE);
            View snackbarview=snack.getView();
            snackbarview.setBackgroundColor(Color.WHITE);
            snackbarview.setMinimumHeight(200);
            TextView tv = (TextView) snackbarview.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.BLUE);
            tv.setTextSize(18);
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)snackbarview.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            snackbarview.setLayoutParams(params);
            snack.show();


            s_no_list.clear();
            id_list.clear();
            date_list.clear();
            cust_list.clear();
            qty_sts_list.clear();
            user_list.clear();

            // The list stays hidden until data arrives. The header is removed here so that
            // onPostExecute's addHeaderView does not stack a second header on a reload.
            lv.setVisibility(View.GONE);

            lv.removeHeaderView(header);
        }

        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");

                // getResponseCode sends the request; any status other than 200 skips reading,
                // leaves result null, and onPostExecute shows the no-data message.
                int statusCode = urlConnection.getResponseCode();

                if (statusCode == HttpURLConnection.HTTP_OK) {
                    InputStream it = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader read = new BufferedReader(new InputStreamReader(it));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = read.readLine()) != null) {
                        builder.append(line).append("\n");
                    }


                        // The body must be a top-level JSON array of objects with SrNo (int), ID,
                        // Date, Customer and User, plus Quotation_Status for category "1". A
                        // missing key throws JSONException before result is set, so result stays
                        // null. For example, a body of "[]" gives zero rows but a non-null result,
                        // and the list shows a count of 0.
                        JSONArray ja = new JSONArray(builder.toString());
                        for(int i=0; i<ja.length(); i++) {

                            JSONObject jo = (JSONObject) ja.get(i);
                            int SrN = jo.getInt("SrNo");
                            String id = jo.getString("ID");
                            String Dates = jo.getString("Date");
                            String Customer = jo.getString("Customer");
                            String User = jo.getString("User");


                            // Order enquiries carry a quotation status; service enquiries show the id instead
                            if (cat_data.equals("1")) {
                                String Quotation_Status = jo.getString("Quotation_Status");
                                qty_sts_list.add(Quotation_Status);
                            } else{
                                    qty_sts_list.add(id);
                            }

                            // SrNo is parsed as an int and stored as text, ready for display.
                            s_no_list.add(String.valueOf(SrN));
                            id_list.add(id);
                            date_list.add(Dates);
                            cust_list.add(Customer);
                            user_list.add(User);


                        }
                    read.close();

                    // Assigned only after the whole array has parsed, so a non-null result means
                    // every row was read.
                    result = builder.toString();
                    it.close();
                }


            } catch (MalformedURLException e) {
                // Failures are only logged; result stays null and is returned as the failure
                // signal.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // released on every outcome, a failed status, read or parse included
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Null covers a non-200 status, an I/O error and a parse error; an empty array still
            // takes this branch.
            if(s!=null) {
                lv.setVisibility(View.VISIBLE);
                snack.dismiss();
                lv.addHeaderView(header);
                TextView counts = (TextView) header.findViewById(R.id.textView37);
                // The header shows the number of parsed enquiries; three objects in the array
                // display "3".
                counts.setText(String.valueOf(id_list.size()));

                // The adapter stores these lists themselves, along with the category that decides
                // each row's layout and the extras its buttons send.
                Custlistview adpts = new Custlistview(Pending_Enquiry.this, s_no_list, id_list, date_list, cust_list, qty_sts_list, user_list, cat_data);
                lv.setAdapter(adpts);
            }else {
                snack.dismiss();
                // Replaces the waiting snackbar with a larger red no-data message that stays up;
                // the list remains hidden from onPreExecute.
                snack = Snackbar.make(findViewById(android.R.id.content), "Sorry No data Avaliable", Snackbar.LENGTH_INDEFINITE);
                View snackbarview = snack.getView();
                snackbarview.setBackgroundColor(Color.WHITE);
                snackbarview.setMinimumHeight(400);
                TextView tv = (TextView) snackbarview.findViewById(R.id.snackbar_text);
                tv.setTextColor(Color.RED);
                tv.setTextSize(22);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarview.getLayoutParams();
                params.gravity = Gravity.BOTTOM;
                snackbarview.setLayoutParams(params);
                snack.show();

            }
        }
    }

    /**
     * Adapter over the task's parallel lists; getCount uses s_no_list, so every other list must be
     * at least as long, which the parse loop guarantees.
     */
    private class Custlistview extends BaseAdapter {
        ArrayList<String> s_no_list = new ArrayList<String>();
        ArrayList<String> id_list = new ArrayList<String>();
        ArrayList<String> date_list = new ArrayList<String>();
        ArrayList<String> cust_list = new ArrayList<String>();
        ArrayList<String> qty_sts_list = new ArrayList<String>();
        ArrayList<String> user_list = new ArrayList<String>();
        Context ctx;
        LayoutInflater inflater;
        String cat_data;

        /**
         * The activity serves as the Context for the inflater and for starting the detail
         * activities.
         */
        public Custlistview(Pending_Enquiry pending_enquiries, ArrayList<String> s_no_list, ArrayList<String> id_list, ArrayList<String> date_list, ArrayList<String> cust_list, ArrayList<String> qty_sts_list, ArrayList<String> user_list,String cat_data) {
            this.s_no_list = s_no_list;
            this.id_list = id_list;
            this.date_list = date_list;
            this.cust_list = cust_list;
            this.qty_sts_list = qty_sts_list;
            this.user_list = user_list;
            this.ctx = pending_enquiries;
            this.cat_data=cat_data;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return s_no_list.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the row's data; click handlers index the lists directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and the recycled view is ignored, so the
            // category "2" visibility and height changes never carry over to another row.
            view = inflater.inflate(R.layout.pending_enq_cust_list, viewGroup, false);

            TextView s_no_text = (TextView) view.findViewById(R.id.textView16);
            TextView cust = (TextView) view.findViewById(R.id.textView27);
            TextView date = (TextView) view.findViewById(R.id.textView30);
            TextView qty_stat = (TextView) view.findViewById(R.id.textView33);
            TextView user = (TextView) view.findViewById(R.id.textView35);
            LinearLayout LTS=(LinearLayout)view.findViewById(R.id.qty_sts_llts);

            Button update=(Button)view.findViewById(R.id.button7);
            Button view_btn=(Button)view.findViewById(R.id.view_btn);
            LinearLayout layout=(LinearLayout)view.findViewById(R.id.numberPadLayout);
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) layout.getLayoutParams();

            s_no_text.setText("Sr No " + s_no_list.get(i));
            cust.setText(cust_list.get(i));
            date.setText(date_list.get(i));

            // For category "1" this is the quotation status; otherwise the parse loop stored the
            // enquiry ID here.
            qty_stat.setText(qty_sts_list.get(i));
            user.setText(user_list.get(i));
            // Service rows hide the quotation-status block and fix the number-pad layout's height
            // at 500 px.
            if(cat_data.equals("2")){
                LTS.setVisibility(View.GONE);
                    layoutParams.height=500;
                layout.setLayoutParams(layoutParams);

            }
            // i is final so both listeners capture this row's position and look up the matching ID
            // when clicked.
            view_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enq_History receives the category, a title matching the category, and the
                    // enquiry ID.
                    Intent appints=new Intent(ctx,Enq_History.class);
                    appints.putExtra("cat",cat_data);
                    if (cat_data.equalsIgnoreCase("1")){
                        appints.putExtra("get_ttls","Pending Order Enquiry");
                    }else{
                        appints.putExtra("get_ttls","Pending Service Enquiry");

                    }
                    appints.putExtra("ids",id_list.get(i));
                    ctx.startActivity(appints);

                }
            });

            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit_Service_Order_Status receives the customer name as "key_name", a title
                    // and the ID, but not the category.
                    Intent appints=new Intent(ctx,Edit_Service_Order_Status.class);
                    appints.putExtra("key_name",cust_list.get(i));
                    if (cat_data.equalsIgnoreCase("1")){
                        appints.putExtra("get_ttls","Pending Order Enquiry");
                    }else{
                        appints.putExtra("get_ttls","Pending Service Enquiry");

                    }
                    appints.putExtra("ids",id_list.get(i));
                    ctx.startActivity(appints);
                }
            });

            return view;
        }
    }
}
