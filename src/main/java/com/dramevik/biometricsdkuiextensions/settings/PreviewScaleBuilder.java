/*
 * Mutable builder for the preview Scale, starting at 1.0 on both axes. SceneSettingsBuilder gets
 * its default preview scale through buildPreviewScale with an empty block.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import geometry.Scale;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class PreviewScaleBuilder {

    public static final Companion Companion = new Companion(null);
    private float scaleX;
    private float scaleY;

    public PreviewScaleBuilder() {
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
    }

    @NotNull
    public final Scale build() {
        return new Scale(this.scaleX, this.scaleY);
    }

    public final void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public final void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * Stateless holder whose marker constructor just delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
