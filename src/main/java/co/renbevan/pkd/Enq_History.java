/*
 * Shows the follow-up history of one enquiry. onCreate reads the enquiry id and category from the
 * launching intent, builds a URL with AppConfig.enquiry_history and starts
 * Enq_History_Enquiries_Handling on it. That task shows a waiting snackbar, fetches a JSON array
 * by GET off the main thread, and splits each row into eleven parallel string lists, one per
 * field, that stay aligned by index. On success onPostExecute hands those same lists to
 * Custlistviewadpts, which draws one card per index. On any failure it replaces the waiting
 * snackbar with a red "no data" one pinned at the top.
 */
package co.renbevan.pkd;

import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import appconfig.AppConfig;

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

public class Enq_History extends AppCompatActivity {
    /**
     * Target of the adapter built in onPostExecute; it is only filled after a successful load.
     */
    ListViewCompat lv;
    String cat_data,get_enq_id;
    CoordinatorLayout llts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enq__history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Both extras are read from the launching intent, so this screen must be started with
        // extras; Followups_Enquiry supplies "cat" and "ids", which land in cat_data and get_enq_id.
        cat_data=getIntent().getExtras().getString("cat");
        get_enq_id=getIntent().getExtras().getString("ids");
        lv=(ListViewCompat)findViewById(R.id.listview);
        llts=(CoordinatorLayout)findViewById(R.id.llts);

