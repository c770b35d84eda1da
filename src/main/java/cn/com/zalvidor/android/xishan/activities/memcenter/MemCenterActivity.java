/*
 * Runs the member centre screen: each menu row opens another screen, the stored nickname is shown,
 * and a stored avatar URL is downloaded on a worker thread, decoded and handed to the main thread
 * through a Handler that shows it cropped and rounded. Hotspot rows with a count above zero are
 * loaded while the views are set up, so that logout can delete them after clearing the stored id,
 * avatar and nickname and opening the login screen.
 */
package cn.com.zalvidor.android.xishan.activities.memcenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.Member.LoginActivity;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.HotspotDao;

import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.Log;
import com.zalvidor.appbase.utils.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MemCenterActivity extends BaseActivity implements View.OnClickListener {
	RelativeLayout resetpas_lay, myords_lay, hiden_lay, about_lay;
	Button outlog;
	TextView s_hiden, editMem, U_name;
	Bitmap bmpDefaultPic;
	String cus_pic;
	ImageView u_pic;
	/**
	 * Hotspots with count greater than zero, read in getDataFromDb and deleted on logout.
	 */
	private List<Hotspot> checkedList = new ArrayList<Hotspot>();
	private HotspotDao hotspotDao = null;
	/**
	 * Crops to a square whose side is the bitmap height, taken from the top left, and rounds its
	 * corners with radius roundPx; e.g. a 300x200 bitmap gives a 200x200 output holding its left
	 * 200 columns.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getHeight(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getHeight(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// SRC_IN keeps the bitmap's pixels only where the rounded shape was painted, so the shape
		// must be drawn before the bitmap.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
	
	@Override
	public int getContextViewId() {
		return R.layout.layout_memcenter;
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		setActionBarTransparent(true);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// Loads checkedList before any click can reach the logout case.
		getDataFromDb();
		s_hiden = (TextView) findViewById(R.id.s_hiden);
		s_hiden.setOnClickListener(this);

		resetpas_lay = (RelativeLayout) findViewById(R.id.resetpas_lay);
		resetpas_lay.setOnClickListener(this);

		myords_lay = (RelativeLayout) findViewById(R.id.myords_lay);
		myords_lay.setOnClickListener(this);

		hiden_lay = (RelativeLayout) findViewById(R.id.hiden_lay);
		hiden_lay.setOnClickListener(this);

		about_lay = (RelativeLayout) findViewById(R.id.about_lay);
		about_lay.setOnClickListener(this);

		editMem = (TextView) findViewById(R.id.editMem);
		editMem.setOnClickListener(this);

		outlog = (Button) findViewById(R.id.outlog);
		outlog.setOnClickListener(this);

		u_pic = (ImageView) findViewById(R.id.U_pic);
		U_name = (TextView) findViewById(R.id.U_name);
		if (SPUtils.contains(this, "headpic")) {
			cus_pic = SPUtils.get(this, "headpic", "") + "";
			// An empty headpic, as left by logout, skips the download.
			if(!cus_pic.equals("")){			
				new Thread(connectNet).start();
			}
		}
		if (SPUtils.contains(this, "nickname")) {
			String nickname = SPUtils.get(this, "nickname", "") + "";
			U_name.setText(nickname);
		}
		if (SPUtils.contains(this, "type")) {
			String snsType = SPUtils.get(this, "type", "") + "";
			if (snsType.equals("2")) {
				// INVISIBLE hides the reset-password row but keeps its space.
				resetpas_lay.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 编辑资料 */
		case R.id.editMem:
			UIHelper.startActivity(this,MemEditMesgActivity.class);
			break;
		/** 我的订单 */
		case R.id.myords_lay:
			UIHelper.startActivity(this, MemOrdslistActivity.class);
			break;
		/** 我的收藏 */
		case R.id.s_hiden:
			UIHelper.startActivity(this, MemCollectActivity.class);
			break;
		/** 修改密码 */
		case R.id.resetpas_lay:
			UIHelper.startActivity(this, MemResetpasdActivity.class);
			break;

		/** 关于我们 */
		case R.id.about_lay:
			Bundle bund = new Bundle();
			// AboutUsActivity reads this "stat" value and hides its rel_tag row when it is "1".
			bund.putSerializable("stat", "1");
			UIHelper.startActivity(this, AboutUsActivity.class, "Bundler",
					bund);
			break;
		/** 安全退出*/
		case R.id.outlog:
			// Profile values are overwritten with empty strings rather than removed, so the
			// contains checks in initViews still pass and the empty-string check decides whether
			// to download.
			SPUtils.put(this, "Id", "");
			SPUtils.put(this, "headpic", "");
			SPUtils.put(this, "nickname", "");
			UIHelper.startActivity(this, LoginActivity.class);
			showToast("已退出登录");
			try {
				hotspotDao.delete(checkedList);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			finish();
			break;
		}

	}
	
	/**
	 * Downloads the body of path with a 5 second connect timeout and returns null for any response
	 * code other than 200; once the try block is entered, the connection is disconnected whether
	 * it returns or throws.
	 */
	public byte[]  getImage(String path)throws Exception{
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		try {
			InputStream inStream = conn.getInputStream();
			if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
				return readStream(inStream);
			}
			return null;
		} finally {
			conn.disconnect();
		}
	}
	/**
	 * 从网络上读取图片信息
	 */
	public static byte[] readStream(InputStream inStream) throws Exception{
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		// Copies in chunks of up to 1024 bytes until read returns -1; e.g. a 2500-byte body can
		// arrive as 1024, 1024 and 452 bytes.
		while((len=inStream.read(buffer)) != -1){
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * u_pic; a null bitmap, left by a failed download, keeps the current image.
	 */
	private Handler connectHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (bmpDefaultPic != null) {
				u_pic.setImageBitmap(getRoundedCornerBitmap(bmpDefaultPic,
						bmpDefaultPic.getWidth()));
			}
		};
	};

	private Runnable connectNet = new Runnable() {
		public void run() {
			try {			
				// 使用HttpURLConnection下载头像图片数据
				byte[] data = getImage(cus_pic);
				if(data != null){
					bmpDefaultPic = BitmapFactory.decodeByteArray(data, 0, data.length);	
				}			
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sent whether or not the download or decode succeeded, since decodeByteArray yields
			// null for bytes it cannot decode and the handler checks for null itself.
			connectHandler.sendEmptyMessage(0);
		};
	};

	public void getDataFromDb() {
		try {
			DatabaseHelper dbHelper = DatabaseHelper.getBaseDBHelper();
			hotspotDao = dbHelper.getHotspotDao();
			// Selects only rows whose count column is greater than zero; on SQLException the error
			// is logged and checkedList keeps its previous, initially empty, list.
			checkedList = hotspotDao.queryBuilder().where().gt("count", 0)
					.query();

		} catch (SQLException e) {
			Log.e(e);
		}
	}

}
