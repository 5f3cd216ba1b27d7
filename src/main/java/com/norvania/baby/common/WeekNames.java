package com.norvania.baby.common;

/**
 * Weekday labels indexed by Calendar.DAY_OF_WEEK - 1, Sunday first.
 */
public final class WeekNames {

    public static final String[] names = new String[]{"星期日", "星期一", "星期二", "星期三",
            "星期四", "星期五", "星期六"};
}
