/*
 * Two-step setup of the four-digit keypad code. Every button goes through onClick, which re-reads
 * the EditText first, so the field's trimmed text is the working value and is capped at four
 * characters. The first OK with four digits keeps them in firstPassword, clears the field and asks
 * for confirmation. Each later OK compares the new entry with firstPassword and, on a match,
 * stores it under numericPasswordKey, which PasswordActivity checks, and closes the screen.
 * Entries of any other length only show a toast.
 */
package telrevik.hidephotovideo.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cuboid.cuboidcirclebutton.CuboidButton;

import telrevik.hidephotovideo.R;

import unnamed.AppConstants;
import unnamed.PreferenceHelper;
import unnamed.BaseActivity;

public class SetTextPasswordActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout headerLayout;
    private ImageView backButton;
    private TextView headerText;
    private TextView messageText;
    private EditText passwordInput;
    private Button deleteButton;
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
    private PreferenceHelper prefs;
    private String enteredText="";
    /**
     * Null until a first four-digit entry is accepted; whether it is set decides if OK captures a
     * new code or confirms the captured one.
     */
    private String firstPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_text_password);
        prefs = new PreferenceHelper(this);
        initViews();
    }

    private void initViews() {
        headerLayout = findViewById(R.id.llHeaderLayout);

        backButton = headerLayout.findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        headerText = headerLayout.findViewById(R.id.tvHeader);
        headerText.setText("Set Text Password");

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

        messageText = findViewById(R.id.tvMessagePassword);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch so every length check below uses what the field shows at this
        // press.
        enteredText =passwordInput.getText().toString().trim();

        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnDelete:
                // Drops the last character, e.g. "123" becomes "12"; an empty field is left as is.
                if(enteredText.length() > 0){
                    enteredText = enteredText.substring(0, enteredText.length()-1);
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn1:
                // Four-character cap: with "1234" a digit press is ignored, with "12" pressing
                // btn5 gives "125". The digit added is the button's label text, so the saved code
                // consists of those labels.
                if(enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton1.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn2:
                if(enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton2.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn3:
                if(enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton3.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn4:
                if(enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton4.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn5:
                if(enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton5.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn6:
                if(enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton6.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn7:
                if(enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton7.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn8:
                if(enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton8.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn9:
                if(enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton9.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btn0:
                if(enteredText.length() < 4) {
                    enteredText = passwordInput.getText().toString().trim();
                    enteredText = enteredText + digitButton0.getText().toString();
                    passwordInput.setText(enteredText);
                }
                break;
            case R.id.btnOk:
                // Confirm branch, taken once firstPassword holds a captured code.
                if(firstPassword != "" &&firstPassword != null){

                    // Length is tested before equality, so a three-digit confirmation shows the
                    // length toast and firstPassword is kept for another try.
                    if(enteredText.length() == 4) {
                        if (firstPassword.equals(enteredText)) {
                            // Only the confirmed value reaches preferences, replacing any earlier
                            // numeric password under the same key.
                            prefs.setPreference(AppConstants.numericPasswordKey, enteredText);
                            Toast.makeText(SetTextPasswordActivity.this, "Password Set", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // A mismatch keeps firstPassword and the field text, so the user can
                            // delete and retype the confirmation without restarting setup.
                            Toast.makeText(this, "Password Not Matched", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(this, "Please Enter 4 Digit Password", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // Capture branch: the entry is held only in memory until confirmed.
                    if (enteredText.length() == 4) {
                        firstPassword = enteredText;
                        messageText.setText("Please Confirm Password");
                        // Emptying the field makes the confirmation start from nothing; otherwise
                        // the four-digit cap would block any new digits.
                        passwordInput.setText("");
                    }else{
                        Toast.makeText(this, "Please Enter 4 Digit Password", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
