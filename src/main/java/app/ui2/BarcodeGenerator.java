package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

// Generación del código de barras
public class BarcodeGenerator {
    /**
     * The bitmap takes the encoded matrix's size, which may differ from the width and height asked
     * for. Set cells get color and all others get white.
     */
    public Bitmap generateBarcode(String data, int width, int height, int color) throws com.google.zxing.WriterException {
        // Genera el código de barras en formato Code 128
        final BitMatrix matrix = new Code128Writer().encode(data, BarcodeFormat.CODE_128, width, height);
        int _width = matrix.getWidth();
        int _height = matrix.getHeight();
        // Se genera el mapa de bits del código de barras
        int[] pixels = new int[_width * _height];
        for (int y = 0; y < _height; y++) {
            // Pixels are stored row by row. For example, x=3, y=2 with a width of 100 lands at
            // index 203.
            int offset = y * _width;
            for (int x = 0; x < _width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        // Generación del bitmap de retorno
        Bitmap bitmap = Bitmap.createBitmap(_width, _height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, _width, 0, 0, _width, _height);
        return bitmap;
    }

}
