/*
 * Maps a weather description to an icon resource using only its part before "转"; for example,
 * "多云转晴" gives "多云" and weather_duoyun.
 */
package com.zalvidor.appbase.utils;

import com.zalvidor.appbase.R;

public class WeatherUtils {
	
	
	/**
	 * 获取天气对应的图标
	 * @return int
	 */
	public static int getIcon(String info){
		String type = info.split("转")[0];
		int imgval = R.mipmap.weather_xiaoyu;
		// Exact matches come before contains checks, so order decides: "小雪" matches exactly, while
		// other snow types and mixed rain and snow fall to contains("雪"). Unmatched text keeps
		// weather_xiaoyu.
		if(type.equals("小雨")){
			imgval = R.mipmap.weather_xiaoyu;
		}else if(type.equals("小雪")){
			imgval = R.mipmap.weather_daxue;
		}else if(type.equals("阵雨")){
			imgval = R.mipmap.weather_zhenyu;
		}else if(type.equals("阵雪")){
			imgval = R.mipmap.weather_zhenxue;
		}else if(type.equals("阴")){
			imgval = R.mipmap.weather_yin;
		}else if(type.contains("雪")){
			imgval = R.mipmap.weather_daxue;
		}else if(type.contains("雾") || type.contains("霾")){
			imgval = R.mipmap.weather_wu;
		}else if(type.equals("晴")){
			imgval = R.mipmap.weather_qing;
		}else if(type.contains("雨")){
			imgval = R.mipmap.weather_dayu;
		}else if(type.contains("多云")){
			imgval = R.mipmap.weather_duoyun;
		}
		return imgval;
	}
}
