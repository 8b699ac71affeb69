/*
 * Shows the receipt screen once a request has been made. onCreate opens a SessionStore named
 * "web_view" and reads the printed name lines, the email and the delivery office from it, with
 * missing keys becoming empty text. It builds the receipt message from the date in
 * WebClientImpl.lastResponse. It then calls loadCodeImage, which draws a barcode from the stored
 * "C1" value and empties the store. Both the continue button and the confirmed back dialog open
 * EmisionActivity.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import com.google.zxing.WriterException;
import java.util.Arrays;

import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.StringIds;
import app.resources.ids.StyleIds;

import app.ui2.BarcodeGenerator;
import app.ui2.DialogHelper;

import service.config.ServiceConstants;

import storage.SessionStore;
import storage.WebClientImpl;

public class ComprobanteSolicActivity extends AppCompatActivity {

    private static final String TAG = ComprobanteSolicActivity.class.getSimpleName();

    /**
     * Created in onCreate and emptied by loadCodeImage, so every read from it has to happen before
     * that call.
     */
    private SessionStore storage;

    private ImageView codeImage;
    private TextView nameView;
    private TextView messageView;
    private TextView emailView;
    private Button continueButton;
    private Toolbar toolbar;

    /**
     * Elimina los datos almacenados en SessionStore para la sesión.
     */
    private void clearStorage() {
        storage.clear();
    }

    /**
     * Genera el código de barras a partir del valor "C1" almacenado, lo muestra en un ImageView
     * y luego limpia los datos de la sesión.
     */
    private void loadCodeImage() {
        // "1" is appended before encoding; if the store has no "C1", no barcode is drawn and
        // the session is still emptied.
        String stored = storage.get("C1");
        if (stored == null) {
            clearStorage();
            return;
        }
        String code = stored + "1";

        BarcodeGenerator generator = new BarcodeGenerator();
        try {
            // The barcode is drawn at 271 by 102 pixels in black. If encoding throws, the image
            // view keeps whatever the layout gave it.
            Bitmap bitmap = generator.generateBarcode(code, 271, 102, Color.BLACK);
            codeImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // The detailed error dialog only appears when GlobalVariables reports the "show_error"
            // flag as true. The stack trace is printed in every case.
            if (GlobalVariables.getMetaDataBoolean(this, "show_error")) {
                DialogHelper.showTesterErrorDialog("Localización del error: " + TAG + " \n Error: " + e.getMessage() + " \n Traza: " + Arrays.toString(e.getStackTrace()), this);
            }
            e.printStackTrace();

        }

        // This runs whether or not encoding succeeded, so a failed barcode still leaves the
        // session empty.
        clearStorage();
    }

    /**
     * Inicializa las vistas y los listeners de la actividad.
     */
    private void initViews() {
        toolbar = findViewById(DrawableIds.toolbar);
        toolbar.setTitle("Comprobante de solicitud");
        // ARGB value for opaque white.
        toolbar.setTitleTextColor(0xFFFFFFFF);
        this.setSupportActionBar(toolbar);

        nameView = findViewById(DrawableIds.nameText);
        messageView = findViewById(DrawableIds.messageText);
        emailView = findViewById(DrawableIds.emailText);
        codeImage = findViewById(DrawableIds.codeImage);
        continueButton = findViewById(DrawableIds.doneButton);

        // Opens EmisionActivity without calling finish(), so this screen stays on the back stack
        // beneath it.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComprobanteSolicActivity.this, EmisionActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so the only way back out is "Si", which opens
        // EmisionActivity. "No" just lets the dialog close.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.alertDialogStyle);
        builder.setTitle("¿Está seguro que desea salir?")
                .setMessage("No ha terminado el proceso de autenticacion.")
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ComprobanteSolicActivity.this, EmisionActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.create();
        builder.show();
    }

    /**
     * Método del ciclo de vida de la actividad invocado al crear la actividad.
     * @param savedInstanceState El estado previamente guardado de la actividad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityComprobanteSolic);

        // Opened under the same "web_view" name that ComunaActivity uses for its values.
        storage = new WebClientImpl(this, "web_view");
        initViews();

        // Obtener datos de SessionStore
        String firstName = storage.get("Nombre_linea1_a_imprimir") != null ? storage.get("Nombre_linea1_a_imprimir") : "";
        String lastName1 = storage.get("Apellido_linea1_a_imprimir") != null ? storage.get("Apellido_linea1_a_imprimir") : "";
        String lastName2 = storage.get("Apellido_linea2_a_imprimir") != null ? storage.get("Apellido_linea2_a_imprimir") : "";
        String email = storage.get("email") != null ? storage.get("email") : "";
        String officeNameDelivery = storage.get("OfficeNameDelivery") != null ? storage.get("OfficeNameDelivery") : "";

        String fullName = firstName + " " + lastName1 + " " + lastName2;
        nameView.setText(fullName);
        // Requires WebClientImpl.lastResponse to have been set by an earlier request. The message
        // is the receipt text, a space, the office, ", el " and the response date.
        String message = getString(StringIds.receiptMessage) + " " + officeNameDelivery + ", el " + WebClientImpl.lastResponse.getDate();
        Log.i(ServiceConstants.SERVICE_NAME, "El mensaje del comprobante: " + message);
        messageView.setText(message);
        emailView.setText(email);

        // Must stay last, because it clears the store that the lines above read from.
        loadCodeImage();
    }
}
