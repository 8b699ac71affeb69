/*
 * Shows the requirements screen and passes values from the launching intent onward. onCreate reads
 * licenseDramevik and hash from the extras and stores the hash in the "web_view" session store
 * under Hash, the store and key PayWebActivity reads for its form. Releasing the start button
 * clears the license flag in private preferences and starts IdentificationActivity with
 * licenseDramevik attached; back and the up button go to EmisionActivity.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import resources.AnimIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.StringIds;
import app.resources.ids.ViewIds;

import storage.SessionStore;
import storage.WebClientImpl;

public class RequirementsActivity extends AppCompatActivity {


    private Button startButton;
    private Toolbar toolbar;
    private String licenseDramevik;
    private String hash;
    private SessionStore webStorage;

    private boolean onStartTouch(Animation animation, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(animation);

               v.setScaleX(1.2f);
              v.setScaleY(1.2f);

                break;
            // Any ACTION_UP proceeds, wherever the finger lifts. Unlike the pay button, there is
            // no bounds check.
            case MotionEvent.ACTION_UP:
                v.clearAnimation();

              v.setScaleX(1f);
                v.setScaleY(1f);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so readers in this process see false immediately.
                SharedPreferences sharedPref = getSharedPreferences(getString(StringIds.flag_license_file), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(getString(StringIds.license_flag), false);
                editor.apply();

                Intent intent = new Intent(RequirementsActivity.this, IdentificationActivity.class);
                intent.putExtra("licenseDramevik", licenseDramevik);
                startActivity(intent);

                break;

            default:
                break;
        }

        // Returning false leaves the touch unconsumed, so the button's own press handling still
        // runs.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back starts EmisionActivity directly, with no confirmation dialog.
        Intent goToEmisionIntent = new Intent(RequirementsActivity.this, EmisionActivity.class);
        startActivity(goToEmisionIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_requirements);

        final Animation animation = android.view.animation.AnimationUtils.loadAnimation(this, AnimIds.enter_left);

        webStorage = new WebClientImpl(this, "web_view");
        //setea el nombre a la toolbar
        toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle("Requisitos");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
       //aqui guarda la licencia del dramevik y el hash
        Bundle extras = getIntent().getExtras();
        // With no extras, licenseDramevik becomes empty, hash stays null and nothing is stored.
        // With extras, a missing key yields null from getString.
        if(extras == null) {
            licenseDramevik= "";
        } else {
            licenseDramevik = extras.getString("licenseDramevik");
            hash = extras.getString("hash");
            // Uses the same Hash key and "web_view" store name that PayWebActivity reads when it
            // builds the payment form body.
            webStorage.put("Hash", hash);
        }
 //cuando se apreta el botón de continuar
        startButton = findViewById(ViewIds.startButton);
        startButton.setOnTouchListener((v, event) -> onStartTouch(animation, v, event));


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so only the up button has an action and everything else is
        // swallowed.
        return true;
    }
}
