/*
 * Checks the media picker opened from a hidden folder's add-files button: listing storage images
 * and videos by folder, opening a folder, selecting files, moving them into the open hidden
 * folder, name clashes, failed moves and back handling. The setup builds a fixed layout of two
 * image folders, one video folder and a hidden Trips holding one file, then walks from the
 * launcher to the picker. Trips' controller is kept so a test can drive its lifecycle after the
 * picker closes.
 */
package telrevik.hidephotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import unnamed.AppConstants;
import unnamed.MediaFileInfo;

public class PickMediaTest extends AppTest {

    private String storage;
    private ActivityController<Activity> trips;
    private Activity picker;

    @Before
    public void media() throws Exception {
        storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Camera holds a.jpg and b.png, Screens holds s.jpg, and Movies holds the only video.
        file(storage + "/DCIM/Camera/a.jpg");
        file(storage + "/DCIM/Camera/b.png");
        file(storage + "/Pictures/Screens/s.jpg");
        file(storage + "/Movies/clip.mp4");
        // Trips is the only hidden folder, so the tap at position 0 opens it.
        file(AppConstants.hiddenFolderPath + "/Trips/hidden.jpg");
        Activity folders = start();
        tap((GridView) folders.findViewById(R.id.gvMainFolderList), 0);
        trips = follow(folders);
        click(trips.get(), R.id.tvAddFiles);
        picker = follow(trips.get()).get();
    }

    private GridView grid(int id) {
        return picker.findViewById(id);
    }

    private String name(GridView grid, int position) {
        // Reads the label of the visible cell at that position.
        return ((TextView) cell(grid, position).findViewById(R.id.tvFileListItem)).getText().toString();
    }

    @Test
    public void selectedFilesMoveIntoTheOpenHiddenFolder() {
        // Images group into the two folders Camera and Screens; videos group into one.
        assertEquals(2, grid(R.id.gvImageFolderList).getCount());
        assertEquals(1, grid(R.id.gvVideoFolderList).getCount());
        assertEquals("clip.mp4", name(grid(R.id.gvVideoFolderList), 0));

        tap(grid(R.id.gvImageFolderList), 0);
        GridView files = grid(R.id.gvImageList);
        // Opening a folder swaps the folder lists for the file grid.
        assertEquals(View.VISIBLE, files.getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.llFolderListContainer).getVisibility());
        // The label is read before the move, since the moved file is expected to keep its name.
        String picked = name(files, 0);
        tap(files, 0);
        assertEquals(View.VISIBLE, cell(files, 0).findViewById(R.id.ivIsImageSelected).getVisibility());
        menu(picker, R.id.menuAddSelectedFiles);

        // Adding the selection moves the files and closes the picker.
        assertTrue(picker.isFinishing());
        assertTrue(new File(AppConstants.hiddenFolderPath + "/Trips", picked).exists());
        // The count after pause and resume shows the Trips screen reloads its list when it
        // returns, now holding hidden.jpg and the picked file.
        trips.pause().resume();
        assertEquals(2, ((GridView) trips.get().findViewById(R.id.gvFileList)).getCount());
    }

    @Test
    public void aTakenNameIsKeptAndAFailedMoveIsTold() throws Exception {
        // A one-byte hidden.jpg in Screens clashes with the empty hidden.jpg already in Trips.
        Files.write(file(storage + "/Pictures/Screens/hidden.jpg").toPath(), new byte[] {1});
        GridView folders = grid(R.id.gvImageFolderList);
        // Folder order is not fixed, so the Screens position is found by name.
        tap(folders, ((MediaFileInfo) folders.getAdapter().getItem(0)).fileName.equals("Screens") ? 0 : 1);
        tap(grid(R.id.gvImageList), 0);
        tap(grid(R.id.gvImageList), 1);
        // s.jpg is deleted after it was listed and selected, so its move fails.
        new File(storage + "/Pictures/Screens/s.jpg").delete();
        menu(picker, R.id.menuAddSelectedFiles);

        // A failed move is named in a toast, and the other selected file is still moved.
        assertEquals("Could Not Hide s.jpg", toast());
        File trips = new File(AppConstants.hiddenFolderPath + "/Trips");
        assertEquals(0, new File(trips, "hidden.jpg").length());
        // Lengths tell the files apart: the first hidden.jpg stays empty, and the incoming one
        // lands as 1_hidden.jpg with its one byte.
        assertEquals(1, new File(trips, "1_hidden.jpg").length());
    }

    @Test
    public void folderListsOnlyItsOwnFilesStillOnDisk() throws Exception {
        // Adds a symbolic link in Camera that points to a file that does not exist.
        Files.createSymbolicLink(new File(storage + "/DCIM/Camera/gone.jpg").toPath(), new File(storage, "missing.jpg").toPath());
        GridView folders = grid(R.id.gvImageFolderList);
        // Folder order is not fixed, so Camera's position is found by name.
        int camera = ((MediaFileInfo) folders.getAdapter().getItem(0)).fileName.equals("Camera") ? 0 : 1;
        assertEquals(1, ((MediaFileInfo) folders.getAdapter().getItem(camera)).fileItemCount);
        tap(folders, camera);
        GridView files = grid(R.id.gvImageList);
        // Only two entries are listed for the three names now in Camera, and every listed path
        // lies under Camera.
        assertEquals(2, files.getCount());
        for (int i = 0; i < 2; i++)
            assertTrue(((MediaFileInfo) files.getAdapter().getItem(i)).path.startsWith(storage + "/DCIM/Camera/"));

        // Back returns to the folder lists, and a video folder's files then show in the same file
        // grid.
        picker.onBackPressed();
        tap(grid(R.id.gvVideoFolderList), 0);
        assertEquals(1, grid(R.id.gvImageList).getCount());
        assertEquals("clip.mp4", name(grid(R.id.gvImageList), 0));
    }

    @Test
    public void backStepsToTheFolderListsThenCloses() {
        tap(grid(R.id.gvImageFolderList), 0);
        tap(grid(R.id.gvImageList), 0);
        // With a folder open and a file selected, the first back returns to the folder lists
        // instead of closing.
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
        assertEquals(View.GONE, grid(R.id.gvImageList).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.llFolderListContainer).getVisibility());
        // Stepping back also clears the selection made in the folder.
        assertTrue(AppConstants.selectedPositions.isEmpty());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }
}
