/*
 * Runs a face capture screen. onResume checks the camera permission and asks the SDK for a capture
 * session. When the session is ready, its result, hint, face and progress callbacks are wired to
 * the scene controller built in onViewCreated. A successful capture signs the first image, stores
 * it and its Base64 form on the shared web client result, and starts an authentication request;
 * the answers come back through the callback methods at the end, which choose an exit, attempts or
 * failure dialog or a result screen. Session, scene controller, activities and context are static,
 * so all instances share them, and most UI work goes from a new thread back onto the UI thread.
 */
package ui.capture;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dramevik.biometricsdkuiextensions.settings.CollisionAction;
import com.dramevik.biometricsdkuiextensions.settings.JoinThePointsSettings;
import com.dramevik.biometricsdkuiextensions.settings.JoinThePointsSettingsBuilder;
import com.dramevik.biometricsdkuiextensions.settings.PointerSettingsBuilder;
import com.dramevik.biometricsdkuiextensions.settings.PointerType;
import com.dramevik.biometricsdkuiextensions.settings.PreviewScaleBuilder;
import com.dramevik.biometricsdkuiextensions.settings.SceneSettings;
import com.dramevik.biometricsdkuiextensions.settings.SceneSettingsBuilder;
import com.dramevik.biometricsdkuiextensions.settings.TargetSettings;
import com.dramevik.biometricsdkuiextensions.settings.TargetSettingsBuilder;
import com.dramevik.biometricsdkuiextensions.ui.scene.view.SceneView;
import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.AdditionalInformationActivity;
import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.AutenticationActivity;
import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.EmisionActivity;
import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Result_hit_cod_act;
import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.ShowInfoActivity;

import java.util.List;

import app.capture.Cr2dPoint;
import app.capture.CameraFacing;
import app.capture.CaptureHint;
import app.capture.Cr2dTargetPoint;
import app.capture.FaceTrackingConfig;
import app.capture.FlashMode;
import app.capture.TorchMode;
import app.face.CaptureListener;
import app.face.FaceCapture;
import app.image.RawImage;
import app.license3.ActivationCodeRequest;
import app.license3.AuthAttemptsRequest;
import app.license3.AuthCallback;
import app.license3.AuthenticationRequest;
import app.license3.CryptoSession;
import app.overlay.SceneController;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.StringIds;
import app.resources.ids.StyleIds;
import app.resources.ids.ViewIds;
import app.sdk.SdkEntry;
import app.ui2.ConfirmCallback;
import app.ui2.DialogHelper;
import app.ui2.ProgressActivity;
import errors2.BaseError;
import app.quality.LivenessLevel;
import app.quality.QualityLevel;
import callbacks.SessionCallbacks;
import errors.ActivationError;
import listeners.CaptureCallback;
import listeners.CaptureEventListener;
import listeners.CaptureObserver;
import metadata.CaptureMetadata;
import storage.SessionStore;
import storage.WebClientImpl;

/**
 * Acts as AuthCallback for the requests it starts and as ConfirmCallback for the attempts dialog,
 * which handleRetry hands this fragment to.
 */
public class CaptureFragment extends Fragment implements AuthCallback, ConfirmCallback {
  private static final String logTag = "n";
  /**
   * Static and shared by every instance; only onViewCreated creates it, so a capture call made
   * before any view exists finds it null.
   */
  private static SceneController captureManager;
  private static SceneView sceneView;
  TextView messageView = null;
  /**
   * Set only when the SDK reports a ready listener; most callers dereference it without a null
   * check, while onPause and releaseCapture catch the resulting exception.
   */
  public static FaceCapture captureSession;
  /**
   * Static, so the value from setRunId on any instance is the one openResultScreen reads.
   */
  private static String runId = "";
  private static AutenticationActivity authActivity;
  private static Context appContext;
  private static Activity hostActivity;
  /**
   * Written by handleCapture for each capture; being static, every new capture overwrites the
   * value seen by all instances.
   */
  public static byte[] signatureBytes;
  public static String signatureBase64;
  /**
   * Created only in onResults; showSuccess and handleRetry dismiss it without a null check, so
   * they rely on a capture having succeeded first.
   */
  private ProgressDialog progressDialog;
  private ImageView frameView;
  private ImageView statusView;
  private Integer attemptCount;
  /**
   * The chained assignment starts both counters at 0. attemptCount grows only in handleRetry and
   * retryCount only in retryWithMessage; nothing in this class resets either.
   */
  private Integer retryCount = attemptCount = 0;

