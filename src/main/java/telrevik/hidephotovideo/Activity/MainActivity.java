/*
 * Routes each launch by the stored lock flag, opening either the password screen or the hidden
 * folder list, then finishes itself so back never returns here.
 */
package telrevik.hidephotovideo.Activity;

import android.content.Intent;
import android.os.Bundle;

import unnamed.AppConstants;
import unnamed.PreferenceHelper;
import unnamed.BaseActivity;

/**
 * Launcher: opens the lock screen when Settings has turned a lock on, the hidden folders otherwise.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseBoolean gives true only for "true" in any letter case, and false for anything else
        // including null, so an unset flag opens the folders.
        boolean isLockEnabled = Boolean.parseBoolean(new PreferenceHelper(this).getPreference(AppConstants.lockEnabledKey));
        startActivity(new Intent(this, isLockEnabled ? PasswordActivity.class : HideFilesActivity.class));
        finish();
    }
}
