/*
 * Maps each Record type to its icon drawable. Breast and bottle suckle share one icon, and vaccine
 * maps to -1 rather than a resource id.
 */
package com.norvania.baby.bean;

import com.norvania.baby.R;

import java.util.HashMap;

class RecordIconMap extends HashMap<Integer, Integer> {
  {
      put(Record.TYPE_SUCKLE, R.drawable.ic_record_suckle);
      put(Record.TYPE_BOTTLE, R.drawable.ic_record_suckle);
      put(Record.TYPE_SLEEP, R.drawable.ic_record_sleep);
      put(Record.TYPE_FOOD, R.drawable.ic_record_food);
      put(Record.TYPE_VACCINE, -1);
  }
}
