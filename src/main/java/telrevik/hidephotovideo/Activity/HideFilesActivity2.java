/*
 * Shows the files inside one hidden folder and moves selected ones back out to
 * AppConstants.unhidePath. onCreate stores the folder path from the "strFolderPath" extra in
 * AppConstants.currentFolder, which loadFiles lists and LoadFileListActivity adds files to;
 * because loadFiles runs on every onResume, files added there show up on return. Taps open the
 * viewer with the position in AppConstants.viewerStartPosition, or toggle positions in the shared
 * AppConstants.selectedPositions once a long press turns on selectionMode. Two interstitial ads
 * are kept: a Google one created once, reloaded after each close and shown after unhiding with the
 * button, and a Facebook one rebuilt on each resume and shown when adding files.
 */
package telrevik.hidephotovideo.Activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;

import telrevik.hidephotovideo.R;

import unnamed.FileGridAdapter;
import unnamed.MediaFileInfo;
import unnamed.AppConstants;
import unnamed.BaseActivity;

public class HideFilesActivity2 extends BaseActivity implements View.OnClickListener {

    private ImageView backButton, moreButton;
    private GridView fileGrid;
    /**
     * Being static, it outlives this instance; loadFiles replaces it with a new list rather than
     * emptying the old one, and the positions in selectedPositions and viewerStartPosition index
     * into it.
     */
    public static ArrayList<MediaFileInfo> fileList;
    private FileGridAdapter fileAdapter;
    private TextView addFilesButton, unhideButton;
    /**
     * False until the first long press; back and both unhide paths set it false again.
     */
    private boolean selectionMode = false;
    /**
     * Google interstitial, created once in onCreate and reloaded by its own listener after each
     * close.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Facebook interstitial, replaced by a new instance on every onResume.
     */
    private InterstitialAd facebookInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_files2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad is created and its first load requested before the views are set up.
        interstitialAd = createInterstitial();
        loadAdRequest();

        // Must be set before onResume runs loadFiles, which reads it; the lifecycle runs onCreate
        // first.
        AppConstants.currentFolder = getIntent().getStringExtra("strFolderPath");
        initViews();

        fileGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Outside selection mode a tap opens the viewer at this file.
                if (!selectionMode) {

                    // The tapped position is handed over through
                    // AppConstants.viewerStartPosition, and the viewer starts with no extras.
                    AppConstants.viewerStartPosition = position;
                    startActivity(new Intent(HideFilesActivity2.this, ViewFilesFromHiddenFilesActivity.class));
                } else {
                    // In selection mode the tap toggles the position and switches the cell's
                    // checkmark directly.
                    ImageView selectedIcon = view.findViewById(R.id.ivIsImageSelected);
                    if (AppConstants.selectedPositions.contains(position)) {
                        AppConstants.selectedPositions.remove(Integer.valueOf(position));
                        selectedIcon.setVisibility(View.GONE);
                    } else {
                        AppConstants.selectedPositions.add(position);
                        selectedIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        fileGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press enters selection mode and toggles the item the same way a tap does;
                // returning true keeps a click from following.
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

        fileGrid = findViewById(R.id.gvFileList);
        // A third of the screen width per column gives three columns.
        fileGrid.setColumnWidth(AppConstants.screenWidth / 3);

        addFilesButton = findViewById(R.id.tvAddFiles);
        addFilesButton.setOnClickListener(this);

        unhideButton = findViewById(R.id.tvUnHideFiles);
        unhideButton.setOnClickListener(this);
    }

    /**
     * Builds one MediaFileInfo per entry of currentFolder with only its name and path; if
     * listFiles returns null the grid ends up empty.
     */
    private void loadFiles(){

        fileList = new ArrayList<>();
        fileList.clear();

        File directory = new File(AppConstants.currentFolder);
        File[] files = directory.listFiles();

        if (files != null){

            for (int i = 0; i < files.length;i++){

                MediaFileInfo info = new MediaFileInfo();
                info.fileName = files[i].getName();
                info.path = files[i].getPath();

                fileList.add(info);
            }
        }

        fileAdapter = new FileGridAdapter(fileList, HideFilesActivity2.this);
        fileGrid.setAdapter(fileAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Facebook ad is requested before the file list is rebuilt, each time the screen comes
        // back.
        loadFacebookAd();
        loadFiles();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivMore:

                PopupMenu popupMenu = new PopupMenu(HideFilesActivity2.this, moreButton);

                popupMenu.getMenuInflater().inflate(R.menu.more_options_in_hide_files2, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        switch (menuItem.getItemId()){

                            case R.id.menuAddFile:

                                // The menu's add item opens the picker without an ad; the
                                // tvAddFiles button does the same and then tries the ad.
                                startActivity(new Intent(HideFilesActivity2.this, LoadFileListActivity.class));

                                break;

                            case R.id.menuUnHideFile:

                                // Only selectionMode is checked, so in selection mode with nothing
                                // selected the loop runs zero times and the screen just leaves
                                // selection mode and reloads.
                                if (selectionMode){
                                    // unhidePath is joined directly to the file name, so it is
                                    // expected to end with a separator; mkdirs creates it if
                                    // missing.
                                    new File(AppConstants.unhidePath).mkdirs();

                                    for (int i = 0; i < AppConstants.selectedPositions.size(); i++) {

                                        File selectedFile = new File(fileList.get(AppConstants.selectedPositions.get(i)).path);

                                        // With photo.jpg already in the unhide folder the loop
                                        // tries 1_photo.jpg, then 2_photo.jpg, until one does not
                                        // exist.
                                        File unhideFile = new File(AppConstants.unhidePath + selectedFile.getName());
                                        // A name already taken there gets a number in front, so
                                        // no earlier unhidden file is replaced.
                                        for (int n = 1; unhideFile.exists(); n++)
                                            unhideFile = new File(AppConstants.unhidePath + n + "_" + selectedFile.getName());

                                        // A failed rename shows a toast and the loop moves on to
                                        // the next selected file.
                                        if (!selectedFile.renameTo(unhideFile))
                                            Toast.makeText(HideFilesActivity2.this, "Could Not Unhide " + selectedFile.getName(), Toast.LENGTH_SHORT).show();

                                        fileList.remove(AppConstants.selectedPositions.get(i));
                                    }

                                    // Unlike the tvUnHideFiles button, this path neither hands the
                                    // paths to the media scanner nor shows the interstitial.
                                    AppConstants.selectedPositions.clear();
                                    selectionMode = false;

                                    loadFiles();
                                }else{
                                    Toast.makeText(HideFilesActivity2.this, "Please Select Image First...", Toast.LENGTH_SHORT).show();
                                }

                                break;
                        }
                        return true;
                    }
                });

                popupMenu.show();

                break;

            case R.id.tvAddFiles:

                startActivity(new Intent(HideFilesActivity2.this, LoadFileListActivity.class));
                // The ad is shown right after the picker is started, and only if one has finished
                // loading.
                showFacebookAd();

                break;

            case R.id.tvUnHideFiles:

                // Same unhide steps as the menu item, plus a media scan of both paths and the
                // interstitial afterwards.
                if (selectionMode){
                    new File(AppConstants.unhidePath).mkdirs();

                    for (int i = 0; i < AppConstants.selectedPositions.size(); i++) {

                        File selectedFile = new File(fileList.get(AppConstants.selectedPositions.get(i)).path);

                        File unhideFile = new File(AppConstants.unhidePath + selectedFile.getName());
                        // Numbers the name until it is free, as in the menu path, so nothing in
                        // the unhide folder is replaced.
                        for (int n = 1; unhideFile.exists(); n++)
                            unhideFile = new File(AppConstants.unhidePath + n + "_" + selectedFile.getName());

                        if (!selectedFile.renameTo(unhideFile))
                            Toast.makeText(HideFilesActivity2.this, "Could Not Unhide " + selectedFile.getName(), Toast.LENGTH_SHORT).show();

                        // Both the old and the new path go to the media scanner so its index is
                        // updated for each; the callbacks do nothing.
                        MediaScannerConnection.scanFile(HideFilesActivity2.this, new
                                String[]{selectedFile.getAbsolutePath
                                ()}, null, new MediaScannerConnection
                                .OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });

                        MediaScannerConnection.scanFile(HideFilesActivity2.this, new
                                String[]{unhideFile.getAbsolutePath
                                ()}, null, new MediaScannerConnection
                                .OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });

                        fileList.remove(AppConstants.selectedPositions.get(i));
                    }

                    AppConstants.selectedPositions.clear();
                    selectionMode = false;

                    loadFiles();
                    // Shown after the grid is rebuilt, and only if the Google ad has loaded.
                    showInterstitial();

                }else{
                    Toast.makeText(HideFilesActivity2.this, "Please Select Image First...", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {

        // In selection mode back only empties the selection and redraws; otherwise it leaves the
        // screen.
        if (selectionMode) {
            selectionMode = false;
            AppConstants.selectedPositions.clear();
            fileAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    private com.google.android.gms.ads.InterstitialAd createInterstitial() {

        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(HideFilesActivity2.this);
        // The ad unit id comes from a string resource.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));


        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad() {

            }

            @Override
            public void onAdClosed() {

                // Requesting again on close means a later showInterstitial has an ad to show; a
                // failed load is not retried.
                loadAdRequest();

            }
        });

        return interstitialAd;
    }

    private void loadAdRequest() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, which is why showInterstitial checks isLoaded before showing.
        interstitialAd.loadAd(adRequest);

    }

    private void showInterstitial() {

        if ((interstitialAd != null) && (interstitialAd.isLoaded())) {

            interstitialAd.show();

        }

    }

    private void loadFacebookAd() {

        // Each call builds a new instance, dropping the one from the previous resume.
        facebookInterstitialAd = new InterstitialAd(HideFilesActivity2.this, getResources().getString(R.string.fb_interstitial));

        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            // Only a dismissed interstitial requests a fresh ad. The other callbacks do nothing.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookInterstitialAd.loadAd();

            }
        });
        // Starts the first load; showFacebookAd shows it only after isAdLoaded reports true.
        facebookInterstitialAd.loadAd();

    }

    private void showFacebookAd() {

        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        }
    }
}
