/*
 * Help screen that shows HTML text from a string resource and offers two kinds of press-animated
 * controls. The back controls close only this screen. The home controls clear the whole task and
 * open EmisionActivity. Tapping the help text opens a fixed web page in a browser.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ids.AttrIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.StringIds;

public class HelpCodActActivity extends AppCompatActivity {
    
    /**
     * Sends an ACTION_VIEW intent, so any installed browser can handle the page.
     */
    private void openClaveUnicaLink(View view) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.claveunica.gob.cl/")));
    }
    
    /**
     * Action 0 starts the press effect at 1.2 scale; ACTION_UP resets it and closes this screen.
     * Returning false leaves the event unconsumed.
     */
    private boolean onBackButtonTouch(Animation animation, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != 0) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.clearAnimation();
                view.setScaleX(1.0F);
                view.setScaleY(1.0F);
                this.finish();
            }
        } else {
            view.startAnimation(animation);
            view.setScaleX(1.2F);
            view.setScaleY(1.2F);
        }
        return false;
    }

    public View.OnTouchListener createFinishTouchListener() {
        // Each listener gets its own animation, so the two back controls animate independently.
        Animation animation = AnimationUtils.loadAnimation(this, AttrIds.buttonPress);
        return (view, event) -> onBackButtonTouch(animation, view, event);
    }

    private boolean onHomeButtonTouch(Animation animation, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != 0) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.clearAnimation();
                view.setScaleX(1.0F);
                view.setScaleY(1.0F);
                Intent intent = new Intent(this, EmisionActivity.class);
                // finishAffinity closes every activity of this task before the main screen starts,
                // so going back cannot return to the help pages.
                this.finishAffinity();
                this.startActivity(intent);
            }
        } else {
            view.startAnimation(animation);
            view.setScaleX(1.2F);
            view.setScaleY(1.2F);
        }
        return false;
    }
    
    public View.OnTouchListener createHomeTouchListener() {
        Animation animation = AnimationUtils.loadAnimation(this, AttrIds.buttonPress);
        return (view, event) -> onHomeButtonTouch(animation, view, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityHelpCodAct);

        TextView textView = findViewById(DrawableIds.helpText);
        String htmlTxt = getString(StringIds.helpHtml);
        textView.setText(Html.fromHtml(htmlTxt));

        findViewById(DrawableIds.backControl).setOnTouchListener(createFinishTouchListener());
        findViewById(DrawableIds.backControlSecondary).setOnTouchListener(createFinishTouchListener());
        findViewById(DrawableIds.homeControl).setOnTouchListener(createHomeTouchListener());
        findViewById(DrawableIds.homeControlSecondary).setOnTouchListener(createHomeTouchListener());
        findViewById(DrawableIds.helpText).setOnClickListener(this::openClaveUnicaLink);

    }

}
