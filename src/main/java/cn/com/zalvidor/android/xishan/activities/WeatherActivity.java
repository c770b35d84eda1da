/*
 * Shows a weather forecast passed in the serializable "JHWeather" extra. The first entry fills
 * today's text views and icon. The remaining entries are copied into a list for the WeatherAdapter
 * grid.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.adapters.WeatherAdapter;
import cn.com.zalvidor.android.xishan.beans.JuHe_Weather;
import cn.com.zalvidor.android.xishan.beans.JuheWeatherData;

import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends BaseActivity{
	
	private ImageView w_img1 ;
	private TextView tv_today,tv_today_info,tv_today_temp,tv_today_wp,tv_pm25,tv_now_temperature;
	
	private GridView gridView;
	@Override
	public int getContextViewId() {
		return R.layout.activity_weather;
	}
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setActionBarTransparent(true);
		
		tv_today = (TextView) findViewById(R.id.tv_today);
		tv_today_info = (TextView) findViewById(R.id.tv_today_info);
		tv_today_temp = (TextView) findViewById(R.id.tv_today_temp);
		tv_today_wp = (TextView) findViewById(R.id.tv_today_wp);
		tv_pm25 = (TextView) findViewById(R.id.tv_pm25);
		tv_now_temperature =(TextView) findViewById(R.id.tv_now_temperature);
		w_img1 = (ImageView) findViewById(R.id.w_img1);
		
		gridView = (GridView) findViewById(R.id.gridView);
		WeatherAdapter adapter = new WeatherAdapter(this);
		gridView.setAdapter(adapter);
		// Expects a JuheWeatherData whose weather list holds at least one entry, since entry 0 is
		// read as today.
		JuheWeatherData jhWeather =(JuheWeatherData) getIntent().getSerializableExtra("JHWeather");
		List<JuHe_Weather> list = jhWeather.getWeatherlis();
		JuHe_Weather today =list.get(0);
		// For a date like "A(B)", removing ")" gives "A(B", and splitting on "(" gives ["A", "B"].
		String[] date = today.getDate().replace(")", "").split("\\(");
		// The header wraps week and date_y in parentheses.
		tv_today.setText("("+today.getWeek()+today.getDate_y()+")");
		tv_today_info.setText(today.getDressing_advice());
		tv_today_temp.setText(today.getTemperature());
		tv_today_wp.setText(today.getWind());
		// The current temperature is shown with " ℃" appended.
		tv_now_temperature.setText(today.getTemp()+" ℃");
		tv_pm25.setText("紫外线指数:"+today.getUv_index());
		
		// Copying first means remove(0) does not change the list held by jhWeather. For example, 7
		// entries give today plus 6 grid items.
		List<JuHe_Weather> list2 = new ArrayList<JuHe_Weather>();
		list2.addAll(list);
		list2.remove(0);
		adapter.resetData(list2);
		// WeatherUtils.getIcon maps today's weather text to the drawable shown in w_img1.
		w_img1.setImageResource(  WeatherUtils.getIcon(today.getWeather()));
	}

}
