/*
 * A plain holder of the authentication screen's view references; every field is final and set once
 * by the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dramevik.biometricsdkuiextensions.ui.scene.view.SceneView;
import com.dramevik.cl.araf.reprint.framework.biometric.common.tutorial.animation.AnimatedTutorialView;

/** Binding of fragment_authentication: the tutorial, the scene, the silhouette, progress and help text. */
public final class FragmentAuthenticationBinding {
    public final ConstraintLayout root;
    public final AnimatedTutorialView atvFaTutorial;
    public final ImageView ivFaSilhouette;
    public final ProgressBar pbFaProgress;
    public final SceneView svFaSceneSurface;
    public final TextView tvFaMessageHelp;

    /**
     * Takes seven views but keeps six: the layout argument is dropped, yet it must still be passed
     * between atvFaTutorial and ivFaSilhouette, and it can't be read back from the binding.
     */
    public FragmentAuthenticationBinding(ConstraintLayout root, AnimatedTutorialView atvFaTutorial, ConstraintLayout layout,
            ImageView ivFaSilhouette, ProgressBar pbFaProgress, SceneView svFaSceneSurface, TextView tvFaMessageHelp) {
        this.root = root;
        this.atvFaTutorial = atvFaTutorial;
        this.ivFaSilhouette = ivFaSilhouette;
        this.pbFaProgress = pbFaProgress;
        this.svFaSceneSurface = svFaSceneSurface;
        this.tvFaMessageHelp = tvFaMessageHelp;
    }
}
