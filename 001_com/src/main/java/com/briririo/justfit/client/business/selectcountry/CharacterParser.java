/*
 * One eagerly built instance holds a pinyin4j format fixed in the private constructor; getSelling
 * looks up each char on its own, so a character with several readings always takes the first one
 * pinyin4j lists.
 */
package com.briririo.justfit.client.business.selectcountry;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音: each Chinese character becomes its (first) pinyin in lower case without tone, every
 * other character stays as it is, e.g. "中国" gives "zhongguo", "Chad" stays "Chad".
 */
public class CharacterParser {

	private static CharacterParser characterParser = new CharacterParser();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// ü is written as v in the output.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 词组解析
	 */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		// An empty string gives an empty result; a null one throws.
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				pinyin = null;
			}
			// pinyin4j returns null for characters that are not Chinese, and these pass through
			// unchanged.
			if (pinyin != null && pinyin.length > 0) {
				buffer.append(pinyin[0]);
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
