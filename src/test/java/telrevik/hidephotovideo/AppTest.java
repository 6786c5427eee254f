/*
 * Shared base for the app's Robolectric tests: it resets static storage paths, selection and the
 * content provider before each test, then offers helpers that launch the app and simulate a user.
 * Screens are chained: start builds the launcher, which starts the next screen, and follow builds
 * whatever a screen started last. Every input helper except longPress ends by draining the main
 * looper, so work posted by a click has run before the test asserts.
 */
package telrevik.hidephotovideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AppConstants;
import unnamed.MediaIndexProvider;
import unnamed.PreferenceHelper;

/**
 * Starts the app as a user does, and drives its screens: clicks, popup menu items, grid taps,
 * patterns drawn with touch events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Each test is a fresh process: the storage paths that AppConstants builds at class load are
     * built again for this test's external storage, and shared selections start empty.
     */
    @Before
    public void freshProcess() {
        File storage = Environment.getExternalStorageDirectory();
        AppConstants.hiddenFolderPath = storage.getAbsolutePath() + "/." + AppConstants.appName;
        AppConstants.unhidePath = storage.getAbsolutePath() + "/Unhide/";
        AppConstants.selectedPositions.clear();
        // Registers MediaIndexProvider under the authority "media" so queries made by the screens
        // reach it in this test's process.
        Robolectric.setupContentProvider(MediaIndexProvider.class, "media");
    }

    static PreferenceHelper prefs(Activity activity) {
        return new PreferenceHelper(activity);
    }

    /** The launcher, started the way Android starts it, and the screen it opens. */
    static Activity start() {
        Context app = RuntimeEnvironment.getApplication();
        // Finds the launcher activity through the package manager instead of naming it, builds it,
        // then builds the screen it started, which is the password screen or the folder list as
        // MainActivity chooses.
        return follow(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get()).get();
    }

    /** Builds the activity that the given one started last, as Android would. */
    static <T extends Activity> ActivityController<T> follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second follow on the same
        // screen builds the activity started after that one.
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            // Works only for explicit intents: the component's class name is loaded by reflection
            // to type the controller.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and visible, so the returned activity
            // has attached, laid out views.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            // Rethrown as an assertion failure so callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Opens the screen's popup menu with ivMore and picks an item. */
    static void menu(Activity activity, int itemId) {
        click(activity, R.id.ivMore);
        // Assumes the click on ivMore showed a popup; the latest popup shown is taken as that one.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the item listener directly rather than tapping a menu row, so the item need not be
        // laid out.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    static View cell(GridView grid, int position) {
        // Idles first so the grid has rebuilt its children after an adapter change.
        idle();
        // Only visible rows have child views, so the adapter position is shifted by the first
        // visible one: position 4 with first visible 3 is child 1.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    static void tap(GridView grid, int position) {
        // The position is passed as the row id as well.
        grid.performItemClick(cell(grid, position), position, position);
        idle();
    }

    static void longPress(GridView grid, int position) {
        // Calls the long-click listener directly and does not idle, so work it posts runs at the
        // next helper's idle.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell(grid, position), position, position);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Draws a pattern through the given cells (0 to 8, row by row) and lifts the finger. */
    static void draw(View patternView, int... cells) {
        // All events share one timestamp: one down at the first cell, a move for each later cell,
        // and one up.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Cells run row by row: cell 5 has column 5 % 3 = 2 and row 5 / 3 = 1, so on a 300x300
            // view it is touched at x = 2.5 * 100 = 250, y = 1.5 * 100 = 150, the cell's centre.
            float x = (cells[i] % 3 + 0.5f) * patternView.getWidth() / 3;
            float y = (cells[i] / 3 + 0.5f) * patternView.getHeight() / 3;
            patternView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            // The up is sent at the last cell's point, ending the gesture there.
            if (i == cells.length - 1)
                patternView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle();
    }

    static File file(String path) throws Exception {
        File file = new File(path);
        // Parent folders are made first; createNewFile leaves an existing file untouched and makes
        // a new one empty.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    static void idle() {
        // Runs the main-looper tasks due at the current clock time; delayed tasks wait until the
        // clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
