/*
 * Horizontal bar of up to four filter buttons, each opening its own drop-down popup built from one
 * Filtration. initData labels the first four buttons with group names, adds a down arrow image and
 * attaches a popup whose optional left list picks a child group and whose right list picks a
 * value. Picking a value notifies the shared OnFiltrateListener with the chosen string, closes the
 * popup and shows the value on the button. Opening a popup flips that button's arrow up, and its
 * dismiss listener flips it back down.
 */
package com.zalvidor.appbase.ui.views.filtrate;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.CollectionUtils;
import com.zalvidor.appbase.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 页面的筛选条件，最多四个类型
 * </pre>
 */
public class FiltrateLayout extends LinearLayout {

	private TextView[] filtrateTV;
	private OnFiltrateListener listener;

	public FiltrateLayout(Context context) {
		super(context);
		initViews();
	}

	public FiltrateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public FiltrateLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {

		// In the layout editor nothing is inflated and filtrateTV stays null, so initData must not
		// run there.
		if (!isInEditMode()) {
			LayoutInflater.from(getContext()).inflate(R.layout.layout_filtrate, this);

			filtrateTV = new TextView[4];
			filtrateTV[0] = (TextView) findViewById(R.id.filtrate_btn1);

			filtrateTV[1] = (TextView) findViewById(R.id.filtrate_btn2);
			filtrateTV[1].setVisibility(GONE);

			filtrateTV[2] = (TextView) findViewById(R.id.filtrate_btn3);
			filtrateTV[2].setVisibility(GONE);

			filtrateTV[3] = (TextView) findViewById(R.id.filtrate_btn4);
			filtrateTV[3].setVisibility(GONE);

		}
	}

	public void initData(List<Filtration> filtrationList) {
		if (CollectionUtils.isNonempty(filtrationList)) {
			// Each popup is five rows of 40 dip tall, converted to pixels once for all buttons.
			int height = DensityUtil.dipToPx(getContext(), 40);
			// 只显示四个筛选条件
			for (int i = 0; i < filtrationList.size(); i++) {
				// Entries past index 3 are skipped, since only four buttons exist.
				if (i < 4) {
					filtrateTV[i].setVisibility(VISIBLE);
					filtrateTV[i].setText(filtrationList.get(i).getGroupName());

					addImageArrowDown(filtrateTV[i]);

					View popWinLayout = View.inflate(getContext(), R.layout.layout_filtrate_popwindow, null);
					FiltrationPopWindow popWindow = new FiltrationPopWindow(popWinLayout, LayoutParams.MATCH_PARENT,
							height * 5, filtrateTV[i]);
					popWindow.setFiltrations(filtrationList.get(i));
					filtrateTV[i].setOnClickListener(new DropDownClicListener(popWindow));
				}
			}
		} else {
			// When CollectionUtils.isNonempty rejects the list, the whole bar is hidden instead of
			// showing unused buttons.
			setVisibility(GONE);
		}
	}

	private void addImageArrowDown(TextView groupTV) {
		String text = groupTV.getText().toString();
		// A trailing space is added only when missing and is then covered by the arrow image, so
		// "Price" becomes "Price " with the span over index 5 to 6, and repeated calls reuse that
		// space instead of growing the text.
		if (!text.endsWith(" ")) {
			text = groupTV.getText() + " ";
		}

		SpannableString spannableString = new SpannableString(text);
		ImageSpan imageSpan = new ImageSpan(getContext(), R.mipmap.arrowgraydown);
		spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		groupTV.setText(spannableString);
	}

	private void addImageArrowUp(TextView groupTV) {
		String text = groupTV.getText().toString();
		if (!text.endsWith(" ")) {
			text = groupTV.getText() + " ";
		}

		SpannableString spannableString = new SpannableString(text);
		ImageSpan imageSpan = new ImageSpan(getContext(), R.mipmap.arrowblueup);
		spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		groupTV.setText(spannableString);
	}

	public void setOnFiltrateListener(OnFiltrateListener listener) {
		this.listener = listener;
	}

	/**
	 * 筛选条件的下拉弹窗
	 * 
	 */
	class FiltrationPopWindow extends PopupWindow {

		private ListView leftLV;
		private ListView rightLV;

		private TextView filtrateTV; // 点了在TextView显示
		private BasicAdapter<String> adapterLeft;
		private BasicAdapter<String> adapterRight;

