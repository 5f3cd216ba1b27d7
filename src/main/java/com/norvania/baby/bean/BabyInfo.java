/*
 * Holds a baby's name, birthday and gender code. getIcon reads the gender's drawable from ICONS,
 * so gender must be 0 or 1, because unboxing a missing entry throws.
 */
package com.norvania.baby.bean;

import java.util.HashMap;

public class BabyInfo {

	public static final int GENDER_GIRL = 0;
	public static final int GENDER_BOY = 1;

	public static final HashMap<Integer, Integer> ICONS = new GenderIconMap();

	public BabyInfo() {
	}

	public BabyInfo(String name, long birthday, int gender) {
		this.name = name;
		this.birthday = birthday;
		this.gender = gender;
	}

	public String name; // 姓名
	public long birthday; // 生日
	public int gender; // 性别 0- 女 , 1- 男

	public int getIcon() {
		return ICONS.get(gender);
	}

}
