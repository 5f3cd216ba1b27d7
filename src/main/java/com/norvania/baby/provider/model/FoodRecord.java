/*
 * Maps a row of the food_record table to a food entry. Its type indexes FOOD_DICT to get a display
 * name, and parse turns the entry into a TYPE_FOOD Record with an HH:mm start time.
 */
package com.norvania.baby.provider.model;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import com.norvania.baby.bean.Record;
import com.norvania.baby.util.TimeUtils;

@Table( name = "food_record" )
public class FoodRecord {

	/**
	 * Transient keeps this lookup table out of the columns. The stored type is an index into it,
	 * so reordering the entries renames saved rows.
	 */
	@Transient
	public static final String[] FOOD_DICT = new String[]{"谷物", "手指食物",
		"水果","果汁","肉类","牛奶","蔬菜","其他"}; 
	
	
	public int id;
	public int type;
	public String comment;
	public long time;
	
	public String getComment(){
		return comment;
	}
	
	public String getFoodName(){
		// Only the upper bound is checked, so type 8 or higher gives an empty name.
		if ( type < FOOD_DICT.length ){
			return FOOD_DICT[type];
		} 
		return "";
	}
	
	public int getId(){
		return id;
	}
	
	public long getTime(){
		return time;
	}
	
	public int getType(){
		return type;
	}
	
	public Record parse(){
		Record record = new Record(id, Record.TYPE_FOOD, time);
		record.startTime = TimeUtils.formatDate(time, "HH:mm");
		// For an out-of-range type, record.comment keeps whatever value the Record constructor
		// gave it.
		if ( type < FOOD_DICT.length ){
			record.comment = FOOD_DICT[type];
		} 
		record.remark = comment;
		return record;
	}
	
	public void setComment(String comment){
		this.comment = comment;
	}
	
	public void setId(int id){
		this.id = id;
	}
	
	public void setTime(long time){
		this.time = time;
	}
	
	public void setType(int type){
		this.type = type;
	}
}
