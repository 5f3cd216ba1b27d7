package com.norvania.baby.adapter;

import android.widget.TextView;

/**
 * Holds the month-age title view of one vaccine group header.
 */
class VaccineGroupHolder {

	TextView monthAge;
}
