/*
 * Draws a path overlay that joins on-screen points; the points and a session controller both come
 * from the SceneView given to the constructor. rebuildSegments builds solid lines linking each
 * point, up to the active one, with its predecessor. updatePending builds a dashed line from the
 * controller's result to the active point. Both then call redraw, which renders the two together
 * through the drawing area. draw() empties the canvas and both segment fields, and most overrides
 * forward straight to one point or to the controller.
 */
package app.overlay;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import app.challenge.AnimatedChallengeCover;
import challenge.ChallengeRenderer;

import com.dramevik.biometricsdkuiextensions.scene.BaseSceneDrawer;
import com.dramevik.biometricsdkuiextensions.settings.SceneSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import model.Position;
import model.Scale;
import model.Target;

import app.path.EmptyDrawingData;
import app.path.PathNode;
import app.path.PathNodes;

import app.ui.pulse.PulseContract;

import s9.g_2;
import s9.j_2;

import ui.switchmap.CaptureController;

import view.SceneView;

public final class PathOverlayScene extends BaseSceneDrawer {
    public static final Companion Companion = new Companion(null);

    /**
     * Dashes of 20 units on and 20 off, with the pattern started 5 units in by dashPhase.
     */
    private static final float[] DASH_PATTERN = {20.0f, 20.0f};
    private static final Paint.Style strokeStyle = Paint.Style.STROKE;

    private final CaptureController controller;
    private final List<PulseContract> points;
    private final Paint dimPaint;
    private final Paint dashedPaint;
    private List<PathNode> segments;
    private PathNode pendingPath;

    static {
        // These statics are assigned before their declarations below, which is legal because those
        // declarations have no initializers. A strokeColor of -1 is 0xFFFFFFFF, which is opaque
        // white as an Android color int.
        dashPhase = 5.0f;
        strokeColor = -1;
    }

    private static float dashPhase;
    private static int strokeColor;

    /**
     * Maps 0..1 opacity to a capped alpha: 0.5 gives 128, and 1.0 gives 256, which is clamped to
     * 255.
     */
    private final int alphaToInt(float alpha) {
        return Math.min(255, (int) (256 * alpha));
    }

    /**
     * Used as the start offset of the pending dashed segment.
     */
    private final float getScale2() {
        return controller.getProgress();
    }

    private final float getPointOffset(int i) {
        return ((PulseContract) points.get(i)).getRadius();
    }

    /**
     * The same offset is added to both x and y. rMoveTo on an empty Path acts like moveTo, so the
     * line starts at the absolute from position, as in buildSolidSegment.
     */
    private final PathNode buildDashedSegment(Position from, Position to, float fromOffset, float toOffset) {
        Path path = new Path();
        path.rMoveTo(from.getX() + fromOffset, from.getY() + fromOffset);
        path.lineTo(to.getX() + toOffset, to.getY() + toOffset);
        return new PathNode(path, dashedPaint);
    }

    private final PathNode buildSolidSegment(Position from, Position to, float fromOffset, float toOffset) {
        Path path = new Path();
        path.moveTo(from.getX() + fromOffset, from.getY() + fromOffset);
        path.lineTo(to.getX() + toOffset, to.getY() + toOffset);
        return new PathNode(path, dimPaint);
    }

    /**
     * Gives 12-unit lines whose alpha comes from the settings' line opacity.
     */
    private final Paint createAlphaPaint(SceneSettings sceneSettings) {
        Paint paint = createBasePaint();
        paint.setAlpha(alphaToInt(sceneSettings.getLineOpacity()));
        paint.setStrokeWidth(12.0f);
        return paint;
    }

    private final Paint createDashedPaint() {
        Paint paint = createBasePaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(17.0f);
        paint.setPathEffect(new DashPathEffect(DASH_PATTERN, dashPhase));
        return paint;
    }

    /**
     * With no points, i is compared against -1.
     */
    private final boolean isLastIndex(int i) {
        return i == points.size() - 1;
    }

    private final boolean isPendingVisible() {
        return getSceneView().getSceneSession().isActive();
    }

    private final Paint createBasePaint() {
        Paint paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(strokeStyle);
        return paint;
    }

    @Override
    public ChallengeRenderer createRenderer() {
        return new AnimatedChallengeCover(
                getSceneView().getSceneView(),
                getSceneView().getDrawingArea()
        );
    }

    @Override
    public void highlightPoint(int i) {
        ((PulseContract) points.get(i)).highlight();
    }

    @Override
    public void drawPoint(Position position) {
        j_2.g(position, "position");
        // drawPoint uses scalePoint, while drawTarget and drawPointerAt use scalePosition.
        // drawPoint and drawTarget pass their result to controller.setResult.
        Position scaledPos = scalePoint(position);
        controller.setResult(scaledPos);
    }

    @Override
    public void showPoint(int i) {
        ((PulseContract) points.get(i)).show();
    }

