package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.resources.ids.AttrIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.StringIds;

public class RequirementsCodActActivity extends AppCompatActivity {

    private Toolbar toolbar;
    // Receive by intent
    private String licenseId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the layout for this activity
        setContentView(LayoutIds.activityRequirementsCodAct);

        // Load the button press animation
        final Animation fadeIn = AnimationUtils.loadAnimation(this,AttrIds.buttonPress);

        // Obtain a reference to the toolbar
        toolbar = (Toolbar)findViewById(DrawableIds.requirementsToolbar);

        // Set the title of the toolbar
        toolbar.setTitle("Inicio");
        toolbar.setTitleTextColor(Color.WHITE);

        // Use the toolbar as the action bar
        setSupportActionBar(toolbar);

        // Configure the home display of the action bar, if there is one
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Get the receive by intent params
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // With extras present but no license key, getString gives null and null is forwarded.
            // Only a missing bundle gives an empty string.
            licenseId = b.getString("licenseDramevik");
        }else{
            licenseId = "";
        }

        // Returning false leaves every touch unconsumed, so the button's own press and click
        // handling still run. The flag write and launch happen on an ACTION_UP inside the button.
        findViewById(DrawableIds.continueButton).setOnTouchListener((v, event) -> {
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


                    // Store the flag in shared preferences
                    SharedPreferences.Editor editor = getSharedPreferences(getString(StringIds.preferencesName), Context.MODE_PRIVATE).edit();
                    // The flag is set before the next screen starts. apply() updates the in-memory
                    // preferences at once and writes to disk in the background.
                    editor.putBoolean(getString(StringIds.requirementsFlagKey), true);
                    editor.apply();

                    // Launch new activity
                    Intent intent = new Intent(RequirementsCodActActivity.this, IdentificationActivity.class);
                    // The same extra key is read in onCreate, so the received license is passed on
                    // unchanged.
                    intent.putExtra("licenseDramevik", licenseId);
                    intent.putExtra("isCodAct", true);
                    startActivity(intent);

                    break;
            }
            return false;
        });

    }


    @Override
    public void onBackPressed() {
            // finish() is not called, so this screen stays on the back stack under
            // EmisionActivity.
            Intent intent = new Intent(RequirementsCodActActivity.this, EmisionActivity.class);
            startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home button acts as the back button
            onBackPressed();
        }
        // True is returned for every item, so no menu selection reaches the superclass.
        return true;
    }
}
