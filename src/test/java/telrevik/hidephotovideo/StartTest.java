/*
 * Checks where a launch goes, by stored preferences. With nothing stored, start() opens the
 * hidden-folders screen and sets AppConstants.screenWidth from the display width. Once the lock
 * flag is stored as the string "true", it opens the password screen instead.
 */
package telrevik.hidephotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import telrevik.hidephotovideo.Activity.HideFilesActivity;
import telrevik.hidephotovideo.Activity.PasswordActivity;
import unnamed.AppConstants;
import unnamed.PreferenceHelper;

public class StartTest extends AppTest {

    @Test
    public void freshInstallOpensHiddenFoldersWithRowsSizedFromTheScreen() {
        Activity screen = start();
        assertEquals(HideFilesActivity.class, screen.getClass());
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels, AppConstants.screenWidth);
        // This keeps a zero width, which would be equal on both sides, from passing the equality
        // check above.
        assertTrue(AppConstants.screenWidth > 0);
    }

    @Test
    public void lockTurnedOnOpensTheLockScreen() {
        // This is written before start(), so the launch reads it. The value is the text "true",
        // not a boolean.
        new PreferenceHelper(RuntimeEnvironment.getApplication()).setPreference(AppConstants.lockEnabledKey, "true");
        assertEquals(PasswordActivity.class, start().getClass());
    }
}
