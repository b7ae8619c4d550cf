/*
 * Either skips the form, when AppPrefs reports a stored login, or shows it and waits for the
 * button. A click builds the login URL with AppConfig.LoginNow and sends it through the shared
 * Volley queue behind a progress dialog. The first object of the JSON array reply decides the
 * outcome: Status 1 stores the nine profile fields and opens the dashboard, any other status shows
 * the server's Message in an alert, and a network failure shows a toast.
 */
package co.renbevan.pkd;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import appconfig.AppConfig;
import appconfig.AppPrefs;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the user in with Log_In.php and keeps the profile in AppPrefs; a stored login skips
 * straight to the dashboard.
 */
public class LoginActivity extends AppCompatActivity {
    EditText user_box,password_box;
    Button login_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs prefs=new AppPrefs(LoginActivity.this);
        // On "1" the early return skips setContentView and the view lookups, so the view fields
        // stay null on that path.
        if(prefs.check_pref().equals("1")){
            Open_Dashboard();
            return;
        }
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        user_box=(EditText)findViewById(R.id.user_name);
        password_box=(EditText)findViewById(R.id.password);
        login_btn=(Button)findViewById(R.id.login_btn);

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig config=new AppConfig();
                // The typed texts go into the URL as entered; there is no check here, so empty
                // fields are sent too.
                Login_Request(config.LoginNow(user_box.getText().toString(),password_box.getText().toString()));
            }
        });
    }

    private void Login_Request(String login_api) {
        // Each reply path, success or error, dismisses this dialog itself.
        final ProgressDialog dialog = new ProgressDialog(LoginActivity.this);
        dialog.setMessage("PLEASE WAIT...");
        dialog.show();

        JsonArrayRequest req = new JsonArrayRequest(login_api, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                dialog.dismiss();
                try {
                    // Only index 0 is read; an empty array makes getJSONObject throw, which lands
                    // in the catch and shows the exception message in the alert.
                    JSONObject person = response.getJSONObject(0);
                    // getInt also accepts a numeric string; a missing Status key throws
                    // JSONException.
                    if (person.getInt("Status") == 1) {
                        AppPrefs prefs = new AppPrefs(LoginActivity.this);
                        // All nine getString calls run before insert_data, so a missing key throws
                        // before anything is stored; Status is stored as a string.
                        prefs.insert_data(person.getString("UserID"), person.getString("User"), person.getString("PersonName"),
                                person.getString("ReportingID"), person.getString("DesignationID"), person.getString("User_Type"),
                                person.getString("EmailID"), person.getString("Mobile"), person.getString("Status"));
                        Open_Dashboard();
                    } else {
                        Alert_Displayer(person.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Alert_Displayer("Error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Network failures get only a short toast, not the alert used for replies from the
                // server.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Volley delivers both listeners on the main thread, so they can touch the dialog and
        // start activities directly.
        AppController.getInstance().addToRequestQueue(req);
    }

    private void Open_Dashboard() {
        startActivity(new Intent(LoginActivity.this, Dashboard.class));
        // Finishing drops the login screen, so Back from the dashboard does not return to it.
        finish();
    }

    /**
     * Not cancelable, so only the Close button dismisses it; every message shown here appears
     * under the title "Error".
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
}
