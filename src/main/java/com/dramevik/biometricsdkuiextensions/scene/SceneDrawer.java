/*
 * Drawing operations a scene uses on its drawer: BaseScene calls reset from start and draw when it
 * redraws, and the point, pointer, target and result operations are left to implementers.
 */
package com.dramevik.biometricsdkuiextensions.scene;

import geometry.Point;
import geometry.Position;

public interface SceneDrawer {
    void setOffset(int xOffset, int yOffset);

    void hidePoint(int index);

    void drawPoint(Position point);

    void highlightPoint(int index);

    void reset();

    void selectPoint(int index);

    void drawPointerAt(Point point, int pointerImageRes);

    void drawTarget(Point position);

    void clearCanvas();

    void setSize(int width, int height);

    void showPoint(int index);

    void showResult();

    void draw();

    void hideResult();
}
