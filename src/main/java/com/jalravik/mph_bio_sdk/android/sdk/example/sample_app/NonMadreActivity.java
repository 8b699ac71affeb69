/*
 * Asks for the mother's first name as an identity question and checks it through
 * ValidateQuestions, with this activity as the AuthCallback. onCreate copies the user id into the
 * "web_view" session store, builds the views and brings up the keyboard. Releasing the next button
 * uppercases the input and submits it under "NOMBRE_MADRE". onSuccess reads the static
 * WebClientImpl.lastResult: "OK" moves on to ComunaActivity, and any other status counts a failed
 * attempt and shows a retry or limit dialog. progressDialog, attemptCount and the views are shared
 * by these callbacks.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.util.Arrays;

import app.license3.AuthCallback;
import app.license3.ValidateQuestions;

import app.ui2.DialogHelper;
import app.ui2.ProgressActivity;
import app.ui2.ToastHelper;

import storage.SessionStore;
import storage.WebClientImpl;

public class NonMadreActivity extends androidx.appcompat.app.AppCompatActivity implements AuthCallback {
    private static final String TAG = NonMadreActivity.class.getSimpleName();
    private String idUser,  typeDb, idSearch, idSearchSecond, hash;
    /**
     * Counts results that are not "OK"; it lives in this instance only, so a new instance starts
     * again at zero.
     */
    private int attemptCount = 0;
    private boolean codeActive = false;
    private Toolbar toolbar;
    private EditText motherNameInput;

    /**
     * The flag is inverted: passing true disables the button and false enables it.
     */
    protected void setNextButtonEnabled(Boolean showProgress) {
        nextButton.setEnabled(!showProgress);
    }

    /**
     * Checks the field's current text, not the argument. Only a fully empty field is rejected, so
     * spaces alone are sent.
     */
    private void submitMotherName(String motherName) {
        if (this.motherNameInput.getText().toString().matches("")) {
            ToastHelper.showToast(NonMadreActivity.this, "Debes ingresar el primer nombre de tu madre.", 1);
        } else {
            // Kept in a field so that onSuccess and the error dialogs can dismiss it later.
            progressDialog = ProgressActivity.showProgressDialog(NonMadreActivity.this, "Por favor espere...");
            // The window keeps the soft keyboard hidden, and the following call hides it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            ((InputMethodManager) NonMadreActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(NonMadreActivity.this.rootLayout.getApplicationWindowToken(), 0);
            motherNameInput.clearFocus();
            // This activity implements AuthCallback and is passed in; onSuccess later reads the
            // outcome from WebClientImpl.lastResult.
            new ValidateQuestions().validateQuestionsAsync(this, NonMadreActivity.this, false, "NOMBRE_MADRE", motherName);
        }
    }

    private ScrollView scrollView;
    private ConstraintLayout rootLayout;
    private ProgressDialog progressDialog;
    private Button nextButton;
    private TextView subtitleText, titleText;
    private SessionStore storage;
    private String email;

    /**
     * The regex keeps the leading "digits.digits": "8.1.0" gives 8.1 and "Oreo v8.1". A release
     * with no dot, such as "10", is left as is and parses to 10.0, giving "Unsupported v10.0".
     * Values below 4.1 fall into "Kit Kat". The result is only logged.
     */
    public static String getAndroidVersionInfo() {
        double androidVersion = Double.parseDouble(Build.VERSION.RELEASE.replaceAll("(\\d+[.]\\d+)(.*)", "$1"));
        String androidReadableVersion = (androidVersion >= 4.1 && androidVersion < 4.4) ? "Jelly Bean" : androidVersion < 5.0 ? "Kit Kat" : androidVersion < 6.0 ? "Lollipop" : androidVersion < 7.0 ? "Marshmallow" : androidVersion < 8.0 ? "Nougat" : androidVersion < 9.0 ? "Oreo" : "Unsupported";
        return androidReadableVersion + " v" + androidVersion + ", API Level: " + Build.VERSION.SDK_INT;
    }

    /**
     * Converts with the screen density: 200 dp at density 2.0 gives 400 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    /**
     * Runs on every global layout. When the root view is more than 200 dp taller than this layout,
     * the keyboard is taken as shown: the button then moves near the bottom of the scroll view at
     * a sixth of the width. Otherwise it sits at the left at a fifth of the width. On a 1080 px
     * wide layout that is 180 px and 216 px.
     */
    private void adjustButtonLayout() {
        Rect r = new Rect();

        rootLayout.getWindowVisibleDisplayFrame(r);
        int heightDifference =  rootLayout.getRootView().getHeight() - rootLayout.getHeight();
        if (heightDifference > dpToPx(NonMadreActivity.this, 200)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Half the scroll width minus one button width: 1080 and 180 give 360.
            params.leftMargin = (scrollView.getWidth() /2) - nextButton.getWidth();
            params.width = rootLayout.getWidth() / 6;
            params.height = rootLayout.getWidth() / 6;
            params.topMargin = scrollView.getHeight() - nextButton.getHeight()-20;
            nextButton.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.width = rootLayout.getWidth() / 5;
            params.height = rootLayout.getWidth() / 5;
            params.topMargin = rootLayout.getRootView().getHeight() / 5;
            nextButton.setLayoutParams(params);
        }
    }

    /**
     * Down (0) only animates. The answer is submitted on up (1), after the scale is reset.
     * Returning false leaves the event unconsumed.
     */
    private boolean handleButtonTouch(Animation animation, View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                v.startAnimation(animation);
                v.setScaleX(1.2f);
                v.setScaleY(1.2f);
                break;
            case 1:
                v.clearAnimation();
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
                // Sent uppercased: "maria" becomes "MARIA".
                submitMotherName(motherNameInput.getText().toString().toUpperCase());
                break;
        }
        return false;
    }

    private void setupViews() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button_press);
        toolbar = findViewById(R.id.identification_toolbar);
        toolbar.setTitle("Identificación");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        titleText = findViewById(R.id.title_text);
        titleText.setText(Html.fromHtml("Ingresa el  <font color=#0064AB><b>primer nombre</b></font> de tu madre"));
        motherNameInput = findViewById(R.id.mother_name_input);
        nextButton = findViewById(R.id.next_button);
        subtitleText = findViewById(R.id.subtitle_text);
        subtitleText.setText(R.string.identification_subtitle);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Returning false from onCreateActionMode stops the selection menu. Together with
        // disabling long clicks below, this leaves no copy or paste menu on the field.
        motherNameInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false; }
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            @Override
            public void onDestroyActionMode(ActionMode mode) { }
        });
        motherNameInput.setLongClickable(false);
        scrollView = findViewById(R.id.scroll_view);
        rootLayout = findViewById(R.id.root_layout);
        // The listener is never removed, so the button is re-laid out each time the keyboard shows
        // or hides.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustButtonLayout());
        nextButton.setOnTouchListener((View.OnTouchListener) (v, event) -> handleButtonTouch(animation, v, event));
        Log.d(TAG, getAndroidVersionInfo());
    }

    /**
     * Resets the application-wide GlobalVariables. Either value of codeActive leads to
     * EmisionActivity.
     */
    private void onExitConfirmed(DialogInterface di, int v) {
        ((GlobalVariables) NonMadreActivity.this.getApplication()).reset();
        Intent nonMadre = codeActive ? new Intent(NonMadreActivity.this, EmisionActivity.class) : new Intent(NonMadreActivity.this, EmisionActivity.class);
        startActivity(nonMadre);
        finish();
    }

    private static void onExitCancelled(DialogInterface di, int v) {
    }

    /**
     * Also dismisses progressDialog, so it must run on the UI thread after a submit has created
     * that dialog.
     */
    private void showServerErrorDialog(String message) {
        DialogHelper.showMessageDialog("No se puede acceder al servidor!", message, this);
        progressDialog.dismiss();
    }

    private void showServerErrorOnUi(String message) {
        runOnUiThread(() -> showServerErrorDialog(message));
    }

    /**
     * Clears the field for a new try. setNextButtonEnabled(false) leaves the button enabled, and
     * the keyboard is hidden again.
     */
    private void showWrongDataDialog() {
        Boolean requiresProgress = true;
        DialogHelper.showStatusDialog("Dato ingresado incorrecto", "Vuelve a ingresar el dato solicitado", this, requiresProgress, requiresProgress);
        motherNameInput.getText().clear();
        setNextButtonEnabled(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((InputMethodManager) NonMadreActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(NonMadreActivity.this.rootLayout.getApplicationWindowToken(), 0);
        motherNameInput.clearFocus();
    }

    private void showMessageDialog(String title, String msg) {
        Boolean requiresProgress = false;
        DialogHelper.showStatusDialog(title, msg, this, requiresProgress, !requiresProgress);
    }

    private void showMessageOnUi(String title, String msg) {
        runOnUiThread(() -> NonMadreActivity.this.showMessageDialog(title, msg));
    }

    /**
     * Like showServerErrorDialog, this dismisses the progress dialog from the submit.
     */
    private void showDefaultErrorDialog() {
        Boolean requiresProgress = false;
        DialogHelper.showStatusDialog(getString(R.string.server_error_title), getString(R.string.server_error_message), this, requiresProgress, !requiresProgress);
        progressDialog.dismiss();
    }

    private void showDefaultErrorOnUi() {
        runOnUiThread(() -> showDefaultErrorDialog());
    }

    /**
     * Called at the end of onCreate after the window was set to ALWAYS_HIDDEN, so it overrides
     * that setting, forces the keyboard up and focuses the field.
     */
    private void focusInput() {
        toolbar.setVisibility(View.VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(NonMadreActivity.this.rootLayout.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        motherNameInput.requestFocus();
    }

    @Override
    public void showMessage(String message, int openActivityFlag) {
        new Thread(() -> showServerErrorOnUi(message)).start();
    }

    @Override
    public void onSuccess() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        WebClientImpl.ValidationResult result = WebClientImpl.lastResult;
        // On "OK", "Runid" comes from the store (written in onCreate from idUser), and "Hash" is
        // also read from the store rather than from the hash extra.
        if (result.getStatus().equals("OK")) {
            Intent commune = new Intent(getApplicationContext(), ComunaActivity.class);
            commune.putExtra("idUser", storage.get("Runid"));
            commune.putExtra("hash", storage.get("Hash"));
            commune.putExtra("email", email);
            commune.putExtra("isCodAct", codeActive);
            startActivity(commune);
            finish();
        } else {
            // The first and second failures show the retry dialog; the third and any later one
            // show the maximum-attempts message instead.
            attemptCount += 1;
            if (attemptCount<3) {
                runOnUiThread(() -> showWrongDataDialog());
            } else {
                new Thread(() -> showMessageOnUi("Completaste el número maximo de intentos", "Inicia la app nuevamente")).start();
            }
            // Code "813" adds the default server error dialog whatever the attempt count, so two
            // dialogs can appear together.
            if ("813".equals(result.getCode()))
                new Thread(() ->  showDefaultErrorOnUi()).start();
        }
    }

    @Override
    public void onComplete() {
        try {
            Log.d(TAG, "recibiendo datos del servidor EXITO");
        } catch (Exception err) {
            if (GlobalVariables.getMetaDataBoolean(this, "show_error")) {
                DialogHelper.showTesterErrorDialog("Localización del error: " + TAG + " " + "\n" + " Error: " + err.getMessage() + " " + "\n" + " Traza: " + Arrays.toString(err.getStackTrace()), this);
            }
            Log.d(TAG, err.getMessage());
        }
    }

    @Override
    public void onDecision(Boolean canceled) {}

    /**
     * super is not called. Back hides the keyboard and asks for confirmation, and only "Si"
     * leaves, through onExitConfirmed.
     */
    @Override
    public void onBackPressed() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((InputMethodManager) NonMadreActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(NonMadreActivity.this.rootLayout.getApplicationWindowToken(), 0);
        motherNameInput.clearFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle("¿Estás seguro que deseas salir?")
                .setMessage("Se perderán los datos ingresados en este formulario.")
                .setPositiveButton("Si", (di, v1) -> onExitConfirmed(di, v1))
                .setNegativeButton("No", (di, v1) -> onExitCancelled(di, v1));
        builder.create();
        builder.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_madre);
        storage =new WebClientImpl(this, "web_view");
        // The stored preference is the default. When extras are present, "isCodAct" overrides it,
        // and getBoolean gives false if that key is missing.
        codeActive = getSharedPreferences(getString(R.string.preferences_name), MODE_PRIVATE).getBoolean(getString(R.string.activation_code_key), false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            idUser = bundle.getString("idUser");
            hash = bundle.getString("hash");
            codeActive = bundle.getBoolean("isCodAct");
            email = bundle.getString("email");
            // The same id goes under two keys; onSuccess reads "Runid".
            storage.put("IdUser", idUser);
            storage.put("Runid", idUser);
        } else {
            // A chained assignment sets all five strings to "".
            email = idUser = typeDb = idSearch = idSearchSecond = "";
        }
        setupViews();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        focusInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
