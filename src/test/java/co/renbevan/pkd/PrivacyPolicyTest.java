package co.renbevan.pkd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    private static PrivacyPolicy launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("co.renbevan.pkd");
        assertEquals(PrivacyPolicy.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(PrivacyPolicy.class, launcher).setup().get();
    }

    @Test
    public void agreeingStoresTheFlagAndLaterStartsSkipToTheSplash() throws Exception {
        PrivacyPolicy first = launch();
        WebView web = first.findViewById(R.id.webs);
        assertEquals("file:///android_asset/privicy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(first.getAssets().open("privicy.html").read() > 0);
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());

        first.findViewById(R.id.i_agree).performClick();
        assertEquals("1", first.getSharedPreferences("PrivacyPolicy", 0).getString("PrivacyPolicy", null));
        assertEquals(Splash_Screen.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        PrivacyPolicy later = launch();
        assertEquals(Splash_Screen.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }
}
