/*
 * Image origins; RawImage marks every new image UNKNOWN until setType is called.
 */
package app.image;

public enum ImageSource {
    CAMERA, ID_DOCUMENT, UNKNOWN
}
