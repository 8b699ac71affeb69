/*
 * Pairs each model kind with a data file name held in fileName; both face kinds share one file.
 */
package unnamed;

public enum ModelType {

    BIOMETRY("initBlock_STANDARD_FACE_F5_0_VID81.dat"),
    BIOMETRY_DOCUMENT("initBlock_STANDARD_FACE_F5_0_VID81.dat"),
    FINGER("initBlock_FingerV9.dat");

    public final String fileName;

    ModelType(String fileName) {
        this.fileName = fileName;
    }
}
