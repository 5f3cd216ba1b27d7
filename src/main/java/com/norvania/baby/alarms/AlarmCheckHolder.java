/*
 * Holds the single AlarmCheckManager, created when the class loads and returned by getInstance.
 */
package com.norvania.baby.alarms;

public class AlarmCheckHolder {
    public static final AlarmCheckManager instance = new AlarmCheckManager();
}
