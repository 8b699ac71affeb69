package morpho.rt.imageconvert;

/** Stand-in for the image conversion library's rotations (vendor native library). */
public enum RotationType {
    LI_R_NONE
}
