/*
 * Orders country entries by sort letter, with "@" always first, "#" always last and other letters
 * in plain string order.
 */
package com.briririo.justfit.client.business.selectcountry;

import java.util.Comparator;

/**
 * 用来对国家区号按照首字母进行比较
 */
public class PinyinComparator implements Comparator<GroupCountryBean> {

	@Override
	public int compare(GroupCountryBean o1, GroupCountryBean o2) {

		// Equal letters return 0, so Collections.sort, which is stable, keeps the source order
		// within one letter group.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		//如果首字母为@，则排在最前面
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
