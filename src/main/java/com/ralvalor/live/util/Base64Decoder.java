package com.ralvalor.live.util;

public class Base64Decoder {

  private static byte[] decodeTable = new byte[0x100];

  static {
    // -- the alphabet itself is not needed for decoding --
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    // -- build the numeric lookup table --
    // -- to decode these characters --
    for (int i = 0; i < 256; i++) {
      // Every entry starts at -1, so any character outside the alphabet, including '=', is skipped
      // when counting and when decoding.
      decodeTable[i] = (byte) -1;
    }
    for (int i = 'A'; i <= 'Z'; i++) {
      decodeTable[i] = (byte) (i - 'A');
    }
    for (int i = 'a'; i <= 'z'; i++) {
      decodeTable[i] = (byte) (i - 'a' + 26);
    }
    for (int i = '0'; i <= '9'; i++) {
      decodeTable[i] = (byte) (i - '0' + 52);
    }
    decodeTable['+'] = 62;
    decodeTable['/'] = 63;
  }


  /**
   * Decodes Base64 chars into binary bytes.
   */
  public static byte[] decode(char[] data) {
    int len = data.length;
    // -- count non-negative characters,
    // -- since those only are valid for decoding

    for (int i = 0; i < data.length; ++i) {
      // -- use the table lookup to test the validity
      if (data[i] > 255 || decodeTable[data[i]] < 0) {
        // -- decrement, since this is not a valid character
        --len;
      }
    }

    // Every four valid characters give three bytes. A remainder of 3 adds two bytes, 2 adds one
    // and 1 adds none. For example, 10 valid characters give 6 + 1 = 7 bytes.
    int outputLen = (len / 4) * 3;
    int lengthMod4 = len % 4;

    if (lengthMod4 == 3) {
      outputLen += 2;
    }
    if (lengthMod4 == 2) {
      outputLen += 1;
    }

    byte[] out = new byte[outputLen];

    int outIndex = 0;
    int bits = 0;
    int accumulatedBitsCount = 0;

    for (int i = 0; i < data.length; ++i) {

      // Characters above 255 are treated as invalid before the lookup, because the table has only
      // 256 entries.
      byte value = data[i] > 255 ? -1 : decodeTable[data[i]];

      if (value >= 0) {
        accumulatedBitsCount += 6;
        // bits is never cleared. Older high bits shift out of the int, and only the low bits
        // picked by the shift and mask below matter.
        bits = (bits << 6) | value;
        if (accumulatedBitsCount >= 8) {
          accumulatedBitsCount -= 8;
          out[outIndex++] = (byte) ((bits >> accumulatedBitsCount) & 0xff);
        }
      }
    }

    if (outIndex != out.length) {
      throw new Error("Miscalculated data length (wrote " + outIndex + " instead of " + out.length + ")");
    }
    return out;
  }
}
