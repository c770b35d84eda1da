/*
 * Edits the signed-in member's avatar, nickname and sex. initViews fills the form from values
 * cached with SPUtils, starts a background download of the cached avatar URL and wires two bottom
 * dialogs; a cached type of "2" locks all three fields. A new avatar goes from camera or gallery
 * to a 400x400 crop into a temp file, then to an upload whose success caches the new URL and
 * downloads it again. The 完成 label posts the nickname and sexnum, and on success caches them and
 * reopens the member center. imageUri is shared by capture, crop and upload, while bmpDefaultPic
 * and headUrl are shared by the download thread and the handler that draws the avatar.
 */
package cn.com.zalvidor.android.xishan.activities.memcenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MemEditMesgActivity extends BaseActivity implements
		RequestorListener, View.OnClickListener {

	private RelativeLayout takephoto;
	private RelativeLayout rel_nickname;
	private RelativeLayout setSex;
	ImageView headpic;
	File file;
	Uri imageUri;

	private Dialog photoDialog;
	private Dialog sexDialog;

	private Button submit;
	private EditText nickname;
	TextView textc;
	private TextView memSex;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult: camera capture,
	 * gallery pick and crop.
	 */
	final int TACK_PHOTO = 1;
	final int PICK_PHOTO = 2;
	final int CUT_PHOTO = 3;

	@Override
	public String getTitleText() {
		return "编辑资料";
	}

	@Override
	public int getContextViewId() {
		return R.layout.layout_editmemmesg;
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		// textc is the action bar's save control; initViews gives it its click listener, so
		// initViews depends on this having run first.
		textc = new TextView(this);
		textc.setText("完成");
		textc.setTextSize(14);
		textc.setTextColor(Color.parseColor("#ffffff"));
		resetActionBarView(2, textc);
		setActionBarTransparent(R.color.green_s);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		takephoto = (RelativeLayout) findViewById(R.id.takephoto);
		rel_nickname = (RelativeLayout) findViewById(R.id.rel_nickname);
		setSex = (RelativeLayout) findViewById(R.id.setSex);
		headpic = (ImageView) findViewById(R.id.headpic);
		nickname = (EditText) findViewById(R.id.nickname);
		memSex = (TextView) findViewById(R.id.memSex);

		takephoto.setOnClickListener(this);
		rel_nickname.setOnClickListener(this);
		setSex.setOnClickListener(this);
		// userId comes from the cached "Id", or is empty if none is cached; both requests send it
		// as id.
		userId = (String) SPUtils.get(MemEditMesgActivity.this, "Id", "");

		View photoDialogLayout = LayoutInflater.from(baseActivity).inflate(
				R.layout.layout_dialog_photochoose, null);
		photoDialogLayout.findViewById(R.id.camera_btn).setOnClickListener(
				this);
		photoDialogLayout.findViewById(R.id.album_btn).setOnClickListener(
				this);
		photoDialogLayout.findViewById(R.id.cancel_btn).setOnClickListener(
				this);
		photoDialog = UIHelper.createBottomDialog(baseActivity,
				photoDialogLayout);
		View sexDialogLayout = LayoutInflater.from(baseActivity).inflate(
				R.layout.layout_dialog_sexchoose, null);
		sexDialogLayout.findViewById(R.id.man_tex).setOnClickListener(this);
		sexDialogLayout.findViewById(R.id.woman_tex).setOnClickListener(this);
		sexDialogLayout.findViewById(R.id.cancel_tex).setOnClickListener(this);
		sexDialog = UIHelper.createBottomDialog(baseActivity, sexDialogLayout);

		// Saving sends the nickname text and sexnum but no headPic, since the avatar goes up
		// separately in updateUserHeadImg; the reply arrives in onSuccess under ACTION_MEM_CHANGE.
		textc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String newnickname = nickname.getText().toString();

				HttpRequestor
						.getInstance(MemEditMesgActivity.this)
						.setMethed("member!newChangeInfo")
						.addParam("id", userId)
						.addParam("nickName", newnickname)
						.addParam("sex", sexnum)
						.setListener(MemEditMesgActivity.this)
						.post(ACTION_MEM_CHANGE);
			}
		});

		// An empty cached URL starts no download, so headpic keeps the image from its layout.
		if (SPUtils.contains(MemEditMesgActivity.this, "headpic")) {
			headUrl = ("" + SPUtils.get(this, "headpic", ""));
			if (!headUrl.equals("")) {
				new Thread(connectNet).start();
			}
		}
		if (SPUtils.contains(MemEditMesgActivity.this, "nickname")) {
			String nicknames = ("" + SPUtils.get(this, "nickname", ""));
			nickname.setText(nicknames);
		}
		// Cached gender "1" shows 男 and "0" shows 女, the codes sent below. Any other value leaves the label as laid out.
		if (SPUtils.contains(MemEditMesgActivity.this, "gender")) {
			String gender_now = ("" + SPUtils.get(this, "gender", ""));
			switch (gender_now) {
			case "1":
				memSex.setText("男");
				break;
			case "0":
				memSex.setText("女");
				sexnum = "0";
				break;
			}
		}
		// A cached type of "2" locks the form: the photo and sex rows stop responding and the
		// nickname can no longer be typed into. Any other type leaves everything editable.
		if (SPUtils.contains(MemEditMesgActivity.this, "type")) {
			String getType = ("" + SPUtils.get(this, "type", ""));
			switch (getType) {
			case "2":
				takephoto.setClickable(false);
				nickname.setKeyListener(null);

				setSex.setClickable(false);
				break;
			}
		}
	}

	String userId;
	String imgpaths = "";
	/**
	 * sexnum is the code of the sex shown: the cached gender, else "1", until a choice is made in
	 * the sex dialog. It is sent as-is with the profile request.
	 */
	String sexnum = "1";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_btn:
			photoDialog.cancel();
			doClickTakePhotoButton();
			break;
		// The gallery result comes back as PICK_PHOTO and is then cropped the same way as a camera
		// shot.
		case R.id.album_btn:
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(i, PICK_PHOTO);
			break;
		case R.id.cancel_btn:
			photoDialog.cancel();

			break;

		// Choosing a sex only changes sexnum and the label; nothing is sent until 完成 is pressed.
		case R.id.man_tex:
			sexnum = "1";
			memSex.setText("男");
			sexDialog.cancel();
			break;
		case R.id.woman_tex:
			sexnum = "0";
			memSex.setText("女");
			sexDialog.cancel();
			break;
		case R.id.cancel_tex:
			sexDialog.cancel();
			break;
		// These rows open the two dialogs; the buttons inside those dialogs are handled by the
		// cases above.
		case R.id.takephoto:
			photoDialog.show();
			break;
		case R.id.setSex:
			sexDialog.show();
			break;
		}
	}

	private void doClickTakePhotoButton() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera writes the full picture to tempImage.jpg at the root of external storage, and
		// the crop later reads and overwrites that same file.
		imageUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + "/tempImage.jpg"));
		intent.putExtra("return-data", true);
		intent.putExtra("crop", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, TACK_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are dropped, so backing out of the camera, gallery or crop
		// uploads nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case TACK_PHOTO:
				// The shot is cropped in place, because the crop's input and output are both
				// imageUri.
				startPhotoZoom(imageUri);
				break;
			case PICK_PHOTO:
				Uri uri = data.getData();
				String path = getRealPathFromURI(uri);
				// The crop reads the picked photo (by its path, else by its uri) and writes to
				// imageUri, the camera's temp file, so the picked photo itself stays as it was.
				// updateUserHeadImg uploads whatever file imageUri points to.
				imageUri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory() + "/tempImage.jpg"));
				startPhotoZoom(path == null ? uri : Uri.fromFile(new File(path)));
				break;
			case CUT_PHOTO:
				// Only a finished crop leads to an upload.
				updateUserHeadImg();
				break;
			}
		}
	}

	/**
	 * Reads the DATA column for a content URI. Returns null when the query gives no cursor or the
	 * cursor has no rows.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String res = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(contentUri, proj, null,
				null, null);
		if (cursor == null) {
			return null;
		}
		if (cursor.moveToFirst()) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			res = cursor.getString(column_index);
		}
		cursor.close();
		return res;
	}

	/**
	 * Asks a crop activity for a square 1:1 cut scaled to 400x400 and saved as JPEG into imageUri,
	 * which every caller sets beforehand; the result returns as CUT_PHOTO.
	 */
	public void startPhotoZoom(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG
				.toString());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

		startActivityForResult(intent, CUT_PHOTO);
	}

	private void updateUserHeadImg() {

		// The crop's output file is uploaded as headPic with empty nickName and sex, and the reply
		// comes back under ACTION_MEM_HEAD.
		file = new File(imageUri.getPath());
		imgpaths = imageUri.getPath();
		try {
			HttpRequestor
					.getInstance(MemEditMesgActivity.this)
					.setMethed("member!newChangeInfo")
					.addParam("id", userId)
					.addParam("nickName", "")
					.addParam("headPic", file)
					.addParam("sex", "")
					.setListener(MemEditMesgActivity.this)
					.post(ACTION_MEM_HEAD);
			if (bmpDefaultPic != null) {
				bmpDefaultPic = null;
			}

		} catch (Exception e) {
			Log.e("输出", "FileNotFoundException:" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns a square copy, each side equal to the source height, whose pixels outside a rounded
	 * rectangle of radius roundPx are transparent. The grey rounded rectangle is drawn first as a
	 * mask, and SRC_IN then keeps the bitmap's pixels only where that mask is opaque. Source and
	 * target rects are both the top-left height-by-height square, so a 400x300 bitmap gives a
	 * 300x300 result taken from its leftmost 300 columns.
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
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Action ids passed to post and handed back to onSuccess, which uses them to tell the avatar
	 * upload from the profile save.
	 */
	private static final int ACTION_MEM_HEAD = 1002;
	private static final int ACTION_MEM_CHANGE = 1003;
	Bitmap bmpDefaultPic;
	private String headUrl;
	private String thumbImg;
	@Override
	public void getCacheDate(String cacheKey, String response) {

	}

	@Override
	public void onRequest() {

	}

	@Override
	public void onSuccess(String response, Map<String, String> responseHeaders,
			String initUrl, int actionId) {
		// data is read out of the response, and member, resultCode and message are read out of
		// data; both branches succeed only on UPDATE_MSG_SUCCESS.
		ParseUtil parse = new ParseUtil(response);
		String data = parse.getString("data", response);
		String member = parse.getString("member", data);
		String resultcode = parse.getString("resultCode", data);
		String messag = parse.getString("message", data);

		switch (actionId) {
		case ACTION_MEM_HEAD:
			if (resultcode.equals("UPDATE_MSG_SUCCESS")) {
				// The returned thumbImg is joined to the image host and cached, so later visits
				// load the new avatar.
				thumbImg = parse.getString("thumbImg", member);
				headUrl = BaseConfig.getResImgHost() + thumbImg;
				SPUtils.put(MemEditMesgActivity.this, "headpic", headUrl);
				// Clearing the old bitmap before the new download means the handler draws only a
				// bitmap decoded from the new URL.
				if (bmpDefaultPic != null) {
					bmpDefaultPic = null;
				}
				new Thread(connectNet).start();

			} else {
				UIHelper.showToastShort(MemEditMesgActivity.this, messag);
			}
			break;
		// On success the nickname and sex are cached and the member center reopens. The server message is
		// toasted either way.
		case ACTION_MEM_CHANGE:
			if (resultcode.equals("UPDATE_MSG_SUCCESS")) {
				SPUtils.put(MemEditMesgActivity.this, "nickname", nickname
						.getText().toString());
				SPUtils.put(MemEditMesgActivity.this, "gender", sexnum);
				UIHelper.startActivity(MemEditMesgActivity.this,
						MemCenterActivity.class);
				finish();
			}
			UIHelper.showToastShort(MemEditMesgActivity.this, messag);
			break;
		default:
			break;
		}

	}

	// Downloads the avatar off the UI thread, then notifies connectHandler
	private Runnable connectNet = new Runnable() {
		@Override
		public void run() {
			try {
				// A failed or non-200 download leaves bmpDefaultPic as it was, and the exception
				// is only printed.
				byte[] data = getImage(headUrl);
				if (data != null) {
					bmpDefaultPic = BitmapFactory.decodeByteArray(data, 0,
							data.length);
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
			// The message is sent whether or not decoding succeeded; handleMessage draws only when
			// a bitmap is present.
			connectHandler.sendEmptyMessage(0);
		}
	};
	/**
	 * The handler is created with the activity on the main thread, so handleMessage runs there and
	 * may set headpic, which the download thread does not touch.
	 */
	@SuppressLint("HandlerLeak")
	private Handler connectHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (bmpDefaultPic != null) {
				// The bitmap width is used as the corner radius, so a 400-wide avatar gets a
				// radius of 400.
				headpic.setImageBitmap(getRoundedCornerBitmap(bmpDefaultPic,
						bmpDefaultPic.getWidth()));
			}

		}

	};

	/**
	 * Fetches path with a GET and a 5-second connect timeout, and returns the whole body, or null
	 * when the status is not 200. Exceptions reach the caller, and the connection is closed in all
	 * cases.
	 */
	public byte[] getImage(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		try {
			InputStream inStream = conn.getInputStream();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return readStream(inStream);
			}
			return null;
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Copies the stream into memory in 1024-byte chunks until read returns -1, then closes it; the
	 * whole body is held in one array.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	@Override
	public void onError(String errorMsg, String initUrl, int actionId) {

	}
}
