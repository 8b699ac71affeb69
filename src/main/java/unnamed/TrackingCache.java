package unnamed;

import java.util.HashMap;
import java.util.Map;

import app.capture.PointBase;

/** The last challenge point, targets and step that a face capture posted. */
public final class TrackingCache {
    public PointBase lastPoint;
    public final Map<Integer, Object> targets = new HashMap<>();
    public int status = -1;
    public int index = -1;
}
