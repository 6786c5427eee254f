/*
 * Unlock screen that checks either a drawn pattern or a four-digit keypad code against values in
 * PreferenceHelper. On a match it opens HideFilesActivity and finishes itself. onResume reads the
 * pattern-lock flag and shows exactly one of the two input containers. The pattern listener
 * compares PatternView's serialized string each time a gesture completes. The keypad sends every
 * digit, delete and OK press through the single onClick, which treats the EditText as the working
 * value. An interstitial ad is created and loaded in onCreate, reloaded after each close, and
 * shown on a successful keypad unlock if one has finished loading.
 */
package telrevik.hidephotovideo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cuboid.cuboidcirclebutton.CuboidButton;
import com.eftimoff.patternview.PatternView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import telrevik.hidephotovideo.R;

import unnamed.AppConstants;
import unnamed.PreferenceHelper;
import unnamed.BaseActivity;

public class PasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created once in onCreate and reused for the whole activity; its listener requests a new ad
     * after each close, so the same object can be shown again.
     */
    private InterstitialAd interstitial;
    private PreferenceHelper prefs;
    private LinearLayout patternContainer;
    private LinearLayout textContainer;
    private PatternView patternView;
    private CuboidButton okButton;
    private CuboidButton digitButton0;
    private CuboidButton digitButton1;
    private CuboidButton digitButton2;
    private CuboidButton digitButton3;
    private CuboidButton digitButton4;
    private CuboidButton digitButton5;
    private CuboidButton digitButton6;
    private CuboidButton digitButton7;
    private CuboidButton digitButton8;
    private CuboidButton digitButton9;
    private EditText passwordInput;
    private Button deleteButton;
    /**
     * Rebuilt from passwordInput at the start of every click, so the EditText, not this field,
     * holds the real entered code between presses.
     */
    private String enteredText = "";
    /**
     * Both stored values are fetched from preferences at the moment of each check rather than
     * cached, so a password changed in the setup screens is used without recreating this activity.
     */
    private String storedText = "";
    private String storedPattern = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        // setFlags with FLAG_FULLSCREEN as both value and mask changes only that bit, hiding the
        // status bar while leaving other window flags untouched.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = new PreferenceHelper(this);

        interstitial = newInterstitial();
        // Must come after the assignment above, because loadInterstitial loads into the
        // interstitial field, which is null until then.
        loadInterstitial();


        // Must run before the listener below is attached and before onResume, since both
        // dereference views that initViews looks up.
        initViews();

        patternView.setOnPatternDetectedListener(new PatternView.OnPatternDetectedListener() {
            @Override
            public void onPatternDetected() {

                // Re-read on each detected gesture, so a pattern saved by
                // SetPatternPasswordActivity since the last attempt is the one compared.
                storedPattern = prefs.getPreference(AppConstants.patternPasswordKey);
                String serializedEnteredPassword = patternView.getPatternString();

                // Both sides come from PatternView.getPatternString, the stored one saved at setup
                // time, so equal strings mean the same dot sequence was drawn.
                if (storedPattern.equals(serializedEnteredPassword)) {
                    storedPattern = "";
                    // Clearing the grid in both branches removes the drawn path, so a failed
                    // attempt starts again from an empty grid.
                    patternView.clearPattern();
                    startActivity(new Intent(PasswordActivity.this, HideFilesActivity.class));
                    // Finishing takes the lock screen off the back stack, so Back from
                    // HideFilesActivity does not return to it.
                    finish();
                } else {
                    storedPattern = "";
                    patternView.clearPattern();
                    Toast.makeText(PasswordActivity.this, "Password Not Matched", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initViews() {
        patternContainer = findViewById(R.id.llPatternContainer);
        patternView = findViewById(R.id.patternView);
        textContainer = findViewById(R.id.llTextContainer);
        passwordInput = findViewById(R.id.etEnterPassword);

        deleteButton = findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(this);

        digitButton0 = findViewById(R.id.btn0);
        digitButton0.setOnClickListener(this);
        digitButton1 = findViewById(R.id.btn1);
        digitButton1.setOnClickListener(this);
        digitButton2 = findViewById(R.id.btn2);
        digitButton2.setOnClickListener(this);
        digitButton3 = findViewById(R.id.btn3);
        digitButton3.setOnClickListener(this);
        digitButton4 = findViewById(R.id.btn4);
        digitButton4.setOnClickListener(this);
        digitButton5 = findViewById(R.id.btn5);
        digitButton5.setOnClickListener(this);
        digitButton6 = findViewById(R.id.btn6);
        digitButton6.setOnClickListener(this);
        digitButton7 = findViewById(R.id.btn7);
        digitButton7.setOnClickListener(this);
        digitButton8 = findViewById(R.id.btn8);
        digitButton8.setOnClickListener(this);
        digitButton9 = findViewById(R.id.btn9);
        digitButton9.setOnClickListener(this);

        okButton = findViewById(R.id.btnOk);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed field text is the starting point for every button, e.g. field "12" then btn3
        // yields "123" and delete yields "1".
        enteredText = passwordInput.getText().toString().trim();

        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnDelete:
                // On an empty field nothing changes, so repeated delete presses past the first
                // character are harmless.
                if (enteredText.length() > 0) {
                    enteredText = enteredText.substring(0, enteredText.length() - 1);
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn1:
                // Caps the code at four characters: with "1234" already entered a further digit
                // press is ignored. The appended digit is the button's own label text, so the code
                // stored is made of whatever the layout labels show.
                if (enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton1.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn2:
                if (enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton2.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn3:
                if (enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton3.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn4:
                if (enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton4.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn5:
                if (enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton5.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn6:
                if (enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton6.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn7:
                if (enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton7.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn8:
                if (enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton8.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn9:
                if (enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton9.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn0:
                if (enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton0.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btnOk:
                // The length check comes before the comparison, so "123" gets the four-digit
                // message rather than a mismatch message, and a wrong four-digit code gets
                // "Password Not Matched" while the field keeps its text.
                storedText = prefs.getPreference(AppConstants.numericPasswordKey);
                if (enteredText.length() == 4) {
                    if (enteredText.equals(storedText)) {
                        startActivity(new Intent(PasswordActivity.this, HideFilesActivity.class));
                        // The keypad success path is the only place an ad is shown; a pattern
                        // unlock proceeds without one.
                        showInterstitialAd();
                        finish();
                    } else {
                        Toast.makeText(PasswordActivity.this, "Password Not Matched", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please Enter 4 digit Password", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // parseBoolean returns true only for "true" in any letter case and false for null or
        // anything else, so an unset flag falls back to the keypad. Doing this in onResume means a
        // flag changed in SettingsActivity takes effect when this screen returns to the front.
        final boolean isPatternEnabled = Boolean.parseBoolean(prefs.getPreference(AppConstants.patternLockEnabledKey));
        if (isPatternEnabled) {
            patternContainer.setVisibility(View.VISIBLE);
            textContainer.setVisibility(View.GONE);
        } else {
            patternContainer.setVisibility(View.GONE);
            textContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds the interstitial with the ad unit id from string resources. Only onAdClosed has
     * behaviour: it requests a fresh ad so the object is loaded again for a later successful
     * unlock.
     */
    private InterstitialAd newInterstitial() {
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // loadInterstitial works on the interstitial field, which holds this same object
                // once onCreate has assigned the return value.
                loadInterstitial();
            }
        });
        return interstitial;
    }

    // Load the interstitial
    private void loadInterstitial() {
        // A default request with no extra targeting; loading finishes asynchronously, and isLoaded
        // stays false until it does.
        final AdRequest request = new AdRequest.Builder().build();
        interstitial.loadAd(request);
    }

    // Show the interstitial
    private void showInterstitialAd() {
        // With a null or still-loading ad this simply skips showing, so the unlock itself never
        // waits on the ad.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
