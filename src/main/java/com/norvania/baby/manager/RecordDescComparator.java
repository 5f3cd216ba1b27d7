/*
 * Orders records newest first by reducing the long time difference to its sign instead of casting
 * it to int.
 */
package com.norvania.baby.manager;

import com.norvania.baby.bean.Record;

import java.util.Comparator;

class RecordDescComparator implements Comparator<Record> {

	@Override
	public int compare(Record lhs, Record rhs) {
		final long result = rhs.time - lhs.time;
		return result == 0 ? 0 : (result > 0 ? 1 : -1);
	}

}
