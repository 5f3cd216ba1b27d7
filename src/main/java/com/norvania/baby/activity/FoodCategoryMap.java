/*
 * Maps each food-category item view id to a fixed index from 0 to 7, so the id of a clicked item
 * can be turned into its category number by a single lookup.
 */
package com.norvania.baby.activity;

import com.norvania.baby.R;

import java.util.HashMap;

class FoodCategoryMap extends HashMap<Integer, Integer> {

	FoodCategoryMap() {
		put(R.id.item_grain, 0);
        put(R.id.item_finger, 1);
        put(R.id.item_fruits, 2);
        put(R.id.item_juice, 3);
        put(R.id.item_meat, 4);
        put(R.id.item_milk, 5);
        put(R.id.item_vegetables, 6);
        put(R.id.item_other, 7);
	}
}
