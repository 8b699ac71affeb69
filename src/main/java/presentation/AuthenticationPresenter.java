/*
 * Connects the capture engine's callbacks to the authentication screen. resume shows the
 * silhouette and help, sets the scene running so updateScene applies its targets, then starts the
 * preview and the capture. onFaces scales the scene to the first face's frame and toggles the
 * guides. onCaptured stores the first result's bytes in AuthRepository's static capturedImage and
 * onFailed clears it; each then tells the view the outcome.
 */
package presentation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.capture.CaptureHint;
import app.image.RawImage;

import authdata.AuthRepository;

import com.araf.srcei.reimpresion.R;
import com.dramevik.biometricsdkuiextensions.scene.SceneState;
import com.dramevik.biometricsdkuiextensions.ui.scene.view.SceneView;

import java.util.List;

import outcome.CaptureFailed;
import outcome.CaptureSucceeded;

import providers.ResourceProvider;

import scene.FaceSceneController;

/**
 * Runs the face capture of the authentication screen: the scene and guides on resume, the faces
 * found, and the outcome (the captured face is kept for the result screen, which signs and sends it).
 */
public final class AuthenticationPresenter extends BasePresenter {
    public final AuthenticationView view;
    public final ResourceProvider resources;
    public final Context context;
    public final ImageView silhouette;
    public final TextView messageHelp;
    public final FragmentManager fragmentManager;

    public AuthenticationPresenter(AuthenticationView view, ResourceProvider resources, SceneView sceneView, Context context,
            ImageView silhouette, TextView messageHelp, FragmentManager fragmentManager) {
        super(sceneView);
        this.view = view;
        this.resources = resources;
        this.context = context;
        this.silhouette = silhouette;
        this.messageHelp = messageHelp;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void resume() throws Exception {
        silhouette.setVisibility(View.VISIBLE);
        messageHelp.setVisibility(View.VISIBLE);
        FaceSceneController controller = getSceneController();
        // The state must be RUNNING before updateScene, which returns early for any other state
        // and would leave the scene without its targets.
        controller.state = SceneState.RUNNING;
        controller.updateScene();
        captureEngine.startPreview();
        captureEngine.startCapture();
    }

    /** With no face in view the silhouette and its help show and the pointer hides. */
    public void onFaces(List faces) {
        getSceneController().updateTrackingPoints(faces);
        // The pointer layer shows only while a face is in view; with none it turns INVISIBLE and
        // keeps its layout space.
        getSceneController().sceneView.getSceneSession().setVisibility(faces.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // The guides use GONE rather than INVISIBLE, so while a face is in view they take no
        // layout space.
        int visibility = faces.isEmpty() ? View.VISIBLE : View.GONE;
        silhouette.setVisibility(visibility);
        messageHelp.setText(resources.getString(R.string.str_fa_message_help));
        messageHelp.setVisibility(visibility);
    }

    public void onCaptured(List results) {
        // Only the first result is kept, read as a RawImage; an empty list throws
        // IndexOutOfBoundsException before the view hears anything.
        AuthRepository.capturedImage = ((RawImage) results.get(0)).toBytes();
        view.handleResult(new CaptureSucceeded());
    }

    public void onFailed(CaptureHint hint) {
        // Clearing the image keeps a failed capture from leaving an earlier face behind for the
        // result screen.
        AuthRepository.capturedImage = null;
        view.handleResult(new CaptureFailed(hint));
    }
}
