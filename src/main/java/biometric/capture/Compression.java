/*
 * Records one compression result as four final values: original size, compressed size, duration
 * and the CompressionMethod used. equals, hashCode and toString are defined over all four, so
 * instances compare by value.
 */
package biometric.capture;

import util.Preconditions;

public final class Compression {
    private final long size;
    private final long compressedSize;
    private final long duration;
    private final CompressionMethod method;

    public Compression(long size, long compressedSize, long duration, @org.jetbrains.annotations.NotNull CompressionMethod method) {
        super();
        this.size = size;
        this.compressedSize = compressedSize;
        this.duration = duration;
        this.method = method;
    }

    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Compression)) {
            return false;
        }
        Compression castOther = (Compression) other;
        // The three long fields are compared with ==, and only the method goes through
        // Preconditions.areEqual.
        return this.size == castOther.size && this.compressedSize == castOther.compressedSize && this.duration == castOther.duration && Preconditions.areEqual(this.method, castOther.method);
    }

    @java.lang.Override
    public int hashCode() {
        // Each long is folded as size ^ (size >>> 32), the same mix Long.hashCode uses.
        int result = (int) (size ^ (size >>> 32));
        result = result * 31 + (int) (compressedSize ^ (compressedSize >>> 32));
        result = result * 31 + (int) (duration ^ (duration >>> 32));
        // A null method contributes 0, so hashCode stays defined even though the constructor does
        // not reject null.
        result = result * 31 + (method != null ? method.hashCode() : 0);
        return result;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "Compression(size=" + this.size + ", compressedSize=" + this.compressedSize + ", duration=" + this.duration + ", method=" + this.method + ")";
    }
}