		public FiltrationPopWindow(View contentView, int width, int height, TextView filtrateTV) {
			super(contentView, width, height);
			this.filtrateTV = filtrateTV;

			// A background drawable together with outside touchability lets a touch outside the
			// popup dismiss it.
			setBackgroundDrawable(new BitmapDrawable());
			setOutsideTouchable(true);

			leftLV = (ListView) contentView.findViewById(R.id.pupwin_lv_left);
			leftLV.setVisibility(View.GONE);
			rightLV = (ListView) contentView.findViewById(R.id.pupwin_lv_right);
		}

		private void setFiltrations(Filtration filtration) {
			List<String> childList = new ArrayList<String>();
			List<Filtration> filtrationList = filtration.getFiltrationChildrenList();
			// The left list appears only with two or more child groups, and the right list then
			// starts with the first child's values; with exactly one child, the parent's own
			// filtrations are shown instead of that child's.
			if (CollectionUtils.isNonempty(filtrationList) && filtrationList.size() > 1) {
				// 左边
				List<String> groupList = new ArrayList<String>();
				for (int i = 0; i < filtrationList.size(); i++) {
					String group = filtrationList.get(i).getGroupName();
					groupList.add(group);
				}

				adapterLeft = new BasicAdapter<String>(getContext(), android.R.layout.simple_list_item_1, groupList);
				leftLV.setVisibility(VISIBLE);
				leftLV.setAdapter(adapterLeft);
				leftLV.setOnItemClickListener(new LeftItemClickListener(filtrationList));

				// 第一个为右边默认塞入的List
				childList.addAll(filtrationList.get(0).getFiltrations());
			} else {
				// 若只有一组，则左边无数据
				childList.addAll(filtration.getFiltrations());
			}

			// 右边
			adapterRight = new BasicAdapter<String>(getContext(), android.R.layout.simple_list_item_1, childList);
			// The source list chosen above must not be null, because addAll copies it into
			// childList.
			rightLV.setAdapter(adapterRight);
			rightLV.setOnItemClickListener(new RightItemClickListener());
		}

		/**
		 * 点击右边时，dismiss PopupWindow
		 * 
		 */
		class RightItemClickListener implements AdapterView.OnItemClickListener {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String filtrationStr = (String) parent.getAdapter().getItem(position);
				// The listener is optional; without one, the value is still shown on the button.
				if (listener != null) {
					listener.onFiltrate(filtrationStr);
				}
				// Dismissing runs the dismiss listener, which redraws the arrow on the old text,
				// so the label is replaced afterwards and the down arrow is added again.
				dismiss();
				setFocusable(false);
				filtrateTV.setText(filtrationStr);
				addImageArrowDown(filtrateTV);
			}
		}

		/**
		 * 点击左边时，更新右边数据
		 * 
		 */
		class LeftItemClickListener implements AdapterView.OnItemClickListener {
			private List<Filtration> filtrationList;

			public LeftItemClickListener(List<Filtration> filtrationList) {
				this.filtrationList = filtrationList;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<String> childList = filtrationList.get(position).getFiltrations();
				// Selecting a left group swaps the right list's data and scrolls it back to the
				// top, while the popup stays open.
				adapterRight.resetData(childList);
				rightLV.scrollTo(0, 0);

			}
		}

	}

	/** 点击第一级的filtrateTV下拉显示 */
	class DropDownClicListener implements View.OnClickListener {

		private FiltrationPopWindow popWindow;

		public DropDownClicListener(FiltrationPopWindow popWindow) {
			this.popWindow = popWindow;
		}

		@Override
		public void onClick(View v) {
			if (popWindow.isShowing()) {
				popWindow.dismiss();
				popWindow.setFocusable(false);
			} else {
				// Focusability is set before showing because a PopupWindow applies it when shown;
				// it is cleared again on close.
				popWindow.setFocusable(true);
				popWindow.showAsDropDown(v);

				final TextView tv = (TextView) v;
				addImageArrowUp(tv);

				// The dismiss listener is installed on each opening and resets the arrow whether
				// the popup closes by toggle, outside touch or selection.
				popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						addImageArrowDown(tv);
					}
				});
			}
		}

	}

	public interface OnFiltrateListener {
		public void onFiltrate(String filtrationStr);
	}
}
