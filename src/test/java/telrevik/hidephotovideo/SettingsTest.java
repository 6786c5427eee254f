/*
 * Checks the Settings screen opened from the folder list's menu: the two lock rows switch each
 * other off and store their state, back is refused until both a numeric code and a pattern are
 * stored, and each set-password screen saves only an entry made twice alike. Keypad input is
 * driven by finding the buttons btn0 to btn9 by resource name.
 */
package telrevik.hidephotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import telrevik.hidephotovideo.Activity.SetPatternPasswordActivity;
import telrevik.hidephotovideo.Activity.SetTextPasswordActivity;
import telrevik.hidephotovideo.Activity.SettingsActivity;
import unnamed.AppConstants;

public class SettingsTest extends AppTest {

    private static Activity settings() {
        Activity folders = start();
        menu(folders, R.id.menuSetting);
        return follow(folders).get();
    }

    /** Opens the set-password screen behind the given row of Settings. */
    private static Activity setScreen(int row) {
        Activity settings = settings();
        click(settings, row);
        return follow(settings).get();
    }

    private static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    private static void type(Activity activity, String digits) {
        // Each digit picks the button whose id is "btn" plus that digit, looked up by name at run
        // time: '7' gives btn7.
        for (char digit : digits.toCharArray())
            click(activity, activity.getResources().getIdentifier("btn" + digit, "id", activity.getPackageName()));
    }

    private static void key(Activity activity, String digits) {
        type(activity, digits);
        click(activity, R.id.btnOk);
    }

    @Test
    public void rowsSwitchTheLocksExclusivelyAndOpenTheSetScreens() {
        Activity settings = settings();
        click(settings, R.id.llEnableDisableTextPassword);
        assertTrue(checked(settings, R.id.cbEnableDisableTextPassword));
        assertEquals("true", prefs(settings).getPreference(AppConstants.lockEnabledKey));
        assertEquals("false", prefs(settings).getPreference(AppConstants.patternLockEnabledKey));

        // Turning on the pattern lock unchecks the text lock, so at most one lock row is on.
        click(settings, R.id.llEnableDisablePatternPassword);
        assertTrue(checked(settings, R.id.cbEnableDisablePatternPassword));
        assertFalse(checked(settings, R.id.cbEnableDisableTextPassword));
        assertEquals("true", prefs(settings).getPreference(AppConstants.patternLockEnabledKey));

        click(settings, R.id.llEnableDisablePatternPassword);
        assertFalse(checked(settings, R.id.cbEnableDisablePatternPassword));
        // With lockEnabledKey false, MainActivity opens the folder list on the next launch.
        assertEquals("false", prefs(settings).getPreference(AppConstants.lockEnabledKey));

        // Each set row opens its set-password screen; follow consumes each started intent in turn.
        click(settings, R.id.llSetTextPassword);
        assertEquals(SetTextPasswordActivity.class, follow(settings).get().getClass());
        click(settings, R.id.llSetPatternPassword);
        assertEquals(SetPatternPasswordActivity.class, follow(settings).get().getClass());
    }

    @Test
    public void reopenedSettingsShowTheStoredLock() {
        Activity settings = settings();
        click(settings, R.id.llEnableDisableTextPassword);
        // A second Settings screen built from a plain intent shows the same boxes, so they are
        // read from stored preferences.
        Activity again = open(new Intent(settings, SettingsActivity.class)).get();
        assertTrue(checked(again, R.id.cbEnableDisableTextPassword));
        assertFalse(checked(again, R.id.cbEnableDisablePatternPassword));
    }

    @Test
    public void backIsRefusedUntilBothPasswordsAreSet() {
        Activity settings = settings();
        // With nothing stored, back asks for the numeric code first.
        settings.onBackPressed();
        assertEquals("Set Numeric Password First", toast());
        // Storing a code directly moves the check on to the pattern.
        prefs(settings).setPreference(AppConstants.numericPasswordKey, "1234");
        settings.onBackPressed();
        assertEquals("Set Pattern Password First", toast());
        assertFalse(settings.isFinishing());
        prefs(settings).setPreference(AppConstants.patternPasswordKey, "0-1-2");
        // Once both keys hold values, back finishes Settings.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void codeEnteredTwiceIsSaved() {
        Activity setter = setScreen(R.id.llSetTextPassword);
        // A first four-digit entry moves to confirmation and empties the field.
        key(setter, "1234");
        assertEquals("Please Confirm Password", ((TextView) setter.findViewById(R.id.tvMessagePassword)).getText().toString());
        assertEquals("", ((EditText) setter.findViewById(R.id.etEnterPassword)).getText().toString());
        key(setter, "1234");
        assertEquals("Password Set", toast());
        assertEquals("1234", prefs(setter).getPreference(AppConstants.numericPasswordKey));
        assertTrue(setter.isFinishing());
    }

    @Test
    public void shortDifferingAndOverlongCodesAreNotSaved() {
        Activity setter = setScreen(R.id.llSetTextPassword);
        // Two digits are refused on OK and kept in the field.
        key(setter, "12");
        assertEquals("Please Enter 4 Digit Password", toast());
        EditText field = setter.findViewById(R.id.etEnterPassword);
        // Delete removes the last digit, so 12 becomes 1.
        click(setter, R.id.btnDelete);
        assertEquals("1", field.getText().toString());
        click(setter, R.id.btnDelete);
        // The field is empty after the second delete, and typing 12345 leaves 1234, so a fifth
        // digit is ignored.
        type(setter, "12345");
        assertEquals("1234", field.getText().toString());
        // Four digits pass on OK and move to confirmation.
        click(setter, R.id.btnOk);
        // 4321 differs from the first 1234, so it is refused and kept in the field.
        key(setter, "4321");
        assertEquals("Password Not Matched", toast());
        assertEquals("4321", field.getText().toString());
        for (int i = 0; i < 4; i++)
            click(setter, R.id.btnDelete);
        // After a mismatch a short code is still refused, and nothing has been stored.
        key(setter, "12");
        assertEquals("Please Enter 4 Digit Password", toast());
        assertEquals("", prefs(setter).getPreference(AppConstants.numericPasswordKey));
        assertFalse(setter.isFinishing());
    }

    @Test
    public void patternDrawnTwiceIsSavedAndAMismatchKeepsTheFirst() {
        Activity setter = setScreen(R.id.llSetPatternPassword);
        // Cells 2, 4 and 6 run from the top right through the centre to the bottom left; a first
        // drawing asks for a repeat.
        draw(setter.findViewById(R.id.patternView), 2, 4, 6);
        assertEquals("Set Pattern Again", ((TextView) setter.findViewById(R.id.tvMessage)).getText().toString());
        // A two-cell drawing does not match, so it is refused and nothing is stored.
        draw(setter.findViewById(R.id.patternView), 2, 4);
        assertEquals("Password Doesn't Match... Please Try Again", toast());
        assertEquals("", prefs(setter).getPreference(AppConstants.patternPasswordKey));
        // Drawing the first pattern again is accepted, which shows the mismatch kept the first
        // drawing instead of starting over.
        draw(setter.findViewById(R.id.patternView), 2, 4, 6);
        assertEquals("Password Set Successfull...", toast());
        // The stored form of the pattern is only checked to be non-empty.
        assertFalse(prefs(setter).getPreference(AppConstants.patternPasswordKey).isEmpty());
        assertTrue(setter.isFinishing());
    }
}