    public void clear() {
        controller.reset();
    }

    /**
     * Resets the controller, renders empty data and drops both the pending and the solid segments.
     * The next redraw therefore shows nothing until they are rebuilt.
     */
    @Override
    public void draw() {
        clear();
        getSceneView().getDrawingArea().render(new EmptyDrawingData());
        pendingPath = null;
        segments = new ArrayList();
    }

    @Override
    public void hidePoint(int i) {
        ((PulseContract) points.get(i)).hide();
    }

    @Override
    public void clearCanvas() {
        controller.stop();
    }

    @Override
    public void setSize(int i, int i2) {
        ((PulseContract) points.get(i2)).setState(i);
    }

    @Override
    public void reset() {
        // Visibility 4 is View.INVISIBLE: the view is hidden but still takes up layout space.
        getSceneView().getSceneView().setVisibility(4);
    }

    @Override
    public void setOffset(int i, int i2) {
        ((PulseContract) points.get(i)).resize(i2, getScale().getFactor());
    }

    @Override
    public void showResult() {
        controller.pause();
    }

    @Override
    public void drawTarget(Target position) {
        j_2.g(position, "position");
        Position scaledPos = scalePosition(position);
        controller.setResult(scaledPos);
    }

    @Override
    public void selectPoint(int i) {
        ((PulseContract) points.get(i)).select();
    }

    @Override
    public void hideResult() {
        controller.start();
    }

    @Override
    public void drawPointerAt(Target position, int pointId) {
        j_2.g(position, "position");
        Position scaledPos = scalePosition(position);
        ((PulseContract) points.get(pointId)).setPosition(scaledPos).setIndex(pointId);
    }


    public final void redraw(int activePointId) {
        List<PathNode> allNodes = new ArrayList<>();
        // Builds a fresh list so that adding the pending segment never changes segments itself.
        allNodes.addAll((Collection) segments);
        // The pending segment is only drawn while the session runs and the last point is not active yet.
        if (!isLastIndex(activePointId) && isPendingVisible()) {
            PathNode pendingPath = this.pendingPath;
            if (pendingPath != null) {
                allNodes.add(pendingPath);
            }
        }
        getSceneView().getDrawingArea().render(new PathNodes(allNodes));
    }


    public final void updatePending(int activePointId) {
        Position result = controller.getResult();
        Position point = points.get(activePointId).getPosition();
        // pendingPath must be set before the redraw below so that the new dashed line is included.
        pendingPath = buildDashedSegment(result, point, getScale2(), getPointOffset(activePointId));
        controller.setCallback(((PulseContract) points.get(activePointId)).getPosition());
        redraw(activePointId);
    }


    public final void updateFirstPoint(Target position) {
        j_2.g(position, "position");
        Position scaledPos = scalePosition(position);
        PulseContract firstPoint = points.get(0);
        firstPoint.setPosition(scaledPos);
    }


    /**
     * For activePointId 2 this builds two segments, point 1 to 0 and point 2 to 1. For 0 it builds
     * none, and a negative id leaves the list empty. Every point up to activePointId must exist.
     */
    public final void rebuildSegments(int activePointId) {
        List<PathNode> newSegments = new ArrayList<>();
        if (activePointId >= 0) {
            int currentIndex = 0;
            // Connects every point up to the active one with its predecessor.
            while (true) {
                int prevIndex = currentIndex - 1;
                if (prevIndex >= 0) {
                    PathNode segment = buildSolidSegment(
                            points.get(currentIndex).getPosition(),
                            points.get(prevIndex).getPosition(),
                            getPointOffset(currentIndex),
                            getPointOffset(prevIndex)
                    );
                    newSegments.add(segment);
                }
                if (currentIndex == activePointId) {
                    break;
                }
                currentIndex++;
            }
        }
        segments = newSegments;
        redraw(activePointId);
    }


    /**
     * Always acts on point 0; activePointId is passed only as the first argument to resize.
     */
    public final void resetFirstPoint(int activePointId) {
        PulseContract firstPoint = points.get(0);
        firstPoint.resize(activePointId, getScale().getFactor()).apply();
    }


    public static final class Companion {
        public Companion(g_2 marker) {
            this();
        }

        private Companion() {
        }
    }


    /**
     * Both paints are built here from the settings and the static dash values. segments starts
     * empty so that redraw works before the first rebuild.
     */
    public PathOverlayScene(
            Scale scale,
            SceneView sceneView,
            SceneSettings settings
    ) {
        super(scale, sceneView, settings);
        j_2.g(scale, "scale");
        j_2.g(sceneView, "sceneView");
        j_2.g(settings, "settings");
        controller = sceneView.getSceneSession();
        points = sceneView.getElements();
        dimPaint = createAlphaPaint(settings);
        dashedPaint = createDashedPaint();
        segments = new ArrayList();
    }
}
