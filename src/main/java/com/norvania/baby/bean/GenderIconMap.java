/*
 * A fixed table, filled in an instance initializer, that maps each BabyInfo gender code to its
 * icon drawable.
 */
package com.norvania.baby.bean;

import com.norvania.baby.R;

import java.util.HashMap;

class GenderIconMap extends HashMap<Integer, Integer> {
  {
      put(BabyInfo.GENDER_BOY, R.drawable.ic_boy);
      put(BabyInfo.GENDER_GIRL, R.drawable.ic_girl);
  }
}