  /** Callback de tipo capture listener */
  private void  onCaptureReady(CaptureListener captureListener){
    // Assumes the listener is a FaceCapture; any other type throws ClassCastException.
    captureSession = (FaceCapture) captureListener;
    // The session's callbacks can only be wired after the SDK hands over the listener, which is
    // why configuration runs here and not in startCapture.
    configureCapture();
  }

  /** Mostrar error*/
  private void printError(Exception e) {
    e.printStackTrace();
  }

  /** Manejador de evento de captura de datos biometricos: firma la imagen capturada y envia la solicitud de autenticacion */
  private void handleCapture(List list) {
    try {
      // A 100 ms vibration gives feedback; a missing activity or vibrator is only logged, so the
      // capture still goes on.
      android.os.Vibrator vibr = (android.os.Vibrator) this.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
      vibr.vibrate(100);
    }
    catch (Exception e) {
      Log.d(logTag, "Error en el control de vibracion:" + e.getMessage());
    }
    try {
      // Only the first captured image is used. An empty list throws, and the exception is printed
      // and shown below.
      byte[] rawBytes = ((RawImage) list.get(0)).toBytes();
      signatureBytes = rawBytes;
      String base64 = Base64.encodeToString(rawBytes, Base64.DEFAULT);
      signatureBase64 = base64;
      SharedPreferences aliasPreference = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
      SharedPreferences preference = this.getActivity().getSharedPreferences(aliasPreference.getString("SHARED_PREFERENCES_CRYPTO", "SharedPreferencesCrypto"), Context.MODE_PRIVATE);
      // The signature is computed over the raw image bytes, not over the Base64 text.
      String sign = CryptoSession.sign(signatureBytes);
      SessionStore s = new WebClientImpl(this.getActivity(), "web_view");
      WebClientImpl.ValidationResult wc = WebClientImpl.current;
      wc.setSignature(sign);
      wc.setImage(base64);
      // The signature and image are set on WebClientImpl.current before the request starts; this
      // fragment is the callback, so the answer arrives through its callback methods.
      new AuthenticationRequest().start(this.getActivity(), this);
    } catch (Exception e) {
      // Any failure here, such as an empty list or a failed signature, ends in showError, which
      // also clears the touch block and closes the progress dialog.
      e.printStackTrace();
      showError(e.getMessage());
    }
  }

  /** Inicia proceso de captura, prepara controladores de captura para tipo facial y su configuracion inicial */
  private void startCapture() {
    // Each call builds a fresh configuration and asks the SDK for a new session; onResume,
    // onRetryConfirmed and onConfirmed all start capture through here.
    FaceTrackingConfig faceTrackingConfig = new FaceTrackingConfig(LivenessLevel.HIGH);
    faceTrackingConfig.setSecurityLevel(QualityLevel.HIGH);
    faceTrackingConfig.setCameraFacing(CameraFacing.FRONT);
    faceTrackingConfig.setTimeout(30L);
    faceTrackingConfig.setFlashMode(FlashMode.OFF);
    faceTrackingConfig.setTorchMode(TorchMode.OFF);
    faceTrackingConfig.setAttempts(3);
    // runAsync delivers the session through onSuccess; an activation error is only printed,
    // leaving the screen without a session.
    SdkEntry.runAsync(this.getActivity(), faceTrackingConfig, new SessionCallbacks(){
      @Override
      public void onError(ActivationError error) {
        printError(new IllegalStateException(error.getMessage()));
      }

      /**
       * Se define un listener que funge como consumidor de control y resultado.
       * */
      @Override
      public void onSuccess(Object captureListener) {
        onCaptureReady((CaptureListener) captureListener);
      }

      @Override
      public void onStart() {}
    });
  }

