/*
 * DrawingData that holds a raw list of path nodes, given at construction and returned as the same
 * reference by getNodes.
 */
package app.path;

import java.util.List;

import util.Preconditions;

public final class PathNodes extends DrawingData {
  public final List getNodes() {
    return this.nodes;
  }

  public PathNodes(List nodes) {
    super();
    Preconditions.checkNotNull(nodes, "nodes");
    this.nodes = nodes;
  }

  private final List nodes;
}
