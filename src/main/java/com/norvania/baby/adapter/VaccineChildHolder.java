/*
 * Field bag for one vaccine row's views, filled by VaccineAdapter when the row is inflated.
 */
package com.norvania.baby.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class VaccineChildHolder {

	TextView name;
	TextView numberTime;
	TextView description;
	TextView vaccinateTime;
	CheckBox checkBox;
	TextView isMust;
	View divider;
}
