package cn.com.zalvidor.android.xishan.beans;

/**
 * Weather by location; no screen fills it yet.
 */
public class BDWeather {
}
