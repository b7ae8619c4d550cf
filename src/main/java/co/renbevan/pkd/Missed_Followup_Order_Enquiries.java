/*
 * Shows the missed follow-ups for one enquiry category as a list loaded from a server, with
 * per-row buttons for history and status editing. onCreate reads the category from the launching
 * Intent and inflates a single header view that is kept for the activity's life. Every onResume
 * builds a request URL from the stored user id and the category, then runs a new background task.
 * The task shows a waiting Snackbar, detaches the header and parses a JSON array into six parallel
 * lists off the main thread. It then either reattaches the header with the row count and sets a
 * Custlist adapter, or shows a no-data Snackbar.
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

public class Missed_Followup_Order_Enquiries extends AppCompatActivity {
    ListViewCompat lv;
    /**
     * Inflated once in onCreate and reused: onPreExecute detaches it from lv, and onPostExecute
     * adds it back only after a successful load.
     */
    View header;
    /**
     * Category code from the launching Intent. "1" titles the history screen as an order enquiry;
     * any other value titles it as a service enquiry.
     */
    String cat_data;
    CoordinatorLayout llts;
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missed__followup__order__enquiries);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lv = (ListViewCompat) findViewById(R.id.listView4);
        llts = (CoordinatorLayout) findViewById(R.id.llts);

        // The launching Intent must carry extras, or getExtras() returns null and this throws. A
        // missing "cat" key leaves cat_data null, and the row view button then dereferences it.
        cat_data = getIntent().getExtras().getString("cat");

        inflater = getLayoutInflater();
        // lv supplies only layout params; with attach false, the header is not in the list until
        // onPostExecute adds it.
        header = inflater.inflate(R.layout.missed_order_header, lv, false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so coming back from the history or edit screen
        // fetches fresh data.
        AppPrefs prefs = new AppPrefs(this);
        AppConfig config = new AppConfig();
        String user_id = prefs.GET_USER_ID();
        String make_api = config.Missed_order_follow_up(user_id, cat_data);
        // An AsyncTask executes only once, so each resume creates a new instance.
        new Missed_Followup_Order_Enquiries_api().execute(make_api);
    }

    private class Missed_Followup_Order_Enquiries_api extends AsyncTask<String, String, String> {
        /**
         * Stays null unless the response was HTTP 200 and every element parsed. onPostExecute
         * treats null as failure.
         */
        String result;
        JSONArray jArray;
        /**
         * Parallel lists: index i in each list holds one field of the i-th JSON element, and
         * Custlist reads them all by that same index.
         */
        ArrayList<String> SrN_list = new ArrayList<String>();
        ArrayList<String> Date_list = new ArrayList<String>();
        ArrayList<String> Customer_list = new ArrayList<String>();
        ArrayList<String> Quotation_Status_list = new ArrayList<String>();
        ArrayList<String> id_list = new ArrayList<String>();
        ArrayList<String> User_list = new ArrayList<String>();
        Snackbar snack;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // LENGTH_INDEFINITE keeps the bar up until onPostExecute dismisses it.
            snack = Snackbar.make(findViewById(android.R.id.content), "Please wait...", Snackbar.LENGTH_INDEFINITE);
            View view = snack.getView();
            view.setBackgroundColor(Color.WHITE); // change Snackbar's background color;
            view.setMinimumHeight(200);
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.BLUE);
            textView.setTextSize(18f);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            view.setLayoutParams(params);
            snack.show();

            // Empties the lists before the fetch so they hold only this response's rows.
            SrN_list.clear();
            Date_list.clear();
            Customer_list.clear();
            Quotation_Status_list.clear();
            id_list.clear();
            User_list.clear();

            // Detaches the shared header before loading, so reloads never stack duplicate headers.
            // On the first load it is not attached, and ListView just returns false. After a
            // failed load it stays detached.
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
                // Any status other than 200 skips reading and leaves result null.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream responseStream = new BufferedInputStream(urlConnection.getInputStream());

                    BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(responseStream));
                    String line = "";
                    StringBuilder stringBuilder = new StringBuilder();
                    // Appends each line plus a newline, so the whole response body is parsed
                    // below.
                    while ((line = responseStreamReader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }
                    // The body must be a top-level JSON array; anything else throws JSONException,
                    // which is caught below with result null.
                    jArray = new JSONArray(stringBuilder.toString());

                    // Every key read here must exist, with SrNo as an int, or JSONException ends
                    // the loop and result stays null. Example: a body of [] gives zero rows,
                    // result "[]\n", and a header count of 0.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = (JSONObject) jArray.get(i);
                        int srNo = jData.getInt("SrNo");
                        String id = jData.getString("ID");
                        String date = jData.getString("Date");
                        String customer = jData.getString("Customer");
                        // The Quotation_Status value fills the row's status column.
                        String quotationStatus = jData.getString("Quotation_Status");
                        String user = jData.getString("User");

                        SrN_list.add(String.valueOf(srNo));
                        id_list.add(id);
                        Date_list.add(date);
                        Customer_list.add(customer);
                        Quotation_Status_list.add(quotationStatus);
                        User_list.add(user);
                    }
                    responseStreamReader.close();

                    responseStream.close();
                    // Assigned only after the loop completes, so non-null means every list is
                    // complete.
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
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // Null after any caught exception or a non-200 status; otherwise the raw body text.
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only nullness of s is checked; the rows come from the lists, not from s.
            if (s != null) {
                snack.dismiss();
                // Reattaches the header detached in onPreExecute, ahead of setting the new
                // adapter.
                lv.addHeaderView(header);
                TextView counts = (TextView) header.findViewById(R.id.textView37);

                // Number of parsed rows; for example, four array elements show 4.
                counts.setText(String.valueOf(id_list.size()));

                // The constructor stores these lists themselves, so the adapter shows exactly this
                // task's rows.
                Custlist adpts = new Custlist(Missed_Followup_Order_Enquiries.this, id_list, SrN_list, Date_list, Customer_list, Quotation_Status_list, User_list);
                lv.setAdapter(adpts);
            } else {
                // Replaces the waiting bar with a taller red no-data bar of indefinite length. The
                // previous adapter stays on lv.
                snack.dismiss();
                snack = Snackbar.make(findViewById(android.R.id.content), "Sorry No data Avaliable", Snackbar.LENGTH_INDEFINITE);
                View view = snack.getView();
                view.setBackgroundColor(Color.WHITE); // change Snackbar's background color;
                view.setMinimumHeight(400);
                TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.RED);
                textView.setTextSize(22f);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.gravity = Gravity.BOTTOM;
                view.setLayoutParams(params);
                snack.show();
            }
        }
    }

    /**
     * Adapter over the six parallel lists. The row count comes from SrN_list, so the other lists
     * must be at least that long or getView throws IndexOutOfBoundsException.
     */
    private class Custlist extends BaseAdapter {
        ArrayList<String> SrN_list = new ArrayList<String>();
        ArrayList<String> Date_list = new ArrayList<String>();
        ArrayList<String> Customer_list = new ArrayList<String>();
        ArrayList<String> Quotation_Status_list = new ArrayList<String>();
        ArrayList<String> id_list = new ArrayList<String>();
        ArrayList<String> User_list = new ArrayList<String>();
        Context ctx;
        LayoutInflater inflater;

        /**
         * The activity argument is used as the Context for inflating rows and starting activities.
         */
        public Custlist(Missed_Followup_Order_Enquiries missed_followup_order_enquiries, ArrayList<String> id_list, ArrayList<String> srN_list, ArrayList<String> date_list, ArrayList<String> customer_list, ArrayList<String> quotation_Status_list, ArrayList<String> user_list) {
            this.SrN_list = srN_list;
            this.Date_list = date_list;
            this.Customer_list = customer_list;
            this.Quotation_Status_list = quotation_Status_list;
            this.id_list = id_list;
            this.User_list = user_list;
            this.ctx = missed_followup_order_enquiries;
            this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return SrN_list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not row data; the click handlers read the lists by index
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so each row's
            // listeners capture only its own position.
            convertView = inflater.inflate(R.layout.missed_oreder_enq_list_cust, parent, false);
            TextView sno_txt = (TextView) convertView.findViewById(R.id.textView16);
            TextView cust_txt = (TextView) convertView.findViewById(R.id.textView27);
            TextView date_txt = (TextView) convertView.findViewById(R.id.textView30);
            TextView QT_Status = (TextView) convertView.findViewById(R.id.textView33);
            TextView user_txt = (TextView) convertView.findViewById(R.id.textView35);
            Button update = (Button) convertView.findViewById(R.id.button7);

            Button btn = (Button) convertView.findViewById(R.id.view_btn);

            sno_txt.setText("Sr No " + SrN_list.get(position));
            cust_txt.setText(Customer_list.get(position));
            date_txt.setText(Date_list.get(position));
            QT_Status.setText(Quotation_Status_list.get(position));
            user_txt.setText(User_list.get(position));

            // A click opens the history screen for this row's ID, passing the category through.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent appints = new Intent(ctx, Enq_History.class);
                    appints.putExtra("cat", cat_data);
                    // Example: cat "1" gives "Pending Order Enquiry"; any other value, such as
                    // "2", gives "Pending Service Enquiry".
                    if (cat_data.equalsIgnoreCase("1")) {
                        appints.putExtra("get_ttls", "Pending Order Enquiry");
                    } else {
                        appints.putExtra("get_ttls", "Pending Service Enquiry");
                    }
                    appints.putExtra("ids", id_list.get(position));
                    ctx.startActivity(appints);
                }
            });
            // Opens the status editor with this row's customer name as key_name and its ID. Coming
            // back triggers onResume, which reloads the list.
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent appints = new Intent(ctx, Edit_Service_Order_Status.class);
                    appints.putExtra("key_name", Customer_list.get(position));
                    appints.putExtra("get_ttls", "Missed Follow Up Order Enquiry");
                    appints.putExtra("ids", id_list.get(position));
                    ctx.startActivity(appints);
                }
            });
            return convertView;
        }
    }
}
