/*
 * Binds and clears TravalSurveActivity's survey image for ButterKnife. bind looks up
 * R.id.survey_pic as a required view and casts it into surveyPic. unbind sets the field back to
 * null.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.zalvidor.android.xishan.R;

public class TravalSurveActivity$$ViewBinder<T extends TravalSurveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used to name the field in the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.survey_pic, "field 'surveyPic'");
    target.surveyPic = finder.castView(view, R.id.survey_pic, "field 'surveyPic'");
  }

  @Override public void unbind(T target) {
    target.surveyPic = null;
  }
}
