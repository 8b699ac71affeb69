/*
 * Second identity check: onCreate records the user id from the extras in the session store and
 * builds the views, then setupMode picks one of three questions at random and shapes the input
 * field as digits-only or as a date chosen through a picker. The answer is sent by the keyboard's
 * editor action or by releasing the button inside its bounds, and submitData maps the mode to a
 * question code for ValidateQuestions. Results come back through the AuthCallback methods, where
 * onSuccess reads the shared WebClientImpl status to either open the next activity or count a
 * failed attempt.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.util.Arrays;
import java.util.Random;

import app.resources.ids.AttrIds;
import app.resources.ids.BoolIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.MiscIds;
import app.resources.ids.StringIds;

import app.ui2.DialogHelper;
import app.ui2.ProgressActivity;
import app.ui2.ToastHelper;

import app.license3.AuthCallback;
import app.license3.ValidateQuestions;

import ui.capture.DatePickerFragment;

import storage.SessionStore;
import storage.WebClientImpl;

/**
 * Activity that asks the user, as a second authentication step, for a randomly chosen identity data:
 * - Document number
 * - Issue date of the identity document
 * - Expiry date of the identity document
 */
public class ActivityDobleAutentication
        extends AppCompatActivity
        implements AuthCallback {
    private static final String TAG = ActivityDobleAutentication.class.getSimpleName();
    /**
     * Failed validations in this activity instance; it is never reset, so after the third failure
     * every further wrong answer shows the attempts-exceeded dialog.
     */
    private int attempts = 0;
    private TextView instructionText;
    private TextView helperText;
    private EditText inputField;
    private Button submitButton;
    private TextView errorText;
    /**
     * Question chosen by setupMode: 1 document number, 2 issue date, 3 expiry date; submitData
     * turns it into the question code.
     */
    private int mode;
    private ConstraintLayout rootLayout;
    private ScrollView scrollView;
    private String emptyString;
    private String userId;
    private String pendingHash;
    private String label;
    private SessionStore sessionStore;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    /**
     * Starts from a shared preference in onCreate and is overwritten by the isCodAct extra
     * whenever extras exist; it decides which activity follows a correct answer.
     */
    private boolean codActEnabled = false;
    private String hash;
    private String pendingValue;
    private String emptyText = "";

    /**
     * The button's enabled state is set to the negation of the argument, so showWrongDataError's
     * call with false leaves the button enabled.
     */
    protected void setButtonEnabled(Boolean enabled) {
        submitButton.setEnabled(!enabled);
    }

    private void applyDigitFilter() {
        // Inserted text is kept unchanged (null) only when every character is a digit and the
        // field held at most 8 characters beforehand; otherwise the whole insert is dropped ("").
        // Typed one at a time this caps the field at 9 digits. Deletions pass, since an empty
        // source skips the loop.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            int i = start;
            while (i < end) {
                if (Character.isDigit(source.charAt(i))) {
                    if (dest.length() > 8) return "";
                } else {
                    return "";
                }
                i++;
            }
            return null;
        };


        inputField.setFilters(new InputFilter[]{filter});
    }

    /**
     * Both date modes share this picker; the chosen date reaches onDateSet, which writes it into
     * inputField, the only way text gets there once the field is made non-focusable.
     */
    private void showDatePicker() {
        /*
         * Evento que lanza un gestor de fechas que posteriormente nos
         * retornará la fecha en formato dd/mm/aaaa
         */
        DatePickerFragment newFragment = DatePickerFragment.newInstance(
                (datePicker, year, month, day)
                        -> onDateSet(datePicker, year, month, day)
        );

        // Encendemos...
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * initialises, sizes and completes all the elements necessary such as the keyboard for this use case
     */
    public void setupMode() {

        // nextInt(3) yields 0 to 2, so mode is 1, 2 or 3 with equal chance.
        mode = new Random().nextInt(3) + 1;

        /*
         * Si mode es 1, entonces el número ingresado por el usuario debe ser
         * comparado con su número de documento correspondiente
         */
        if (mode == 1) {
            applyDigitFilter();

            label = getString(StringIds.documentNumberLabel);

            instructionText.setText(Html.fromHtml("Ingresa tu <font color=#0064AB> <b>número de documento</b></font> sin puntos"));
            helperText.setText("");
            errorText.setText(StringIds.documentNumberHint);
        } else {//If mode is 2 or 3 the user must enter or choose a date

            // The keyboard is closed and focus dropped before the field becomes non-focusable
            // below, so a date can only arrive through the picker.
            resetInputFocus();

            if (mode == 2) {

                label = getString(StringIds.issueDateLabel);

                instructionText.setText(Html.fromHtml("Ingresa la <font color=#0064AB> <b>fecha de emisión </b> </font> de tu documento de identidad"));
                helperText.setText("");
                errorText.setText("");

                this.inputField.setClickable(true);
                this.inputField.setFocusable(false);
                this.inputField.setOnClickListener(this::onIssueDateClick);
            } else {

                label = getString(StringIds.expiryDateLabel);

                instructionText.setText(Html.fromHtml("Ingresa la <font color=#0064AB> <b>fecha de vencimiento</b></font> de tu documento de identidad"));
                helperText.setText("");
                errorText.setText("");

                this.inputField.setClickable(true);
                this.inputField.setFocusable(false);
                this.inputField.setOnClickListener(this::onExpiryDateClick);
            }
        }
    }

    /**
     * Runs once from onCreate after setupMode; it sets the window to show the keyboard and forces
     * it up against the root layout's window token. In the date modes the field is non-focusable,
     * so requestFocus does not give it focus.
     */
    private void showKeyboard() {
        toolbar.setVisibility(View.VISIBLE);

        //Configuramos la ventana para que el teclado se muestre
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        //Cambiando el estado del teclado virtual
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(
                rootLayout.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);

        //Inicializando el foco en el ingreso de texto
        inputField.requestFocus();
    }

    /**
     * Both callers pass the field's current text, and the guard checks that same text: matches("")
     * is true only for an empty string, which gets a toast and no request. Otherwise the progress
     * dialog goes up and the keyboard is hidden before the asynchronous call; onSuccess or
     * showServerError later dismisses the dialog.
     */
    private void submitData(String value) {
    /*
     * Evento que se ejecuta al presionar el botón emitir, lo que harémos
     * será enviar el valor ingresado por el usuario para ser validado
     */

        if (!inputField.getText().toString().matches("")) {

            progressDialog = ProgressActivity.showProgressDialog(ActivityDobleAutentication.this,
                    "Por favor espere...");

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            //Baja el teclado
            imm.hideSoftInputFromWindow(rootLayout.getApplicationWindowToken(), 0);

            inputField.clearFocus();

            ValidateQuestions vq = new ValidateQuestions();
            String am = "";

            // A mode outside 1 to 3 returns here before any request is made.
            switch (mode) {
                case 1:
                    am = "CARD_NB";
                    break;
                case 2:
                    am = "CARD_ISSUE_DATE";
                    break;
                case 3:
                    am = "DOC_VENCIMIENTO_FECHA";
                    break;
                default:
                    return;
            }

            // The activity is passed in both leading positions; as it implements AuthCallback, the
            // outcome arrives through the callback methods overridden below.
            vq.validateQuestionsAsync(
                    this,
                    this,
                    false,
                    am,
                    value
                                     );
        } else {
            ToastHelper.showToast(this, "Ingresa el dato solicitado.", 1);
        }
    }

    /**
     * Converts density-independent pixels to pixels for the current display, e.g. 200 dp at
     * density 2.0 gives 400 px; adjustButtonLayout uses it for its keyboard threshold.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                         dp,
                                         context.getResources().getDisplayMetrics()
        );
    }

    /**
     * The action-mode callback returns false from onCreateActionMode, so no selection menu
     * appears, and with long-click also off the field offers no copy or paste.
     */
    private void initViews() {

        Animation anim_Button = AnimationUtils.loadAnimation(this, AttrIds.buttonAnimation);

        toolbar = findViewById(DrawableIds.toolbar);
        toolbar.setTitle("Identificación");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        instructionText = findViewById(DrawableIds.instructionText);
        helperText = findViewById(DrawableIds.helperText);
        inputField = findViewById(DrawableIds.inputField);
        errorText = findViewById(DrawableIds.errorText);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        inputField.setHint("XXXXXXXXX");
        inputField.setHintTextColor(getResources().getColor(BoolIds.hintColor));

        inputField.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
        inputField.setLongClickable(false);
        inputField.setOnEditorActionListener(this::onEditorAction);

        scrollView = findViewById(DrawableIds.scrollView);

        rootLayout = findViewById(DrawableIds.rootLayout);

        // Adjusting Icon Button
        ViewTreeObserver vto = rootLayout.getViewTreeObserver();
        // The listener fires on every layout pass of the root view tree, so the button is resized
        // and moved each time the visible area changes.
        vto.addOnGlobalLayoutListener(this::adjustButtonLayout);

        submitButton = findViewById(DrawableIds.submitButton);
        submitButton.setOnTouchListener((v, event) -> onButtonTouch(anim_Button, v, event));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only editor action id 6 submits; returning false leaves the event unconsumed so the
        // editor's default handling still runs.
        if (actionId == 6) {
            inputField.clearFocus();
            submitData(inputField.getText().toString());
        }
        return false;
    }

    /**
     * Treats the window as shrunk by the keyboard when the root view is more than 200 dp taller
     * than rootLayout: with a 2000 px root, a 1200 px layout and density 2.0, the gap of 800
     * exceeds 400. That branch makes the button a square of one sixth of the layout width (180 px
     * on 1080 px) near the scroll view's bottom; otherwise it is one fifth (216 px) with a 10 px
     * left margin, a fifth of the way down the root.
     */
    private void adjustButtonLayout() {
        LinearLayout.LayoutParams params;

        Rect r = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(r);

        //Obteniendo la altura de la vista
        int screenHeight = rootLayout.getRootView()
                .getHeight();

        //Lógica para verificar si la vista se redujo por el teclado
        if ((screenHeight - rootLayout.getHeight()) > dpToPx(this, 200)) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.leftMargin = (scrollView.getWidth() / 2) - submitButton.getWidth();
            params.width = rootLayout.getWidth() / 6;
            params.height = rootLayout.getWidth() / 6;
            params.topMargin = scrollView.getHeight() - submitButton.getHeight() - 20;
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.leftMargin = 10;
            params.width = rootLayout.getWidth() / 5;
            params.height = rootLayout.getWidth() / 5;
            params.topMargin = (rootLayout.getRootView()
                    .getHeight() / 5);
        }

        submitButton.setLayoutParams(params);
    }

    /**
     * Press scales the button to 1.2 and plays the animation; release or cancel restores its size,
     * and only an ACTION_UP inside the view bounds submits, so sliding off (x below 0 or past the
     * width) before lifting sends nothing. Returns false, leaving the event unconsumed.
     */
    private boolean onButtonTouch(Animation anim_Button, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(anim_Button);
                v.setScaleX(1.2f);
                v.setScaleY(1.2f);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.clearAnimation();
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getX() < 0 || event.getX() > v.getWidth()
                        || event.getY() < 0 || event.getY() > v.getHeight()) break;

                submitData(inputField.getText().toString());
        }
        return false;
    }

    /**
     * Resets the shared application state in GlobalVariables, then opens EmisionActivity, the same
     * target for either flag value, and finishes this screen.
     */
    private void openEmisionActivity(DialogInterface dialogo1, int id) {
        ((GlobalVariables) getApplication()).reset();
        Intent intent;
        if (codActEnabled) {
            intent = new Intent(this, EmisionActivity.class);
        } else {
            intent = new Intent(this, EmisionActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * No-op handler for the "No" button; AlertDialog dismisses itself on button clicks, leaving
     * the user on this screen.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int id) {
    }

    /*
     * Mostrar mensaje de error en caso no se pueda acceder al
     * servidor
     */ private void showServerError(String errorDetail) {
        DialogHelper.showMessageDialog("No se puede acceder al servidor!", errorDetail, this);
        progressDialog.dismiss();
    }

    /**
     * Dialogs must be created on the UI thread; runOnUiThread runs the action at once when already
     * there and otherwise posts it.
     */
    private void showServerErrorOnUi(String errorDetail) {
        // Run on UI thread for dialogs
        runOnUiThread(() -> showServerError(errorDetail));
    }

    /*
     * Método para mostrar mensaje de tipo exitoso, se usa cuando ocurre algún error ya sea de la petición o desde el server
     */ private void showDialog(String parTitle, String mensaje) {

        DialogHelper.showStatusDialog(parTitle, mensaje, this, false, true);
    }

    private void showDialogOnUi(String title, String mensaje) {
        // Run on UI thread for dialogs
        runOnUiThread(() -> showDialog(title, mensaje));

    }

    /*
     * Mostrar mensaje de error cuando el
     * dato ingresado es incorrecto.
     */ private void showWrongDataError() {
        // Shown for the first and second wrong answers; after the dialog it clears the field,
        // re-enables the button through setButtonEnabled(false) and closes the keyboard.
        DialogHelper.showStatusDialog("Dato ingresado incorrecto",
                                      "Vuelve a ingresar el dato solicitado",
                                      this,
                                      true,
                                      true
        );

        //Resetea el campo de texto
        inputField.getText()
                .clear();
        //Display de boton de aceptar inhabilitado
        setButtonEnabled(false);

        //Ocultamos el teclado
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //Cambiando el estado del teclado virtual
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootLayout.getApplicationWindowToken(), 0);

        //Quitando el foco del ingreso de texto
        inputField.clearFocus();
    }

    private void onIssueDateClick(View view) {
        showDatePicker();
    }

    private void onExpiryDateClick(View view) {
        showDatePicker();
    }


    /**
     * DatePicker months are zero-based, hence month + 1; the nested conditions give day and month
     * a leading zero below 10, so both are always two digits, e.g. month index 0 becomes 01 and
     * day 5 becomes 05.
     */
    private void onDateSet(DatePicker view, int year, int month, int day) {
        String formattedDate = (day < 10 && (month + 1) < 10)
                ? ("0" + day + "/" + "0" + (month + 1) + "/" + year)
                : (day < 10)
                ? ("0" + day + "/" + (month + 1) + "/" + year)
                : ((month + 1) < 10)
                ? (day + "/" + "0" + (month + 1) + "/" + year)
                : (day + "/" + (month + 1) + "/" + year);

        inputField.setText(formattedDate); // Display the formatted date in inputField
    }

    @Override
    public void showMessage(String errorDetail, int code) {
        // The new thread only posts to the UI thread, where the error dialog is shown and the
        // progress dialog dismissed.
        new Thread(() -> showServerErrorOnUi(errorDetail)).start();
    }

    @Override
    public void onSuccess() {
        Intent intent;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The verdict is read from the shared WebClientImpl instance's status, not from a callback
        // argument; only the exact string "OK" counts as a correct answer.
        if (WebClientImpl.instance.getStatus()
                .equals("OK")) {

            if (codActEnabled) {
                // codActEnabled picks the next step, the AutenticationActivity capture screen when
                // set and AdditionalInformationActivity otherwise; both receive the user id and
                // hash from the session store.
                intent = new Intent(getApplicationContext(), AutenticationActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), AdditionalInformationActivity.class);
            }
            // "Runid" was written in onCreate from the idUser extra; "Hash" is read back from the
            // store, not from the hash extra.
            intent.putExtra("idUser", sessionStore.get("Runid"));
            intent.putExtra("hash", sessionStore.get("Hash"));
            startActivity(intent);
            finish();
        } else {
            //Incrementamos el numero de intentos
            attempts++;

            //Si solo se ha realizado 1 o 2 intentos entonces indicar error
            if (attempts < 3) {
                // The counter is raised first, so attempts 1 and 2 land here; the third and any
                // later failure take the else branch to the attempts-exceeded dialog.
                runOnUiThread(this::showWrongDataError);
            } else {
                String titulo = getString(StringIds.attemptsExceededTitle);
                String mensaje = (getString(StringIds.attemptsExceededMessage));
                new Thread(() -> showDialogOnUi(titulo, mensaje)).start();
            }
        }
    }

    /**
     * Only logs; any exception from the logging is shown in a tester dialog with message and stack
     * trace when GlobalVariables reports the show_error metadata flag as true, and is logged
     * either way.
     */
    @Override
    public void onComplete() {
        try {
            Log.d(TAG, "recibiendo datos del servidor EXITO");
        } catch (Exception e) {
            if (GlobalVariables.getMetaDataBoolean(this, "show_error")) {
                DialogHelper.showTesterErrorDialog("Localización del error: " + TAG
                                                                   + " \n Error: "
                                                                   + e.getMessage()
                                                                   + " \n Traza: "
                                                                   + Arrays.toString(e.getStackTrace()), this);
            }
            Log.d(TAG, e.getMessage());
        }

    }

    @Override
    public void onDecision(Boolean success) {
    }

    //Method for handling the logic that takes place when the user clicks the back button
    @Override
    public void onBackPressed() {
        // Confirms before leaving: "Si" goes through openEmisionActivity, which resets shared
        // state and finishes this screen, while "No" keeps the user here.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, MiscIds.dialogTheme);
        alertDialogBuilder.setTitle("¿Estás seguro que deseas salir?")
                .setMessage("Se perderán los datos ingresados en este formulario.")
                .setPositiveButton("Si", (permalino, id) -> openEmisionActivity(permalino, id))
                .setNegativeButton("No", (dialog, id) -> ignoreDialogClick(dialog, id));

        alertDialogBuilder.create();
        alertDialogBuilder.show();
    }

    //===========Métodos Predefinidos==========

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityDobleAutentication);

        // The session store is created before the extras are read because the user id is written
        // into it under both "IdUser" and "Runid".
        sessionStore = new WebClientImpl(this, "web_view");
        // False when the key is missing; any extras bundle replaces this value below, and
        // Bundle.getBoolean also yields false when isCodAct is absent.
        codActEnabled = getSharedPreferences(getString(StringIds.preferencesName), Context.MODE_PRIVATE).
                getBoolean(getString(StringIds.codActKey), false);

        //Get the user's id and hash value
        Bundle extras = getIntent().getExtras();
        // Without extras the ids fall back to empty strings, the preference value of codActEnabled
        // stands, and nothing is written to the session store.
        if (extras == null) {
            userId = "";
            pendingValue = "";
            pendingHash = "";
            emptyString = "";
        } else {
            userId = extras.getString("idUser");
            hash = extras.getString("hash");
            codActEnabled = extras.getBoolean("isCodAct");
            sessionStore.put("IdUser", userId);
            sessionStore.put("Runid", userId);
        }

        initViews();
        setupMode();
        // The window is set to keep the keyboard hidden, then showKeyboard switches it to visible
        // and forces it open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        showKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    } // on destroy

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up runs the same confirmation as the back button; true is returned for every item,
        // marking each one as handled.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            onBackPressed();
        }
        return true;

    }

    @Override
    protected void onStart() {
        super.onStart();

    } // on start

    @Override
    protected void onStop() {
        super.onStop();
    } // on stop

    /**
     * Used by setupMode for the date questions; it closes the keyboard and clears focus so the
     * date field never starts in typing mode.
     */
    public void resetInputFocus() {
        //Desactivar el primer ingreso de texto en la actividad
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //Baja el teclado
        imm.hideSoftInputFromWindow(rootLayout.getApplicationWindowToken(), 0);

        inputField.clearFocus();
    }

}
