/*
 * Small string helpers for formatting the current time, turning null into an empty string, and
 * checking a mobile-number pattern.
 */
package com.zalvidor.appbase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	
	public static String getTime(String formatStr){
		
		// A new formatter is built on each call; an invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat sdf=new SimpleDateFormat(formatStr,Locale.CHINA);
		
		Date date=new Date();
		
		return sdf.format(date);
	}
	
	
	
	/**
	 * 空处理
	 * */
	public static String notNull(Object str){
		

		if(str==null){
			
			str="";
		}
		
		return str.toString();
		
	}

	 public static boolean isMobile(String mobiles) { 
		 if(mobiles==null){
			 return false;
		 }else{
			 // A leading 1, then one digit from 3 to 8, then exactly nine digits: 11 digits in all.
			 Pattern p = Pattern .compile("^[1][3-8]\\d{9}");
			 Matcher m = p.matcher(mobiles);
			// matches() needs the whole string to fit, so a valid number followed by any extra
			// character fails.
			return m.matches();
		 }
	}
	
	
}
