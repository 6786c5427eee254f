/*
 * Two-step pattern setup. The first completed gesture is kept in memory and the message asks for
 * it again. The second is compared with the first. On a match the serialized pattern is saved
 * under patternPasswordKey, the key PasswordActivity compares against, and the screen closes. On a
 * mismatch the grid clears and the next gesture is checked against the same first pattern.
 */
package telrevik.hidephotovideo.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eftimoff.patternview.PatternView;

import telrevik.hidephotovideo.R;

import unnamed.AppConstants;
import unnamed.PreferenceHelper;
import unnamed.BaseActivity;

public class SetPatternPasswordActivity extends BaseActivity implements View.OnClickListener {

    private PreferenceHelper prefs;
    private LinearLayout headerLayout;
    private ImageView backButton;
    private TextView headerText;
    private TextView messageText;
    private PatternView patternView;
    /**
     * firstPattern is kept once captured, so after a mismatch every further gesture is a
     * confirmation attempt against it; confirmPattern only holds the latest attempt.
     */
    private String firstPattern, confirmPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pattern_password);
        prefs = new PreferenceHelper(this);
        initViews();
    }

    private void initViews() {
        headerLayout = findViewById(R.id.llHeaderLayout);

        backButton = headerLayout.findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        headerText = headerLayout.findViewById(R.id.tvHeader);
        headerText.setText("Set Pattern Password");

        messageText = findViewById(R.id.tvMessage);

        patternView = findViewById(R.id.patternView);
        patternView.setOnPatternDetectedListener(new PatternView.OnPatternDetectedListener() {
            @Override
            public void onPatternDetected() {
                // Decides capture versus confirm: with firstPattern unset the gesture becomes the
                // reference, e.g. drawing A, then B, keeps A and rejects B, and a later A is
                // saved.
                if(firstPattern ==null||firstPattern =="") {
                    firstPattern = patternView.getPatternString();
                    messageText.setText("Set Pattern Again");
                    patternView.clearPattern();
                }
                else {
                    confirmPattern = patternView.getPatternString();
                    if(firstPattern.equals(confirmPattern)){
                       // Only a confirmed pattern is persisted; the capture step writes nothing to
                       // preferences.
                       prefs.setPreference(AppConstants.patternPasswordKey,firstPattern);
                        Toast.makeText(SetPatternPasswordActivity.this, "Password Set Successfull...", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(SetPatternPasswordActivity.this, "Password Doesn't Match... Please Try Again", Toast.LENGTH_SHORT).show();
                        confirmPattern = "";
                        patternView.clearPattern();
                    }
                }
            }
        });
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
