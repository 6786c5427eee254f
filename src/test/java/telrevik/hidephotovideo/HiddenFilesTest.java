/*
 * Checks the hidden folder list and a folder's file screen: creating folders through the add
 * dialog, moving selected folders to the storage root and selected files to the unhide folder,
 * selection by long press and tap, back handling, and opening the viewer and picker. Each test
 * puts its files on external storage before launching through start, so the screens read them when
 * built. Grid order is never assumed; where it matters, names are read from the adapter first.
 */
package telrevik.hidephotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import telrevik.hidephotovideo.Activity.HideFilesActivity2;
import telrevik.hidephotovideo.Activity.LoadFileListActivity;
import telrevik.hidephotovideo.Activity.ViewFilesFromHiddenFilesActivity;
import unnamed.AppConstants;
import unnamed.MediaFileInfo;

public class HiddenFilesTest extends AppTest {

    private static GridView folderGrid(Activity folders) {
        return folders.findViewById(R.id.gvMainFolderList);
    }

    private static Activity trips() throws Exception {
        // Two empty files make Trips the only hidden folder, so position 0 of the folder grid
        // opens it.
        file(AppConstants.hiddenFolderPath + "/Trips/a.jpg");
        file(AppConstants.hiddenFolderPath + "/Trips/b.jpg");
        Activity folders = start();
        tap(folderGrid(folders), 0);
        return follow(folders).get();
    }

