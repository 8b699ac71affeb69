/*
 * A single shared comparator that orders values by their own compareTo and links to
 * ReverseOrdering for the opposite order.
 */
package ordering;

import java.util.Comparator;

final class NaturalOrdering implements Comparator {
  public static final NaturalOrdering INSTANCE = new NaturalOrdering();

  // no public ctor
  private NaturalOrdering() {}

  /**
   * A null left value throws NullPointerException when compareTo is called on it.
   */
  @SuppressWarnings("unchecked")
  public int compare(Comparable left, Comparable right) {
    return left.compareTo(right);
  }

  @Override
  public int compare(Object left, Object right) {
    return compare((Comparable) left, (Comparable) right);
  }

  /**
   * Returns the shared reverse singleton instead of wrapping this comparator.
   */
  @Override
  public final Comparator reversed() {
    return ReverseOrdering.INSTANCE;
  }
}
