package app.ui2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.util.Arrays;

import app.resources.ids.BoolIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.MiscIds;

/**
 * Clase con funciones útiles para el despliegue de progress bars.
 */
public abstract class ProgressActivity extends Activity {
    private static final String TAG = "b0";

    /**
     * Función para mostrar el progress dialog.
     *
     * @param context contexto en el cual se mostrará el dialog.
     * @param message texto del dialog.
     * @return dialog recién instanciado para su uso posterior por hilo principal.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        // show() comes before setContentView because the dialog installs its own layout when first
        // shown, which would overwrite ours. The findViewById lookups depend on this layout.
        final ProgressDialog dialog = new ProgressDialog(context, MiscIds.miscI);
        try {
            dialog.show();
            dialog.setContentView(LayoutIds.layoutBigB);
            ProgressBar bar = (ProgressBar) dialog.findViewById(DrawableIds.drawableA0);

            bar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(BoolIds.boolA), PorterDuff.Mode.MULTIPLY);
            TextView text = (TextView) dialog.findViewById(DrawableIds.drawableS0);
            text.setText(message);
            dialog.setCancelable(false);
        } catch (Exception ex) {
            if (GlobalVariables.getMetaDataBoolean(context, "show_error")) {
                String error = "Localización del error: " + TAG + " \n " + "Error: " + ex.getMessage() + " \n " + "Traza: " + Arrays.toString(ex.getStackTrace());
                DialogHelper.showTesterErrorDialog(error, (Activity) context);
            }
            Log.d(TAG, ex.getMessage());
        }
        return dialog;
    }
}
