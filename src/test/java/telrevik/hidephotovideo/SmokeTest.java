package telrevik.hidephotovideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telrevik.hidephotovideo.Activity.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HideFilesActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(HideFilesActivity.class, next).setup().get();
        for (Class c : new Class[]{PasswordActivity.class, SettingsActivity.class, SetTextPasswordActivity.class, SetPatternPasswordActivity.class, WebActivity.class, LoadFileListActivity.class}) {
            Robolectric.setupActivity(c);
        }
    }
}
