/*
 * Immutable pairing of an Android Path with the Paint used to draw it, with value equality and
 * hashing over both fields so nodes can be compared or used as hash keys.
 */
package app.path;

import android.graphics.Paint;
import android.graphics.Path;

import util.Preconditions;

public final class PathNode {
  public final Path getPath() {
    return this.path;
  }

  public final Paint getStyle() {
    return this.style;
  }

  public PathNode(Path path, Paint style) {
    Preconditions.checkNotNull(path, "path");
    Preconditions.checkNotNull(style, "style");
    this.path = path;
    this.style = style;
  }

  @Override
  public boolean equals(Object o) {
    // A same-reference argument returns true at once; otherwise it must be a PathNode whose path
    // and style both match through Preconditions.areEqual.
    if (this != o) {
      if (o instanceof PathNode) {
        PathNode other = (PathNode) o;
        if (Preconditions.areEqual(this.path, other.path)
                && Preconditions.areEqual(this.style, other.style)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Path path = this.path;
    // Combines as 31 times the path hash plus the style hash; for example, path hash 2 and style
    // hash 5 give 62 + 5 = 67.
    int result = (path != null ? path.hashCode() : 0) * 31;
    Paint style = this.style;
    return result + (style != null ? style.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "PathNode(path=" + this.path + ", style=" + this.style + ")";
  }

  private final Path path;
  private final Paint style;
}
