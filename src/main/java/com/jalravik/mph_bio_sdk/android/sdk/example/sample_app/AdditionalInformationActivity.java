package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Arrays;

import catalog.CatalogRepository;
import storage.SessionStore;
import storage.WebClientImpl;

/**
 * Delivery step: the reason for the reprint, then the region, commune and office where the card is
 * delivered, each picked in List_Items_Activity, which starts this screen again with its pick
 * ("id", "name", "type"). Once all four are picked, the reason, the office and the e-mail the
 * identification received go to the session store and the face authentication follows.
 */
public class AdditionalInformationActivity extends AppCompatActivity {

    static final String[] TYPES = {"reason", "region", "commune", "office"};
    /** Code and name of each pick, by TYPES index; kept across the picker's round trips. */
    static final String[] codes = new String[4];
    static final String[] names = new String[4];
    static String idUser = "";
    static String hash = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_information);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.older_delivery_title);
        toolbar.setTitleTextColor(Color.WHITE);
        CatalogRepository.instance.setReasons(getResources().getIntArray(R.array.reason_codes),
                getResources().getStringArray(R.array.reason_names));

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("idUser")) {
            // A new delivery step: the picks of an earlier one go.
            idUser = extras.getString("idUser");
            hash = extras.getString("hash");
            Arrays.fill(codes, null);
            Arrays.fill(names, null);
        }
        if (extras != null && extras.containsKey("type")) {
            int i = Arrays.asList(TYPES).indexOf(extras.getString("type"));
            codes[i] = extras.getString("id");
            names[i] = extras.getString("name");
            // A new region or commune drops the picks that lie within the old one.
            for (int j = i + 1; i > 0 && j < TYPES.length; j++) {
                codes[j] = names[j] = null;
            }
        }

        String[] hints = getResources().getStringArray(R.array.delivery_hints);
        int[] rows = {R.id.reason_row, R.id.region_row, R.id.commune_row, R.id.office_row};
        for (int i = 0; i < rows.length; i++) {
            TextView row = findViewById(rows[i]);
            row.setText(names[i] != null ? names[i] : hints[i]);
            // The commune needs a region, the office a commune.
            row.setEnabled(i < 2 || codes[i - 1] != null);
            final String type = TYPES[i];
            row.setOnClickListener(v -> openPicker(type));
        }
        Button next = findViewById(R.id.next_button);
        next.setEnabled(!Arrays.asList(codes).contains(null));
        next.setOnClickListener(v -> goToAuthentication());
    }

    private void openPicker(String type) {
        Intent intent = new Intent(this, List_Items_Activity.class);
        intent.putExtra("typeDB", type);
        intent.putExtra("idSearch", codes[1]);
        intent.putExtra("idSearchSecont", codes[2]);
        startActivity(intent);
        finish();
    }

    private void goToAuthentication() {
        SessionStore session = new WebClientImpl(this, "web_view");
        session.put("MotivoSol", codes[0]);
        session.put("OfficeDelivery", codes[3]);
        session.put("OfficeNameDelivery", names[3]);
        session.put("email", session.get("emailPin"));
        Intent intent = new Intent(this, AutenticationActivity.class);
        intent.putExtra("idUser", idUser);
        intent.putExtra("hash", hash);
        startActivity(intent);
        finish();
    }
}
