/*
 * Builds a SceneView in a Robolectric activity and applies SceneSettings made through the Kotlin
 * settings builders with two targets. It checks the borders, the background gradient, the pointer,
 * the challenge targets and what stop clears. A target's state is read through the resource id its
 * background drawable was created from.
 */
package com.dramevik.biometricsdkuiextensions.ui.scene.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.pulse.PulseView;

import com.araf.srcei.reimpresion.R;
import com.dramevik.biometricsdkuiextensions.settings.SceneSettings;
import com.dramevik.biometricsdkuiextensions.settings.SceneSettingsBuilder;
import com.dramevik.biometricsdkuiextensions.settings.SettingsBuildersKt;
import com.dramevik.biometricsdkuiextensions.settings.TargetSettingsBuilder;
import com.dramevik.biometricsdkuiextensions.ui.scene.pointer.Pointer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneViewTest {

    @Test
    public void showsTheSceneThatTheBuildersConfigure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // sceneBorders false in the attribute set is why imgBorderLT is expected to be GONE.
        SceneView scene = new SceneView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.sceneBorders, "false").build());
        activity.setContentView(scene);
        // The builders take Kotlin Function1 values, so each lambda casts its argument to the
        // builder type and returns Unit.INSTANCE.
        Function1<Object, Unit> targets = b -> {
            ((TargetSettingsBuilder) b).setStartingPointImageId(R.drawable.target_selected);
            return Unit.INSTANCE;
        };
        Function1<Object, Unit> fill = b -> {
            ((SceneSettingsBuilder) b).setTargetSettings(SettingsBuildersKt.buildTargetSettings(targets));
            return Unit.INSTANCE;
        };
        SceneSettings settings = SettingsBuildersKt.buildSceneSettings(fill);

        // 2 is the number of numbered targets; with the start target, the challenge frame holds
        // three children.
        scene.applySettings(settings, 2);

        assertEquals(View.GONE, scene.findViewById(R.id.imgBorderLT).getVisibility());
        // Only colour index 0 is checked, against scene_gradient_start.
        int[] colors = ((GradientDrawable) scene.getBackground()).getColors();
        assertEquals(activity.getColor(R.color.scene_gradient_start), colors[0]);
        // The pointer shows its image and pulses with the default two waves.
        Pointer pointer = scene.getPointer();
        assertEquals(R.drawable.pointer, shadowOf(pointer.findCachedView(R.id.pointerImage).getBackground()).getCreatedFromResId());
        assertEquals(2, ((ViewGroup) pointer.findCachedView(R.id.pulseView)).getChildCount());
        // A start target and two numbered targets, not selected yet.
        ViewGroup frame = scene.getChallengeFrame();
        assertEquals(3, frame.getChildCount());
        // Child 0 is the start target labelled Inicio, so child 2 is the second numbered target.
        PulseView second = (PulseView) frame.getChildAt(2);
        assertEquals("Inicio", ((TextView) frame.getChildAt(0).findViewById(R.id.txtNumber)).getText().toString());
        assertEquals("2", ((TextView) second.findViewById(R.id.txtNumber)).getText().toString());
        assertEquals(R.drawable.target_not_selected, shadowOf(second.findViewById(R.id.backgroundImage).getBackground()).getCreatedFromResId());
        // A target grows into view when pulsed, shows its progress, and its captured or failed state.
        assertEquals(View.INVISIBLE, second.getVisibility());
        // pulse returns the view, so setProgress chains onto it; after pulsing, the target and its
        // stability progress are visible.
        second.pulse(200, 1f).setProgress(40);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.progressStability).getVisibility());
        // showError switches the background to target_selected, and showSuccess then switches it
        // to target_captured.
        second.showError();
        assertEquals(R.drawable.target_selected, shadowOf(second.findViewById(R.id.backgroundImage).getBackground()).getCreatedFromResId());
        second.showSuccess();
        assertEquals(R.drawable.target_captured, shadowOf(second.findViewById(R.id.backgroundImage).getBackground()).getCreatedFromResId());

        // stop removes every target from the challenge frame.
        scene.stop();
        assertEquals(0, frame.getChildCount());
    }
}
