package metadata;

import app.capture.BiometricLocation;
import app.capture.BiometricModality;

/** Where a capture comes from: its location and modality. */
public interface CaptureMetadata {
    void setBiometricLocation(BiometricLocation biometricLocation);

    void setBiometricModality(BiometricModality biometricModality);
}
