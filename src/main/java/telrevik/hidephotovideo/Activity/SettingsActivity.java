/*
 * Settings for the app lock. Two rows switch between keypad and pattern lock, and two rows open
 * the screens that set each secret. Toggling writes lockEnabledKey and patternLockEnabledKey,
 * which PasswordActivity reads on resume to choose its input. Turning either lock on unchecks the
 * other box, so the rows never leave both checked. Back is refused until both a numeric and a
 * pattern password are stored, and a native ad loads only when a connection is reported.
 */
package telrevik.hidephotovideo.Activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import telrevik.hidephotovideo.R;

import unnamed.AppConstants;
import unnamed.PreferenceHelper;
import unnamed.BaseActivity;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView headerText;
    private LinearLayout headerLayout;
    private LinearLayout textPasswordRow;
    private LinearLayout patternPasswordRow;
    private LinearLayout setTextPasswordRow;
    private LinearLayout setPatternPasswordRow;
    private CheckBox textPasswordCheckBox;
    private CheckBox patternPasswordCheckBox;


    private PreferenceHelper prefs;

    /**
     * Static, so the values outlive this activity instance; each setup click sets one flag and
     * clears the other, leaving at most one true.
     */
    public static boolean isSettingTextPassword = false;
    public static boolean isSettingPatternPassword = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = new PreferenceHelper(this);
        loadAds();
        initViews();
        // Both boxes reflect the stored state: the text box is checked when the lock is on
        // without the pattern.
        if (Boolean.parseBoolean(prefs.getPreference(AppConstants.patternLockEnabledKey))) {
            patternPasswordCheckBox.setChecked(true);
            textPasswordCheckBox.setChecked(false);
        } else {
            patternPasswordCheckBox.setChecked(false);
            textPasswordCheckBox.setChecked(Boolean.parseBoolean(prefs.getPreference(AppConstants.lockEnabledKey)));
        }
    }

    private void initViews() {
        headerLayout = findViewById(R.id.llHeaderLayout);

        backButton = headerLayout.findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        headerText = headerLayout.findViewById(R.id.tvHeader);
        headerText.setText("Setting Activity");

        textPasswordRow = findViewById(R.id.llEnableDisableTextPassword);
        textPasswordRow.setOnClickListener(this);

        patternPasswordRow = findViewById(R.id.llEnableDisablePatternPassword);
        patternPasswordRow.setOnClickListener(this);

        textPasswordCheckBox = findViewById(R.id.cbEnableDisableTextPassword);
        patternPasswordCheckBox = findViewById(R.id.cbEnableDisablePatternPassword);

        setTextPasswordRow = findViewById(R.id.llSetTextPassword);
        setTextPasswordRow.setOnClickListener(this);

        setPatternPasswordRow = findViewById(R.id.llSetPatternPassword);
        setPatternPasswordRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // Example with text on and pattern off: a click unchecks text and writes
            // lockEnabledKey "false". The pattern key is then written from the pattern box, which
            // is unchecked after either branch when the boxes start exclusive, so it becomes
            // "false".
            case R.id.llEnableDisableTextPassword:
                if (textPasswordCheckBox.isChecked()) {
                    textPasswordCheckBox.setChecked(false);
                    prefs.setPreference(AppConstants.lockEnabledKey, "false");
                }else {
                    textPasswordCheckBox.setChecked(true);
                    patternPasswordCheckBox.setChecked(false);
                    prefs.setPreference(AppConstants.lockEnabledKey, "true");
                }
                prefs.setPreference(AppConstants.patternLockEnabledKey, String.valueOf(patternPasswordCheckBox.isChecked()));
                break;
            // Mirror of the text row: turning the pattern on unchecks the text box and writes
            // "true" to both keys; turning it off writes "false" to both.
            case R.id.llEnableDisablePatternPassword:
                if (patternPasswordCheckBox.isChecked()){
                    patternPasswordCheckBox.setChecked(false);
                    prefs.setPreference(AppConstants.lockEnabledKey, "false");
                } else {
                    patternPasswordCheckBox.setChecked(true);
                    textPasswordCheckBox.setChecked(false);
                    prefs.setPreference(AppConstants.lockEnabledKey, "true");
                }
                prefs.setPreference(AppConstants.patternLockEnabledKey, String.valueOf(patternPasswordCheckBox.isChecked()));
                break;
            case R.id.llSetTextPassword:
                isSettingTextPassword = true;
                isSettingPatternPassword = false;
                startActivity(new Intent(SettingsActivity.this, SetTextPasswordActivity.class));
                break;
            case R.id.llSetPatternPassword:
                isSettingPatternPassword=true;
                isSettingTextPassword=false;
                startActivity(new Intent(SettingsActivity.this, SetPatternPasswordActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The numeric password is checked first, so with neither set only the numeric message
        // appears. Empty and null both count as unset, and putting "".equals first means a null
        // return does not throw.
        if("".equals(prefs.getPreference(AppConstants.numericPasswordKey))||prefs.getPreference(AppConstants.numericPasswordKey) == null){
            Toast.makeText(this, "Set Numeric Password First", Toast.LENGTH_SHORT).show();
        }else if("".equals(prefs.getPreference(AppConstants.patternPasswordKey))||prefs.getPreference(AppConstants.patternPasswordKey) == null) {
            Toast.makeText(this, "Set Pattern Password First", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Hides the ad view when offline instead of leaving empty space, and builds a request only
     * when a connection is reported.
     */
    private void loadAds() {
        final NativeExpressAdView adView = findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }
    public boolean isNetworkAvailable() {
        final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        // isConnectedOrConnecting counts a connection that is still being set up as available, so
        // the ad request may be sent before the link is fully up.
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }
}
