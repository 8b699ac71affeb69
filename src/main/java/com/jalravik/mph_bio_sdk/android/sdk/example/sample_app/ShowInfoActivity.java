/*
 * Shows the user's full name and document expiry date, read from a WebClientImpl session store
 * named "web_view", and offers a payment button and an exit button. At the end of onCreate it
 * starts SaveAppData.saveAppDataAsync with this activity as its AuthCallback. When onSuccess is
 * called, it reads the static WebClientImpl.validationResult. For any code other than "714" it
 * picks a title and message by code and shows a status dialog on the UI thread. The exit button, a
 * back press and the toolbar home item all lead to the same confirmation, which releases capture
 * and opens EmisionActivity.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.license3.AuthCallback;
import app.license3.SaveAppData;
import app.resources.ids.AttrIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.MiscIds;
import app.resources.ids.StringIds;
import app.ui2.DialogHelper;
import storage.SessionStore;
import storage.WebClientImpl;
import ui.capture.CaptureFragment;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class ShowInfoActivity extends AppCompatActivity implements AuthCallback {
    /**
     * Created at the start of onCreate, before any value is read from it.
     */
    private SessionStore webSession;
    private static final String LOG_TAG = "ShowInfoActivity";
    /**
     * Filled by bindViews, which must run before the name and date are written.
     */
    private TextView nameView, dateView;

    private Toolbar toolbar;

    private Button paymentButton, cancelButton;

    /**
     * Kept as fields so the Runnable posted in onSuccess reads the title and message chosen just
     * before it. Both start empty.
     */
    private String statusTitle = "";
    private String statusMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Establecer el diseño de la actividad actual
        setContentView(LayoutIds.activityShowInfo);

        // Se crea un objeto de sesión para cargar datos de la webview
        webSession = new WebClientImpl(this,"web_view");

        // Inicializar elementos de diseño
        bindViews();

        // Cargar animación en botones
        final Animation fadeIn = AnimationUtils.loadAnimation(this, AttrIds.buttonPress);

        // Recuperar los datos de la webview
        if(webSession.getValue("Nombre_linea1_a_imprimir")!=null){
            String name = webSession.getValue("Nombre_linea1_a_imprimir").toUpperCase();
            String surname =  webSession.getValue("Apellido_linea1_a_imprimir").toUpperCase();
            String surname2 =  webSession.getValue("Apellido_linea2_a_imprimir").toUpperCase();
            // Joins the three upper-cased parts with single spaces, so "Ana", "Perez", "Soto"
            // becomes "ANA PEREZ SOTO".
            String fullname = name +" "+ surname +" "+ surname2;

            // Cargar nombre del usuario
            nameView.setText(fullname);

            // Cargar fecha de vencimiento del documento
            SimpleDateFormat out = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy",  new java.util.Locale("es", "CL"));
            // The stored date is parsed as yyyy-MM-dd and reformatted with a Spanish (Chile) long
            // month plus a trailing period, so "2030-03-05" becomes "05 de marzo de 2030.".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(format.parse(webSession.getValue("FechaVencimientoDoc")));
                String date = out.format(calendar.getTime()) +".";
                dateView.setText(date);
            } catch (ParseException e) {
                // An unparseable date leaves the date view blank instead of stopping the screen.
                dateView.setText("");
                e.printStackTrace();
            }
        }

        // Evento botón pagar
        paymentButton.setOnTouchListener((v, event) -> {
            // Same press feedback as the other buttons: a press scales to 1.2 with the animation,
            // and a release or cancel restores scale 1.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(fadeIn);
                    v.setScaleX((float) 1.2);
                    v.setScaleY((float) 1.2);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Clear the animation when the button is released
                    v.clearAnimation();
                    v.setScaleX((float) 1);
                    v.setScaleY((float) 1);
                    // Navigation happens only on an ACTION_UP inside the view's bounds. A cancel,
                    // or a release with x below 0 or above the width, breaks out with no launch.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getX() < 0 || event.getX() > v.getWidth()
                            || event.getY() < 0 || event.getY() > v.getHeight()) break;

                    Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                    startActivity(intent);

                    // Returning true consumes the release, so the button's own click handling does
                    // not also run for it.
                    return true;
            }
            return false;
        });

        // Evento botón salir
        cancelButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(fadeIn);
                    v.setScaleX((float) 1.2);
                    v.setScaleY((float) 1.2);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Clear the animation when the button is released
                    v.clearAnimation();
                    v.setScaleX((float) 1);
                    v.setScaleY((float) 1);
                    if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getX() < 0 || event.getX() > v.getWidth()
                            || event.getY() < 0 || event.getY() > v.getHeight()) break;

                    // Inside the lambda, "this" is still the activity, which supplies the context
                    // for the builder and the intent below.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, MiscIds.dialogTheme);
                    builder.setTitle("¿Está seguro que desea salir?")
                            .setMessage("Tendrá que volver a iniciar el proceso.")
                            .setPositiveButton("Si", (dialog, which) -> {
                            // Capture is released before navigating away, matching the back-press
                            // path.
                            CaptureFragment.releaseCapture();
                            Intent intent1 = new Intent(this, EmisionActivity.class);
                            startActivity(intent1);})
                            .setNegativeButton("No", (dialog, which) -> {});
                    AlertDialog dialog = builder.create();
                    dialog.show();

                    return true;
            }
            return false;
        });

        // Guardar datos de la app
        SaveAppData s1 = new SaveAppData();
        // The activity is passed both as the context and as the AuthCallback, so results come back
        // through onSuccess and the other callback methods below.
        s1.saveAppDataAsync(this,this);

    }

    /**
     * Sets the toolbar as the action bar with an up arrow, then caches the four views that
     * onCreate uses.
     */
    private void bindViews() {
        // Se obtiene referencia a la toolbar y se define diseño
        toolbar = (Toolbar)findViewById(DrawableIds.showInfoToolbar);
        toolbar.setTitle("Tus Datos");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // Se configura el botón de inicio de la barra de acción
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        nameView = (TextView)findViewById(DrawableIds.nameText);
        dateView = (TextView)findViewById(DrawableIds.dateText);
        paymentButton = (Button)findViewById(DrawableIds.paymentButton);
        cancelButton = (Button)findViewById(DrawableIds.exitButton);
    }

    /**
     * Messages from the callback are ignored here.
     */
    @Override
    public void showMessage(String message, int code) { }

    @Override
    public void onSuccess() {
        // Any exception while reading the validation result is caught below, so it does not escape
        // the callback.
        try {

            Log.d(LOG_TAG,"recibiendo datos del servidor EXITO");
            // Se obtiene el resultado de la validación
            WebClientImpl.ValidationResult vr = WebClientImpl.validationResult;
            // Si el código no es 714, se muestra un mensaje según el código
            if(!vr.getCode().equals("714")) {
                // Valida si el código de respuesta es de las siguientes, despliega un mensaje de error correspondiente
                if(vr.getCode().equals("301")) {
                    // Codes 301, 302, 303 and 813 each map to their own title and message pair:
                    // for example, "813" picks error813Title and error813Message.
                    statusTitle = getString(StringIds.error301Title);
                    statusMessage = getString(StringIds.error301Message);
                } else if(vr.getCode().equals("302")) {
                    statusTitle = getString(StringIds.error302Title);
                    statusMessage = getString(StringIds.error302Message);
                } else if(vr.getCode().equals("303")) {
                    statusTitle = getString(StringIds.error303Title);
                    statusMessage = getString(StringIds.error303Message);
                } else if(vr.getCode().equals("813")) {
                    statusTitle = getString(StringIds.error813Title);
                    statusMessage = getString(StringIds.error813Message);
                } else {
                    // Any code other than "714" that is not listed above falls back to the default
                    // error strings.
                    statusTitle = getString(StringIds.errorDefaultTitle);
                    statusMessage = getString(StringIds.errorDefaultMessage);
                }
                // Ejecutar el cuadro de diálogo en el UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.showStatusDialog(statusTitle,statusMessage, ShowInfoActivity.this,false,false);
                    }
                });
            }
        } catch(Exception e) {
            // Desplegar mensaje de error si show_error está habilitado
            if(GlobalVariables.getMetaDataBoolean(this,"show_error")){
                // The detailed dialog appears only when GlobalVariables reports "show_error" as
                // true. It includes the log tag, the exception message and the full stack trace.
                DialogHelper.showTesterErrorDialog(
                        "Localización del error: " + LOG_TAG + " \n" +
                                " Error: " + e.getMessage() + " \n" +
                                " Traza: " + Arrays.toString(e.getStackTrace()),
                        this);
            }
            // Logged whether or not the dialog was shown.
            Log.d(LOG_TAG,e.getMessage());
        }
    }

    /**
     * Completion needs no action on this screen.
     */
    @Override
    public void onComplete() {

    }

    /**
     * The online or offline decision is not used here.
     */
    @Override
    public void onDecision(Boolean isOnline) {

    }
    /**
     * The toolbar home item behaves like back. True is returned for every item, including ones
     * that are not handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Same confirmation as the exit button: "Si" releases capture and opens EmisionActivity,
        // and "No" only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, MiscIds.dialogTheme);
        builder.setTitle("¿Está seguro que desea salir?")
                .setMessage("Tendrá que volver a iniciar el proceso.")
                .setPositiveButton("Si", (dialog, which) -> {
                    CaptureFragment.releaseCapture();
                    Intent intent1 = new Intent(this, EmisionActivity.class);
                    startActivity(intent1);})
                .setNegativeButton("No", (dialog, which) -> {});
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
