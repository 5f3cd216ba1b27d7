/*
 * Maps a vaccine table row that describes one scheduled vaccination: its month age, a required
 * flag, text fields, and remind and vaccinate timestamps. It implements Serializable.
 * getVaccinateAge builds an age label from monthAge, and the two expected-date methods add
 * monthAge calendar months to a birthday. DbManager fills this table from the bundled JSON.
 */
package com.norvania.baby.provider.model;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import java.io.Serializable;
import java.util.Calendar;

@Table( name = "vaccine" )
public class Vaccine implements Serializable {
   
   public int id;
   public String name;
   public int monthAge;
   /**
    * This field is not stored, and getVaccinateAge computes the label from monthAge without
    * reading it.
    */
   @Transient
   public String vaccinateAge;
   /**
    * isMust() treats only the value 1 as required, so every other value means optional.
    */
   public int isMust;
   public String numberTime;
   public String description;
   public String taboo;
   public long remindTime;
   
   public String getDescription() {
		return this.description;
   }

   public int getId() {
		return id;
   }

   public int getIsMust() {
   	return isMust;
   }
   
   public int getMonthAge() {
   	return monthAge;
   }
   
   public String getName() {
		return name;
   }
   
   public String getNumberTime() {
		return numberTime;
   }
   
   public long getRemindTime() {
		return remindTime;
   }

   public String getTaboo() {
		return taboo;
   }
   
   /**
    * Examples: 0 gives "出生时", 18 gives "18月龄", 30 splits into 2 years and 6 months as "2周零6月", and
    * 36 gives "3周岁". Anything under 24 months stays in months.
    */
   public String getVaccinateAge() {
		String age = "";
		if(monthAge==0){
			age = "出生时";
		}else{
			if(monthAge<24){
				age = "" + monthAge + "月龄";
			}else{
				int y = monthAge/12;
				int m = monthAge%12;
				if(m>0){
					age = "" + y + "周零" + m + "月";
				}else{
					age = "" + y + "周岁";
				}
			}
		}
		return age;
   }
   
   public long getVaccinateTime() {
   	return vaccinateTime;
   }
   
   /**
    * This is a stored column like the others, even though it is declared after its getter.
    */
   public long vaccinateTime;
   
   public boolean isMust(){
      return isMust == 1;
   }
   
   public void setDescription( String description ) {
		this.description = description;
   }

   public void setId( int id ) {
		this.id = id;
   }

   public void setIsMust( int isMust ) {
   	this.isMust = isMust;
   }
   
   public void setMonthAge( int monthAge ) {
   	this.monthAge = monthAge;
   }
   
   public void setName( String name ) {
		this.name = name;
   }
   
   public void setNumberTime( String numberTime ) {
		this.numberTime = numberTime;
   }
   
   public void setRemindTime( long remindTime ) {
		this.remindTime = remindTime;
   }

   public void setTaboo( String taboo ) {
		this.taboo = taboo;
   }
   
   public void setVaccinateTime( long vaccinateTime ) {
   	this.vaccinateTime = vaccinateTime;
   }
   
   public String getExpectedVaccinateDate(long birthday){
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(birthday);
      // Calendar.add clamps the day when the target month is shorter, so a birthday on the 31st
      // plus one month lands on that month's last day. The month is printed 1-based, with no zero
      // padding.
      calendar.add(Calendar.MONTH, this.monthAge);
      return "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
   }
   
   public long getExpectedVaccinateTimeInMillis(long birthday){
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(birthday);
      calendar.add(Calendar.MONTH, this.monthAge);
      // Hour, minute and second are set to zero, but the millisecond field keeps whatever value
      // the birthday timestamp had.
      calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
      return calendar.getTimeInMillis();
   }
}
