package ui.switchmap;

import com.dramevik.biometricsdkuiextensions.settings.j_2;

import geometry.Position;

/**
 * Operations on a capture element: run state, visibility, settings, scale and position.
 */
public interface CaptureController {
  void start();
  void hide();
  void stop();
  void show();
  void applySettings(j_2 settings);
  float getScale();

  void setPosition(Position position);
  void moveTo(Position position);

  boolean isVisible();

  Position getPosition();
}