  /** Configura el control de captura de tipo facial */
  private void configureCapture() {
    // A BaseError from these calls is only printed; the listeners below are registered either way,
    // and the scene started here is the one the result and hint handlers stop.
    try {
      captureSession.release();
      captureSession.stop();
      captureManager.start();
    } catch (BaseError e) {
      e.printStackTrace();
    }
    // Results and hints both cancel the session and stop the scene before any dialog or request
    // starts.
    captureSession.onResult(new CaptureEventListener() {
      @Override
      public void onCompleted() {

      }

      /** En caso de captura fallida, se muestra el motivo y se ofrece reintentar*/
      @Override
      public void onCaptureHint(CaptureHint captureHint, CaptureMetadata details, android.os.Bundle bundle) {
        try {
          captureSession.cancel();
          CaptureFragment.captureManager.stop();
        } catch (BaseError e) {
          e.printStackTrace();
        }
        // Default text for any hint not listed in the switch; for example TOO_BRIGHT picks the
        // light message, while any other hint keeps this one.
        String message = "Condiciones insuficientes para captura.";
        switch (captureHint) {
          case TOO_FAST:
            message = "Sus movimientos fueron muy rapidos.";
            break;
          case TOO_BRIGHT:
            message = "Hay demasiada luz.";
            break;
          case LOW_RESOLUTION:
            message = "La resolucion no es de buena calidad.";
            break;
        }
        // message is reassigned in the switch, so an effectively final copy is needed for the
        // lambda to capture it.
        String finalMessage = message;
        // The new thread only posts back to the UI thread, where the dialog and the window flag
        // are handled.
        new Thread(() -> postRetryWithMessage(finalMessage)).start();
      }

      /** Escaneo global exitoso, se pausa
       * la captura y se busca el manejador de captura*/
      @Override
      public void onResults(List list) {
        // Every successful capture, like every retry dialog, starts an AuthAttemptsRequest.
        sendAttempt();
        try {
          captureSession.cancel();
          captureManager.stop();
          // Blocks touch input while the request is pending. showSuccess, handleRetry,
          // retryWithMessage and showError clear the flag again.
          getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
          // Kept in progressDialog so the decision handlers can close it later.
          progressDialog = ProgressActivity.showProgressDialog(CaptureFragment.this.getContext(), "Captura exitosa!");
          handleCapture(list);
        } catch (BaseError e) {
          e.printStackTrace();
        }
      }

      private void postRetryWithMessage(String message) {
        getActivity().runOnUiThread(() -> retryWithMessage(message));
      }

      private void retryWithMessage(String message) {
        // Worked example: the first and second hints raise retryCount to 1 and 2 and show the
        // retry dialog; the third raises it to 3 and shows the validation error dialog, as does
        // every later hint.
        retryCount++;
        if (retryCount < 3) {
          showRetryDialog(message);
        } else {
          DialogHelper.showValidationErrorDialog(hostActivity, captureSession, captureManager);
        }
        // Touch is re-enabled whichever dialog is shown, so the user can answer it.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      }
    });

    /** Se define el manejador asociado a captura de datos en tiempo real.
     * Este tipo de dato, el tratamiento se realiza en la parte de control (SceneController)*/
    captureSession.onError(new CaptureObserver() {
      @Override
      public void onFacesDetected(List t) {
        // The observer passed to onError receives detected faces, which sendFrames forwards to the
        // scene controller for tracking; estimated poses are ignored.
        sendFrames(t);
      }

      @Override
      public void onPoseEstimated(List poses) {}
    });
    // Target and tracking points reach the scene listener only when non-null, while progress
    // values are always forwarded.
    captureSession.onProgress(new CaptureCallback() {
      @Override
      public void onTargetPoint(Cr2dTargetPoint point) {
        if (point != null) captureManager.sceneListener.onTargetPoint(point);
      }

      @Override
      public void onTrackingPoint(Cr2dPoint info) {
        if (info != null) captureManager.sceneListener.onTrackingPoint(info);
      }

      @Override
      public void onProgress(int first, int second) {
        captureManager.sceneListener.onProgress(first, second);
      }
    });
  }

  private void showRetryDialog(String message) {
    sendAttempt();
    // setCancelable(false) stops back presses and outside touches from closing the dialog, so the
    // user must pick Yes or No.
    AlertDialog.Builder dialog = new AlertDialog.Builder(this.getActivity(), StyleIds.dialogTheme);
    dialog.setCancelable(false);
    try {
      dialog.setTitle(message).setMessage("¿Desea Intentarlo nuevamente?")
              .setPositiveButton("Si", (dialog1, which) -> onRetryConfirmed(dialog1, which))
              .setNegativeButton("No", (dialog1, which) -> onRetryCancelled(dialog1, which));
      dialog.create();
      dialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void sendAttempt() {
    // Each call starts a new request with this fragment as callback, so its replies reach the same
    // handlers as authentication.
    new AuthAttemptsRequest().start(getActivity(), this);
  }

  /** Detiene y libera la captura y su renderizador */
  public static void releaseCapture() {
    // Static and based on static fields; any exception, including a null session or controller
    // before capture was ever ready, is printed and swallowed.
    try {
      captureSession.cancel();
      captureSession.start();
      captureManager.destroy();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Obtiene las vistas del layout biometrico */
  private void bindViews() {
    // Uses getView(), so it only works once the view exists, as it does when called from
    // onViewCreated.
    sceneView = (SceneView) getView().findViewById(ViewIds.sceneView);
    frameView = (ImageView) getView().findViewById(ViewIds.frameImage);
    statusView = (ImageView) getView().findViewById(ViewIds.statusImage);
    messageView = (TextView) getView().findViewById(ViewIds.messageText);
    getView().findViewById(ViewIds.captureOverlay);
    messageView.setText(getString(StringIds.captureInstructions));
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static void launchResultScreen() {
    // Callable from any thread: the work moves to a new thread and then onto authActivity's UI
    // thread, so a host of class AutenticationActivity must have passed through onViewCreated
    // first.
    new Thread(() -> runResultOnUi()).start();
  }

  private static void openResultScreen() {
    releaseCapture();
    Context context = getAppContext();
    SharedPreferences sharedPrefs = context.getSharedPreferences(context.getString(StringIds.preferencesName), Context.MODE_PRIVATE);
    // The flag chooses between asking the activation code and opening ShowInfoActivity.
    if (sharedPrefs.getBoolean(context.getString(StringIds.codActKey), false)) {
      SessionStore session = new WebClientImpl(appContext, "web_view");
      // Hash comes from the preferences and is empty when the key is absent.
      session.put("Hash", sharedPrefs.getString(hostActivity.getString(StringIds.hashKey), ""));
      // Runid and RunidStr get the same value, runId with every dot removed; for example
      // 12.345.678 becomes 12345678.
      session.put("Runid",runId.replace(".","") );
      session.put("RunidStr",runId.replace(".", "") );
      // The registry gives this transaction's activation code; onComplete shows it.
      new ActivationCodeRequest().start(hostActivity, (AuthCallback) authActivity.getSupportFragmentManager().findFragmentById(DrawableIds.fragmentContainer));
    } else {
      Intent intent = new Intent(getAppContext(), ShowInfoActivity.class);
      // The activity is started from the application context, and Android requires
      // FLAG_ACTIVITY_NEW_TASK for that.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getAppContext().startActivity(intent);
    }
  }

  private static void runResultOnUi() {
    authActivity.runOnUiThread(() -> {
      openResultScreen();
    });
  }

  private void showError(String message) {
    DialogHelper.showMessageDialog("Ha ocurrido un error",message, getActivity());
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    // progressDialog is created only once a capture succeeds; the attempt report of a retry can
    // fail before that.
    if (progressDialog != null) progressDialog.dismiss();
  }

  /**
   * Each post helper runs its show or handle method on the UI thread; the callers invoke them from
   * a new thread.
   */
  private void postError(String message) {
    getActivity().runOnUiThread(() -> showError(message));
  }

  private void postRetry(boolean isCodAct) {
    getActivity().runOnUiThread(() -> handleRetry(isCodAct));
  }

  /**
   * Runs after a positive decision: offers the exit dialog, re-enables touch and closes the
   * progress dialog opened by onResults.
   */
  private void showSuccess() {
    DialogHelper.showExitDialog(getActivity());
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    progressDialog.dismiss();
  }

  private void postSuccess() {
    getActivity().runOnUiThread(() -> showSuccess());
  }

  /**
   * Worked example: the first rejected decision passes 1 to showAttemptsDialog and the second
   * passes 2; isCodAct is the preference value read in onDecision.
   */
  private void handleRetry(boolean isCodAct) {
    attemptCount++;
    DialogHelper.showAttemptsDialog(getActivity(), attemptCount, captureSession, captureManager, isCodAct, this);
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    progressDialog.dismiss();
  }

  /**
   * Shown when onSuccess finds the code 813 on the shared result; the progress dialog may not
   * exist yet, hence the null check.
   */
  private void showFailure() {
    DialogHelper.showStatusDialog(getString(StringIds.failureTitle), getString(StringIds.failureMessage), getActivity(), false, true);
    if (progressDialog != null) progressDialog.dismiss();
  }

  private void postFailure() {
    getActivity().runOnUiThread(() -> showFailure());
  }

  private static void sendFrames(List list) {
    captureManager.updateTracking(list);
  }

  private void onRetryConfirmed(DialogInterface dialog, int which) {
    // Retrying goes through startCapture, which asks the SDK for a new session and wires its
    // callbacks again through onCaptureReady.
    Toast.makeText(this.getView().getContext(), "Recargando controlador de captura...", Toast.LENGTH_SHORT).show();
    startCapture();
  }

  private void onRetryCancelled(DialogInterface dialog, int which) {
    // Declining a retry releases the capture and leaves the screen for another activity.
    releaseCapture();
    Intent intent = null;
    Context context = getAppContext();
    SharedPreferences sharedPrefs = context.getSharedPreferences(context.getString(StringIds.preferencesName), Context.MODE_PRIVATE);
    // A missing flag reads false and opens AdditionalInformationActivity; with the flag set,
    // EmisionActivity opens with isCodAct true.
    if (sharedPrefs.getBoolean(context.getString(StringIds.codActKey), false)) {
      intent = new Intent(getActivity(), EmisionActivity.class);
      intent.putExtra("isCodAct", true);
    }
    else {
      intent = new Intent(getActivity(), AdditionalInformationActivity.class);
    }
    startActivity(intent);
  }

  public void setRunId(String runId) {
    CaptureFragment.runId = runId;
  }

  @Override
  public void onPause() {
    // The session is released and the scene paused, keeping its preview; onResume starts a new
    // session, which starts the scene again.
    try {
      captureSession.cancel();
      captureSession.start();
      captureManager.stop();
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    // Capture starts only with camera permission; otherwise the host is cast to
    // AutenticationActivity for the permission dialog, so any other host class throws
    // ClassCastException.
    int hasCameraPermission = ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.CAMERA);
    if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
      startCapture();
    } else {
      ((AutenticationActivity) this.getActivity()).showPermissionDialog(this.getActivity(),"Se requieren permisos de acceso a la camara.");
    }
    super.onResume();
  }

  public CaptureFragment() {
  }

  /**
   * Especifica el layout y referencia al renderizador de captura
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // appContext and hostActivity are replaced by each new view; authActivity only when the host's
    // class is exactly AutenticationActivity, since the check compares classes and skips
    // subclasses.
    appContext = getActivity().getApplicationContext();
    bindViews();
    hostActivity = getActivity();
    Class cls = getActivity().getClass();
    if (cls == AutenticationActivity.class) {
      authActivity = (AutenticationActivity) getActivity();
    }
    // Keeps the screen on while the capture window is shown.
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Must exist before onResume calls startCapture, since configureCapture starts it; it draws on
    // the scene view bound just above.
    captureManager = new SceneController(CaptureFragment.sceneView, buildCaptureSettings());
    super.onResume();
  }

  /** Instancia la apariencia general de la captura */
  private JoinThePointsSettings buildCaptureSettings(){
    PointerSettingsBuilder pointerBuilder = new PointerSettingsBuilder();
    pointerBuilder.setCollisionAction(CollisionAction.NONE);
    pointerBuilder.setType(PointerType.TRACKING);
    pointerBuilder.setImageResourceId(DrawableIds.pointer);
    TargetSettingsBuilder targetBuilder = new TargetSettingsBuilder();
    // The three images mark a target at start, once captured and once failed; captured targets are
    // drawn fully opaque and no progress is shown.
    targetBuilder.setStartingPointImageId(DrawableIds.target);
    targetBuilder.setCapturedImageId(DrawableIds.targetSuccess);
    targetBuilder.setFailedImageId(DrawableIds.targetBackground);
    targetBuilder.setMarkCurrentTarget(false);
    targetBuilder.setCapturedOpacity(1.0F);
    targetBuilder.setShowProgress(false);
    TargetSettings targetSettings = targetBuilder.build();
    PreviewScaleBuilder scaleBuilder = new PreviewScaleBuilder();
    scaleBuilder.setScaleX(1.0F);
    scaleBuilder.setScaleY(1.2F);
    SceneSettingsBuilder overlayBuilder = new SceneSettingsBuilder();
    overlayBuilder.setTargetSettings(targetSettings);
    overlayBuilder.setLineOpacity(0.5F);
    SceneSettings overlaySettings = overlayBuilder.build();
    JoinThePointsSettingsBuilder sceneBuilder = new JoinThePointsSettingsBuilder();
    sceneBuilder.setSceneSettings(overlaySettings);
    sceneBuilder.setLineWidth(2);
    sceneBuilder.setPointCount(30);
    sceneBuilder.setEnabled(true);
    return sceneBuilder.build();
  }

  /** Renderizador del Layout biometrico */
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated without attaching to the container; the fragment manager attaches it, and
    // onViewCreated then binds its children.
    return inflater.inflate(LayoutIds.fragmentCapture, container, false);
  }

  @Override
  public void showMessage(String errorMessage, int errorCode) {
    // Passes the message to postError, so the error dialog also clears the touch block and closes
    // any progress dialog.
    new Thread(() -> postError(errorMessage)).start();
  }

  /** Anular renderizador de vista */
  @Override
  public void onDestroy() {
    // Null when no view was ever created, since only onViewCreated builds it.
    if (captureManager != null) captureManager.destroy();
    super.onDestroy();
  }

  @Override
  public void onConfirmed(boolean completed) {
    // A dismissed confirmation does nothing; only a completed one starts a new capture.
    if (!completed) return;
    startCapture();
  }

  @Override
  public void onSuccess() {
    SessionStore s = new WebClientImpl(getActivity(), "web_view");
    // The shared result code is compared with "813" as text, so a null code does not match and
    // nothing happens.
    if ("813".equals(WebClientImpl.current.getCode())) {
      new Thread(() -> postFailure()).start();
    }
  }

  @Override
  public void onComplete() {
    Intent intent = new Intent(getAppContext(), Result_hit_cod_act.class);
    intent.putExtra("CodAct", new WebClientImpl(appContext, "web_view").get("CodAct"));
    // Started from the application context with FLAG_ACTIVITY_NEW_TASK, like ShowInfoActivity in
    // openResultScreen.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    getAppContext().startActivity(intent);
  }

  @Override
  public void onDecision(Boolean isSuccess) {
    Context context = getAppContext();
    // The flag is read on the calling thread before the new thread starts, so postRetry gets the
    // value at decision time; a missing flag reads false.
    boolean isCodAct = context.getSharedPreferences(context.getString(StringIds.preferencesName), Context.MODE_PRIVATE).getBoolean(context.getString(StringIds.codActKey), false);
    // isSuccess is a Boolean, so a null value throws NullPointerException when unboxed here.
    if (isSuccess) {
      new Thread(() -> {
        postSuccess();
      }).start();
    } else {
      new Thread(() -> {
        postRetry(isCodAct);
      }).start();
    }
  }
}
