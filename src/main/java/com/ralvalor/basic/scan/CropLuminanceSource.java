package com.ralvalor.basic.scan;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 图像裁剪
 * This object extends LuminanceSource around an array of YUV data returned from
 * the camera driver, with the option to crop to a rectangle within the full
 * data.
 */
public final class CropLuminanceSource extends LuminanceSource {

    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public CropLuminanceSource(byte[] data, int dataWidth, int dataHeight,
                               int left, int top, int width, int height) {
        super(width, height);

        // The crop must end inside the frame: left 100 plus width 400 needs a dataWidth of at
        // least 500.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Rows are stored back to back, dataWidth bytes each: dataWidth 640, top 100, left 50, y 2
        // gives 102*640+50 = 65330.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(data, offset, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();

        // If the caller asks for the entire underlying image, save the copy and give them the
        // original data.
        if (width == dataWidth && height == dataHeight) {
            return data;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;

        // If the width matches the full width of the underlying data, perform a single copy.
        if (width == dataWidth) {
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }

        // Otherwise copy one cropped row at a time.
        byte[] yuv = data;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    /**
     * Renders the cropped luminance as an opaque grey bitmap; only bytes inside the crop rectangle
     * are read.
     */
    public Bitmap toBitmap() {
        int width = getWidth();
        int height = getHeight();
        int pixels[] = new int[width * height];
        byte yuv[] = data;
        int inputOffset = this.top * this.dataWidth + this.left;

        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            for (int x = 0; x < width; x++) {
                // Masking turns the signed byte into the range 0..255.
                int grey = yuv[inputOffset + x] & 0xff;
                // Multiplying by 0x010101 copies the grey value into red, green and blue: 0x80
                // gives 0xFF808080.
                pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
            }
            inputOffset += this.dataWidth;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
