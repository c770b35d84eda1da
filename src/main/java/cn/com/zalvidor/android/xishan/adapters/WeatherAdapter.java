/*
 * Shows one forecast day per row of item_weather: week day, wind, temperature and weather text
 * from a JuHe_Weather item. The icon is picked by WeatherUtils.getIcon from that same weather
 * text.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.JuHe_Weather;

import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.WeatherUtils;

public class WeatherAdapter extends BasicAdapter<JuHe_Weather> {

	public WeatherAdapter(Context context) {
		super(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = getConvertView(convertView, parent,
				R.layout.item_weather);
		ImageView imgView = getViewById(itemView, R.id.imgView);

		TextView tv_day = getViewById(itemView, R.id.tv_day);
		TextView tv_wind = getViewById(itemView, R.id.tv_wind);
		TextView tv_temp = getViewById(itemView, R.id.tv_temp);
		TextView tv_info = getViewById(itemView, R.id.tv_info);

		// Each getter's text goes straight into its view, so whatever the item holds is shown as
		// is.
		JuHe_Weather weatherData = getItem(position);
		
		tv_day.setText(weatherData.getWeek());
		tv_wind.setText(weatherData.getWind());
		tv_temp.setText(weatherData.getTemperature());
		tv_info.setText(weatherData.getWeather());
		// The weather description drives both tv_info and the icon; getIcon maps it to a drawable
		// resource id for setImageResource.
		imgView.setImageResource(WeatherUtils.getIcon(weatherData.getWeather()));
		

		return itemView;
	}
}