    private static void addFolder(Activity folders, String name) {
        // The add-folder item is expected to show a dialog; the latest dialog shown is taken as
        // that one.
        menu(folders, R.id.menuAddFolder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etAddFolderName)).setText(name);
        dialog.findViewById(R.id.btnAddFolder).performClick();
        idle();
    }

    @Test
    public void addedFolderIsListedAndOpens() {
        Activity folders = start();
        // The name is given with spaces around it, and the next line finds a folder named exactly
        // Trips, so the name is trimmed before the folder is made.
        addFolder(folders, " Trips ");
        assertTrue(new File(AppConstants.hiddenFolderPath, "Trips").isDirectory());
        // A successful add closes its dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, folderGrid(folders).getCount());
        // Cell height is a third of the screen width stored by BaseActivity, for example 1080 / 3
        // = 360 pixels.
        assertEquals(AppConstants.screenWidth / 3, cell(folderGrid(folders), 0)
                .findViewById(R.id.cvMainFolderListItemContainer).getHeight());

        // Adding an existing name is refused with a toast, and the dialog stays open for another
        // name.
        addFolder(folders, "Trips");
        assertEquals("Folder Already Exist", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(folderGrid(folders), 0);
        Intent opened = shadowOf(folders).getNextStartedActivity();
        assertEquals(HideFilesActivity2.class.getName(), opened.getComponent().getClassName());
        // The file screen receives the folder as an absolute path in the extra strFolderPath.
        assertEquals(AppConstants.hiddenFolderPath + "/Trips", opened.getStringExtra("strFolderPath"));
    }

    @Test
    public void selectedFoldersMoveToTheStorageRoot() {
        new File(AppConstants.hiddenFolderPath, "Trips").mkdirs();
        new File(AppConstants.hiddenFolderPath, "Work").mkdirs();
        Activity folders = start();
        // With nothing selected, unhiding only shows a toast.
        menu(folders, R.id.menuUnHideSelectedFolder);
        assertEquals("Please Select Folder First", toast());

        // A long press starts selection and shows the tick on that cell.
        longPress(folderGrid(folders), 0);
        assertEquals(View.VISIBLE, cell(folderGrid(folders), 0).findViewById(R.id.ivIsImageSelected).getVisibility());
        // While selecting, a tap toggles a cell, so two taps on cell 1 leave only cell 0 selected.
        tap(folderGrid(folders), 1);
        tap(folderGrid(folders), 1);
        menu(folders, R.id.menuUnHideSelectedFolder);
        assertEquals(1, folderGrid(folders).getCount());
        assertEquals(1, new File(AppConstants.hiddenFolderPath).list().length);
        // Grid order need not follow creation order, so the remaining folder's name tells which
        // one was moved.
        String left = new File(AppConstants.hiddenFolderPath).list()[0];
        String moved = left.equals("Trips") ? "Work" : "Trips";
        assertTrue(new File(Environment.getExternalStorageDirectory(), moved).isDirectory());
        // Unhiding clears the shared selection, so the next tap opens a folder instead of
        // selecting it.
        assertEquals(0, AppConstants.selectedPositions.size());
        tap(folderGrid(folders), 0);
        assertEquals(HideFilesActivity2.class.getName(), shadowOf(folders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesSelectionBeforeTheScreen() {
        new File(AppConstants.hiddenFolderPath, "Trips").mkdirs();
        Activity folders = start();
        longPress(folderGrid(folders), 0);
        // The first back only ends selection; the screen stays open.
        folders.onBackPressed();
        assertFalse(folders.isFinishing());
        assertTrue(AppConstants.selectedPositions.isEmpty());
        tap(folderGrid(folders), 0);
        assertEquals(HideFilesActivity2.class.getName(), shadowOf(folders).getNextStartedActivity().getComponent().getClassName());
        // With nothing selected, back finishes the folder list.
        folders.onBackPressed();
        assertTrue(folders.isFinishing());
    }

    @Test
    public void selectedFilesMoveToTheUnhideFolder() throws Exception {
        Activity files = trips();
        // An a.jpg already waits in the unhide folder, so moving a hidden a.jpg there is a name
        // clash.
        file(AppConstants.unhidePath + "a.jpg");
        GridView grid = files.findViewById(R.id.gvFileList);
        assertEquals(2, grid.getCount());
        // The unhide button refuses an empty selection with a toast.
        click(files, R.id.tvUnHideFiles);
        assertEquals("Please Select Image First...", toast());

        // The first cell's file name is read from the adapter before the move, since order is not
        // fixed.
        String first = new File(((MediaFileInfo) grid.getAdapter().getItem(0)).path).getName();
        longPress(grid, 0);
        click(files, R.id.tvUnHideFiles);
        assertTrue(new File(AppConstants.unhidePath, first).exists());
        assertEquals(1, grid.getCount());

        // The unhide menu item also refuses an empty selection.
        menu(files, R.id.menuUnHideFile);
        assertEquals("Please Select Image First...", toast());
        longPress(grid, 0);
        menu(files, R.id.menuUnHideFile);
        // Three entries mean the file placed there first plus both moved ones, so the clash with
        // the existing a.jpg did not replace it.
        assertEquals(3, new File(AppConstants.unhidePath).list().length);
        assertEquals(0, grid.getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fileTapOpensTheViewerAndBackLeavesSelectionFirst() throws Exception {
        Activity files = trips();
        GridView grid = files.findViewById(R.id.gvFileList);
        // A 60x40 yellow PNG is written over the second hidden file so the viewer has real pixels
        // to show.
        Bitmap yellow = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(((MediaFileInfo) grid.getAdapter().getItem(1)).path)) {
            yellow.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(grid, 1);
        Activity viewer = follow(files).get();
        assertEquals(ViewFilesFromHiddenFilesActivity.class, viewer.getClass());
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // The viewer pages through every file of the folder and opens at the tapped position.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        Bitmap shown = null;
        // Glide decodes on background threads, so the test polls up to 50 times, sleeping 100 ms
        // of real time and advancing the main looper 100 ms, about five seconds in all.
        for (int i = 0; i < 50 && shown == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int page = 0; page < pager.getChildCount(); page++) {
                Drawable drawable = ((ImageView) pager.getChildAt(page)).getDrawable();
                // Only a page whose image has finished loading holds a GlideBitmapDrawable.
                if (drawable instanceof GlideBitmapDrawable)
                    shown = ((GlideBitmapDrawable) drawable).getBitmap();
            }
        }
        // Pixel (30, 20) is the centre of the 60x40 bitmap.
        assertEquals(Color.YELLOW, shown.getPixel(30, 20));

        // A long press on cell 1 selects it; the first tap on cell 0 adds it and the second
        // removes it.
        longPress(grid, 1);
        tap(grid, 0);
        assertEquals(2, AppConstants.selectedPositions.size());
        tap(grid, 0);
        assertEquals(1, AppConstants.selectedPositions.size());
        // As on the folder list, the first back clears selection and the second finishes the
        // screen.
        files.onBackPressed();
        assertFalse(files.isFinishing());
        assertTrue(AppConstants.selectedPositions.isEmpty());
        files.onBackPressed();
        assertTrue(files.isFinishing());
    }

    @Test
    public void addFilesOpensThePicker() throws Exception {
        Activity files = trips();
        click(files, R.id.tvAddFiles);
        // Each check consumes the intent it reads, so the menu item's check sees only its own
        // start.
        assertEquals(LoadFileListActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());
        menu(files, R.id.menuAddFile);
        assertEquals(LoadFileListActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());
    }
}
