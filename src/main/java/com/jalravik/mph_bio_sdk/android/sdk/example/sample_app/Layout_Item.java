/*
 * Displays the item held in the static SelectionHolder.selectedItem: its title, plus a selected or
 * unselected icon depending on whether the item is enabled.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ids.DimenIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;

import ui.SelectionHolder;

public class Layout_Item extends AppCompatActivity {

    public ImageView iconView;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layoutItem);

        initContent();
    }

    /**
     * Reads the static holder directly, so selectedItem must be set before this activity starts.
     * It runs after setContentView, so the views can be found.
     */
    private void initContent() {
        titleView = findViewById(DrawableIds.itemTitle);
        iconView = findViewById(DrawableIds.itemIcon);

        titleView.setText(SelectionHolder.selectedItem.getTitle());

        if (SelectionHolder.selectedItem.isEnabled()) {
            iconView.setImageResource(DimenIds.itemSelectedIcon);
        } else {
            iconView.setImageResource(DimenIds.itemUnselectedIcon);
        }
    }

}
