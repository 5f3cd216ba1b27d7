/*
 * Maps each Record type to its title string resource; breast and bottle suckle both use the suckle
 * title.
 */
package com.norvania.baby.bean;

import com.norvania.baby.R;

import java.util.HashMap;

class RecordTitleMap extends HashMap<Integer, Integer> {
  {
      put(Record.TYPE_SUCKLE, R.string.suckle);
      put(Record.TYPE_BOTTLE, R.string.suckle);
      put(Record.TYPE_SLEEP, R.string.sleep);
      put(Record.TYPE_FOOD, R.string.food);
      put(Record.TYPE_VACCINE, R.string.vaccine);
  }
}
