/*
 * Binds and releases the surveyPic image view of an AboutUsActivity for ButterKnife.
 */
package cn.com.zalvidor.android.xishan.activities.memcenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.zalvidor.android.xishan.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Finds R.id.survey_pic in source and casts it into the field; the quoted name only labels
		// the error raised if the view is missing or of another type.
		view = finder.findRequiredView(source, R.id.survey_pic,
				"field 'surveyPic'");
		target.surveyPic = finder
				.castView(view, R.id.survey_pic, "field 'surveyPic'");
	}

	@Override
	public void unbind(T target) {
		target.surveyPic = null;
	}
}
