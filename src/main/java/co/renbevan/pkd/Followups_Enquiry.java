/*
 * Lists pending follow-up enquiries for one category and lets the user open an enquiry's edit
 * screen or its history. onCreate reads the "cat" extra, sets the title from it and inflates a
 * count header. onPostResume runs after every resume: it stores the category through AppPrefs,
 * builds a URL from the category and user id with AppConfig.get_Followup_Both, and starts a
 * Followups_Trigger. That task fetches a JSON array into seven parallel lists, then either
 * attaches the header with the row count and a Custlistview adapter, or shows a "no data" snackbar
 * and hides the list. Each row's buttons open Edit_Service_Order_Status or Enq_History with that
 * row's enquiry id.
 */
package co.renbevan.pkd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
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

public class Followups_Enquiry extends AppCompatActivity {
    ListView lv;
    LayoutInflater inflater;
    /**
     * Inflated once and kept so that each reload can remove it and add it back.
     */
    ViewGroup header;
    String cat_data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followups__enquiry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        lv=(ListView)findViewById(R.id.listView2);
        // The screen must be started with a "cat" extra; calling equalsIgnoreCase on a null value
        // would throw here.
        cat_data=getIntent().getExtras().getString("cat");
        // "1" gives the order title; any other value gives the service title.
        if(cat_data.equalsIgnoreCase("1"))
        {
            setTitle("New Order Follow up");
        }
        else {
            setTitle("New Service Follow up");
        }
        inflater = getLayoutInflater();
        // lv is passed only so the header gets matching layout params; attachToRoot is false, and
        // the header joins the list later, in onPostExecute.
        header = (ViewGroup) inflater.inflate(R.layout.missed_order_header, lv,
                false);
    }

    /*  Alert Shower */
    private void alert_show_nodata() {
        // Builds a modal error dialog whose only way out is Close, which also ends the activity.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(Followups_Enquiry.this);
        builder1.setTitle("Error");
        builder1.setMessage("Sorry no Following  Enquiry found");
        // With cancelable false, Back and outside touches do not dismiss the dialog, so Close is
        // the only exit.
        builder1.setCancelable(false);
        builder1.setPositiveButton("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        dialog.cancel();
                        // Ends this activity, returning to the screen below it in the back stack.
                        finish();

                    }
                });

        builder1.create().show();

    }

    @Override
    protected void onPostResume() {
        // onPostResume runs on the first start and on each return, for example from the edit or
        // history screen, so the list is reloaded every time the user comes back.
        super.onPostResume();
        AppPrefs prefs=new AppPrefs(Followups_Enquiry.this);
        // The category is stored through AppPrefs before the request is built.
        prefs.INSERT_ENQUIRY_TYPE(cat_data);
        AppConfig con=new AppConfig();

        String get_url=con.get_Followup_Both(cat_data,prefs.get_user_id());
        // A new task is needed for each resume, because an AsyncTask instance can execute only
        // once.
        new Followups_Trigger().execute(get_url);


    }

    /**
     * A fresh instance per resume, holding seven parallel lists shared by its three phases.
     * doInBackground fills the lists before onPostExecute reads them on the UI thread.
     */
    private class Followups_Trigger extends AsyncTask<String, String, String>
    {

        Snackbar snack;
        ArrayList<String>s_no_list=new ArrayList<String>();
        ArrayList<String>EnqID_list=new ArrayList<String>();
        ArrayList<String>Customer_list=new ArrayList<String>();
        ArrayList<String>Mobile_list=new ArrayList<String>();
        ArrayList<String>Date_list=new ArrayList<String>();
        ArrayList<String>Time_list=new ArrayList<String>();
        ArrayList<String>user_list=new ArrayList<>();

        JSONArray jArray;
        /**
         * Stays null unless the status is 200 and the whole array parses; onPostExecute branches
         * on it.
         */
        String result=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indefinite, so it stays visible until onPostExecute dismisses it on either branch.
            snack = Snackbar.make(findViewById(android.R.id.content), "Please wait...", Snackbar.LENGTH_INDEFINITE);
            View sbView = snack.getView();
            sbView.setBackgroundColor(Color.WHITE);
            sbView.setMinimumHeight(200);
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.BLUE);
            textView.setTextSize(18);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            sbView.setLayoutParams(params);
            snack.show();
            user_list.clear();
            EnqID_list.clear();
            Customer_list.clear();
            Mobile_list.clear();
            Time_list.clear();
            Date_list.clear();
            s_no_list.clear();


            // Removes the header that an earlier load added, so the addHeaderView in onPostExecute
            // never stacks a second copy. On the first load the header is not attached, and
            // removeHeaderView just returns false.
            lv.removeHeaderView(header);
        }
        @Override
        protected String doInBackground(String... arg0) {
            {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(arg0[0]);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setDoOutput(false);
                    conn.setRequestMethod("GET");

                    int responseCode=conn.getResponseCode();
                    // A non-200 status skips parsing, leaving result null, so the "no data" branch
                    // runs.
                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        InputStream responseStream = new BufferedInputStream(conn.getInputStream());
                        BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(responseStream));
                        String line = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        while ((line = responseStreamReader.readLine()) != null) {
                            stringBuilder.append(line).append("\n");
                        }
                        // The body must be a top-level JSON array; anything else throws
                        // JSONException and result stays null.
                        JSONArray ja = new JSONArray(stringBuilder.toString());

                        for(int i=0;i<ja.length();i++)
                        {
                            JSONObject row = (JSONObject) ja.get(i);
                            // A missing or non-numeric SrNo throws JSONException before this row
                            // reaches any list.
                            int SrN=(row.getInt("SrNo"));
                            String id=row.getString("ID");
                            String Dates=row.getString("Date");
                            String  Customer=row.getString("Customer");
                            String  User=row.getString("User");
                            String Mobile=row.getString("Mobile");



                            // String.valueOf turns SrNo 3 into "3".
                            s_no_list.add(String.valueOf(SrN));
                            user_list.add(User);

                            EnqID_list.add(id);
                            Customer_list.add(Customer);
                            Mobile_list.add(Mobile);
                            Date_list.add(Dates);
                            // Time is read last, after this row was appended to the other six
                            // lists. A missing Time key throws here, and result then stays null.
                            String Time=row.getString("Time");
                            Time_list.add(Time);
                        }



                        responseStreamReader.close();
                        responseStream.close();
                        // Assigned only after every row parsed. A body of "[]" still gives a
                        // non-null result, so the success branch runs with a count of 0.
                        result = stringBuilder.toString();

                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // released on every outcome, a failed status, read or parse included
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return result;
            }
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result!=null) {
                // a failed load before this one hid the list
                lv.setVisibility(View.VISIBLE);
                snack.dismiss();
                // Passing null data and isSelectable false makes the header row not clickable.
                lv.addHeaderView(header, null, false);
                TextView counts = (TextView)header.findViewById(R.id.textView37);
                // The header shows how many rows were parsed, so 4 array elements show "4".
                counts.setText(String.valueOf(s_no_list.size()));
                // The adapter gets the task's own lists and the category. The category decides
                // whether the user column is shown and which extras the history button sends.
                Custlistview adpts = new Custlistview(Followups_Enquiry.this, EnqID_list,Customer_list, Mobile_list, Date_list,Time_list,user_list,s_no_list,cat_data);
                lv.setAdapter(adpts);

            }
            else
            {
                // Same white, blue-text, bottom style as the waiting snackbar; only the text
                // differs.
                snack.dismiss();
                snack = Snackbar.make(findViewById(android.R.id.content), "Sorry No data found", Snackbar.LENGTH_INDEFINITE);
                View sbView = snack.getView();
                sbView.setBackgroundColor(Color.WHITE);
                sbView.setMinimumHeight(200);
                TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                textView.setTextColor(Color.BLUE);
                textView.setTextSize(18);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView.getLayoutParams();
                params.gravity = Gravity.BOTTOM;
                sbView.setLayoutParams(params);
                snack.show();

                // Empties the lists before building the adapter below. Its getCount reads
                // EnqID_list, so it reports zero rows.
                user_list.clear();
                EnqID_list.clear();
                Customer_list.clear();
                Mobile_list.clear();
                Time_list.clear();
                Date_list.clear();


                Custlistview adpts = new Custlistview(Followups_Enquiry.this, EnqID_list,Customer_list, Mobile_list, Date_list,Time_list,user_list,s_no_list,cat_data);
                adpts.notifyDataSetChanged();
                lv.setAdapter(adpts);
                lv.invalidate();
                // GONE hides the list and takes it out of the layout until a later successful load
                // makes it visible again.
                lv.setVisibility(View.GONE);


            }
        }
    }
    /**
     * Binds the parallel lists to follow-up rows with edit and history buttons. Position i reads
     * index i of each list, so the lists must match the length of get_EnqID_list.
     */
    private class Custlistview extends BaseAdapter {
        LayoutInflater inflater;
        Context ctx;
        ArrayList<String> get_EnqID_list = new ArrayList<String>();
        ArrayList<String> get_Customer_list = new ArrayList<String>();
        ArrayList<String> get_Mobile_list = new ArrayList<String>();
        ArrayList<String> get_Date_list = new ArrayList<String>();
        ArrayList<String> get_Time_list = new ArrayList<String>();
        ArrayList<String> get_user_list = new ArrayList<String>();
        ArrayList<String> s_no_list = new ArrayList<String>();
        String cat_data;

        /**
         * Stores references to the caller's lists and the category. The activity is the context
         * used to fetch the inflater and to start the row screens.
         */
        public Custlistview(Followups_Enquiry activity, ArrayList<String> EnqID_list, ArrayList<String> Customer_list, ArrayList<String> Mobile_list, ArrayList<String> Date_list, ArrayList<String> Time_list, ArrayList<String> userlist, ArrayList<String> s_no_list, String cat_data) {
            this.get_EnqID_list = EnqID_list;
            this.get_Customer_list = Customer_list;
            this.get_Mobile_list = Mobile_list;
            this.get_Date_list = Date_list;
            this.get_Time_list = Time_list;
            this.get_user_list = userlist;
            this.s_no_list = s_no_list;
            this.cat_data = cat_data;

            ctx = activity;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // The row count comes from the enquiry id list, which the task fills together with the
            // other lists.
            return get_EnqID_list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not row data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // Inflates a new row on every call; convertView is not reused.
            View itemview = inflater.inflate(R.layout.follow_up_new_cust_list, parent, false);

            /*****   TextViews  ********/
            TextView Customer_txt = (TextView) itemview.findViewById(R.id.cust_names);
            TextView Mobile_txt = (TextView) itemview.findViewById(R.id.mobile_number);
            TextView Date_txt = (TextView) itemview.findViewById(R.id.date_number);
            TextView Time_txt = (TextView) itemview.findViewById(R.id.get_times);
            TextView USER_GET = (TextView) itemview.findViewById(R.id.get_username);
            Button edit_btn=(Button)itemview.findViewById(R.id.button6);
            Button btn=(Button)itemview.findViewById(R.id.view_btn);



            /*   Set Values */
            Customer_txt.setText(get_Customer_list.get(position));
            Mobile_txt.setText(get_Mobile_list.get(position));
            Date_txt.setText(get_Date_list.get(position));
            Time_txt.setText(get_Time_list.get(position));
            USER_GET.setText(get_user_list.get(position));

            // The user name appears only for category "1"; other categories hide the column
            // entirely.
            if (cat_data.equalsIgnoreCase("1")) {
                USER_GET.setVisibility(View.VISIBLE);
            } else {
                USER_GET.setVisibility(View.GONE);
            }

            // Each row gets its own listener that captures position, so a tap acts on that row's
            // customer and enquiry id.
            edit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the row's customer name as key_name, the label "Follow Up" as get_ttls
                    // and the enquiry id as ids.
                    Intent appints=new Intent(ctx, Edit_Service_Order_Status.class);
                    appints.putExtra("key_name",get_Customer_list.get(position));
                    appints.putExtra("get_ttls","Follow Up");
                    appints.putExtra("ids",get_EnqID_list.get(position));
                    ctx.startActivity(appints);
                }
            });

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent appints=new Intent(ctx, Enq_History.class);
                    // Passes the category so the history screen uses the same category, with a
                    // title label chosen from it: "1" gives "Pending Order Enquiry", any other
                    // value gives "Pending Service Enquiry".
                    appints.putExtra("cat",cat_data);
                    if(cat_data.equalsIgnoreCase("1"))
                    {
                        appints.putExtra("get_ttls","Pending Order Enquiry");
                    }
                    else
                    {
                        appints.putExtra("get_ttls","Pending Service Enquiry");
                    }
                    appints.putExtra("ids",get_EnqID_list.get(position));
                    // ctx is the activity itself, so the new screen goes onto this task's back
                    // stack. Returning from it triggers onPostResume and a reload.
                    ctx.startActivity(appints);
                }
            });


            return itemview;
        }

    }

}
