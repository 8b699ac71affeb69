/*
 * Holds a mutable pair of biometric location and modality, which the CaptureMetadata setters
 * overwrite. The no-argument constructor starts it as a frontal face capture. Only the location
 * has a getter, and both values travel with the object when it is serialized.
 */
package unnamed;

import app.capture.BiometricLocation;
import app.capture.BiometricModality;
import metadata.CaptureMetadata;

import java.io.Serializable;

public class CaptureConfig implements CaptureMetadata, Serializable {
    private BiometricLocation pose;
    private BiometricModality objectType;

    public CaptureConfig() {
        this(BiometricLocation.FACE_FRONTAL, BiometricModality.FACE);
    }

    protected CaptureConfig(BiometricLocation biometricLocation, BiometricModality biometricModality) {
        this.pose = biometricLocation;
        this.objectType = biometricModality;
    }

    @Override
    public void setBiometricLocation(BiometricLocation biometricLocation) {
        this.pose = biometricLocation;
    }

    public BiometricLocation getLocation() {
        return this.pose;
    }

    @Override
    public void setBiometricModality(BiometricModality biometricModality) {
        this.objectType = biometricModality;
    }
}
