/*
 * Serializable value that can render itself as a byte array through toBytes.
 */
package app.image;

import java.io.Serializable;

public interface ImageEncodable extends Serializable {
    byte[] toBytes();
}
