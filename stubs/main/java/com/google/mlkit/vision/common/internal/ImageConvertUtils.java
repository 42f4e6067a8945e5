// Stands in for ML Kit barcode scanning, decoding through ZXing.
package com.google.mlkit.vision.common.internal;

import android.graphics.Bitmap;
import com.google.mlkit.vision.common.InputImage;

public final class ImageConvertUtils {
    private static final ImageConvertUtils INSTANCE = new ImageConvertUtils();

    private ImageConvertUtils() {
    }

    public static ImageConvertUtils getInstance() {
        return INSTANCE;
    }

    /** InputImage keeps its bitmap upright already. */
    public Bitmap getUpRightBitmap(InputImage image) {
        return image.getBitmapInternal();
    }
}
