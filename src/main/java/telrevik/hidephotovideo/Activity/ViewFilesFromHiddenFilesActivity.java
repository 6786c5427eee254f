/*
 * Full-screen pager over hidden media files that opens at an index chosen by the calling screen.
 * The file list and the start index come from static fields rather than from the Intent, so the
 * caller must fill both before starting it. The pager adapter gets that list directly. The header
 * back button and system Back both close the screen.
 */
package telrevik.hidephotovideo.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import telrevik.hidephotovideo.R;

import unnamed.HiddenFilesPagerAdapter;
import unnamed.MediaFileInfo;
import unnamed.AppConstants;
import unnamed.BaseActivity;

public class ViewFilesFromHiddenFilesActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private HiddenFilesPagerAdapter adapter;
    private ArrayList<MediaFileInfo> hiddenFiles;
    private LinearLayout headerLayout;
    private ImageView backButton;
    private TextView headerText;
    /**
     * Copied once in onCreate; later changes to AppConstants.viewerStartPosition do not move an
     * open pager.
     */
    private int startPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_files_from_hidden_files);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The pager opens at the index held in AppConstants.viewerStartPosition, so that value
        // must be a valid position in HideFilesActivity2.fileList when this screen starts.
        startPosition = AppConstants.viewerStartPosition;
        // Must run before the adapter is attached below, since viewPager is looked up here.
        initViews();
        // The adapter gets the same list object as HideFilesActivity2.fileList.
        hiddenFiles = HideFilesActivity2.fileList;
        adapter = new HiddenFilesPagerAdapter(this, hiddenFiles);
        viewPager.setAdapter(adapter);
        // Called after setAdapter, because the pager has no pages to move to before an adapter is
        // set.
        viewPager.setCurrentItem(startPosition);
    }
    private void initViews() {
        headerLayout = findViewById(R.id.llHeaderLayout);

        headerText = headerLayout.findViewById(R.id.tvHeader);
        headerText.setText("View Files");

        backButton = headerLayout.findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
