/*
 * Checks that StreamConfig's builder maps each quality level to a size and bitrate, that portrait
 * swaps the dimensions, and that the setters and the createHd preset reach the public fields.
 */
package com.ralvalor.live.stream;

import com.ralvalor.live.StreamConfig;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StreamConfigTest {

    private static String size(StreamConfig c) {
        return c.getWidth() + "x" + c.getHeight() + "@" + c.getBitrate();
    }

    @Test
    public void levelsGiveTheirSizeAndBitrate() {
        // Level names match without regard to case, as "HD" shows, and a null level gets the same
        // values as "sd".
        assertEquals("640x360@600000", size(new StreamConfig.Builder("sd").build()));
        assertEquals("960x544@900000", size(new StreamConfig.Builder("HD").build()));
        assertEquals("1280x720@1200000", size(new StreamConfig.Builder("shd").build()));
        assertEquals("640x360@600000", size(new StreamConfig.Builder(null).build()));

        StreamConfig c = new StreamConfig.Builder("shd").setLandscape(false).setMirrored(false)
                .setHardwareEncode(true).setPreset("rtmp://h/live/s").build();
        // setLandscape(false) swaps width and height, so shd's 1280x720 becomes 720x1280 while the
        // bitrate stays 1200000.
        assertEquals("720x1280@1200000", size(c));
        assertFalse(c.mirrored);
        assertTrue(c.hardwareEncode);
        assertEquals("rtmp://h/live/s", c.preset);

        StreamConfig hd = StreamConfig.createHd();
        assertEquals("960x544@900000", size(hd));
        assertTrue(hd.mirrored && hd.landscape && !hd.hardwareEncode);
    }
}
