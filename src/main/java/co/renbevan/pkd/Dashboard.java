/*
 * Wires the dashboard's buttons once in onCreate. Open_Section binds a section button so that a
 * click passes the chosen category on twice: through AppPrefs and through the "cat" extra of the
 * started screen. Logout goes the other way: it clears the stored login before starting
 * LoginActivity and finishing this screen.
 */
package co.renbevan.pkd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import appconfig.AppPrefs;

/**
 * One button per section. Each stores its category ("1" order, "2" service) for the status screen
 * and opens its screen with the same "cat" extra.
 */
public class Dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Open_Section(R.id.new_order, Order_Enquiry_Send.class, "1");
        Open_Section(R.id.new_service, ServiceEnquiry.class, "2");
        Open_Section(R.id.pending_order, Pending_Enquiry.class, "1");
        Open_Section(R.id.pending_service, Pending_Enquiry.class, "2");
        Open_Section(R.id.followup_order, Followups_Enquiry.class, "1");
        Open_Section(R.id.followup_service, Followups_Enquiry.class, "2");
        Open_Section(R.id.missed_order, Missed_Followup_Order_Enquiries.class, "1");
        Open_Section(R.id.missed_service, Missed_FollowupServiceEnquiries.class, "2");

        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the login first matters because LoginActivity checks check_pref before
                // it sets its layout and would otherwise jump straight back here.
                new AppPrefs(Dashboard.this).logouts();
                startActivity(new Intent(Dashboard.this, LoginActivity.class));
                // Finishing removes the dashboard from the back stack, so Back from the login
                // screen cannot return to it.
                finish();
            }
        });
    }

    /**
     * The category is stored before startActivity, so a started screen that reads the preference
     * in its onCreate already sees this click's value; screen and cat are captured by the
     * anonymous listener.
     */
    private void Open_Section(int button_id, final Class<?> screen, final String cat) {
        findViewById(button_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppPrefs(Dashboard.this).INSERT_ENQUIRY_TYPE(cat);
                Intent appints = new Intent(Dashboard.this, screen);
                appints.putExtra("cat", cat);
                startActivity(appints);
            }
        });
    }
}
