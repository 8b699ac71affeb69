/*
 * Asks for the comuna of the user's home, offering autocomplete from the CatalogRepository list,
 * and sends the answer to ValidateQuestions as "DOM_COMUNA". The result comes back through the
 * AuthCallback methods. A successful result moves on to a double-authentication or
 * additional-information screen, chosen by doubleAuth. A rejected result counts attempts.
 * sendComuna creates progressDialog, and the callbacks dismiss it. Callbacks that may run off the
 * main thread reach the UI through the post* helpers, which wrap runOnUiThread.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.util.Arrays;
import java.util.Objects;

import app.license3.AuthCallback;
import app.license3.ValidateQuestions;
import app.resources.ids.AttrIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.StringIds;
import app.resources.ids.StyleIds;

import app.ui2.DialogHelper;
import app.ui2.ProgressActivity;
import app.ui2.ToastHelper;

import catalog.CatalogRepository;

import storage.SessionStore;
import storage.WebClientImpl;

public class ComunaActivity extends AppCompatActivity implements AuthCallback {

    private static final String TAG = ComunaActivity.class.getSimpleName();

    private String idUser;
    private String hash;
    private String name;
    private String lastName;
    private String idDoc;
    private String email;
    /**
     * Starts from shared preferences in onCreate. It is overwritten by the "isCodAct" extra
     * whenever the intent carries extras.
     */
    private boolean doubleAuth = false;
    /**
     * Counts rejected answers and is never reset here. The third and every later rejection shows
     * the maximum-attempts message instead of asking again.
     */
    private int attempts = 0;
    private ConstraintLayout rootLayout;

    private Toolbar toolbar;
    private TextView titleView;
    private TextView subtitleView;
    private AutoCompleteTextView comunaInput;
    private Button continueButton;
    private ScrollView scrollView;
    /**
     * Only assigned in sendComuna. showConnectionError and showDefaultError dismiss it without a
     * null check, so they rely on a send having happened first.
     */
    private ProgressDialog progressDialog;
    private SessionStore storage;

    /**
     * Static, so it is shared by all instances. setupViews reloads it before building the adapter.
     */
    private static String[] comunas = new String[0];

    private void sendComuna(String comuna) {
        // The empty check reads the field itself, not the argument. matches("") is true only for
        // zero-length text, so a value of only spaces is still sent.
        if (comunaInput.getText().toString().matches("")) {
            ToastHelper.showToast(this, "Debes ingresar la comuna.", Toast.LENGTH_LONG);
        } else {
            progressDialog = ProgressActivity.showProgressDialog(this, "Por favor espere...");

            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rootLayout.getApplicationWindowToken(), 0);
            comunaInput.clearFocus();

            ValidateQuestions validateQuestions = new ValidateQuestions();
            // The activity serves as both the context and the callback, so the result arrives in
            // onSuccess or in showMessage(String, int).
            validateQuestions.validateQuestionsAsync(this, this, false, "DOM_COMUNA", comuna);
        }
    }

    /**
     * Converts dp to pixels by multiplying by the display density. For example, 200 dp at density
     * 2.0 gives 400 px.
     */
    public static float dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());

        return px;
    }

    private void setupViews() {
        Animation buttonAnimation = AnimationUtils.loadAnimation(this, AttrIds.buttonPress);

        toolbar = findViewById(DrawableIds.toolbar);
        toolbar.setTitle("Identificación");
        toolbar.setTitleTextColor(0xFFFFFFFF);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        titleView = findViewById(DrawableIds.titleText);
        titleView.setText(Html.fromHtml("Ingresa la <font color=#0064AB><b>comuna</b></font> de tu domicilio"));

        subtitleView = findViewById(DrawableIds.subtitleText);
        subtitleView.setText(StringIds.comunaSubtitle);

        comunaInput = findViewById(DrawableIds.comunaInput);
        continueButton = findViewById(DrawableIds.sendButton);
        scrollView = findViewById(DrawableIds.scrollView);
        rootLayout = findViewById(DrawableIds.rootLayout);
        // Runs on every layout pass, so the button is moved again each time the keyboard opens or
        // closes.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            adjustButtonLayout();
        });

        // The listener always returns false, so normal button handling still happens after this
        // code. The scale goes to 1.2 on press and back to 1.0 on release or cancel.
        continueButton.setOnTouchListener((view, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    view.startAnimation(buttonAnimation);
                    view.setScaleX(1.2f);
                    view.setScaleY(1.2f);
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    view.clearAnimation();
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    // A cancel, or a release outside the button, does not send. For example,
                    // lifting at x = -5 or at x greater than the width skips sendComuna.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getX() < 0 || event.getX() > view.getWidth()
                            || event.getY() < 0 || event.getY() > view.getHeight()) break;

                    sendComuna(comunaInput.getText().toString().toUpperCase());
                    break;
            }
            return false;
        });

        // Must run before the adapter is built, because the adapter is handed the current array.
        loadComunas();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ComunaActivity.this, LayoutIds.dropdownItem, comunas);
        comunaInput.setAdapter(adapter);
        // Suggestions start appearing after the first typed character.
        comunaInput.setThreshold(1);
        // The watcher only logs text changes. It does not affect input or validation.
        comunaInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {Log.d("afterTextChanged", s+"");}
            public void beforeTextChanged(CharSequence s, int start,int  count, int after) {Log.d("beforeTextChanged", s+"");}
            public void onTextChanged(CharSequence s, int start,int  before, int count) {Log.d("onTextChanged", s+"");}
        });
    }

    // Reubica el botón según si el teclado está visible o no
    private void adjustButtonLayout() {
        Rect r = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(r);
        // Root view height minus layout height is taken as the space the keyboard uses. For
        // example, with a 2000 px root and a 1100 px layout the difference is 900 px. At density
        // 2.0 that exceeds 400 px, so the keyboard counts as shown.
        int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();

        if (heightDiff > dpToPx(this, 200)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Keyboard shown: the button is made square at one sixth of the root width (180 px for
            // 1080), placed near the bottom of the scroll view with a 20 px gap. The left offset
            // uses the button's width before the resize.
            params.leftMargin = scrollView.getWidth() / 2 - continueButton.getWidth();
            params.width = rootLayout.getWidth() / 6;
            params.height = rootLayout.getWidth() / 6;
            params.topMargin = scrollView.getHeight() - continueButton.getHeight() - 20;
            continueButton.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            // Keyboard hidden: the button is made square at one fifth of the root width (216 px
            // for 1080), 10 px from the left, and one fifth of the root view height from the top.
            params.width = rootLayout.getWidth() / 5;
            params.height = rootLayout.getWidth() / 5;
            params.topMargin = rootLayout.getRootView().getHeight() / 5;
            continueButton.setLayoutParams(params);
        }
    }

    /**
     * Resets the application's GlobalVariables state, opens EmisionActivity for either value of
     * doubleAuth, and closes this screen.
     */
    private void confirmExit(DialogInterface dialog, int id) {
        ((GlobalVariables) getApplication()).reset();
        Intent intent = doubleAuth ? new Intent(this, EmisionActivity.class) : new Intent(this, EmisionActivity.class);
        startActivity(intent);
        finish();
    }

    private static void dismissExitDialog(DialogInterface dialog, int id) {}

    /**
     * The post* helpers move dialog work from worker threads onto the main thread. The show*
     * methods they call also dismiss progressDialog where needed.
     */
    private void postConnectionError(String message) {
        runOnUiThread(() -> showConnectionError(message));
    }

    private void showConnectionError(String message) {
        DialogHelper.showMessageDialog("No se puede acceder al servidor!", message, this);
        progressDialog.dismiss();
    }

    private void showInvalidInput() {
        DialogHelper.showStatusDialog("Dato ingresado incorrecto", "Vuelve a ingresar el dato solicitado", this, true, true);
        // Clearing the text and hiding the keyboard lets the user type a fresh answer. onSuccess
        // has already dismissed the progress dialog by the time this runs.
        comunaInput.getText().clear();
        setContinueEnabled(false);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootLayout.getApplicationWindowToken(), 0);
        comunaInput.clearFocus();
    }

    private void showMessage(String title, String messages) {
        DialogHelper.showStatusDialog(title, messages, this, false, true);
    }

    private void postMessage(String title, String message) {
        runOnUiThread(() -> showMessage(title, message));
    }

    private void showDefaultError() {
        DialogHelper.showStatusDialog(getString(StringIds.defaultErrorTitle), getString(StringIds.defaultErrorMessage), this, false, true);
        progressDialog.dismiss();
    }

    private void postDefaultError() {
        runOnUiThread(() -> showDefaultError());
    }

    private void loadComunas() {
        // Copies the catalog list into a new array. An empty catalog simply gives no suggestions.
        comunas = CatalogRepository.instance.getComunas().toArray(new String[0]);
    }

    private void focusInput() {
        toolbar.setVisibility(View.VISIBLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard rather than forcing it on, so what happens depends on whether the
        // keyboard is already showing.
        imm.toggleSoftInputFromWindow(rootLayout.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        comunaInput.requestFocus();
    }

    /**
     * This is the failure callback. The duration is ignored. A new thread posts the text back to
     * the main thread as a connection-error dialog, and that path also dismisses the progress
     * dialog.
     */
    @Override
    public void showMessage(String s, int duration) {
        new Thread(() -> {
            this.postConnectionError(s);
        }).start();
    }

    @Override
    public void onSuccess() {
        // Dismisses only when the dialog is showing, because a later error path may try to dismiss
        // it again.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        WebClientImpl.ValidationResult response = WebClientImpl.lastResponse;

        // Requires a non-null status. Any value other than "OK" counts as a rejected answer.
        if (response.getStatus().equals("OK")) {
            Intent intent;
            boolean isCodAct = true;

            // With doubleAuth, the next screen gets the "Runid" value as idUser and isCodAct true.
            // Otherwise it gets "IdUser" and isCodAct false. When extras were present, onCreate
            // stored the same id under both keys.
            if (doubleAuth) {
                intent = new Intent(getApplicationContext(), ActivityDobleAutentication.class);
                intent.putExtra("idUser", storage.get("Runid"));
                intent.putExtra("hash", storage.get("Hash"));
            } else {
                intent = new Intent(getApplicationContext(), AdditionalInformationActivity.class);
                intent.putExtra("idUser", storage.get("IdUser"));
                intent.putExtra("hash", storage.get("Hash"));
                isCodAct = false;
            }

            intent.putExtra("isCodAct", isCodAct);
            startActivity(intent);

            finish();
            finish();

        } else {
            // Rejections one and two show the invalid-input dialog. Rejection three and later show
            // the maximum-attempts message.
            attempts = attempts + 1;
            if (attempts < 3) {
                runOnUiThread(this::showInvalidInput);
            } else {
                new Thread(() -> {
                    this.postMessage("Completaste el número maximo de intentos", "Inicia la app nuevamente");
                }).start();
            }

            // When the response code is "813", the default error dialog is shown in addition to
            // the attempt dialog and the progress dialog is dismissed.
            if (Objects.equals("813", response.getCode())) {
                new Thread(() -> {
                    this.postDefaultError();
                }).start();
            }
        }
    }

    @Override
    public void onComplete() {
        // Only logs that the server answered. Navigation is handled by onSuccess.
        try {
            Log.d(TAG, "recibiendo datos del servidor EXITO");
        } catch (Exception e) {
            if (GlobalVariables.getMetaDataBoolean(this, "show_error")) {
                DialogHelper.showTesterErrorDialog("Localización del error: " + TAG + " \n Error: " + e.getMessage() + " \n Traza: " + Arrays.toString(e.getStackTrace()), this);
            }
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public void onDecision(Boolean decision) {

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the dialog. super is not called, so the screen is only left
        // through confirmExit.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootLayout.getApplicationWindowToken(), 0);
        comunaInput.clearFocus();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.alertDialogStyle);
        builder.setTitle("¿Estás seguro que deseas salir?")
                .setMessage("Se perderán los datos ingresados en este formulario.")
                .setPositiveButton("Si", this::confirmExit)
                .setNegativeButton("No", ComunaActivity::dismissExitDialog);
        builder.create();
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityComuna);

        storage = new WebClientImpl(this, "web_view");
        // The preferences file name and key come from string resources. Mode 0 is MODE_PRIVATE.
        SharedPreferences preferences3 = this.getSharedPreferences(this.getString(StringIds.preferencesName), 0);
        this.doubleAuth = preferences3.getBoolean(this.getString(StringIds.doubleAuthKey), false);

        Bundle extras = getIntent().getExtras();
        // With no extras, the text fields become empty, hash stays null, doubleAuth keeps the
        // preference value and nothing is written to the store.
        if (extras == null) {
            idUser = "";
            name = "";
            lastName = "";
            idDoc = "";
            email = "";
        } else {
            idUser = extras.getString("idUser");
            hash = extras.getString("hash");
            doubleAuth = extras.getBoolean("isCodAct");
            email = extras.getString("email");

            storage.put("IdUser", idUser);
            storage.put("Runid", idUser);
        }
        // Logs stored session values, with one slot written as "***" in place of a value.
        Log.d("shownewuser: ",storage.get("IdUser")+", "+"***"+", "+storage.get("FechaEmisionDoc")+", "+storage.get("FechaVencimientoDoc")+", "+storage.get("NumberDoc"));
        setupViews();
        // Hidden here first, then focusInput asks for the keyboard and focuses the comuna field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        focusInput();

        // Shown on every creation, so it reappears after any recreation of this screen.
        DialogHelper.showSimpleDialog("Sr(a). Usuario", "La comuna solicitada corresponde a la comuna del domicilio particular declarado en el último trámite realizado en el Servicio de Registro Civil e Identificación.", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow goes to the same exit confirmation as the back key. true is
        // returned for every item.
        if (menuItem.getItemId() == android.R.id.home) {
            this.onBackPressed();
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

    protected void setContinueEnabled(Boolean isEnabled) {
        if (!isEnabled) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
    }
}
