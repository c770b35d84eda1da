/*
 * Holds one weather record as plain text, with a getter and a setter for each field and nothing
 * else. Being Serializable, it can be passed whole between screens as an Intent or Bundle extra.
 */
package cn.com.zalvidor.android.xishan.beans;

import java.io.Serializable;

/**
 * One day's weather, or today's with its indexes.
 */
public class JuHe_Weather implements Serializable {

    /**
     * Every field is a String and none is parsed or checked, so temperatures, dates and indexes
     * keep whatever text the source sent; an unset field is null.
     */
    private String temperature;
    private String date;
    private String week;
    private String weather;
    private String wind;
    private String temp;
    private String date_y;
    private String uv_index;
    private String travel_index;
    private String dressing_advice;
    private String dressing_index;

    /**
     * The accessors only read and write their field; none defaults, trims or converts, so a null
     * that is set stays null.
     */
    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getDate_y() {
        return date_y;
    }

    public void setDate_y(String date_y) {
        this.date_y = date_y;
    }

    public String getUv_index() {
        return uv_index;
    }

    public void setUv_index(String uv_index) {
        this.uv_index = uv_index;
    }

    public String getTravel_index() {
        return travel_index;
    }

    public void setTravel_index(String travel_index) {
        this.travel_index = travel_index;
    }

    public String getDressing_advice() {
        return dressing_advice;
    }

    public void setDressing_advice(String dressing_advice) {
        this.dressing_advice = dressing_advice;
    }

    public String getDressing_index() {
        return dressing_index;
    }

    public void setDressing_index(String dressing_index) {
        this.dressing_index = dressing_index;
    }
}
