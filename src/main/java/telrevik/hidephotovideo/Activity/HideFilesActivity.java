/*
 * Shows the app's hidden folders as a grid and lets the user open one, create a new one, or move
 * selected ones back out to external storage. loadFolders lists the entries of
 * AppConstants.hiddenFolderPath into folderList and a new adapter, and it runs on every onResume
 * and after each create or unhide, so the grid follows what is on disk. A tap opens
 * HideFilesActivity2 with the folder path, or, once a long press has switched on selectionMode,
 * toggles that position in the shared AppConstants.selectedPositions list. Back and the unhide
 * action both empty that list and leave selection mode, because its entries are grid positions
 * that only match the folderList built by the latest loadFolders.
 */
package telrevik.hidephotovideo.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.ArrayList;

import telrevik.hidephotovideo.R;

import unnamed.MainFolderListAdapter;
import unnamed.FolderInfo;
import unnamed.AppConstants;
import unnamed.BaseActivity;

public class HideFilesActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton, moreButton;
    private GridView folderGrid;
    /**
     * Rebuilt by loadFolders; its indexes are the grid positions stored in
     * AppConstants.selectedPositions.
     */
    private ArrayList<FolderInfo> folderList;
    private MainFolderListAdapter folderAdapter;
    /**
     * The dialog and its input are created anew each time the add-folder menu item is chosen, and
     * the btnAddFolder case of onClick reads them, so that case only runs after the menu has built
     * them.
     */
    private Dialog addFolderDialog;
    private EditText folderNameInput;
    private Button addFolderButton;

    /**
     * False until the first long press; back and a successful unhide pass set it false again.
     */
    private boolean selectionMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_files);
        // Hides the status bar so the screen runs full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // loadNativeAd looks up its own view, so it does not depend on initViews having run.
        loadNativeAd();

        // Must come before the listeners below, because folderGrid is only assigned inside
        // initViews.
        initViews();

        folderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Outside selection mode a tap opens the folder; position indexes folderList.
                if (!selectionMode) {

                    // HideFilesActivity2 reads the "strFolderPath" extra into
                    // AppConstants.currentFolder, so this key must match there.
                    startActivity(new Intent(HideFilesActivity.this, HideFilesActivity2.class)
                            .putExtra("strFolderPath", folderList.get(position).getPath()));
                } else {
                    // The checkmark in the tapped cell is switched directly, without asking the
                    // adapter to redraw.
                    ImageView selectedIcon = view.findViewById(R.id.ivIsImageSelected);
                    if (AppConstants.selectedPositions.contains(position)) {
                        // Integer.valueOf makes remove take the value, not the index: with [1, 4]
                        // and a tap on position 1, remove(1) would drop the 4, while
                        // remove(Integer.valueOf(1)) leaves [4].
                        AppConstants.selectedPositions.remove(Integer.valueOf(position));
                        selectedIcon.setVisibility(View.GONE);
                    } else {
                        AppConstants.selectedPositions.add(position);
                        selectedIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        folderGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press enters selection mode and toggles the item the same way a tap does;
                // returning true consumes the event so no click follows.
                selectionMode = true;
                ImageView selectedIcon = view.findViewById(R.id.ivIsImageSelected);
                if (AppConstants.selectedPositions.contains(position)) {
                    AppConstants.selectedPositions.remove(Integer.valueOf(position));
                    selectedIcon.setVisibility(View.GONE);
                } else {
                    AppConstants.selectedPositions.add(position);
                    selectedIcon.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

    }

    private void initViews() {
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        moreButton = findViewById(R.id.ivMore);
        moreButton.setOnClickListener(this);

        folderGrid = findViewById(R.id.gvMainFolderList);
        // Sets the column width to a third of the stored screen width, giving a three-column grid.
        folderGrid.setColumnWidth(AppConstants.screenWidth / 3);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivMore:

                // Anchors the popup to the more button.
                PopupMenu popupMenu = new PopupMenu(HideFilesActivity.this, moreButton);

                popupMenu.getMenuInflater().inflate(R.menu.more_options_in_hide_files, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        switch (menuItem.getItemId()) {
                            case R.id.menuAddFolder:

                                // The add button's clicks are routed back to this activity's
                                // onClick, where the btnAddFolder case creates the folder.
                                addFolderDialog = new Dialog(HideFilesActivity.this);
                                addFolderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                addFolderDialog.setContentView(R.layout.dialog_for_add_folder);

                                addFolderButton = addFolderDialog.findViewById(R.id.btnAddFolder);
                                addFolderButton.setOnClickListener(HideFilesActivity.this);

                                folderNameInput = addFolderDialog.findViewById(R.id.etAddFolderName);

                                addFolderDialog.show();

                                break;

                            case R.id.menuUnHideSelectedFolder:

                                // An empty selection only shows a toast; nothing is moved.
                                if (AppConstants.selectedPositions.size() > 0) {
                                    for (int i = 0; i < AppConstants.selectedPositions.size();i++){

                                        // Source is the folder's current location inside the
                                        // hidden directory.
                                        File folderToUnhide = new File(folderList.get(AppConstants
                                                .selectedPositions.get(i)).getPath());
                                        // Destination is a folder of the same name directly under
                                        // the external storage root.
                                        final File unHideFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderList.get(AppConstants
                                                .selectedPositions.get(i)).getName());

                                        // A failed rename shows a toast and the loop goes on with
                                        // the next selected folder.
                                        if (!folderToUnhide.renameTo(unHideFolder))
                                            Toast.makeText(HideFilesActivity.this, "Could Not Unhide " + folderToUnhide.getName(), Toast.LENGTH_SHORT).show();

                                        // Asks the media scanner to index the new location; the
                                        // completion callback does nothing.
                                        MediaScannerConnection.scanFile(HideFilesActivity.this, new
                                                String[]{unHideFolder.getAbsolutePath
                                                ()}, null, new MediaScannerConnection
                                                .OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {

                                            }
                                        });
                                    }

                                    // Clearing and reloading after the loop means moved folders
                                    // drop out of the grid and stale positions are not reused.
                                    AppConstants.selectedPositions.clear();
                                    selectionMode = false;
                                    loadFolders();
                                } else {
                                    Toast.makeText(HideFilesActivity.this, "Please Select Folder First", Toast.LENGTH_SHORT).show();
                                }

                                break;

                            case R.id.menuSetting:

                                startActivity(new Intent(HideFilesActivity.this, SettingsActivity.class));

                                break;
                        }

                        return true;
                    }
                });

                popupMenu.show();

                break;

            case R.id.btnAddFolder:

                // The typed name is trimmed and joined under hiddenFolderPath.
                File folder = new File(AppConstants.hiddenFolderPath + "/" + folderNameInput.getText().toString().trim());

                if (!folder.exists()){

                    // The result of mkdirs is not checked; the grid is reloaded either way, and
                    // the dialog is dismissed only here, so after the duplicate toast the user can
                    // type another name.
                    folder.mkdirs();

                    loadFolders();

                    addFolderDialog.dismiss();

                }else{
                    //already exist

                    Toast.makeText(HideFilesActivity.this, "Folder Already Exist", Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }

    @Override
    public void onBackPressed() {

        // In normal mode back leaves the screen; in selection mode it only empties the selection
        // and stays.
        if (!selectionMode) {
            super.onBackPressed();
            finish();
        } else {
            selectionMode = false;
            AppConstants.selectedPositions.clear();
            // Asks the adapter to redraw its cells now that the selection list is empty.
            folderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so folders changed on other screens appear.
        loadFolders();
    }

    private void loadFolders() {

        // A new list and, further down, a new adapter replace the old ones, so positions taken
        // from the earlier list no longer apply.
        folderList = new ArrayList<>();
        folderList.clear();

        File hiddenDirectory = new File(AppConstants.hiddenFolderPath);

        // listFiles returns null when the path is not a readable directory, which leaves the grid
        // empty; any entry, folder or plain file, becomes an item.
        File[] folders = hiddenDirectory.listFiles();

        if (folders != null) {

            for (int i = 0; i < folders.length; i++) {

                FolderInfo folderInfo = new FolderInfo(folders[i].getAbsolutePath(), folders[i].getName());

                folderList.add(folderInfo);
            }
        }

        folderAdapter = new MainFolderListAdapter(folderList, HideFilesActivity.this);
        folderGrid.setAdapter(folderAdapter);
    }

    private void loadNativeAd() {

        NativeExpressAdView adView = findViewById(R.id.adView);

        // The ad view is shown and a request is made only when a network is reported; otherwise
        // the view is hidden.
        if (isNetworkAvailable()) {

            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    public boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // A connection that is still being set up also counts as available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

}
