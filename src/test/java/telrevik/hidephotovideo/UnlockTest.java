/*
 * Drives the lock screen that start() opens, because every test first stores the lock flag and the
 * numeric code 1234. Taps go through the inherited click helper. Success is read from the next
 * activity the lock started and from the lock finishing itself. Refusals are read from the last
 * toast. The pattern case first stores a pattern by drawing the same cells twice on the
 * pattern-setting screen, then checks that the lock shows the pattern pane instead of the keypad.
 */
package telrevik.hidephotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import telrevik.hidephotovideo.Activity.HideFilesActivity;
import telrevik.hidephotovideo.Activity.SetPatternPasswordActivity;
import unnamed.AppConstants;
import unnamed.PreferenceHelper;

public class UnlockTest extends AppTest {

    /**
     * This is shared with the pattern test, which adds a flag on top of what lockOn stored.
     */
    private PreferenceHelper prefs;

    @Before
    public void lockOn() {
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.setPreference(AppConstants.lockEnabledKey, "true");
        prefs.setPreference(AppConstants.numericPasswordKey, "1234");
    }

    /**
     * Reads what the keypad has typed so far, taken from the password field's current text.
     */
    private static String entered(Activity lock) {
        return ((EditText) lock.findViewById(R.id.etEnterPassword)).getText().toString();
    }

    @Test
    public void storedCodeOpensHiddenFolders() {
        Activity lock = start();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.llTextContainer).getVisibility());
        for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btnOk})
            click(lock, id);
        // Digits 1, 2, 3, 4 and then OK match the stored 1234, so the lock launches the folders
        // screen and finishes itself.
        assertEquals(HideFilesActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void keypadKeepsFourDigitsAndDeleteRemovesTheLast() {
        Activity lock = start();
        for (int id : new int[]{R.id.btn9, R.id.btn8, R.id.btn7, R.id.btn6, R.id.btn5})
            click(lock, id);
        // Five digits were tapped but the field keeps four: 9876 stays and the final 5 is dropped.
        assertEquals("9876", entered(lock));
        click(lock, R.id.btnDelete);
        click(lock, R.id.btnDelete);
        // Two deletes take 9876 to 98.
        assertEquals("98", entered(lock));
        click(lock, R.id.btn0);
        // The next digit is accepted again, so the cap counts the current length, not the number
        // of taps.
        assertEquals("980", entered(lock));
    }

    @Test
    public void shortAndWrongCodesAreRefused() {
        Activity lock = start();
        click(lock, R.id.btn1);
        click(lock, R.id.btnOk);
        // A single digit and OK fails the length check before any comparison is made.
        assertEquals("Please Enter 4 digit Password", toast());
        // The refused 1 stays in the field, so three more taps make 1111. That is four digits and
        // passes the length check, but it is not 1234.
        for (int id : new int[]{R.id.btn1, R.id.btn1, R.id.btn1, R.id.btnOk})
            click(lock, id);
        assertEquals("Password Not Matched", toast());
        assertFalse(lock.isFinishing());
        // Neither refusal finishes the lock or starts another screen.
        assertEquals(null, shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void storedPatternOpensHiddenFoldersAndAnotherIsRefused() {
        // The pattern flag is stored alongside the numeric code from lockOn, and the lock then
        // shows only the pattern pane.
        prefs.setPreference(AppConstants.patternLockEnabledKey, "true");
        Activity setter = open(new Intent(RuntimeEnvironment.getApplication(), SetPatternPasswordActivity.class)).get();
        // Cells are numbered row by row, so 0, 4, 8, 5 is the diagonal followed by the
        // right-middle dot. The same pattern is drawn twice on the setting screen.
        draw(setter.findViewById(R.id.patternView), 0, 4, 8, 5);
        draw(setter.findViewById(R.id.patternView), 0, 4, 8, 5);

        Activity lock = start();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.llPatternContainer).getVisibility());
        assertEquals(View.GONE, lock.findViewById(R.id.llTextContainer).getVisibility());
        // 0-4-8 is a prefix of the stored pattern yet is refused, so the whole sequence must
        // match.
        draw(lock.findViewById(R.id.patternView), 0, 4, 8);
        assertEquals("Password Not Matched", toast());
        assertFalse(lock.isFinishing());
        draw(lock.findViewById(R.id.patternView), 0, 4, 8, 5);
        assertEquals(HideFilesActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }
}
