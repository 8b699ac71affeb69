/*
 * Shows an activation code that arrives in the "CodAct" intent extra, spaced out with each
 * character underlined, and lets the user copy it with its spaces removed from either of two
 * views. A touch listener and a click listener on the emision link both lead to EmisionActivity,
 * and another link opens an activation web page in an external viewer. A back press asks for
 * confirmation first and then starts EmisionActivity.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ids.AttrIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.MiscIds;
import app.resources.ids.StringIds;

public class Result_hit_cod_act extends AppCompatActivity {

	/**
	 * Stays null when the intent has no extras or no "CodAct" key, so later uses check it before
	 * reading it.
	 */
	String codAct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activityResultHitCodAct);

		// Recibimos datos de otra activity
		Bundle b = getIntent().getExtras();
		if (b != null) {
			codAct = b.getString("CodAct");
		}

		// Copy form of the code, with every space stripped: "AB 12" becomes "AB12", and a null
		// code gives "". It is never reassigned, so the click lambdas can capture it.
		String codActArchivo = codAct != null? codAct.replaceAll(" ", ""):"";



		// Listener para copiar el código de validación
		findViewById(DrawableIds.copyCodeButton).setOnClickListener(v->copyCodeOnTap(codActArchivo, v));

		// Both copy listeners receive the same stripped string, so the button and the label put
		// identical text on the clipboard.
		findViewById(DrawableIds.copyCodeLabel).setOnClickListener(v -> copyCodeOnClick(codActArchivo, v));

		// Se separan los caracteres del código y se subrayan
		StringBuilder palabra = new StringBuilder();
		// Appends each character followed by two spaces, so "AB" becomes "A  B  ". A null code
		// leaves the builder empty, and the screen shows nothing.
		for (int i = 0; codAct != null && i < codAct.length(); i++) {
			palabra.append(codAct.subSequence(i, i + 1));
			palabra.append("  ");
		}
		SpannableString ss1 = new SpannableString(palabra);
		// Underlines every position that is not a space: in "A  B  " only indexes 0 and 3 get a
		// span. Spaces that were already in the code stay plain.
		for (int i = 0; i <palabra.length() ; i++) {
			if (!palabra.subSequence(i,i+1).equals(" ")){
				ss1.setSpan(new UnderlineSpan(), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		TextView copyText = findViewById(DrawableIds.activationCodeText);
		copyText.setText(ss1);

		SpannableString ssx = new SpannableString(getString(StringIds.emisionLinkText));
		// Underlines the whole link text so it reads as a link. Flag 0 is passed instead of a
		// named span mode.
		ssx.setSpan(new UnderlineSpan(), 0, ssx.length(), 0);
		((TextView)findViewById(DrawableIds.emisionLink)).setText(ssx);
		// On an in-bounds release the touch listener returns true, so the view's own click
		// handling does not get that event and the launch comes from the touch listener.
		findViewById(DrawableIds.emisionLink).setOnTouchListener(createTouchListener());
		findViewById(DrawableIds.emisionLink).setOnClickListener(v->openEmision(v));


		TextView initWeb = findViewById(DrawableIds.activationPageLink);
		initWeb.setText(Html.fromHtml(getString(StringIds.activationPageText)));
		initWeb.setOnClickListener(v->openActivationPage(v));

	}

	/**
	 * Builds one listener around a single loaded animation. A press scales the view to 1.2 and
	 * starts the animation, and a release or cancel resets both.
	 */
	public View.OnTouchListener createTouchListener() {
		final Animation fadeIn = AnimationUtils.loadAnimation(this,	AttrIds.buttonPress);
		return (v, event) -> {
            switch (event.getAction()) {
                // Touch went down
                case MotionEvent.ACTION_DOWN:
                    // Start the press animation
                    v.startAnimation(fadeIn);

                    // Scale up by 20%
                    v.setScaleX((float) 1.2);
                    v.setScaleY((float) 1.2);
                    break;
                // Touch went up
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Clear the animation
                    v.clearAnimation();

                    // Reset scale size
                    v.setScaleX((float) 1);
                    v.setScaleY((float) 1);
                    // The coordinates are relative to the view. With a width of 200, a release at
                    // x = 250 breaks out without launching, and a cancel never launches.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getX() < 0 || event.getX() > v.getWidth()
                            || event.getY() < 0 || event.getY() > v.getHeight()) break;

                    // Launch new activity
                    Intent intent = new Intent(Result_hit_cod_act.this, EmisionActivity.class);
                    startActivity(intent);

                    return true;
            }

            // Let the click listener handle the other events too
            return false;
        };
	}

	// Evento cuando se hace tap en el enlace de emisión
	private void openEmision(View view) {
		Intent intent = new Intent(Result_hit_cod_act.this, EmisionActivity.class);
		startActivity(intent);
	}

	// Evento para abrir página de activación de clave única
	private void openActivationPage(View view) {
		// ACTION_VIEW hands the address to whatever app on the device handles it.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://claveunica.gob.cl/activar"));
		startActivity(i);
	}

	// Evento para copiar información portapapeles
	public void copyCodeOnTap(String text,View v) {
		// The ClipData label is empty and only the plain code text is stored. A short toast
		// confirms the copy.
		ClipboardManager clipboard = (ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("",text);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(this, "Código copiado en el portapapeles", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Same body as copyCodeOnTap; one is used by the button and one by the label.
	 */
	public void copyCodeOnClick(String text,View v) {
		ClipboardManager clipboard = (ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("",text);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(this, "Código copiado en el portapapeles", Toast.LENGTH_SHORT).show();
	}

	// Evento de botón de regreso atrás
	@Override
	public void onBackPressed() {
		// The "No" button has a null listener, so it only dismisses the dialog and the user stays
		// on this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, MiscIds.dialogTheme);
		builder.setTitle("¿Está seguro que desea salir?")
				.setMessage("Tendrá que volver a iniciar el proceso.")
				.setPositiveButton("Si",(dialog, which) -> onExitConfirmed(dialog, which))
				.setNegativeButton("No", null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Runs only from the dialog's positive button and starts EmisionActivity.
	 */
	private void onExitConfirmed(DialogInterface dialog, int which) {
		Intent intent = new Intent(this, EmisionActivity.class);
		startActivity(intent);
	}
}
