package unnamed;

/** The engine's model files, under ConfigDirectory in the assets. */
public enum ResourceType {
    FACE(ModelType.BIOMETRY.fileName),
    FACE_INIT_NORMAL("initBlock_normal.dat"),
    FINGER(ModelType.FINGER.fileName),
    DOC(ModelType.BIOMETRY_DOCUMENT.fileName),
    MRZ("initBlock_mrz.dat"),
    BARCODE("initBlock_barcode.dat");

    public final String fileName;

    ResourceType(String fileName) {
        this.fileName = fileName;
    }
}
