/*
 * Serializable vaccination status for one vaccine id; status 1 means vaccinated, and any other
 * value means not vaccinated.
 */
package com.norvania.baby.bean;

import java.io.Serializable;

public class VaccineRecord implements Serializable {

	public String vid;

	public int status;

	public long vaccinateTime;

	public boolean isVaccinated() {
		return status == 1;
	}

	public void setVaccinated(boolean vaccinated) {
		status = vaccinated ? 1 : 0;
	}

}
