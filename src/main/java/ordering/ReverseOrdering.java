package ordering;

import java.util.Comparator;

/** An ordering that uses the reverse of the natural order of the values. */
final class ReverseOrdering implements Comparator {
  public static final ReverseOrdering INSTANCE = new ReverseOrdering();

  // no public ctor
  private ReverseOrdering() {}

  @SuppressWarnings("unchecked")
  public int compare(Comparable left, Comparable right) {
    // Swapping the arguments reverses the order. For example, compare(1, 2) is positive.
    return right.compareTo(left);
  }

  @Override
  public int compare(Object left, Object right) {
    return compare((Comparable) left, (Comparable) right);
  }

  /**
   * Reversing twice returns the shared natural singleton, not a new wrapper.
   */
  @Override
  public final Comparator reversed() {
    return NaturalOrdering.INSTANCE;
  }
}
