// Stand-in for the unavailable KSYun streaming SDK: a tone-curve filter that reads an .acv curve file and marks itself failed when the file is not a valid one.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImgBeautyToneCurveFilter extends ImgTexFilter {
    public ImgBeautyToneCurveFilter(GLRender glRender) {
        super(glRender);
    }

    /** .acv layout: version, curve count, then per curve a point count and (output, input) pairs, all big-endian 16-bit. */
    public void setFromCurveFileInputStream(InputStream input) {
        try (DataInputStream in = new DataInputStream(input)) {
            in.readUnsignedShort();
            int count = in.readUnsignedShort();
            if (count < 1) {
                throw new IOException("no curves");
            }
            for (int c = 0; c < count; c++) {
                int points = in.readUnsignedShort();
                if (points < 2) {
                    throw new IOException("curve " + c + " has " + points + " points");
                }
                for (int i = 0; i < points * 2; i++) {
                    if (in.readUnsignedShort() > 255) {
                        throw new IOException("value out of range");
                    }
                }
            }
            errno = 0;
        } catch (IOException | RuntimeException e) {
            errno = ERROR_UNSUPPORTED;
        }
    }
}
