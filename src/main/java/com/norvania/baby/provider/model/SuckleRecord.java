/*
 * Maps a suckle_record row that covers both breastfeeding and bottle feeding. The type code
 * decides whether amount counts minutes or millilitres and whether the side is shown.
 * getSuckleType, getSuckleSide and getUnit each turn a code into its label, and parse joins those
 * labels into the comment of a TYPE_SUCKLE or TYPE_BOTTLE Record.
 */
package com.norvania.baby.provider.model;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import com.norvania.baby.bean.Record;
import com.norvania.baby.util.TimeUtils;

@Table( name = "suckle_record" )
public class SuckleRecord {

		/**
		 * These constants are marked Transient so they are not columns. The type and side fields
		 * store these codes.
		 */
		@Transient
		public static final int SUCKLE_TYPE_MOTHER = 0;
		@Transient
		public static final int SUCKLE_TYPE_BOTTLE = 1;
		@Transient
		public static final int SUCKLE_SIDE_BOTH = 0;
		@Transient
		public static final int SUCKLE_SIDE_LEFT = 1;
		@Transient
		public static final int SUCKLE_SIDE_RIGHT = 2;
	
	  
	  public int id;
	  public int type; 
	  public int amount; // 母乳则为分钟数，喂奶则为毫升数
	  public long time;
	  public int side; // 母乳时的哺乳侧
	  public String comment;
	  
	  public int getAmount() {
			return amount;
	  }
	  
	  public String getComment(){
	      return comment;
	  }

	  public int getId() {
			return id;
	  }
	  
	  public int getSide(){
		  return side;
	  }

	  public String getSuckleSide(){
		  String sideStr = "";
		  // A side code outside 0 to 2 matches no case and yields an empty string.
		  switch ( side ) {
		  	case SUCKLE_SIDE_BOTH:
		  		sideStr = "左右";
		  		break;
		  	case SUCKLE_SIDE_LEFT:
		  		sideStr = "左边";
		  		break;
	  		case SUCKLE_SIDE_RIGHT:
	  			sideStr = "右边";
	  			break;
		  }	
		  return sideStr;
	  }
	  
	  public String getSuckleType(){
		  String typeStr = "";
		  // Any type code other than the two known ones gives an empty label here, and getUnit
		  // does the same.
		  if ( type == SUCKLE_TYPE_MOTHER ){
			  typeStr = "母乳";
		  } else if ( type == SUCKLE_TYPE_BOTTLE ){
			  typeStr = "奶瓶";
		  }
		  return typeStr;
	  }
	  
	  public long getTime(){
	      return time;
	  }

	  public int getType() {
			return type;
	  }
	  
	  public String getUnit(){
		  String unit = "";
		  if ( type == SUCKLE_TYPE_MOTHER ){
			  unit = "分钟";
		  } else if ( type == SUCKLE_TYPE_BOTTLE ){
			  unit = "ml";
		  }
		  return unit;
	  }
	  
	  public Record parse(){
		  // Every type other than breastfeeding, including unknown ones, becomes a bottle record.
		  Record record = new Record(id, type==SUCKLE_TYPE_MOTHER ? Record.TYPE_SUCKLE : Record.TYPE_BOTTLE, time);
		  record.startTime = TimeUtils.formatDate(time, "HH:mm");
		  // Examples: type 0, side 1, amount 15 builds "母乳 左边 15分钟", and type 1, amount 120 builds
		  // "奶瓶 120ml". An unknown type yields only a space and the bare number.
		  StringBuilder sb = new StringBuilder(this.getSuckleType());
		  if ( type == SUCKLE_TYPE_MOTHER ){
			  sb.append(" " + this.getSuckleSide());
		  } 
		  sb.append(" " + this.amount + this.getUnit());
		  record.comment = sb.toString();
		  record.remark = comment;
		  return record;
	  }
	  
	  public void setAmount( int amount ){
			this.amount = amount;
	  }
	  
	  public void setComment( String comment ){
	      this.comment = comment;
	  }

	  public void setId( int id ) {
			this.id = id;
	  }

	  public void setSide(int side){
		  this.side = side;
	  }
	  
	  public void setTime( long time ){
	      this.time = time;
	  }
	  
	  public void setType( int type ) {
			this.type = type;
	  }
	  
}
