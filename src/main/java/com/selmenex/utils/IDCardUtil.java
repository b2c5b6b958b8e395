/*
 * Reads sex and birth date by position from a 15- or 18-character ID string; any other length, or
 * null or empty input, returns an empty map.
 */
package com.selmenex.utils;

import java.util.HashMap;
import java.util.Map;

public class IDCardUtil {
	
	public static Map<String,Object> getCard(String card) {
		//返回结果：sex存放性别("0"或"1")，dateBirth存放生日(yyyy-MM-dd)
		Map<String, Object> map = new HashMap<String, Object>();
		String datebirth = null;
		if (null == card || "".equals(card)) {
			//验证失败
		} else {
			int len = card.length();
			if (len == 15) {
				// In the 15-character form the last digit decides: odd gives "0", even gives "1".
				if (Integer.valueOf(card.substring(len - 1, len)) % 2 == 1) {
					map.put("sex", "0");
				} else if (Integer.valueOf(card.substring(len - 1, len)) % 2 == 0) {
					map.put("sex", "1");
				}else {
					map.put("sex", "1");
				}
				datebirth = "19"+card.substring(6, 8) + "-" 
									+ card.substring(8, 10) + "-" 
									+ card.substring(10, 12);
				map.put("dateBirth", datebirth);
			} else if (len == 18) {
				// The 18-character form parses the second-to-last character instead. Its birth
				// date comes from characters 6 to 13, so 19900307 there becomes 1990-03-07.
				if (Integer.valueOf(card.substring(len - 2, len - 1)) % 2 == 1) {
					map.put("sex",  "0");
				} else if (Integer.valueOf(card.substring(len - 2, len - 1)) % 2 == 0) {
					map.put("sex",  "1");
				}else {
					map.put("sex", "1");
				}
				datebirth = card.substring(6, 10) + "-" + card.substring(10, 12)+ "-" + card.substring(12, 14);
				map.put("dateBirth", datebirth);
			}
		}
		return map;
	}
	
}
