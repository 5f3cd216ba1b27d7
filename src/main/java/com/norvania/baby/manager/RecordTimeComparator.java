/*
 * Orders records newest first, like RecordDescComparator: when rhs is later, the result is
 * positive, which places later records earlier in the sort.
 */
package com.norvania.baby.manager;

import com.norvania.baby.bean.Record;

import java.util.Comparator;

class RecordTimeComparator implements Comparator<Record> {
	@Override
	public int compare(Record lhs, Record rhs) {
		return compareRecordTime(lhs, rhs);
	}

	private int compareRecordTime(Record lhs, Record rhs) {
		final long timediff = rhs.time - lhs.time;
		return timediff == 0 ? 0 : (timediff > 0 ? 1 : -1);
	}
}
