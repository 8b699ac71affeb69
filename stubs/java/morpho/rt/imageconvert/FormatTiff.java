package morpho.rt.imageconvert;

/** Stand-in for a type of the image conversion library (vendor native library). */
public class FormatTiff {
}
