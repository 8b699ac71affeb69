/*
 * Immutable description of the pointer: image resource, progress flag, pulse animation settings,
 * collision action and pointer type. PointerSettingsBuilder fills it and SceneSettings holds it.
 * equals and hashCode cover all five fields, so pointers built from equal values compare equal,
 * also inside SceneSettings.equals.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PointerSettings {

    private final int imageResourceId;
    private final boolean showProgress;
    private final PulseAnimationSettings pulseAnimationSettings;
    private final CollisionAction collisionAction;
    private final PointerType type;

    public PointerSettings(int imageResourceId,
            boolean showProgress,
            PulseAnimationSettings pulseAnimationSettings,
            CollisionAction collisionAction,
            PointerType type) {
        this.imageResourceId = imageResourceId;
        this.showProgress = showProgress;
        this.pulseAnimationSettings = pulseAnimationSettings;
        this.collisionAction = collisionAction;
        this.type = type;
    }

    @NotNull
    public final CollisionAction getCollisionAction() {
        return this.collisionAction;
    }

    public final int getImageResourceId() {
        return this.imageResourceId;
    }

    @NotNull
    public final PulseAnimationSettings getPulseAnimationSettings() {
        return this.pulseAnimationSettings;
    }

    @NotNull
    public final PointerType getType() {
        return this.type;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PointerSettings)) {
            return false;
        } else {
            PointerSettings other = (PointerSettings) o;
            if (this.imageResourceId != other.imageResourceId) {
                return false;
            } else if (this.showProgress != other.showProgress) {
                return false;
            } else if (!Intrinsics.areEqual(this.pulseAnimationSettings, other.pulseAnimationSettings)) {
                return false;
            } else if (!Intrinsics.areEqual(this.collisionAction, other.collisionAction)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.type, other.type);
            }
        }
    }

    /**
     * Folds the fields in order with the 31 multiplier, counting a null field as 0 and
     * showProgress as 1 or 0. Example: image id 10, no progress, other fields null gives 310,
     * 9610, 297910, 9235210. The enum hashes are identity-based, so values can differ between runs
     * but stay consistent with equals within one run.
     */
    public int hashCode() {
        int result = this.imageResourceId * 31;
        int progress = this.showProgress ? 1 : 0;
        int withProgress = (result + progress) * 31;
        PulseAnimationSettings pulse = this.pulseAnimationSettings;
        int typeHash = 0;
        int hash;
        if (pulse != null) {
            hash = pulse.hashCode();
        } else {
            hash = 0;
        }

        result = (withProgress + hash) * 31;
        CollisionAction action = this.collisionAction;
        if (action != null) {
            hash = action.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        PointerType pointerType = this.type;
        if (pointerType != null) {
            typeHash = pointerType.hashCode();
        }

        return result + typeHash;
    }

    public String toString() {
        return "PointerSettings(imageResourceId=" + this.imageResourceId + ", showProgress=" + this.showProgress + ", pulseAnimationSettings=" + this.pulseAnimationSettings + ", collisionAction=" + this.collisionAction + ", type=" + this.type + ")";
    }
}
