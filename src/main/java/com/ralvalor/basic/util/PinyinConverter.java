/*
 * Builds a pinyin spelling of a string one char at a time with pinyin4j, using one output format
 * that the constructor sets once and every call reuses.
 */
package com.ralvalor.basic.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in lower-case pinyin without tones (the first reading of each), e.g.
 * "中国" gives "zhongguo". Other characters are kept as they are.
 */
public class PinyinConverter {
    /**
     * The constructor fills this format once; toPinyin only reads it, so calls always give lower
     * case without tone marks.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public PinyinConverter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        // text must not be null, since toCharArray on null throws; an empty string gives an empty
        // result.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            // A null or empty array means the char has no reading, so it is copied as is; for
            // example "a中1" gives "azhong1". For a char with several readings only the first is
            // kept.
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
