/*
 * Checks the web screen's link handling and whether ad views are shown. The web test takes the
 * WebViewClient that WebActivity installed and calls it directly. Http and https links stay in the
 * view, while other schemes go out as an ACTION_VIEW intent, with a toast when nothing can open
 * them. Load errors are toasted with their description. The ads test opens the folders screen and
 * the screen its settings entry leads to, once online and once with the active network removed.
 */
package telrevik.hidephotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import telrevik.hidephotovideo.Activity.WebActivity;
import unnamed.AppConstants;

public class WebAndAdsTest extends AppTest {

    @Test
    public void webPageKeepsHttpLinksAndSendsOtherSchemesOut() {
        Activity web = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)).get();
        WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(AppConstants.blogUrl, shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.org/page"));
        assertFalse(client.shouldOverrideUrlLoading(view, "http://example.org/page"));
        // A false return means the WebView loads the page itself, and neither call started
        // anything.
        assertEquals(null, shadowOf(web).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:someone@example.org"));
        Intent out = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:someone@example.org", out.getDataString());
        // From here Robolectric throws when no activity resolves an intent. The client still
        // returns true and answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:someone@example.org"));
        assertEquals("No App Can Open This Link", toast());

        // The description passed to the four-argument callback comes back as the toast text.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "Host not found", AppConstants.blogUrl);
        assertEquals("Host not found", toast());
    }

    @Test
    public void adViewsShowOnlineAndHideOffline() {
        Activity folders = start();
        assertEquals(View.VISIBLE, folders.findViewById(R.id.adView).getVisibility());
        menu(folders, R.id.menuSetting);
        // The screen the settings entry opens carries its own ad view, shown as well.
        assertEquals(View.VISIBLE, follow(folders).get().findViewById(R.id.adView).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, both screens hide their ad views on the next start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        folders = start();
        assertEquals(View.GONE, folders.findViewById(R.id.adView).getVisibility());
        menu(folders, R.id.menuSetting);
        assertEquals(View.GONE, follow(folders).get().findViewById(R.id.adView).getVisibility());
    }
}
