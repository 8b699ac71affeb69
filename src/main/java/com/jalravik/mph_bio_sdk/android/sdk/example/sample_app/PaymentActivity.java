/*
 * Shows the payment-methods screen. onCreate sets the layout, builds a toolbar with an up button,
 * and gives the pay button a touch listener that enlarges it while pressed and opens
 * PayWebActivity on a release inside its bounds. The up button and the back key share one
 * confirmation dialog, whose Si starts EmisionActivity.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import resources.AnimIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.StyleIds;
import app.resources.ids.ViewIds;

public class PaymentActivity extends AppCompatActivity {

    private Button payButton;
    private Toolbar toolbar;

    //esto se activa cuando se apreta de medios de pago
    private void openPayWeb() {

        Intent goToPayWeb = new Intent(getApplicationContext(), PayWebActivity.class);
        startActivity(goToPayWeb);

    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitle("Medios de Pago");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // payButton is only assigned here, so onCreate must call this before attaching the touch
        // listener.
        this.payButton = findViewById(ViewIds.payButton);
    }

    private void goToEmision(DialogInterface dialog, int id) {
        Intent goToEmisionIntent = new Intent(PaymentActivity.this, EmisionActivity.class);
        startActivity(goToEmisionIntent);
    }

    private static void ignoreDialogClick(DialogInterface dialog, int id) {

    }

    /**
     * Returns false in every case, so the touch is not consumed and the button keeps its normal
     * press handling.
     */
    private boolean onPayButtonTouch(Animation animation, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:  //aqui empieza la animacion y el envio luego continua con openPayWeb
                v.startAnimation(animation);

                v.setScaleX(1.2f);
                v.setScaleY(1.2f);

                break;
            // Cancel shares the reset so the button does not stay enlarged when the gesture is
            // taken away.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.clearAnimation();

                v.setScaleX(1f);
                v.setScaleY(1f);

                // Opens the page only on a release inside the button. On a 200 by 80 button, a
                // release at (150, 90) is outside, so dragging off before lifting does nothing.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && event.getX() >= 0 && event.getX() <= v.getWidth()
                        && event.getY() >= 0 && event.getY() <= v.getHeight()) {
                    openPayWeb();
                }
                break;

            default:
                break;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Si starts EmisionActivity without finishing this screen; No only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this, StyleIds.dialogTheme);
        builder.setTitle("¿Está seguro que desea salir?")
                .setMessage("Tendrá que volver a iniciar el proceso.")
                .setPositiveButton("Si", (dialog, id) -> goToEmision(dialog, id))
                .setNegativeButton("No", (dialog, id) -> ignoreDialogClick(dialog, id));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_payment);

        setupToolbar();

        final Animation animation = AnimationUtils.loadAnimation(this, AnimIds.enter_left);

        payButton.setOnTouchListener((v, event) -> onPayButtonTouch(animation, v, event));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so the up button is handled here and any other item is
        // reported as handled too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

}
