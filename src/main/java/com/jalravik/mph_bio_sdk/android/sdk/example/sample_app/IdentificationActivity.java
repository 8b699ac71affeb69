/*
 * Runs the identification screen: the user types a RUN, the input is filtered and checked locally
 * with a modulus-11 check digit, and a valid value is sent for server validation through
 * ValidateApp. The text watcher cleans each keystroke and updates the valid or invalid icon.
 * submitForm stores the hash and the RUN in webStorage, starts a 60-second timeout and launches
 * the request. The callback methods read the result, either from the static
 * WebClientImpl.lastResult or from a ServiceResponse, and handleResponse turns the result code
 * into a status dialog or opens the next screen. The timeout timer, progressDialog and the dialog
 * title and message fields are shared by these paths, and each path that ends a request cancels
 * the timer and dismisses the progress dialog.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.util.Arrays;

import app.resources.ids.AttrIds;
import app.resources.ids.BoolIds;
import app.resources.ids.DimenIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.MiscIds;
import app.resources.ids.StringIds;

import app.license3.AuthCallback;
import app.license3.ValidateApp;
import app.license3.ValidateRequest;

import app.ui2.DialogHelper;
import app.ui2.ProgressActivity;
import app.ui2.ToastHelper;

import location.LocationCallback;
import location.LocationHelper;

import responses.ServiceResponse;

import storage.SessionStore;
import storage.WebClientImpl;

import formatting.RunFormatter;

public class IdentificationActivity extends AppCompatActivity implements AuthCallback, LocationCallback {

    private static final String TAG = "IdentificationActivity";

    /**
     * One-shot 60-second guard created by submitForm. handleResponse, showServerErrorDialog and a
     * failed onResult cancel it; if none of them runs first, onFinish shows the timeout dialog.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Stays null until the first valid submit, which is why the timeout and onResult paths check
     * it before dismissing.
     */
    private ProgressDialog progressDialog;
    private ConstraintLayout rootLayout;

    private LocationHelper locationHelper;

    /**
     * Taken from the "licenseDramevik" intent extra, or "" when there are no extras. It is copied
     * into GlobalVariables only when the code stored there is still empty.
     */
    private String licenseId;
    /**
     * Set by handleResponse from the result code and read later by showResult on the UI thread, so
     * these fields carry the last failed result between the two calls.
     */
    private String dialogMessage = "";
    private String dialogTitle = "";

    private Toolbar toolbar;
    private EditText runInput;
    private ScrollView scrollView;
    private Button submitButton;
    /**
     * Read once in onCreate from shared preferences, defaulting to false. It picks the next screen
     * in openNextScreen and is passed to ValidateRequest.
     */
    private boolean isNonMadre = false;
    /**
     * Key-value store shared across the request flow. Hash, Runid and RunidStr are written here,
     * and openNextScreen reads Runid, Hash, show_name_mother and emailPin back.
     */
    private SessionStore webStorage;

    private TextWatcher runWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String formatted;
            // The watcher detaches itself before setText and re-attaches afterwards; otherwise
            // setText would fire onTextChanged again and recurse.
            runInput.removeTextChangedListener(this);
            String cleanInput = s.toString().replace("-", "").replace(".", "");
            // Dots and dashes are stripped before the check, so only digits and an uppercase K
            // decide validity. A lowercase k, a letter or a space sends the edit to the else
            // branch.
            if (hasValidChars(cleanInput)) {
                formatted = normalizeRun(s.toString());
            } else {
                String raw = s.toString();
                // When a disallowed character appears, the characters just typed are dropped.
                // An empty field always passes hasValidChars, so this branch never runs on an
                // empty string.
                formatted = raw.substring(0, start) + raw.substring(start + count);
            }
            runInput.setText(formatted);
            // The cursor is always moved to the end, because the rewritten text can differ in
            // length from what was typed.
            runInput.setSelection(formatted.length());
            runInput.addTextChangedListener(runWatcher);
            // Runs on every change, so the end icon follows the current text, including partial
            // input.
            updateRunIcon(formatted);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Hops to the UI thread because showMessage calls this from a background thread and the dialog
     * must be built on the main thread.
     */
    private void postServerError(String message) {
        runOnUiThread(() -> showServerErrorDialog(message));
    }

    /**
     * Verifica si todos los caracteres del String cumplen {@link #isRunChar}.
     *
     * @param s cadena a validar.
     * @return true si todos los caracteres son válidos; false en caso contrario.
     */
    private boolean hasValidChars(String s) {
        boolean b = true;

        // The loop exits at the first rejected character. An empty string never enters the loop
        // and returns true.
        for (int i = 0; i < s.length() && b; i++) {
            b = isRunChar(s.charAt(i));
        }

        return b;
    }

    private void showRunInput() {
        toolbar.setVisibility(View.VISIBLE);
        // Forces the soft keyboard open and focuses the RUN field. onCreate sets ALWAYS_HIDDEN
        // right after calling this, and onResume calls it again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(rootLayout.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        runInput.requestFocus();
    }

    private void startTimeout() {
        // The interval equals the total, so the timer works as a single 60-second delay; onTick
        // does nothing.
        timeoutTimer = new CountDownTimer(60000, 60000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // progressDialog can still be null, so it is checked before dismissing;
                        // the generic error message is reused for the timeout dialog.
                        if (progressDialog != null) progressDialog.dismiss();

                        DialogHelper.showStatusDialog(getString(StringIds.timeoutTitle),
                                getString(StringIds.genericErrorMessage),
                                IdentificationActivity.this, false, false);
                    }
                });
            }
        }.start();
    }

    private void cancelTimeout() {
        if (timeoutTimer != null) timeoutTimer.cancel();
    }

    private void initViews() {
        Animation scale_up_out = AnimationUtils.loadAnimation(this, AttrIds.scaleUpOut);

        toolbar = findViewById(DrawableIds.toolbar);
        toolbar.setTitle("Identificación");
        toolbar.setTitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        runInput = findViewById(DrawableIds.runInput);
        runInput.setHint("XXXXXXXXX");
        runInput.setHintTextColor(getResources().getColor(BoolIds.hintColor));
        // Returning false from onCreateActionMode stops the text-selection action bar (copy,
        // paste) from appearing. Together with setLongClickable(false) below, this blocks the
        // selection menu on the field.
        runInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        addRunWatcher();

        runInput.setLongClickable(false);
        // The keyboard's Done action submits the form. Returning false lets the default editor
        // handling run as well.
        runInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                runInput.clearFocus();
                submitForm();
            }
            return false;
        });

        scrollView = findViewById(DrawableIds.scrollView);

        rootLayout = findViewById(DrawableIds.rootLayout);
        // adjustButtonLayout runs on every layout pass, so the button is re-placed whenever the
        // keyboard opens or closes.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustButtonLayout());

        submitButton = findViewById(DrawableIds.submitButton);
        // ACTION_DOWN enlarges the button to 1.2x and plays the scale animation. ACTION_UP or
        // ACTION_CANCEL restores 1.0x.
        submitButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    submitButton.startAnimation(scale_up_out);
                    v.setScaleX((float) 1.2);
                    v.setScaleY((float) 1.2);
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    v.clearAnimation();
                    v.setScaleX((float) 1.0);
                    v.setScaleY((float) 1.0);
                    // Submits only on ACTION_UP inside the view bounds. A finger lifted at x = -5
                    // or beyond getWidth() cancels the press without submitting.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getX() < 0 || event.getX() > v.getWidth()
                            || event.getY() < 0 || event.getY() > v.getHeight()) break;
                    submitForm();
                    break;
            }
            // Returning false leaves the event unconsumed, so other touch and click handling still
            // runs.
            return false;
        });

        Log.d(TAG, getDeviceInfo());
    }

    private void submitForm() {
        String runStr = runInput.getText().toString();

        // An empty field shows a toast before isValidRun is reached; that matters because
        // isValidRun throws on an empty string.
        if (!runInput.getText().toString().matches("")) {

            if (isValidRun(runStr)) {
                progressDialog = ProgressActivity.showProgressDialog(this, "Por favor espere...");

                // setButtonEnabled inverts its argument, so true disables the button here while
                // the request is in flight, and false elsewhere re-enables it.
                setButtonEnabled(true);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootLayout.getApplicationWindowToken(), 0);
                runInput.clearFocus();

                // Copies the stored hash from shared preferences into webStorage, using "" when
                // none is saved, so openNextScreen can pass it on.
                webStorage.put("Hash",
                        getSharedPreferences(
                                getString(StringIds.preferencesName),
                                Context.MODE_PRIVATE)
                                .getString(getString(StringIds.hashKey), ""));

                // SOLO asignar si está vacío
                if (((GlobalVariables) this.getApplication()).getCode().isEmpty()) {
                    ((GlobalVariables) this.getApplication())
                            .setCode(licenseId);
                }

                // The timer starts before the async call, so a response that never arrives still
                // ends in the timeout dialog.
                startTimeout();

                ValidateApp validateApp = new ValidateApp();

                // Only dots are removed and the dash is kept; for example "12.345.678-k" is stored
                // as "12345678-K".
                String run = runInput.getText().toString()
                        .replace(".", "")
                        .toUpperCase(); // normalizar K mayúscula

                webStorage.put("Runid", run);
                webStorage.put("RunidStr", run);
                // The activity is passed twice to the asynchronous validation. Its outcome is
                // handled by onSuccess, onResult or showMessage below.
                validateApp.validateAppAsync(this, this);
            } else {
                setButtonEnabled(false);
                ToastHelper.showToast(this, "El RUN ingresado no es válido.", Toast.LENGTH_LONG);
            }
        } else {
            setButtonEnabled(false);
            ToastHelper.showToast(this, "Debes ingresar tu identificación.", Toast.LENGTH_LONG);
        }
    }

    private void updateRunIcon(String formattedRun) {
        try {
            // isValidRun throws on an empty string; the catch below absorbs that and leaves the
            // icon unchanged.
            if (isValidRun(formattedRun)) {
                runInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, DimenIds.validRunIcon, 0);
            } else {
                runInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, DimenIds.invalidRunIcon, 0);
            }
        } catch (Exception e) {
            Log.i(TAG, "Run vacio " + e);
        }
    }

    private void addRunWatcher() {
        runInput.addTextChangedListener(runWatcher);
    }

    /**
     * Reads the shared WebClientImpl.lastResult. Code "100" moves on to the next screen. Every other
     * code picks a title and message for a status dialog, and unknown codes use the generic texts.
     */
    private void handleResponse() {
        // Stops the timeout and closes the progress dialog before reading the result, so the
        // timeout dialog cannot appear on top of this outcome.
        cancelTimeout();

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Reads the shared static result filled during validation rather than taking it as an
        // argument, so it must be set before this is called.
        WebClientImpl.ValidationResult r = WebClientImpl.lastResult;
        Boolean isFinalResult = false;


        // Code "100" is the only success path; every other code is shown as a dialog.
        if (r.getCode().equals("100")) {
            runOnUiThread(() -> openNextScreen());
        } else {
            switch (r.getCode()) {
                case "101":
                    dialogTitle = getString(StringIds.error101Title);
                    dialogMessage = getString(StringIds.error101Message);
                    break;

                case "102":
                    dialogTitle = getString(StringIds.error102Title);
                    dialogMessage = getString(StringIds.error102Message);
                    break;

                case "103":
                    dialogTitle = getString(StringIds.error103Title);
                    dialogMessage = getString(StringIds.error103Message);
                    break;

                case "104":
                    dialogTitle = getString(StringIds.error104Title);
                    dialogMessage = getString(StringIds.error104Message);
                    break;

                case "105":
                    dialogTitle = getString(StringIds.error105Title);
                    dialogMessage = getString(StringIds.error105Message);
                    break;

                case "106":
                    dialogTitle = getString(StringIds.error106Title);
                    dialogMessage = getString(StringIds.error106Message);
                    break;

                case "107":
                    dialogTitle = getString(StringIds.error107Title);
                    dialogMessage = getString(StringIds.error107Message);
                    break;

                case "108":
                    dialogTitle = getString(StringIds.error108Title);
                    dialogMessage = getString(StringIds.error108Message);
                    break;

                case "109":
                    dialogTitle = getString(StringIds.error109Title);
                    dialogMessage = getString(StringIds.error109Message);
                    break;

                case "110":
                    dialogTitle = getString(StringIds.error110Title);
                    dialogMessage = getString(StringIds.error110Message);
                    // "110" is the only code that passes true as the fourth argument to
                    // DialogHelper.showStatusDialog in showResult.
                    isFinalResult = true;
                    break;

                case "111":
                    dialogTitle = getString(StringIds.error111Title);
                    dialogMessage = getString(StringIds.error111Message);
                    break;

                case "112":
                    dialogTitle = getString(StringIds.error112Title);
                    dialogMessage = getString(StringIds.error112Message);
                    break;

                case "113":
                    dialogTitle = getString(StringIds.error113Title);
                    dialogMessage = getString(StringIds.error113Message);
                    break;

                case "114":
                    dialogTitle = getString(StringIds.error114Title);
                    dialogMessage = getString(StringIds.error114Message);
                    break;

                case "115":
                    dialogTitle = getString(StringIds.error115Title);
                    dialogMessage = getString(StringIds.error115Message);
                    break;

                case "116":
                    dialogTitle = getString(StringIds.error116Title);
                    dialogMessage = getString(StringIds.error116Message);
                    break;

                case "120":
                    dialogTitle = getString(StringIds.error120Title);
                    dialogMessage = getString(StringIds.error120Message);
                    break;

                case "122":
                    dialogTitle = getString(StringIds.error122Title);
                    dialogMessage = getString(StringIds.error122Message);
                    break;

                case "717":
                    dialogTitle = getString(StringIds.error717Title);
                    dialogMessage = getString(StringIds.error717Message);
                    break;

                case "813":
                    dialogTitle = getString(StringIds.error813Title);
                    dialogMessage = getString(StringIds.error813Message);
                    break;

                default:
                    dialogTitle = getString(StringIds.genericErrorTitle);
                    dialogMessage = getString(StringIds.genericErrorMessage);
            }

            // Copied because the lambda below may only capture effectively final variables, and
            // isFinalResult is reassigned in the switch.
            Boolean finalFinalResult = isFinalResult;

            runOnUiThread(() -> showResult(finalFinalResult));
        }
    }

    public static String getDeviceInfo() {
        String info;
        // The regex keeps the first "major.minor" part of the release string; "7.1.2" becomes 7.1.
        // A release with no dot, such as "10", is parsed whole as 10.0 and lands in "Unsupported".
        double versionDouble = Double.parseDouble(Build.VERSION.RELEASE.replaceAll("(\\d+[.]\\d+)(.*)", "$1"));

        if (versionDouble >= 4.1 && versionDouble < 4.4) {
            info = "Jelly Bean";
        } else if (versionDouble < 5.0) {
            info = "Kit Kat";
        } else if (versionDouble < 6.0) {
            info = "Lollipop";
        } else if (versionDouble < 7.0) {
            info = "Marshmallow";
        } else if (versionDouble < 8.0) {
            info = "Nougat";
        } else if (versionDouble < 9.0) {
            info = "Oreo";
        } else {
            info = "Unsupported";
        }

        // For release "8.1.0" this produces "Oreo v8.1, API Level: " followed by SDK_INT.
        info += " v" + versionDouble + ", API Level: " + Build.VERSION.SDK_INT;

        return info;
    }

    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Multiplies by the display density; 200 dp on a density-2.0 screen gives 400 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    /**
     * Strips dots and dashes before passing the text to RunFormatter, so formatting always starts
     * from bare characters.
     */
    private String normalizeRun(String s) {
        return RunFormatter.format(s.replace("-", "").replace(".", ""));
    }

    private boolean isRunChar(char c) {
        // Only uppercase K is accepted, although isValidRun compares the check digit ignoring
        // case.
        return (c >= '0' && c <= '9') || c == 'K' || c == '-';
    }

    private boolean isValidRun(String finalRun) {
        // Validación Rut
        String rut = finalRun;
        // Weights 2 to 7 are applied to the body digits from right to left, wrapping back to 2
        // after 7.
        int[] serie = new int[]{2, 3, 4, 5, 6, 7};
        rut = rut.replace(".", "").replace("-", "");
        // The last character is the check digit. An empty string makes this substring throw
        // outside the try, so callers check for empty input or catch the exception.
        String checkDigit = rut.substring(rut.length() - 1);
        int z = 0;
        String result = "";

        try {
            for (int x = rut.length() - 2; x >= 0; x--) {
                // For "12.345.678-5" the body 12345678 is weighted from the right as
                // 8·2+7·3+6·4+5·5+4·6+3·7+2·2+1·3 = 138.
                z = z + (Integer.parseInt(rut.substring(x, x + 1)) * serie[(rut.length() - 2 - x) % 6]);
            }

            // Continuing the example: 138 % 11 = 6 and 11 - 6 = 5, which matches the check digit.
            // A result of 11 maps to "0" and 10 maps to "K".
            result = String.valueOf(11 - (z % 11));

            if (result.compareToIgnoreCase("11") == 0) {
                result = "0";
            }

            if (result.compareToIgnoreCase("10") == 0) {
                result = "K";
            }

        } catch (Exception e) {
            // A non-digit in the body, such as a K before the check digit, makes parseInt throw,
            // and the RUN is then rejected.
            return false;
        }

        // Because the comparison ignores case, "k" and "K" are both accepted as check digit 10.
        return !(result.compareToIgnoreCase(checkDigit) != 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.identificationActivity);

        SharedPreferences prefs = getSharedPreferences(getString(StringIds.preferencesName), Context.MODE_PRIVATE);

        isNonMadre = prefs.getBoolean(getString(StringIds.nonMadreKey), false);

        // Created before initViews and before any submit, since submitForm and openNextScreen
        // write to and read from it.
        webStorage = new WebClientImpl(this, "web_view");

        initViews();

        Bundle extras = getIntent().getExtras();
        licenseId = (extras == null) ? "" : extras.getString("licenseDramevik");

        // showRunInput forces the keyboard open, and the next line then sets the window's
        // soft-input mode to ALWAYS_HIDDEN.
        showRunInput();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so any menu selection counts as handled; only home triggers
        // the exit confirmation.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-shows the input on each resume and re-enables the button (false means enabled, since
        // setButtonEnabled inverts its argument).
        showRunInput();
        setButtonEnabled(false);
    }

    private void adjustButtonLayout() {
        LinearLayout.LayoutParams params;

        Rect r = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(r);

        // The gap between the root view and this layout is read as the space taken by the soft
        // keyboard.
        int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();

        // The threshold scales with density: at density 2.0 it is 400 px, so a 900 px gap selects
        // the keyboard-visible layout.
        if (heightDiff > dpToPx(this, 200)) {
            // Teclado está visible
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // With the keyboard open, the button becomes a square one sixth of the layout width,
            // placed near the bottom of the scroll view. The margins use the button's size from
            // before these params apply.
            params.leftMargin = (scrollView.getWidth() / 2) - submitButton.getWidth();
            params.topMargin = scrollView.getHeight() - submitButton.getHeight() - 20;
            params.width = rootLayout.getWidth() / 6;
            params.height = rootLayout.getWidth() / 6;

        } else {
            // Teclado está oculto
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // With the keyboard hidden, the button becomes a square one fifth of the layout width,
            // set 10 px from the left and one fifth of the root height down.
            params.leftMargin = 10;
            params.topMargin = rootLayout.getRootView().getHeight() / 5;
            params.width = rootLayout.getWidth() / 5;
            params.height = rootLayout.getWidth() / 5;
        }

        submitButton.setLayoutParams(params);
    }

    private void openNextScreen() {
        Intent intent;

        runInput.clearFocus();

        // Routing: users flagged isNonMadre always go to NonMadreActivity with isCodAct true.
        // Other users go to NonMadreActivity only when show_name_mother is "1", otherwise to
        // ComunaActivity, and they also get the stored email.
        if (isNonMadre) {
            intent = new Intent(getApplicationContext(), NonMadreActivity.class);
            intent.putExtra("idUser", this.webStorage.get("Runid"));
            intent.putExtra("hash", this.webStorage.get("Hash"));
            intent.putExtra("isCodAct", true);

        } else {
            String showName = this.webStorage.get("show_name_mother");

            if (showName.equals("1")) {
                intent = new Intent(getApplicationContext(), NonMadreActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), ComunaActivity.class);
            }

            intent.putExtra("idUser", this.webStorage.get("Runid"));
            intent.putExtra("hash", this.webStorage.get("Hash"));
            intent.putExtra("isCodAct", false);
            intent.putExtra("email", this.webStorage.get("emailPin"));
        }

        startActivity(intent);
        // finish removes this screen, so Back from the next screen does not return here.
        finish();
    }

    private void showResult(Boolean finalResult) {
        DialogHelper.showStatusDialog(dialogTitle, dialogMessage, this, finalResult, true);
        // Clearing the text fires the watcher, which resets the icon; the empty value's exception
        // is caught in updateRunIcon.
        runInput.setText("");

        setButtonEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen is left only through the confirmation's
        // positive button.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootLayout.getApplicationWindowToken(), 0);
        runInput.clearFocus();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, MiscIds.dialogTheme);
        alertDialog.setTitle("¿Estás seguro que deseas salir?")
                .setMessage("Se perderán los datos ingresados en este formulario.")
                .setPositiveButton("Si", this::onLeaveConfirmed)
                .setNegativeButton("No", IdentificationActivity::onLeaveCancelled);

        alertDialog.create();
        alertDialog.show();
    }

    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        ((GlobalVariables) getApplication()).reset();
        Intent intent = isNonMadre ?
                new Intent(IdentificationActivity.this, EmisionActivity.class) :
                new Intent(IdentificationActivity.this, EmisionActivity.class);

        startActivity(intent);
        finish();
    }

    private static void onLeaveCancelled(DialogInterface dialog, int which) {
    }

    @Override
    public void onDecision(Boolean result) {
    }

    @Override
    public void showMessage(String message, int timeout) {
        // The message is passed to a new thread, which posts it back to the UI thread through
        // postServerError.
        new Thread(() -> postServerError(message)).start();
    }

    private void showServerErrorDialog(String message) {
        // Ends the request the same way as handleResponse: stops the timer, re-enables the button
        // and closes the progress dialog.
        cancelTimeout();
        setButtonEnabled(false);
        DialogHelper.showMessageDialog("No se puede acceder al servidor!", message, this);
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        try {
            WebClientImpl.ValidationResult r = WebClientImpl.lastResult;

            // Only an "OK" status is routed by kind; any other status goes straight to
            // handleResponse, which shows the code's dialog.
            if (r.getStatus().equals("OK")) {
                switch (r.getKind().name()) {
                    case "VALIDATE_INFO_OK":
                        handleResponse();
                        break;

                    case "OFFICES_OK":
                        // locationHelper is assigned only here, and onResult's OFFICES_OK and
                        // COMMUNE_OK branches use it, so this branch must run before those
                        // responses arrive.
                        locationHelper = new LocationHelper(this, this);
                        locationHelper.onOfficesLoaded();

                        break;

                    default:
                        break;
                }
            } else {
                handleResponse();
            }
        } catch (Exception e) {
            // When GlobalVariables.getMetaDataBoolean reports the "show_error" flag as true, a
            // detailed dialog with the message and stack trace is shown; the error is logged in
            // every case.
            if (GlobalVariables.getMetaDataBoolean(IdentificationActivity.this, "show_error")) {
                DialogHelper.showTesterErrorDialog(
                        "Localización del error: " + TAG + " \n Error: " + e.getMessage()
                                + " \n Traza: " + Arrays.toString(e.getStackTrace()),
                        IdentificationActivity.this);
            }

            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        try {
            Log.d(TAG, "recibiendo datos del servidor EXITO");
        } catch (Exception e) {
            if (GlobalVariables.getMetaDataBoolean(IdentificationActivity.this, "show_error")) {
                DialogHelper.showTesterErrorDialog(
                        "Localización del error: " + TAG + " \n Error: " + e.getMessage()
                                + " \n Traza: " + Arrays.toString(e.getStackTrace()),
                        IdentificationActivity.this);
            }

            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public void onResult(ServiceResponse response) {
        if (response.isSuccess()) {
            switch (response.getKind().name()) {
                case "OFFICES_OK":
                    locationHelper.onOfficesLoaded();
                    break;

                case "COMMUNE_OK":
                    locationHelper.onCommunesLoaded();
                    break;

                case "VALIDATE_INFO_OK":
                    // A successful validation response starts ValidateRequest, passing isNonMadre
                    // as its third argument.
                    new ValidateRequest().start(this, this, isNonMadre);
                    break;

                default:
                    break;
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancelTimeout();
                    setButtonEnabled(false);
                    if (progressDialog != null) progressDialog.dismiss();

                    // A failed response with an empty error string shows a dialog built from the
                    // response's own fields; a non-empty error is only logged and no dialog is
                    // shown.
                    if (response.getError().equals("")) {
                        DialogHelper.showStatusDialog(response.getTitle(), response.getMessage(),
                                IdentificationActivity.this, response.isCancelable(), response.isFinishable());
                    } else {
                        Log.d(TAG, response.getError());
                    }
                }
            });
        }
    }

    protected void setButtonEnabled(Boolean enabled) {
        View btn = !enabled ? submitButton : submitButton;
        // The argument is negated: true disables the submit button and false enables it.
        btn.setEnabled(!enabled);
    }
}
