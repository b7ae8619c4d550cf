/*
 * Shows the bundled privacy policy page from app assets and records acceptance in a private
 * SharedPreferences file. Once the policy has been accepted, later launches skip straight to
 * Splash_Screen.
 */
package co.renbevan.pkd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WebView web=(WebView) findViewById(R.id.webs);
        Button agree=(Button) findViewById(R.id.i_agree);

        web.loadUrl("file:///android_asset/privicy.html");

        // Skip straight to the splash screen once the policy has been accepted
        SharedPreferences pref = getSharedPreferences("PrivacyPolicy",MODE_PRIVATE);
        // Only the key's presence matters; the stored value "1" is never read.
        boolean accepted=pref.contains("PrivacyPolicy");
        if(accepted){
            Intent appints=new Intent(PrivacyPolicy.this,Splash_Screen.class);
            startActivity(appints);
            // finish() removes this screen from the back stack, but onCreate still runs to the end
            // and sets up the button.
            finish();
        }

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("PrivacyPolicy",MODE_PRIVATE);
                SharedPreferences.Editor edts=pref.edit();
                edts.putString("PrivacyPolicy","1");
                // commit() writes the flag synchronously, so it is stored before the next screen
                // starts.
                edts.commit();
                Intent appints=new Intent(PrivacyPolicy.this,Splash_Screen.class);
                startActivity(appints);
                finish();


            }
        });

    }

}
