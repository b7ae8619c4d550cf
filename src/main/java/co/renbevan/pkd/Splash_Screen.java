/*
 * Shows the splash layout for 3000 ms, then opens LoginActivity and finishes itself so Back does
 * not return here.
 */
package co.renbevan.pkd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class Splash_Screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Handler apphandler=new Handler();
        setContentView(R.layout.splash);

        // The Runnable is posted to the main thread's Handler, and nothing here removes it, so
        // leaving early still opens the login screen when the delay ends.
        apphandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent Appints=new Intent(Splash_Screen.this,LoginActivity.class);
                startActivity(Appints);
                finish();
            }
        },3000);
    }
}
