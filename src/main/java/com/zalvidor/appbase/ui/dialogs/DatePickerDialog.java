/*
 * Bottom dialog with a DatePicker and cancel and commit buttons. Commit formats the chosen date as
 * year-month-day, passes it to the OnDateConfirmListener and dismisses the dialog, while cancel
 * only dismisses it.
 */
package com.zalvidor.appbase.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.zalvidor.appbase.R;

/**
 * 生日选择
 */
public class DatePickerDialog extends BaseBottomDialog implements View.OnClickListener {

	private OnDateConfirmListener onDateConfirmListener;
	private DatePicker datePicker;
	
	public DatePickerDialog(Context context) {
		super(context);
	}
	
	@Override
	public View getCostumLayout() {
		// Runs inside the base constructor; datePicker has no initializer, so this assignment
		// survives, and the second call leaves it pointing at the view actually set.
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_datepicker_dialog, null);
		datePicker = (DatePicker) contentView.findViewById(R.id.datePicker);
		contentView.findViewById(R.id.cancel_tv).setOnClickListener(this);
		contentView.findViewById(R.id.commit_tv).setOnClickListener(this);
		return contentView;
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.commit_tv) {
			// DatePicker months are 0-based
			String birthday = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
			// A listener of type OnDateConfirmListener must be set before commit is clicked.
			onDateConfirmListener.onDateChanged(birthday);
			dismiss();
		} else if (id == R.id.cancel_tv) {
			dismiss();
		}
	}
	
	/**
	 * 生日日期初始化
	 * 
	 * @param dateStr
	 *            yyyy-MM-dd
	 */
	public void setPickerDate(String dateStr) {
		try {
			// substring keeps only the yyyy-MM-dd prefix and the month goes back to 0-based; a
			// shorter or malformed string throws, is caught, and leaves the picker unchanged.
			String[] cellArr = dateStr.substring(0, 10).split("-");
			datePicker.init(Integer.valueOf(cellArr[0]),
					Integer.valueOf(cellArr[1]) - 1,
					Integer.valueOf(cellArr[2]), null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public abstract static class OnDateConfirmListener implements OnConfirmListener {
		
		public abstract void onDateChanged(String date);
	}
	
	@Override
	public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
		super.setOnConfirmListener(onConfirmListener);
		// Only an OnDateConfirmListener is kept for commit; any other listener is stored only in
		// the base field.
		if (onConfirmListener instanceof OnDateConfirmListener) {
			this.onDateConfirmListener = (OnDateConfirmListener) onConfirmListener;
		}
	}
	
	
}
