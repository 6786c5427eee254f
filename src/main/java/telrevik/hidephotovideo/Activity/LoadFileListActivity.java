/*
 * Lets the user pick images or videos from the device's media store and moves them into the hidden
 * folder named by AppConstants.currentFolder. loadFolders queries images and videos separately and
 * groups the rows by bucket id into one entry per folder with a count, shown in two grids; tapping
 * a folder hides those grids and loadFilesInFolder fills a third grid with that folder's files.
 * Taps in the file grid toggle positions in AppConstants.selectedPositions, which index into
 * folderFileList, and the menu's add action renames each selected file into the hidden folder,
 * numbering the name on a clash, then finishes. viewMode 1 marks the file view, and back from it
 * returns to the folder lists instead of leaving.
 */
package telrevik.hidephotovideo.Activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import telrevik.hidephotovideo.R;

import unnamed.FileGridAdapter;
import unnamed.FileListAdapter;
import unnamed.MediaFileInfo;
import unnamed.AppConstants;
import unnamed.BaseActivity;

public class LoadFileListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton, moreButton;
    /**
     * Two folder grids (images, videos) share one container; imageGrid shows the files of
     * whichever folder was opened.
     */
    private GridView imageFolderGrid, imageGrid, videoFolderGrid;
    /**
     * The folder lists hold one entry per bucket; folderFileList holds the files of the opened
     * folder and is what selected positions index into.
     */
    private ArrayList<MediaFileInfo> imageFolderList, videoFolderList, folderFileList;
    private FileListAdapter imageFolderAdapter;
    private FileGridAdapter imageAdapter;
    private FileListAdapter videoFolderAdapter;
    private LinearLayout folderContainer;
    /**
     * 0 (the int default) for the folder lists, 1 while the file grid is shown.
     */
    private int viewMode;
    private String currentType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_file_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // selectedPositions is shared with the other screens, so it is emptied here to drop
        // positions selected there.
        AppConstants.selectedPaths = new ArrayList<>();

        AppConstants.selectedPaths.clear();
        AppConstants.selectedPositions.clear();

        // initViews also runs loadFolders, so both folder grids are filled before the listeners
        // are attached.
        initViews();

        imageFolderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The type decides which folder list the position indexes and which media table is
                // queried.
                currentType = "image";
                viewMode = 1;

                folderContainer.setVisibility(View.GONE);
                imageGrid.setVisibility(View.VISIBLE);

                loadFilesInFolder(position, currentType);
            }
        });

        videoFolderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                currentType = "video";
                viewMode = 1;

                folderContainer.setVisibility(View.GONE);
                imageGrid.setVisibility(View.VISIBLE);

                loadFilesInFolder(position, currentType);
            }
        });

        // The file grid has no selection mode of its own; every tap toggles the position.
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ImageView selectedIcon = view.findViewById(R.id.ivIsImageSelected);

                if (AppConstants.selectedPositions.contains(position)){

                    // Integer.valueOf makes remove drop the value rather than the element at that
                    // index.
                    AppConstants.selectedPositions.remove(Integer.valueOf(position));
                    selectedIcon.setVisibility(View.GONE);
                }else{

                    AppConstants.selectedPositions.add(position);
                    selectedIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Queries every column (null projection) of the image or video table, filtered to one bucket
     * id, and fills imageGrid with the rows whose files still exist.
     */
    private void loadFilesInFolder(int position, String type){

        String folderId;
        Cursor cursor = null;

        switch (type){

            case "image":

                // The bucket id comes from the grouped folder entry built by loadFolders.
                folderId = imageFolderList.get(position).folderId;

                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                ContentResolver imageCr =getContentResolver();

                // Rows are matched by the folder's bucket id, so only this folder's files are
                // listed.
                cursor = imageCr.query(imageUri, null, MediaStore.Images.Media.BUCKET_ID + " = ? ", new String[] {folderId}, null);

                break;

            case "video":

                folderId = videoFolderList.get(position).folderId;

                Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                ContentResolver videoCr = getContentResolver();

                cursor = videoCr.query(videoUri, null, MediaStore.Video.Media.BUCKET_ID + " = ? ", new String[] {folderId}, null);

                break;
        }

        folderFileList = new ArrayList<>();

        folderFileList.clear();

        ArrayList<String> bucketIds = new ArrayList<>();

        if(cursor != null){

            while (cursor.moveToNext()){

                MediaFileInfo info = new MediaFileInfo();

                // The Images column-name constants are used for the video cursor too; both tables
                // name these columns the same way.
                info.folderId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));

                if(!bucketIds.contains(info.folderId)){

                    info.fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    info.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    info.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    // Rows whose file is no longer on disk are skipped, so the grid only lists
                    // files that can be moved.
                    File checkFile = new File(info.path);

                    if (checkFile.exists()){

                        folderFileList.add(info);
                        // keyed by path, so every file of the folder gets its own entry
                        bucketIds.add(info.path);
                    }

                }else{

                    int ind = bucketIds.indexOf(info.folderId);
                    MediaFileInfo folder = folderFileList.get(ind);
                    folder.fileItemCount++;
                }
            }
            // The adapter is only replaced when the query returned a cursor; with a null cursor
            // the grid keeps its previous adapter.
            cursor.close();

            imageAdapter = new FileGridAdapter(folderFileList, LoadFileListActivity.this);
            imageGrid.setAdapter(imageAdapter);

        }
    }

    private void initViews(){

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        moreButton = findViewById(R.id.ivMore);
        moreButton.setOnClickListener(this);

        imageFolderGrid = findViewById(R.id.gvImageFolderList);
        imageFolderGrid.setColumnWidth(AppConstants.screenWidth / 3);

        imageGrid = findViewById(R.id.gvImageList);
        imageGrid.setColumnWidth(AppConstants.screenWidth / 3);

        videoFolderGrid = findViewById(R.id.gvVideoFolderList);
        videoFolderGrid.setColumnWidth(AppConstants.screenWidth / 3);

        folderContainer = findViewById(R.id.llFolderListContainer);

        loadFolders();
    }

    /**
     * For each table, the first row of a bucket becomes that folder's entry, carrying its display
     * name, _ID and path, and each later row of the same bucket adds one to that entry's
     * fileItemCount. Rows a(b1), b(b2), c(b1) give two entries: b1 with one increment and b2 with
     * none.
     */
    private void loadFolders(){

        imageFolderList = new ArrayList<>();

        imageFolderList.clear();

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };

        ContentResolver cr = getContentResolver();

        // No selection and no sort order, so every image row comes back in the provider's default
        // order.
        Cursor cursor = cr.query(uri, projection, null, null, null);

        // Parallel to imageFolderList: a bucket id's index here is its entry's index there, which
        // is what indexOf relies on below.
        ArrayList<String> bucketIds = new ArrayList<>();

        if(cursor != null){

            while (cursor.moveToNext()){

                MediaFileInfo info = new MediaFileInfo();

                info.folderId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));

                if(!bucketIds.contains(info.folderId)){

                    info.fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    info.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    info.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    imageFolderList.add(info);
                    bucketIds.add(info.folderId);

                }else{

                    int ind = bucketIds.indexOf(info.folderId);
                    MediaFileInfo folder = imageFolderList.get(ind);
                    folder.fileItemCount++;
                }
            }
            cursor.close();

            imageFolderAdapter = new FileListAdapter(imageFolderList, LoadFileListActivity.this);
            // Set only when a cursor came back; the video block below runs whether or not it did.
            imageFolderGrid.setAdapter(imageFolderAdapter);


        }

        // Same grouping for videos, with its own parallel videoBucketIds.
        videoFolderList = new ArrayList<>();

        videoFolderList.clear();

        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] videoProjection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATA
        };

        ContentResolver videoCr = getContentResolver();

        // Same query against the video table with the video projection.
        Cursor videoCursor = videoCr.query(videoUri, videoProjection, null, null, null);

        ArrayList<String> videoBucketIds = new ArrayList<>();

        if(videoCursor != null){

            while (videoCursor.moveToNext()){

                MediaFileInfo info = new MediaFileInfo();

                info.folderId = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));

                if(!videoBucketIds.contains(info.folderId)){

                    info.fileName = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    info.id = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media._ID));
                    info.path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));

                    videoFolderList.add(info);
                    videoBucketIds.add(info.folderId);

                }else{

                    int ind = videoBucketIds.indexOf(info.folderId);
                    MediaFileInfo folder = videoFolderList.get(ind);
                    folder.fileItemCount++;
                }
            }
            videoCursor.close();

            videoFolderAdapter = new FileListAdapter(videoFolderList, LoadFileListActivity.this);
            videoFolderGrid.setAdapter(videoFolderAdapter);
        }

    }

    /**
     * Handles the back button and the more-options popup, whose one action moves the selected
     * files into the hidden folder.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivMore:

                PopupMenu popupMenu = new PopupMenu(LoadFileListActivity.this, moreButton);

                popupMenu.getMenuInflater().inflate(R.menu.add_selected_files, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        switch (menuItem.getItemId()){

                            case R.id.menuAddSelectedFiles:

                                // Each selected position indexes folderFileList, so this only
                                // applies to the folder currently opened.
                                for (int i = 0; i < AppConstants.selectedPositions.size(); i++) {

                                    File selectedFile = new File(folderFileList.get(AppConstants.selectedPositions.get(i)).path);

                                    // The target is the hidden folder that HideFilesActivity2
                                    // stored in currentFolder; with photo.jpg already there the
                                    // loop tries 1_photo.jpg, then 2_photo.jpg.
                                    File hideFile = new File(AppConstants.currentFolder + "/" + selectedFile.getName());
                                    // A name already taken in the folder gets a number in front,
                                    // so no hidden file is replaced.
                                    for (int n = 1; hideFile.exists(); n++)
                                        hideFile = new File(AppConstants.currentFolder + "/" + n + "_" + selectedFile.getName());

                                    // A failed rename shows a toast and the loop goes on with the
                                    // next file.
                                    if (!selectedFile.renameTo(hideFile))
                                        Toast.makeText(LoadFileListActivity.this, "Could Not Hide " + selectedFile.getName(), Toast.LENGTH_SHORT).show();

                                    // The old and the new path both go to the media scanner so its
                                    // index is updated for each; the callbacks do nothing.
                                    MediaScannerConnection.scanFile(LoadFileListActivity.this, new
                                            String[]{selectedFile.getAbsolutePath
                                            ()}, null, new MediaScannerConnection
                                            .OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {

                                        }
                                    });

                                    MediaScannerConnection.scanFile(LoadFileListActivity.this, new
                                            String[]{hideFile.getAbsolutePath
                                            ()}, null, new MediaScannerConnection
                                            .OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {

                                        }
                                    });
                                }

                                // Clears the shared selection before finishing; HideFilesActivity2
                                // reloads its list in onResume when it comes back.
                                AppConstants.selectedPositions.clear();
                                AppConstants.selectedPaths.clear();

                                finish();

                                break;
                        }
                        return true;
                    }
                });

                popupMenu.show();

                break;
        }

    }

    @Override
    public void onBackPressed() {

        // From the file grid, back empties the selection, restores the folder grids and queries
        // them again so their counts are current; from the folder lists it leaves.
        if (viewMode == 1){
            viewMode = 0;
            AppConstants.selectedPositions.clear();
            imageGrid.setVisibility(View.GONE);
            folderContainer.setVisibility(View.VISIBLE);
            loadFolders();
        }else {
            super.onBackPressed();
            finish();
        }
    }
}
