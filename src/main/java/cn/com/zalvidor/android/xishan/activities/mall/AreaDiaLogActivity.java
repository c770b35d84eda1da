/*
 * Lets the user pick a province and then a city from two wheels backed by the local city database.
 * onCreate loads every province into parallel id and name arrays and fills the city wheel for the
 * first one. Turning the province wheel reloads the cities through updateCities; turning the city
 * wheel only updates currCity. Cancel, the shadow and confirm all close the screen, and only
 * confirm sets a result.
 */
package cn.com.zalvidor.android.xishan.activities.mall;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;

import com.zalvidor.appbase.wheel.adapters.ArrayWheelAdapter;
import com.zalvidor.appbase.wheel.widget.OnWheelChangedListener;
import com.zalvidor.appbase.wheel.widget.WheelView;

/**
 * 省市选择: province and city wheels over chinaCity.db (tables province and city). Confirm
 * returns the picked province and city as the "area" extra with RESULT_OK.
 */
public class AreaDiaLogActivity extends Activity implements View.OnClickListener, OnWheelChangedListener {

	private WheelView mViewProvince;
	private WheelView mViewCity;
	private SQLiteDatabase db;
	/**
	 * provinceIds and provinceNames share indexes: wheel position p shows provinceNames[p] and
	 * queries its cities by provinceIds[p].
	 */
	private String[] provinceIds;
	private String[] provinceNames;
	private String[] cityNames;
	/**
	 * The current choice, kept as names; both start empty and change only through updateCities or
	 * the city wheel.
	 */
	private String currProvince = "";
	private String currCity = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_dialog);
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		findViewById(R.id.btn_cancle).setOnClickListener(this);
		findViewById(R.id.shadow).setOnClickListener(this);

		db = DatabaseHelper.getCityDbHelper().getReadableDatabase();
		Cursor c = db.rawQuery("SELECT id, name FROM province ORDER BY id", null);
		provinceIds = new String[c.getCount()];
		provinceNames = new String[c.getCount()];
		// The arrays are sized from the cursor count, so each row fills one slot in id order.
		for (int i = 0; c.moveToNext(); i++) {
			provinceIds[i] = c.getString(0);
			provinceNames[i] = c.getString(1);
		}
		c.close();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		// With no provinces the city wheel gets no adapter and confirm returns an empty string.
		if (provinceNames.length > 0) {
			updateCities(0);
		}
	}

	/**
	 * Fills the city wheel with the cities of province p and picks its first city.
	 */
	private void updateCities(int p) {
		// p must be a valid province index; the city query goes by that province's id, not its
		// name.
		currProvince = provinceNames[p];
		Cursor c = db.rawQuery("SELECT name FROM city WHERE province_id = ? ORDER BY id",
				new String[] { provinceIds[p] });
		cityNames = new String[c.getCount()];
		for (int i = 0; c.moveToNext(); i++) {
			cityNames[i] = c.getString(0);
		}
		c.close();
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cityNames));
		// A province with no cities leaves currCity empty, so confirm returns the province name
		// alone.
		currCity = cityNames.length > 0 ? cityNames[0] : "";
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince) {
			updateCities(newValue);
		} else {
			// cityNames belongs to the province last passed to updateCities, so the index maps
			// into that province's list.
			currCity = cityNames[newValue];
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_confirm) {
			Intent intent = new Intent();
			// The two names are joined with no separator, so province P and city C give "PC".
			intent.putExtra("area", currProvince + currCity);
			setResult(RESULT_OK, intent);
			finish();
		} else if (v.getId() == R.id.shadow || v.getId() == R.id.btn_cancle) {
			finish();
		}
	}
}
