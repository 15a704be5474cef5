/*
 * Holds the video size, bitrate, encoding mode, mirroring and orientation for a stream, built from
 * a quality level name through Builder. The level sets long side, short side and bitrate, and the
 * orientation maps these sides onto width and height.
 */
package com.ralvalor.live;

public class StreamConfig {

    /**
     * The constructor always overwrites this with the Builder's value, which defaults to false.
     */
    public boolean hardwareEncode = true;
    public String preset;
    public int longSide;
    public int shortSide;
    public boolean mirrored = true;
    public boolean landscape = true;
    public int bitrate;

    public static StreamConfig createHd() {
        return new StreamConfig(new Builder("hd"));
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * Landscape puts the long side on width; an "hd" config gives 960x544 in landscape and 544x960
     * in portrait.
     */
    public int getWidth() {
        return landscape ? longSide : shortSide;
    }

    public int getHeight() {
        return landscape ? shortSide : longSide;
    }

    private StreamConfig(Builder builder) {
        this.hardwareEncode = builder.hardwareEncode;
        this.preset = builder.preset;
        this.longSide = builder.longSide;
        this.shortSide = builder.shortSide;
        this.mirrored = builder.mirrored;
        this.landscape = builder.landscape;
        this.bitrate = builder.bitrate;
    }

    public static class Builder {

        private boolean hardwareEncode = false;
        private String preset;
        private boolean mirrored = true;
        private boolean landscape = true;
        /**
         * Used as they are for any level other than "hd" or "shd": 640x360 at 600000.
         */
        private int shortSide = 360;
        private int longSide = 640;
        private int bitrate = 600000;

        /**
         * Level names are matched ignoring case; "hd" gives 960x544 at 900000 and "shd" gives
         * 1280x720 at 1200000.
         */
        public Builder(String level) {

            if ("hd".equalsIgnoreCase(level)) {

                longSide = 960;
                shortSide = 544;
                bitrate = 900000;
            } else if ("shd".equalsIgnoreCase(level)) {

                longSide = 1280;
                shortSide = 720;
                bitrate = 1200000;
            }
        }

        public Builder setMirrored(boolean mirrored) {
            this.mirrored = mirrored;
            return this;
        }

        public Builder setHardwareEncode(boolean hardwareEncode) {
            this.hardwareEncode = hardwareEncode;
            return this;
        }

        public Builder setLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public Builder setPreset(String preset) {
            this.preset = preset;
            return this;
        }

        public StreamConfig build() {
            return new StreamConfig(this);
        }
    }
}
