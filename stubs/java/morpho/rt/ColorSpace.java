package morpho.rt;

/** Stand-in for the image library's colour spaces (vendor native library). */
public enum ColorSpace {
    Y8, Y16LE, BGR24, RGB24, RGBA32, NV12, NV21, HL_M
}
