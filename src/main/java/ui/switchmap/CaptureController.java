package ui.switchmap;

import com.dramevik.biometricsdkuiextensions.settings.PointerSettings;

import geometry.Position;

/**
 * Declares the controls of a capture element: start, reset, stop and pause, pointer settings,
 * image, progress, and a Position result and callback.
 */
public interface CaptureController {
  void start();
  void reset();
  void stop();
  void pause();
  void setSettings(PointerSettings settings);
  float getProgress();
  void setImage(int resId);

  void setResult(Position position);
  void setCallback(Position position);

  boolean isActive();

  Position getResult();
}
