package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.EmisionActivity;

import app.face.CaptureListener;
import app.overlay.SceneController;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.MiscIds;

import ui.capture.CaptureFragment;

/**
 * The face capture's dialogs (success, attempts, failed validation), moved here from DialogHelper so
 * that the other screens build before the capture screen: they come in with ui.capture.CaptureFragment.
 */
public abstract class CaptureDialogs {
    private static final String TAG = "u";

    /**
     * Closes the dialog and then goes to CaptureFragment.launchResultScreen, whichever button was
     * pressed.
     */
    private static void dismissAndExit(DialogInterface dialog, int btnId) {
        dialog.cancel();
        CaptureFragment.launchResultScreen();
    }

    public static void showExitDialog(final Activity activity) {
        try {
            final LayoutInflater inflater = LayoutInflater.from(activity);
            final int theme = MiscIds.miscH;
            View exitView = inflater.inflate(LayoutIds.layoutV, null);
            final AlertDialog exitDialog = new AlertDialog.Builder(activity, theme).create();
            // Not cancelable, so Ok is the only way out, and it always leads to the result screen.
            exitDialog.setCancelable(false);
            exitDialog.setView(exitView);
            exitDialog.setButton("Ok", (DialogInterface.OnClickListener) (dialog, btnId) -> dismissAndExit(dialog, btnId));
            exitDialog.getWindow().getAttributes().windowAnimations = MiscIds.miscB;
            exitDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Always reports true. Nothing in this class sends false.
     */
    private static void dismissAndConfirm(ConfirmCallback callback, DialogInterface dialog, int btnId) {
        dialog.cancel();
        callback.onConfirmed(true);
    }

    /**
     * controller may be null. A null listener, or any failure while stopping or releasing it, is
     * only logged, so EmisionActivity still opens.
     */
    private static void resetAndOpenEmision(SceneController controller, CaptureListener listener, final Activity activity, DialogInterface dialog, int btnId) {
        dialog.cancel();
        if (controller != null) controller.destroy();
        try{
            listener.cancel();
            listener.finish();
        } catch (Exception ex){
            Log.d(TAG, ex.getMessage());
        }
        activity.startActivity(new Intent(activity, EmisionActivity.class));
    }

    public static void showAttemptsDialog(final Activity activity, int attemptNumber, CaptureListener listener, SceneController controller, boolean activation, ConfirmCallback callback) {
        try {
            final LayoutInflater inflater = LayoutInflater.from(activity);
            final AlertDialog attemptsDialog = new AlertDialog.Builder(activity, MiscIds.miscD).create();
            View attemptsView = inflater.inflate(LayoutIds.layoutU, null);
            TextView attempts = attemptsView.findViewById(DrawableIds.drawableU0);
            // The text is replaced once no attempts remain. It is rendered as HTML below, so any
            // markup in it is interpreted.
            String attemptsText = "Intento " + attemptNumber + " de 3";
            attemptsDialog.setView(attemptsView);
            // Not cancelable, so the user must use the single button offered.
            attemptsDialog.setCancelable(false);
            // En activación, el tercer intento ya no permite continuar
            int checkedAttempts = activation && attemptNumber == 3 ? attemptNumber+1 : attemptNumber;
            // Attempts 1 and 2 offer Continuar, which reports true to callback. From attempt 3 on,
            // only Cerrar is offered, which tears down capture and opens EmisionActivity.
            // setButton fills the positive slot and setButton2 the negative one.
            if(checkedAttempts < 3) attemptsDialog.setButton2("Continuar", (DialogInterface.OnClickListener) (dialog, btnId) -> dismissAndConfirm(callback, dialog, btnId));
            else {
                attemptsDialog.setButton("Cerrar", (DialogInterface.OnClickListener) (dialog, btnId) -> resetAndOpenEmision(controller, listener, activity, dialog, btnId));
                attemptsText = !activation ? "Solicita tu reimpresión en alguna de nuestras oficinas." : "Solicita tu código de activación en alguna de nuestras oficinas.";
            }
            attempts.setText(Html.fromHtml(attemptsText));
            attemptsDialog.getWindow().getAttributes().windowAnimations = MiscIds.miscB;
            attemptsDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * One try wraps all five teardown calls, so the first failure skips the rest. EmisionActivity
     * still opens, and the dialog is cancelled only after the activity starts.
     */
    private static void dismissAndOpenEmisionFromValidation(CaptureListener listener, SceneController controller, final Activity activity, DialogInterface dialog, int btnId) {
        try{
            listener.cancel();
            listener.finish();
            controller.stop();
            listener.start();
            controller.destroy();
        } catch (Exception ex){
            Log.d(TAG, ex.getMessage());
        }
        activity.startActivity(new Intent(activity, EmisionActivity.class));
        dialog.cancel();
    }

    /**
     * Not cancelable, so Aceptar is the only way out. Unlike most dialogs here, no window
     * animation is set.
     */
    public static void showValidationErrorDialog(final Activity activity, CaptureListener listener, SceneController controller) {
        try {
            final AlertDialog validationDialog = new AlertDialog.Builder(activity, MiscIds.miscC).create();
            validationDialog.setTitle("Validación fallida");
            validationDialog.setMessage("¡Se ha detectado un problema con la captura, debe volver a iniciar su solicitud!");
            validationDialog.setCancelable(false);
            validationDialog.setButton("Aceptar", (DialogInterface.OnClickListener) (dialog, btnId) -> dismissAndOpenEmisionFromValidation(listener, controller, activity, dialog, btnId));
            validationDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }
}
