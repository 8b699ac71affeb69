package map.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import geometry.Position;

import kotlin.Pair;

/**
 * An overlay view which displays a marker image.
 */
public abstract class MarkerOverlay extends FrameLayout {

    public MarkerOverlay(Context context) {
        super(context);
    }

    public MarkerOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The View instance which represents this marker.
     * @return This {@link MarkerOverlay} instance as a {@link View}
     */
    public View asView(){
        return this;
    }

    /**
     * Centers this marker overlay on the given position.
     * @param position The position on which this overlay's center is placed,
     *                 in the coordinates used by the View's x, y properties.
     */
    public void placeAt(Position position){
        // Subtracting half the size centers the view on the point. For example, a width of 40 at x
        // = 100 gives an x of 80. Before layout, getWidth() and getHeight() are 0, so the top-left
        // corner lands on the point instead.
        setX(position.getX() - getWidth() / 2.0f); // Center X to marker
        setY(position.getY() - getHeight() / 2.0f); // Center Y to marker
    }

    /**
     * Scales the given width and height by the given factor.
     * @param width The width (using pixels) of this marker overlay's image.
     * @param height The height (using pixels) of this marker overlay's image.
     * @param densityScale The factor both sizes are multiplied by; results are
     *                     truncated to whole pixels.
     * @return A Pair in which the first datum is the scaled width and the second datum
     *         is the scaled height.
     */
    private Pair<Integer, Integer> scaledSize(int width, int height, float densityScale){
        // The cast truncates toward zero. For example, 25 at a scale of 1.5 gives 37.5, which
        // becomes 37.
        return new Pair<>(
                (int) (width * densityScale),
                (int) (height * densityScale));
    }

    /**
     * Sets the source image of this marker overlay.
     * @param resource A resource to be used as the marker overlay's image.
     */
    public abstract void setImage(int resource);

    /**
     * Hides this marker overlay while keeping its place in the layout.
     */
    public void hide(){
        // INVISIBLE, unlike GONE, still takes up its measured space in the parent.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Sets this marker's layout size to the given width and height scaled by the
     * given factor, centered in its parent.
     * @param width The width (using pixels) of this marker overlay's image.
     * @param height The height (using pixels) of this marker overlay's image.
     * @param densityScale The factor both sizes are multiplied by.
     */
    public void applyScaledLayout(int width, int height, float densityScale){
        Pair<Integer, Integer> size = scaledSize(width, height, densityScale);

        // The unqualified name resolves to FrameLayout.LayoutParams, the type that carries the
        // gravity field.
        LayoutParams layoutParams = new LayoutParams(
                size.getFirst(), size.getSecond());
        layoutParams.gravity = Gravity.CENTER;

        setLayoutParams(layoutParams);
    }

    /**
     * Shows this marker overlay.
     */
    public void show(){
        setVisibility(View.VISIBLE);
    }
}
