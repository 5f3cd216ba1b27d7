/*
 * One titled group of vaccines, built by RecordHelper.getVaccineLists for one vaccination age.
 */
package com.norvania.baby.bean;

import com.norvania.baby.provider.model.Vaccine;

import java.util.ArrayList;
import java.util.List;

public class VaccineList {

	public String title;
	public List<Vaccine> list = new ArrayList<Vaccine>();

}
