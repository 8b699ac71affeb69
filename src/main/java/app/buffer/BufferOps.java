/*
 * Byte-level helpers over a chain of buffer segments. rangeEquals compares a byte range against
 * data that spans linked segments, and readUtf8Line takes a line that ends at a given index.
 * select walks an int-encoded trie from options.m() over the buffered bytes to choose an option,
 * and select$default fills in selectTruncated. The segment walk in select treats getting back to
 * the head segment as the end of the data.
 */
package app.buffer;

import pa.b0_2;
import pa.b_2;
import pa.o_2;
import pa.s;

import s9.j_2;

public abstract class BufferOps {
    /**
     * getHexBytes returns this array itself, so a write by any caller changes it for every other
     * caller.
     */
    private static final byte[] HEX_BYTES = b0_2.a("0123456789abcdef");

    public static final byte[] getHexBytes() {
        return HEX_BYTES;
    }

    /**
     * Returns true only when bytes[offset, limit) equals the data starting at pos. The chain must
     * hold limit - offset bytes from pos.
     */
    public static final boolean rangeEquals(s segment, int pos, byte[] bytes, int offset, int limit) {
        j_2.f(segment, "segment");
        j_2.f(bytes, "bytes");
        int segmentLimit = segment.c;
        byte[] data = segment.a;
        int i = offset;
        int segmentPos = pos;
        // Compares across segment boundaries, following the segment chain.
        while (i < limit) {
            // At segmentLimit, comparison continues with the segment held in f, reading from its b
            // index up to its c index.
            if (segmentPos == segmentLimit) {
                segment = segment.f;
                j_2.c(segment);
                data = segment.a;
                segmentPos = segment.b;
                segmentLimit = segment.c;
            }
            if (data[segmentPos] != bytes[i]) {
                return false;
            }
            segmentPos++;
            i++;
        }
        return true;
    }

    /**
     * Checking latestRequest > 0 first keeps the lookup from reaching index -1. With 13 at index 2
     * and latestRequest 3, i0 gets 2 and B gets 2; otherwise i0 gets 3 and B gets 1.
     */
    public static final String readUtf8Line(b_2 $this$readUtf8Line, long latestRequest) {
        j_2.f($this$readUtf8Line, "<this>");
        // A preceding '\r' is dropped together with the '\n'.
        if (latestRequest > 0 && $this$readUtf8Line.r(latestRequest - 1) == 13) {
            String result = $this$readUtf8Line.i0(latestRequest - 1);
            $this$readUtf8Line.B(2L);
            return result;
        } else {
            String result2 = $this$readUtf8Line.i0(latestRequest);
            $this$readUtf8Line.B(1L);
            return result2;
        }
    }

    /**
     * Walks the options' trie over the buffered bytes; returns the matched option index,
     * -1 if none matches, or -2 if selectTruncated is set and the data ended mid-match.
     */
    public static final int select(b_2 $this$select, o_2 options, boolean selectTruncated) {
        j_2.f($this$select, "<this>");
        j_2.f(options, "options");
        s head = $this$select.a;
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        byte[] data = head.a;
        int pos = head.b;
        int limit = head.c;
        int[] trie = options.m();
        s segment = head;
        int prefixIndex = -1;
        int triePos = 0;
        outer:
        while (true) {
            int next = triePos + 1;
            int scanOrSelect = trie[triePos];
            int trieIndex = next + 1;
            int possiblePrefixIndex = trie[next];
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // Null means the previous step used up the last byte, so the truncation rule below
            // decides the result.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan node: a run of bytes that must all match.
                int scanEnd = trieIndex + scanOrSelect * -1;
                // With scanOrSelect -3, the next three bytes must match trie[trieIndex] through
                // trie[trieIndex + 2], and trie[scanEnd] holds the next step.
                while (true) {
                    nextPos = pos + 1;
                    int stringByte = data[pos] & 0xff;
                    int nextTrieIndex = trieIndex + 1;
                    if (stringByte != trie[trieIndex]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTrieIndex == scanEnd;
                    if (nextPos == limit) {
                        j_2.c(segment);
                        segment = segment.f;
                        j_2.c(segment);
                        nextPos = segment.b;
                        data = segment.a;
                        limit = segment.c;
                        // Back at head, the data is used up. In the middle of a scan that is a
                        // truncated match; after the final scan byte, the step still counts and
                        // segment is nulled so the next round stops.
                        if (segment == head) {
                            if (!scanComplete) {
                                break outer;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTrieIndex];
                        break;
                    }
                    pos = nextPos;
                    trieIndex = nextTrieIndex;
                }
            } else {
                // Select node: one byte chooses among several branches.
                nextPos = pos + 1;
                int stringByte = data[pos] & 0xff;
                // n candidate bytes are followed by n next steps. With n = 2 at trieIndex 2, a
                // match at trie[3] reads its step from trie[5].
                int selectEnd = trieIndex + scanOrSelect;
                while (true) {
                    if (trieIndex == selectEnd) {
                        return prefixIndex;
                    }
                    if (stringByte == trie[trieIndex]) {
                        nextStep = trie[trieIndex + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.f;
                            j_2.c(segment);
                            nextPos = segment.b;
                            data = segment.a;
                            limit = segment.c;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    trieIndex++;
                }
            }
            // A non-negative step is the chosen option. A negative step is the negated position of
            // the next node, so -8 continues at trie[8].
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // The data ran out before a decisive byte: the result is -2 if requested, otherwise the
        // last prefix match.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }

    public static int select$default(b_2 $this$select, o_2 options, boolean z, int i, Object obj) {
        // Mask bit 2 asks for the default, which turns selectTruncated off.
        if ((i & 2) != 0) {
            z = false;
        }
        return select($this$select, options, z);
    }
}
