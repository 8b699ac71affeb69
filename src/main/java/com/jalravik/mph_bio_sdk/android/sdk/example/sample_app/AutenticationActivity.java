/*
 * Screen that keeps the display on, shows a toolbar with up navigation and places a
 * CaptureFragment in the fragment container, giving it the idUser extra as its run id, or an empty
 * string when the intent has no extras.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.PermissionsNeeded;

import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;

import ui.capture.CaptureFragment;

public class AutenticationActivity extends PermissionsNeeded {

    String userId;
    Toolbar toolbar;
    private FrameLayout container;

    /**
     * replace swaps out whatever fragment the container already holds rather than adding a second
     * one.
     */
    private void addAuthFragment() {
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setRunId(userId);
        getSupportFragmentManager().beginTransaction()
                .replace(DrawableIds.fragmentContainer, captureFragment)
                .commit();
    }

    protected void setupToolbar() {
        toolbar = findViewById(DrawableIds.toolbar);
        toolbar.setTitle("Autenticación");
        toolbar.setTitleTextColor(Color.WHITE);
        container = findViewById(DrawableIds.fragmentContainer);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityAutentication);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle extras = getIntent().getExtras();

        setupToolbar();
        // Must be set before addAuthFragment, which hands userId to the fragment when it is built.
        userId = (extras == null) ? "" : extras.getString("idUser");
        addAuthFragment();

    }

}
