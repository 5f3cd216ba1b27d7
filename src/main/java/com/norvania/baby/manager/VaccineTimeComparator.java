/*
 * Orders vaccines by vaccinateTime ascending, so the earliest actual or expected vaccination comes
 * first; the long difference is reduced to its sign.
 */
package com.norvania.baby.manager;

import com.norvania.baby.provider.model.Vaccine;

import java.util.Comparator;

class VaccineTimeComparator implements Comparator<Vaccine> {
	@Override
	public int compare(Vaccine lhs, Vaccine rhs) {
		return compareVaccineTime(lhs, rhs);
	}

	private int compareVaccineTime(Vaccine lhs, Vaccine rhs) {
		final long timediff = lhs.vaccinateTime - rhs.vaccinateTime;
		return timediff == 0 ? 0 : (timediff > 0 ? 1 : -1);
	}
}
