/*
 * Static helpers that build and show dialogs over a given Activity, each wired to private handlers
 * that cancel the dialog and then navigate. Depending on the dialog, a handler opens
 * EmisionActivity, launches the capture result screen, retries or continues a payment, places a
 * phone call or opens the store page. Every public show method wraps its body in try/catch and
 * only logs the exception message. A failure in inflation or view lookup therefore shows no dialog
 * and tells the caller nothing. Layouts, view ids, images and themes come from the *Ids resource
 * classes.
 */
package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.EmisionActivity;
import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.PayWebActivity;
import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.PaymentActivity;

import app.face.CaptureListener;

import app.overlay.SceneController;

import app.resources.ids.DimenIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.MiscIds;

import ui.capture.CaptureFragment;

/**
 * Clase con funciones útiles para el despliegue de dialogos.
 */
public abstract class DialogHelper {
    /**
     * Log tag used by every catch block in this class.
     */
    private static final String TAG = "u";

    /**
     * Función para mostrar dialogo bloqueante hasta que el usuario actualice la aplicación desde Google Play.
     *
     * @param activity actividad sobre la cual desplegar el dialogo.
     */
    public static void showBlockingDialog(final Activity activity) {
        try {
            final Dialog blockingDialog = new Dialog(activity);
            // requestWindowFeature must run before setContentView, as Android requires. It drops
            // the title bar so the custom layout fills the dialog.
            blockingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            blockingDialog.setContentView(LayoutIds.layoutX);
            // A transparent window background leaves only the layout's own drawing visible.
            blockingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Not cancelable, so back presses and outside taps leave it up. The only exit is the
            // drawableS view, whose click opens the store page and finishes the activity
            // underneath.
            blockingDialog.setCancelable(false);
            blockingDialog.findViewById(DrawableIds.drawableS).setOnClickListener(v -> openStorePage(activity, v));
            blockingDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Ok handler for showExitDialog. It cancels the dialog, then calls
     * CaptureFragment.launchResultScreen statically, so no Activity is needed; like every handler
     * here it ignores btnId.
     */
    private static void dismissAndExit(DialogInterface dialog, int btnId) {
        dialog.cancel();
        CaptureFragment.launchResultScreen();
    }

    public static void showExitDialog(final Activity activity) {
        try {
            final LayoutInflater inflater = LayoutInflater.from(activity);
            final int theme = MiscIds.miscH;
            // Inflated with a null root, so the layout's root layout params are dropped and the
            // dialog sizes the view itself.
            View exitView = inflater.inflate(LayoutIds.layoutV, null);
            final AlertDialog exitDialog = new AlertDialog.Builder(activity, theme).create();
            // Not cancelable, so Ok is the only way out.
            exitDialog.setCancelable(false);
            exitDialog.setView(exitView);
            // The label-only setButton overload fills the positive button slot, while setButton2
            // elsewhere in this class fills the negative slot.
            exitDialog.setButton("Ok", (dialog, btnId) -> dismissAndExit(dialog, btnId));
            // getWindow() is non-null once create() has run, so the animation style can be set
            // before show(). Most dialogs here reuse MiscIds.miscB.
            exitDialog.getWindow().getAttributes().windowAnimations = MiscIds.miscB;
            exitDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Cancels, then opens EmisionActivity on top of the current activity without finishing it, so
     * back navigation can return there.
     */
    private static void dismissAndOpenEmision(final Activity activity, DialogInterface dialog, int btnId) {
        dialog.cancel();
        activity.startActivity(new Intent(activity, EmisionActivity.class));
    }

    public static void showMessageDialog(final String title, final String message, final Activity activity) {
        try {
            // Uses the same layoutR view ids as showStatusDialog, but the image is always
            // DimenIds.dimenD.
            View statusView = LayoutInflater.from(activity).inflate(LayoutIds.layoutR, null);
            ImageView statusImage = statusView.findViewById(DrawableIds.drawableA);
            statusImage.setImageResource(DimenIds.dimenD);
            TextView messageTitle = statusView.findViewById(DrawableIds.drawableB0);
            TextView messageText = statusView.findViewById(DrawableIds.drawableT0);
            messageTitle.setText(title);
            messageText.setText(message);
            final AlertDialog statusDialog = new AlertDialog.Builder(activity, MiscIds.miscC).create();
            // Cancelable, so back or an outside tap closes the dialog without opening
            // EmisionActivity; only Cerrar navigates.
            statusDialog.setCancelable(true);
            statusDialog.setView(statusView);
            statusDialog.setButton("Cerrar", (dialog, btnId) -> dismissAndOpenEmision(activity, dialog, btnId));
            statusDialog.getWindow().getAttributes().windowAnimations = MiscIds.miscB;
            statusDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    public static void showContactDialog(final String title, final String message, final Activity activity) {
        try {
            View statusView = LayoutInflater.from(activity).inflate(LayoutIds.layoutS, null);
            ImageView statusImage = statusView.findViewById(DrawableIds.drawableA);
            statusImage.setImageResource(DimenIds.dimenD);
            TextView messageTitle = statusView.findViewById(DrawableIds.drawableB0);
            TextView messageText = statusView.findViewById(DrawableIds.drawableT0);
            messageTitle.setText(title);
            messageText.setText(message);
            // The two image views act as call buttons. Each click goes through confirmPhoneCall,
            // so nothing is dialled until the user presses Llamar.
            ImageView freeLayout = (ImageView) statusView.findViewById(DrawableIds.drawableK);
            ImageView chileLayout = (ImageView) statusView.findViewById(DrawableIds.drawableL);
            freeLayout.setOnClickListener(v -> dialTollFreeNumber(activity, v));
            chileLayout.setOnClickListener(v -> dialChileSupport(activity, v));
            final AlertDialog contactDialog = new AlertDialog.Builder(activity, MiscIds.miscC).create();
            // Dismissing by back or an outside tap skips confirmAndOpenEmision.
            contactDialog.setCancelable(true);
            contactDialog.setView(statusView);
            contactDialog.setButton("Ok", (dialog, btnId) -> confirmAndOpenEmision(activity, dialog, btnId));
            contactDialog.getWindow().getAttributes().windowAnimations = MiscIds.miscB;
            contactDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Passes a fixed tel: URI to confirmPhoneCall; the clicked View is not read.
     */
    private static void dialTollFreeNumber(final Activity activity, View v) {
        confirmPhoneCall("tel:6000000000", activity);
    }

    private static void dialChileSupport(final Activity activity, View v) {
        confirmPhoneCall("tel:+56200000000", activity);
    }

    /**
     * Cancels, then opens EmisionActivity while leaving the calling activity alive.
     */
    private static void confirmAndOpenEmision(final Activity activity, DialogInterface dialog, int btnId) {
        dialog.cancel();
        activity.startActivity(new Intent(activity, EmisionActivity.class));
    }

    /**
     * finish() only marks the activity to close, so the following startActivity still launches
     * from it, and the contact screen is not left on the back stack.
     */
    private static void finishAndOpenEmision(final Activity activity, DialogInterface dialog, int btnId) {
        dialog.cancel();
        activity.finish();
        activity.startActivity(new Intent(activity, EmisionActivity.class));
    }

    /**
     * Same URI as dialTollFreeNumber, wired to showContactDialogWithFinish.
     */
    private static void dialTollFreeNumberAlt(final Activity activity, View v) {
        confirmPhoneCall("tel:6000000000", activity);
    }

    private static void dialChileSupportAlt(final Activity activity, View v) {
        confirmPhoneCall("tel:+56200000000", activity);
    }

    public static void showContactDialogWithFinish(final String title, final String message, final Activity activity) {
        try {
            View statusView = LayoutInflater.from(activity).inflate(LayoutIds.layoutS, null);
            ImageView statusImage = statusView.findViewById(DrawableIds.drawableA);
            statusImage.setImageResource(DimenIds.dimenD);
            TextView messageTitle = statusView.findViewById(DrawableIds.drawableB0);
            TextView messageText = statusView.findViewById(DrawableIds.drawableT0);
            messageTitle.setText(title);
            messageText.setText(message);
            ImageView freeLayout = (ImageView) statusView.findViewById(DrawableIds.drawableK);
            ImageView chileLayout = (ImageView) statusView.findViewById(DrawableIds.drawableL);
            freeLayout.setOnClickListener(v -> dialTollFreeNumberAlt(activity, v));
            chileLayout.setOnClickListener(v -> dialChileSupportAlt(activity, v));
            final AlertDialog contactDialog = new AlertDialog.Builder(activity, MiscIds.miscC).create();
            contactDialog.setCancelable(true);
            contactDialog.setView(statusView);
            // This Ok handler is the only difference from showContactDialog: it also finishes the
            // calling activity before EmisionActivity opens.
            contactDialog.setButton("Ok", (dialog, btnId) -> finishAndOpenEmision(activity, dialog, btnId));
            contactDialog.getWindow().getAttributes().windowAnimations = MiscIds.miscB;
            contactDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Always reports true. callback must be non-null, because this runs in the click handler
     * outside any try.
     */
    private static void dismissAndConfirm(ConfirmCallback callback, DialogInterface dialog, int btnId) {
        dialog.cancel();
        callback.onConfirmed(true);
    }

    /**
     * controller may be null and is destroyed outside the try, while the listener calls are inside
     * it. If cancel throws, finish is skipped, the error is logged, and EmisionActivity still
     * opens.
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
            String attemptsText = "Intento " + attemptNumber + " de 3";
            attemptsDialog.setView(attemptsView);
            // Not cancelable, so the user must press the single button shown.
            attemptsDialog.setCancelable(false);
            // En activación, el tercer intento ya no permite continuar
            int checkedAttempts = activation && attemptNumber == 3 ? attemptNumber+1 : attemptNumber;
            // Values below 3 keep the user going: attemptNumber 2 shows "Intento 2 de 3" and a
            // Continuar button that reports true, and 0 or negative values also take this path.
            // From 3 upward, activation or not, the dialog gets a Cerrar button that tears down
            // capture. In that case the text is replaced by the office message that activation
            // selects.
            if(checkedAttempts < 3) attemptsDialog.setButton2("Continuar", (dialog, btnId) -> dismissAndConfirm(callback, dialog, btnId));
            else {
                attemptsDialog.setButton("Cerrar", (dialog, btnId) -> resetAndOpenEmision(controller, listener, activity, dialog, btnId));
                attemptsText = !activation ? "Solicita tu reimpresión en alguna de nuestras oficinas." : "Solicita tu código de activación en alguna de nuestras oficinas.";
            }
            // Html.fromHtml parses the text as HTML, so any markup added to these strings is
            // rendered rather than shown literally.
            attempts.setText(Html.fromHtml(attemptsText));
            attemptsDialog.getWindow().getAttributes().windowAnimations = MiscIds.miscB;
            attemptsDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Ok handler for a rejected payment.
     */
    private static void dismissAndOpenEmisionFromPay(final PayWebActivity activity, DialogInterface dialog, int btnId) {
        dialog.cancel();
        activity.startActivity(new Intent(activity, EmisionActivity.class));
    }

    /**
     * Reintentar handler for a rejected payment, which opens PaymentActivity again.
     */
    private static void dismissAndOpenPayment(final PayWebActivity activity, DialogInterface dialog, int btnId) {
        dialog.cancel();
        activity.startActivity(new Intent(activity, PaymentActivity.class));
    }

    /**
     * Approved-payment path: cancels, then hands control back to PayWebActivity.startPaymentAsync.
     */
    private static void dismissAndContinuePayment(final PayWebActivity activity, DialogInterface dialog, int btnId) {
        dialog.cancel();
        activity.startPaymentAsync();
    }

    public static void showPaymentResultDialog(final PayWebActivity activity, int resultCode) {
        try {
            View resultView = LayoutInflater.from(activity).inflate(LayoutIds.layoutT, null);
            String resultTitle;
            String msgPortion;
            // Final, but assigned once in each branch, so it is definitely set before the builder
            // reads it.
            final int dialogStyle;
            int imageResource;
            // Only 0 counts as approved; any other code, including negatives, takes the rejected
            // theme, image and texts. For example, 0 gives Finalizar, while 5 gives Ok to
            // EmisionActivity and Reintentar to PaymentActivity.
            if (resultCode == 0) {
                dialogStyle = MiscIds.miscG;
                imageResource = DimenIds.dimenM;
                resultTitle = "Transacción aprobada!";
                msgPortion = "Presiona finalizar para continuar con el proceso.";
            } else {
                dialogStyle = MiscIds.miscF;
                imageResource = DimenIds.dimenC;
                resultTitle = "Transacción rechazada!";
                msgPortion = "Puedes reintentar el pago o iniciar nuevamente el proceso.";
            }
            final AlertDialog resultDialog = new AlertDialog.Builder(activity, dialogStyle).create();
            ImageView resultImage = resultView.findViewById(DrawableIds.drawableB);
            TextView titleBlock = resultView.findViewById(DrawableIds.drawableC0);
            TextView msgBlock = resultView.findViewById(DrawableIds.drawableV0);
            resultImage.setImageResource(imageResource);
            titleBlock.setText(resultTitle);
            msgBlock.setText(msgPortion);
            resultDialog.setView(resultView);
            // Not cancelable, so one of the buttons must decide the next screen.
            resultDialog.setCancelable(false);
            if (resultCode != 0) {
                resultDialog.setButton("Ok", (dialog, btnId) -> dismissAndOpenEmisionFromPay(activity, dialog, btnId));
                resultDialog.setButton2("Reintentar", (dialog, btnId) -> dismissAndOpenPayment(activity, dialog, btnId));
            } else {
                resultDialog.setButton("Finalizar", (dialog, btnId) -> dismissAndContinuePayment(activity, dialog, btnId));
            }
            resultDialog.getWindow().getAttributes().windowAnimations = MiscIds.miscB;
            resultDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * validationOpened is unboxed here, so a null value throws in the click handler, outside any
     * try. A true value only closes the dialog.
     */
    private static void dismissAndOpenEmisionUnless(Boolean validationOpened, final Activity activity, DialogInterface dialog, int btnId) {
        dialog.cancel();
        if (!validationOpened) {
            activity.startActivity(new Intent(activity, EmisionActivity.class));
        }
    }

    public static void showStatusDialog(final String title, final String message, final Activity activity, Boolean validationOpened, Boolean wrongStatus) {
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            final AlertDialog statusDialog = new AlertDialog.Builder(activity, MiscIds.miscE).create();
            View statusView = inflater.inflate(LayoutIds.layoutR, null);
            ImageView imageBody = (ImageView) statusView.findViewById(DrawableIds.drawableA);
            TextView messageTitle = (TextView) statusView.findViewById(DrawableIds.drawableB0);
            TextView messageText = (TextView) statusView.findViewById(DrawableIds.drawableT0);
            messageTitle.setText(title);
            messageText.setText(message);
            // wrongStatus is unboxed inside the try, so null is caught and logged and no dialog is
            // shown. True selects dimenN and false selects dimenE.
            int imageResource = wrongStatus ? DimenIds.dimenN : DimenIds.dimenE;
            imageBody.setImageResource(imageResource);
            statusDialog.setView(statusView);
            statusDialog.setCancelable(false);
            statusDialog.setButton("Cerrar", (dialog, btnId) -> dismissAndOpenEmisionUnless(validationOpened, activity, dialog, btnId));
            statusDialog.getWindow().getAttributes().windowAnimations = MiscIds.miscB;
            statusDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    private static void closeDialog(DialogInterface d, int btnId) {
        d.cancel();
    }

    public static void showSimpleDialog(final String title, final String message, final Activity activity) {
        try {
            // Plain title and message on the builder's own layout with no custom view; Ok only
            // cancels.
            final AlertDialog simpleDialog = new AlertDialog.Builder(activity, MiscIds.miscC).create();
            simpleDialog.setTitle(title);
            simpleDialog.setMessage(message);
            simpleDialog.setCancelable(false);
            simpleDialog.setButton("Ok", (dialog, btnId) -> closeDialog(dialog, btnId));
            simpleDialog.getWindow().getAttributes().windowAnimations = MiscIds.miscB;
            simpleDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * One try wraps all four teardown calls, so the first failure skips the rest. EmisionActivity
     * still opens, and the dialog is cancelled only after the activity starts.
     */
    private static void dismissAndOpenEmisionFromValidation(CaptureListener listener, SceneController controller, final Activity activity, DialogInterface dialog, int btnId) {
        try{
            listener.cancel();
            listener.finish();
            controller.stop();
            controller.destroy();
        } catch (Exception ex){
            Log.d(TAG, ex.getMessage());
        }
        activity.startActivity(new Intent(activity, EmisionActivity.class));
        dialog.cancel();
    }

    public static void showValidationErrorDialog(final Activity activity, CaptureListener listener, SceneController controller) {
        try {
            final AlertDialog validationDialog = new AlertDialog.Builder(activity, MiscIds.miscC).create();
            validationDialog.setTitle("Validación fallida");
            validationDialog.setMessage("¡Se ha detectado un problema con la captura, debe volver a iniciar su solicitud!");
            validationDialog.setCancelable(false);
            validationDialog.setButton("Aceptar", (dialog, btnId) -> dismissAndOpenEmisionFromValidation(listener, controller, activity, dialog, btnId));
            // Unlike most dialogs here, no window animation is set. The dialog cannot be
            // cancelled, so Aceptar's teardown and navigation always follow.
            validationDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    private static void placeCall(String phoneNumber, final Activity activity, DialogInterface dialog, int btnId) {
        // ACTION_CALL places the call without the dialer screen and needs the CALL_PHONE
        // permission. Without it startActivity throws SecurityException, and this click handler
        // has no try around it.
        Intent phoneCall = new Intent(Intent.ACTION_CALL);
        phoneCall.setData(Uri.parse(phoneNumber));
        activity.startActivity(phoneCall);
        Log.d(TAG, "press one");
        // Cancelled only after startActivity returns, so a throw there leaves the dialog open.
        dialog.cancel();
    }

    private static void cancelCall(DialogInterface dialog, int btnId) {
        dialog.cancel();
    }

    /**
     * phoneNumber is parsed as a full URI, so it must carry the tel: scheme, as the dial helpers'
     * strings do.
     */
    public static void confirmPhoneCall(String phoneNumber, final Activity activity) {
        try {
            final AlertDialog phoneDialog = new AlertDialog.Builder(activity, MiscIds.miscC).create();
            phoneDialog.setTitle("¿Desea llamar?");
            phoneDialog.setMessage("El operador podra aplicar cargos. la llamada se hace a travéz de su operador, no sobre internet.");
            // Not cancelable: the user must choose Llamar in the positive slot or Cancelar in the
            // negative slot.
            phoneDialog.setCancelable(false);
            phoneDialog.setButton("Llamar", (dialog, btnId) -> placeCall(phoneNumber, activity, dialog, btnId));
            phoneDialog.setButton2("Cancelar", (dialog, btnId) -> cancelCall(dialog, btnId));
            phoneDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    public static void showTesterErrorDialog(String error, final Activity activity) {
        try {
            final LayoutInflater inflater = LayoutInflater.from(activity);
            final AlertDialog errorDialog = new AlertDialog.Builder(activity, MiscIds.miscD).create();
            errorDialog.setTitle("Mostrando error en modo tester");
            View errorView = inflater.inflate(LayoutIds.layoutW, null);
            TextView errorText = (TextView) errorView.findViewById(DrawableIds.drawableL0);
            // The error text goes into the layoutW view. DeviceInfoCollector passes a string with
            // location, message and stack trace when show_error is true.
            errorText.setText(error);
            errorDialog.setView(errorView);
            errorDialog.setMessage("");
            errorDialog.setCancelable(false);
            errorDialog.setButton("Ok", (dialog, btnId) -> dismissDialog(dialog, btnId));
            errorDialog.getWindow().getAttributes().windowAnimations = MiscIds.miscB;
            errorDialog.show();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Runs from the blocking dialog's click. ACTION_VIEW opens the store page, then finish closes
     * the activity underneath; the dialog itself is not cancelled here.
     */
    private static void openStorePage(final Activity activity, View v) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(goToMarket);
        activity.finish();
    }

    /**
     * Ok handler for showTesterErrorDialog that only cancels.
     */
    private static void dismissDialog(DialogInterface dialog, int btnId) {
        dialog.cancel();
    }
}
