/*
 * Each constant wraps the DocumentMode constant of the same name. Callers pick a capture mode from
 * this enum and read the wrapped DocumentMode back through provideCaptureMode.
 */
package com.dramevik.plugin.core.features.configuration.document;

public enum DocumentCaptureMode {
    READ_MRZ(DocumentMode.READ_MRZ),
    READ_MRZ_DOCUMENT_IMAGE_MEDIUM(DocumentMode.READ_MRZ_DOCUMENT_IMAGE_MEDIUM),
    CAPTURE_DOCUMENT_IMAGE_VERY_LOW_ID(DocumentMode.CAPTURE_DOCUMENT_IMAGE_VERY_LOW_ID),
    CAPTURE_DOCUMENT_IMAGE_VERY_LOW_ID1(DocumentMode.CAPTURE_DOCUMENT_IMAGE_VERY_LOW_ID1),
    CAPTURE_DOCUMENT_IMAGE_MRZ_MEDIUM_VERYLOW_ID(DocumentMode.CAPTURE_DOCUMENT_IMAGE_MRZ_MEDIUM_VERYLOW_ID),
    QR_CODE(DocumentMode.QR_CODE),
    QR_CODE_PDF_417(DocumentMode.QR_CODE_PDF_417),
    CAPTURE_DOCUMENT_IMAGE_BARCODE_VERY_LOW_ID1(DocumentMode.CAPTURE_DOCUMENT_IMAGE_BARCODE_VERY_LOW_ID1);
    private final DocumentMode mode;

    DocumentCaptureMode(DocumentMode mode) {
        this.mode = mode;
    }

    /**
     * Returns the DocumentMode fixed at construction, so adding a constant here needs a matching
     * DocumentMode constant.
     */
    public DocumentMode provideCaptureMode() {
        return mode;
    }

}
