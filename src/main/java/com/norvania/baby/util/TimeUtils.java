/*
 * Static date helpers based on Calendar and SimpleDateFormat in the device's default time zone and
 * locale. They compute whole-month differences and baby-age labels, format timestamps and
 * durations with Chinese hour and minute units, give today's start and end timestamps, and build a
 * dated weekday line from WeekNames. monthsBetween and formatAge share the same borrow arithmetic.
 */
package com.norvania.baby.util;

import com.norvania.baby.common.WeekNames;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	
	 /** 计算2个Timestamp之间的月份数（第一个减第二个），不足一个月的天数不计
	   */
      public static int monthsBetween(long laterTimestamp,long earlierTimestamp){
          // Example: earlier on the 20th of one month and later on the 10th two months on gives a
          // day difference of -10, so one month is borrowed and the result is 1.
          Calendar later=Calendar.getInstance();
          later.setTimeInMillis(laterTimestamp);
          Calendar earlier=Calendar.getInstance();
          earlier.setTimeInMillis(earlierTimestamp);
          int day=later.get(Calendar.DAY_OF_MONTH)-earlier.get(Calendar.DAY_OF_MONTH);
          int month =later.get(Calendar.MONTH)-earlier.get(Calendar.MONTH);
          int year =later.get(Calendar.YEAR)-earlier.get(Calendar.YEAR);
          if(day<0){
              month-=1;
              later.add(Calendar.MONTH, -1);//得到上一个月，用来得到上个月的天数。
              day=day+later.getActualMaximum(Calendar.DAY_OF_MONTH);
          }
          if (month<0) {
              // Year borrow: earlier in November and later in February of the next year gives -9
              // months, which becomes 3, and the year difference drops to 0, for a result of 3.
              month=(month+12)%12;
              year--;
          }
          return (year*12+month);
      }
      
      public static String getTodayText(){
    	  Calendar now = Calendar.getInstance();
    	  int dayIndex = now.get(Calendar.DAY_OF_WEEK);
    	  // getFirstDayOfWeek returns SUNDAY(1) to SATURDAY(7), never 0, so this always runs.
    	  // Sunday becomes index 0 and Saturday index 6, so names needs seven entries.
    	  if ( now.getFirstDayOfWeek() != 0 ){
    		  dayIndex = dayIndex-1;
    	  } 
    	  String weekName = WeekNames.names[dayIndex];
    	  // Produces "year.month.day. weekday" with a 1-based month and no zero padding.
    	  return now.get(Calendar.YEAR) + "." 
    			  + (now.get(Calendar.MONTH) + 1) +  "." 
    			  + (now.get(Calendar.DAY_OF_MONTH)) + ". " +
    			  weekName;
      }
      
      public static String formatDurationMinutes( long durationInMs ){
    	  StringBuilder sb = new StringBuilder();
    	  // Examples: 90 minutes gives "1小时30分钟", and 120 gives "2小时" with the zero minutes
    	  // dropped. Exactly 60 stays "60分钟" because only values above 60 are split. A negative
    	  // duration prints "0分钟".
    	  int minutes = (int)(durationInMs/(1000*60));
    	  int hour = 0;
    	  if ( minutes > 60 ){
    		  hour = minutes/60;
    		  minutes = minutes%60;
    		  sb.append(hour + "小时");
    	  } 
    	  if ( (hour > 0 && minutes > 0) || hour == 0 ){
    		  sb.append(Math.max(minutes, 0) + "分钟");
    	  }
    	  return sb.toString();
      }
      
      
      /**
       * 格式化婴儿年龄
       */
      public static String formatAge(long nowTime, long birthday, boolean toDay){
		   // Uses the same borrow steps as monthsBetween but keeps the leftover days. Example:
		   // born on the 20th, now on the 10th two months later, with a 31-day previous month,
		   // gives a day difference of 21 and "1个月21天", or "1个月" when toDay is false. An empty
		   // result becomes "新生儿".
		   Calendar nowCal=Calendar.getInstance();
		   nowCal.setTimeInMillis(nowTime);
		   Calendar birthCal=Calendar.getInstance();
		   birthCal.setTimeInMillis(birthday);
		   int day=nowCal.get(Calendar.DAY_OF_MONTH)-birthCal.get(Calendar.DAY_OF_MONTH);
		   int month =nowCal.get(Calendar.MONTH)-birthCal.get(Calendar.MONTH);
		   int year =nowCal.get(Calendar.YEAR)-birthCal.get(Calendar.YEAR);
		   if(day<0){
		     month-=1;
		     // The one-month step moves nowCal only to read the previous month's length. Nothing
		     // after this reads nowCal again.
		     nowCal.add(Calendar.MONTH, -1);//得到上一个月，用来得到上个月的天数。
		     day=day+nowCal.getActualMaximum(Calendar.DAY_OF_MONTH);
		   }
		   if (month<0) {
		     month=(month+12)%12;
		     year--;
		   }
		   StringBuilder sb = new StringBuilder();
		   if ( year > 0 ){
			   sb.append(year + "岁");
		   }
		   if ( month > 0 ){
			   sb.append(month + "个月");
		   }
		   if ( day > 0 && toDay){
			   sb.append(day + "天");
		   }
		   if ( sb.length() == 0 ){
			   sb.append("新生儿");
		   }
		   return sb.toString();
      }
      
      public static String formatDate( long timestamp, String dateFormat ){
    	  // A new formatter is built on every call. SimpleDateFormat instances are not
    	  // thread-safe, so sharing one would need locking.
    	  SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
    	  return sdf.format(new Date(timestamp));
      }
      
      public  static long getTodayStartMillis(){
    	  Calendar cal = Calendar.getInstance();
    	  cal.setTimeInMillis(System.currentTimeMillis());
    	  // The time is set to local midnight and the millisecond is zeroed, so the value works as
    	  // an inclusive lower bound for today.
    	  cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    	  cal.set(Calendar.MILLISECOND, 0);
    	  return cal.getTimeInMillis();
      }
      
      public  static long getTodayEndMillis(){
    	  Calendar cal = Calendar.getInstance();
    	  cal.setTimeInMillis(System.currentTimeMillis());
    	  // 23:59:59 local time, carrying the current millisecond.
    	  cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
    	  return cal.getTimeInMillis();
      }
      
      public static String formatDurationShort( long durationInMs ){
    	  StringBuilder sb = new StringBuilder();
    	  // Unlike formatDurationMinutes, this drops zero minutes after whole hours and shows
    	  // "少于1分钟" for anything under a minute, including negative input. Example: 125 minutes
    	  // gives "2小时5分钟".
    	  int minutes = (int)(durationInMs/(1000*60));
    	  int hour = 0;
    	  if ( minutes > 60 ){
    		  hour = minutes/60;
    		  minutes = minutes%60;
    	  } 
    	  if ( hour > 0 ){
    		  sb.append(hour + "小时");
    	  }
    	  if ( minutes > 0 ){
    		  sb.append(minutes + "分钟");
    	  } else if ( hour == 0 ){
    		  sb.append("少于1分钟");
    	  }
    	  return sb.toString();
      }
      
}
