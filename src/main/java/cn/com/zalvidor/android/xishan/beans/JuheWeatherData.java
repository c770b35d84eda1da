/*
 * Serializable wrapper around one list of JuHe_Weather entries; the getter returns the same list
 * object the setter stored, without copying it.
 */
package cn.com.zalvidor.android.xishan.beans;

import java.io.Serializable;
import java.util.List;

public class JuheWeatherData implements Serializable{

    private List<JuHe_Weather> weatherlis;

    public List<JuHe_Weather> getWeatherlis() {
        return weatherlis;
    }

    public void setWeatherlis(List<JuHe_Weather> weatherlis) {
        this.weatherlis = weatherlis;
    }


}