        // The fetch starts from onCreate, so it runs when the activity is created with the id and
        // category read above.
        AppConfig config=new AppConfig();
        String final_url=config.enquiry_history(get_enq_id,cat_data);
        new Enq_History_Enquiries_Handling().execute(final_url);
    }

    /**
     * Its lists are fields so that onPreExecute, doInBackground and onPostExecute share them.
     * AsyncTask runs doInBackground on a worker thread and only then calls onPostExecute on the UI
     * thread, so the lists are complete before the UI reads them.
     */
    private class Enq_History_Enquiries_Handling extends AsyncTask<String, String, String>
    {
        Snackbar snack;

        ArrayList<String>s_no_list=new ArrayList<String>();
        ArrayList<String>Enquiry_Date_list=new ArrayList<String>();
        ArrayList<String>Status_list=new ArrayList<String>();
        ArrayList<String>Followup_Date_list=new ArrayList<String>();
        ArrayList<String>Followup_Time_list=new ArrayList<String>();
        ArrayList<String>Next_Followup_Date_list=new ArrayList<String>();
        ArrayList<String>Next_Followup_Time_list=new ArrayList<String>();
        ArrayList<String>Follow_Up_Level_list=new ArrayList<String>();
        ArrayList<String>Follow_Up_Type_list=new ArrayList<String>();
        ArrayList<String>Status_Remarks_list=new ArrayList<String>();
        ArrayList<String>User_list=new ArrayList<String>();

        /*****   Variables for Text Values  */
        String SrN,Enquiry_Date,Status,Followup_Date,Followup_Time,Next_Followup_Date,Next_Followup_Time,Follow_Up_Level,Follow_Up_Type,Status_Remarks,User;
        JSONArray jArray;
        /**
         * Stays null unless the status is 200 and the whole array parses; onPostExecute uses null
         * to choose the error branch.
         */
        String result=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // LENGTH_INDEFINITE keeps this snackbar up until onPostExecute dismisses it, on either
            // branch.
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

            // Starts the load from empty lists, so the adapter only ever sees rows from this one
            // response.
            s_no_list.clear();
            Enquiry_Date_list.clear();
            Status_list.clear();
            Followup_Date_list.clear();
            Followup_Time_list.clear();
            Next_Followup_Date_list.clear();
            Next_Followup_Time_list.clear();
            Follow_Up_Level_list.clear();
            Follow_Up_Type_list.clear();
            Status_Remarks_list.clear();
            User_list.clear();



        }

        @Override
        protected String doInBackground(String... arg0) {
            {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(arg0[0]);
                    conn = (HttpURLConnection) url.openConnection();
                    // A plain GET with no request body; the enquiry id and category travel in the
                    // URL.
                    conn.setDoOutput(false);
                    conn.setRequestMethod("GET");

                    int responseCode=conn.getResponseCode();
                    // Any other status skips parsing and leaves result null; a 404, for example,
                    // ends in the red "no data" snackbar.
                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        InputStream responseStream = new BufferedInputStream(conn.getInputStream());
                        BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(responseStream));
                        String line = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        // readLine drops line ends, so a newline is appended back to keep the
                        // lines separate before the body is parsed as one string.
                        while ((line = responseStreamReader.readLine()) != null)  {
                            stringBuilder.append(line).append("\n");
                        }
                        // The body must be a top-level JSON array; an object or malformed text
                        // throws JSONException, which is caught below with result still null.
                        JSONArray ja = new JSONArray(stringBuilder.toString());
                        for(int i=0;i<ja.length();i++) {
                            JSONObject row = (JSONObject) ja.get(i);
                            // SrNo is read as a number and concatenated with an empty suffix, so 7
                            // becomes "7"; a non-numeric SrNo throws JSONException.
                            SrN=(row.getInt("SrNo")+"");
                            // getString throws if a key is missing. Every field of a row is read
                            // before any list is appended, so a bad row throws before it is partly
                            // added, and result stays null.
                            Enquiry_Date=row.getString("Enquiry_Date");
                            Status=row.getString("Status");
                            Followup_Date=row.getString("Followup_Date");
                            Followup_Time=row.getString("Followup_Time");
                            Next_Followup_Date=row.getString("Next_Followup_Date");
                            Next_Followup_Time=row.getString("Next_Followup_Time");
                            Follow_Up_Level=row.getString("Follow_Up_Level");
                            Follow_Up_Type=row.getString("Follow_Up_Type");
                            Status_Remarks=row.getString("Status_Remarks");
                            User=row.getString("User");
                           /*         Adding values to List Array */
                            s_no_list.add(SrN);
                            Enquiry_Date_list.add(Enquiry_Date);
                            Status_list.add(Status);
                            Followup_Date_list.add(Followup_Date);
                            Followup_Time_list.add(Followup_Time);
                            Next_Followup_Date_list.add(Next_Followup_Date);
                            Next_Followup_Time_list.add(Next_Followup_Time);
                            Follow_Up_Level_list.add(Follow_Up_Level);
                            Follow_Up_Type_list.add(Follow_Up_Type);
                            Status_Remarks_list.add(Status_Remarks);
                            User_list.add(User);
                        }

                        responseStreamReader.close();
                        responseStream.close();
                        // Set only after the loop finishes. A body of "[]" gives the non-null
                        // result "[]\n" and empty lists, so an empty history shows an empty list
                        // rather than the error.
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
                // Null after a caught exception or a non-200 status; otherwise the raw body, which
                // onPostExecute only tests for null.
                return result;
            }
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result!=null) {
                snack.dismiss();
                // Passes the task's own list objects, so the adapter reads the rows parsed above
                // without copying them.
                Custlistviewadpts adpts = new Custlistviewadpts(Enq_History.this,  s_no_list,Enquiry_Date_list,Status_list,Followup_Date_list,Followup_Time_list,Next_Followup_Date_list,Next_Followup_Time_list,Follow_Up_Level_list,Follow_Up_Type_list,Status_Remarks_list,User_list);
                lv.setAdapter(adpts);
            }
            else
            {

                // The waiting snackbar is indefinite, so it must be dismissed before the error one
                // replaces the field.
                snack.dismiss();
                snack = Snackbar.make(findViewById(android.R.id.content), "Sorry No data avaliable", Snackbar.LENGTH_INDEFINITE);
                View sbView = snack.getView();
                sbView.setBackgroundColor(Color.RED);
                sbView.setMinimumHeight(300);
                TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(18);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView.getLayoutParams();
                // Pinned to the top in red, unlike the bottom-placed waiting message, and also
                // indefinite, so it stays up while the screen is open.
                params.gravity = Gravity.TOP;
                sbView.setLayoutParams(params);
                snack.show();

            }
        }
    }

    /**
     * Binds the eleven parallel lists to history rows. Position i reads index i of every list, so
     * all lists must be at least as long as s_no_list.
     */
    public class Custlistviewadpts extends BaseAdapter{
        LayoutInflater inflater;
        Context ctx;
        ArrayList<String>s_no_list=new ArrayList<String>();
        ArrayList<String>Enquiry_Date_list=new ArrayList<String>();
        ArrayList<String>Status_list=new ArrayList<String>();
        ArrayList<String>Followup_Date_list=new ArrayList<String>();
        ArrayList<String>Followup_Time_list=new ArrayList<String>();
        ArrayList<String>Next_Followup_Date_list=new ArrayList<String>();
        ArrayList<String>Next_Followup_Time_list=new ArrayList<String>();
        ArrayList<String>Follow_Up_Level_list=new ArrayList<String>();
        ArrayList<String>Follow_Up_Type_list=new ArrayList<String>();
        ArrayList<String>Status_Remarks_list=new ArrayList<String>();
        ArrayList<String>User_list=new ArrayList<String>();

        /**
         * Keeps references to the caller's lists. The activity serves as the context from which
         * the layout inflater is fetched.
         */
        public Custlistviewadpts(Enq_History activity, ArrayList<String> s_no_list, ArrayList<String> Enquiry_Date_list, ArrayList<String> Status_list, ArrayList<String> Followup_Date_list, ArrayList<String> Followup_Time_list, ArrayList<String> Next_Followup_Date_list, ArrayList<String> Next_Followup_Time_list, ArrayList<String> Follow_Up_Level_list, ArrayList<String> Follow_Up_Type_list, ArrayList<String> Status_Remarks_list, ArrayList<String> user_list) {
            this.s_no_list=s_no_list;
            this.Enquiry_Date_list=Enquiry_Date_list;
            this.Status_list=Status_list;
            this.Followup_Date_list=Followup_Date_list;
            this.Followup_Time_list=Followup_Time_list;
            this.Next_Followup_Date_list=Next_Followup_Date_list;
            this.Next_Followup_Time_list=Next_Followup_Time_list;
            this.Follow_Up_Level_list=Follow_Up_Level_list;
            this.Follow_Up_Type_list=Follow_Up_Type_list;
            this.Status_Remarks_list=Status_Remarks_list;
            this.User_list=user_list;

            ctx=activity;
            inflater=(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // The row count comes from s_no_list. The other lists are filled in the same loop, so
            // they have the same length.
            return s_no_list.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the row's data. Nothing here reads rows back through
            // getItem.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int  position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not reused. attachToRoot is
            // false because the ListView attaches the returned view itself.
            View itemview=inflater.inflate(R.layout.history_cust_list, parent, false);

            /*****   TextViews  ********/
            TextView SrNo_txt=(TextView)itemview.findViewById(R.id.textView16);
            TextView user_txt=(TextView)itemview.findViewById(R.id.user);
            TextView Enquiry_Date_txt=(TextView)itemview.findViewById(R.id.textView27);
            TextView Status_txt=(TextView)itemview.findViewById(R.id.textView30);
            TextView Followup_Date_txt=(TextView)itemview.findViewById(R.id.textView33);
            TextView Followup_Time_txt=(TextView)itemview.findViewById(R.id.textView36);
            TextView Next_Followup_Date=(TextView)itemview.findViewById(R.id.textView38);
            TextView Next_Followup_Time_txt=(TextView)itemview.findViewById(R.id.textView39);
            TextView Follow_Up_Level_txt=(TextView)itemview.findViewById(R.id.textView41);
            TextView Follow_Up_Type_txt=(TextView)itemview.findViewById(R.id.textView42);
            TextView Status_Remarks_txt=(TextView)itemview.findViewById(R.id.remark);

            // Prefixes the serial number, so SrNo 7 is shown as "S No 7".
            SrNo_txt.setText("S No "+s_no_list.get(position));
            user_txt.setText(User_list.get(position));
            Enquiry_Date_txt.setText(Enquiry_Date_list.get(position));
            Status_txt.setText(Status_list.get(position));
            Followup_Date_txt.setText(Followup_Date_list.get(position));
            Followup_Time_txt.setText(Followup_Time_list.get(position));
            Next_Followup_Date.setText(Next_Followup_Date_list.get(position));
            Next_Followup_Time_txt.setText(Next_Followup_Time_list.get(position));
            Follow_Up_Level_txt.setText(Follow_Up_Level_list.get(position));
            Follow_Up_Type_txt.setText(Follow_Up_Type_list.get(position));
            Status_Remarks_txt.setText(Status_Remarks_list.get(position));
            return itemview;
        }

    }

}
