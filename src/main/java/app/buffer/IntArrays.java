/*
 * Binary search over an int range that returns the index of a match or the encoded insertion
 * point. segmentIndexFor uses it to search m0() for pos + 1 across q0().length entries.
 */
package app.buffer;

import pa.u_2;

import s9.j_2;

public abstract class IntArrays {
    public static final int binarySearchInts(int[] $this$binarySearchInts, int element, int fromIndex, int toIndex) {
        j_2.f($this$binarySearchInts, "<this>");
        int lastIndex = toIndex - 1;
        while (fromIndex <= lastIndex) {
            // The unsigned shift halves the sum correctly even when fromIndex + lastIndex
            // overflows int.
            int index = (fromIndex + lastIndex) >>> 1;
            int middleValue = $this$binarySearchInts[index];
            if (middleValue < element) {
                fromIndex = index + 1;
                continue;
            }
            if (middleValue <= element) {
                return index;
            }
            lastIndex = index - 1;
        }
        // Not found: encodes the insertion point.
        return (-fromIndex) - 1;
    }

    public static final int segmentIndexFor(u_2 $this$segmentIndexFor, int pos) {
        j_2.f($this$segmentIndexFor, "<this>");
        int r0 = binarySearchInts(
                $this$segmentIndexFor.m0(),
                pos + 1,
                0,
                $this$segmentIndexFor.q0().length
        );
        // ~r0 equals -r0 - 1, which recovers the insertion point. For [3, 7, 10] and key 5 the
        // search returns -2, giving index 1.
        return r0 >= 0 ? r0 : ~r0;
    }
}
