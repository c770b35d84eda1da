/*
 * Binds MainActivity's view fields to their views in the layout and routes their clicks to
 * MainActivity.onClick. bind looks up each view by id, casts it to the field's type and assigns
 * it, then attaches a debouncing click listener to all but line_weather. unbind only nulls the
 * fields again.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zalvidor.android.xishan.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the views, and finder does the lookup. findRequiredView
   * fails with an error that names the given description if an id is not in the layout, so every
   * one of these ids must exist.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; the value held after each step is only used to set that
    // view's listener.
    View view;
    // Click listeners go on et_search, the eight home buttons, home_weather_icon, tv_weath, tv_temp
    // and rLayout_weather. Each forwards to MainActivity.onClick, which acts only on the ids it has
    // cases for.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    // castView casts to the declared type of etSearch (EditText), so the layout's view with this
    // id must be of that type.
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // DebouncingOnClickListener ignores taps that follow a click too quickly, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // home_user, home_line, home_survey and home_consultation share one listener; line_weather is
    // bound as a field only.
    DebouncingOnClickListener buttons = new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // The description text is used only in the error message when the view is missing.
    view = finder.findRequiredView(source, R.id.home_user, "field 'homeUser'");
    target.homeUser = finder.castView(view, R.id.home_user, "field 'homeUser'");
    // The same listener instance is shared by these four views, which is enough because onClick
    // tells them apart by view id.
    view.setOnClickListener(buttons);
    view = finder.findRequiredView(source, R.id.home_line, "field 'homeLine'");
    target.homeLine = finder.castView(view, R.id.home_line, "field 'homeLine'");
    view.setOnClickListener(buttons);
    view = finder.findRequiredView(source, R.id.home_survey, "field 'homeSurvey'");
    target.homeSurvey = finder.castView(view, R.id.home_survey, "field 'homeSurvey'");
    view.setOnClickListener(buttons);
    view = finder.findRequiredView(source, R.id.home_consultation, "field 'homeConsultation'");
    target.homeConsultation = finder.castView(view, R.id.home_consultation, "field 'homeConsultation'");
    view.setOnClickListener(buttons);
    // From here on each view gets its own anonymous listener, but every one makes the same call.
    view = finder.findRequiredView(source, R.id.home_information, "field 'homeInformation' and method 'onClick'");
    target.homeInformation = finder.castView(view, R.id.home_information, "field 'homeInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_spots, "field 'homeSpots' and method 'onClick'");
    target.homeSpots = finder.castView(view, R.id.home_spots, "field 'homeSpots'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_map, "field 'homeMap' and method 'onClick'");
    target.homeMap = finder.castView(view, R.id.home_map, "field 'homeMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_icon_survey, "field 'homeIconSurvey' and method 'onClick'");
    target.homeIconSurvey = finder.castView(view, R.id.home_icon_survey, "field 'homeIconSurvey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_weather_icon, "field 'homeWeatherIcon' and method 'onClick'");
    target.homeWeatherIcon = finder.castView(view, R.id.home_weather_icon, "field 'homeWeatherIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weath, "field 'tvWeath' and method 'onClick'");
    target.tvWeath = finder.castView(view, R.id.tv_weath, "field 'tvWeath'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'tvTemp' and method 'onClick'");
    target.tvTemp = finder.castView(view, R.id.tv_temp, "field 'tvTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rLayout_weather, "field 'rLayoutWeather' and method 'onClick'");
    target.rLayoutWeather = finder.castView(view, R.id.rLayout_weather, "field 'rLayoutWeather'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound with no listener, so taps on this layout reach onClick only if they land on one of its
    // wired children.
    view = finder.findRequiredView(source, R.id.line_weather, "field 'lineWeather'");
    target.lineWeather = finder.castView(view, R.id.line_weather, "field 'lineWeather'");
  }

  /**
   * Clears all fourteen fields bound above. The listeners stay on the views and still hold target,
   * since they captured it as a final variable.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.homeUser = null;
    target.homeLine = null;
    target.homeSurvey = null;
    target.homeConsultation = null;
    target.homeInformation = null;
    target.homeSpots = null;
    target.homeMap = null;
    target.homeIconSurvey = null;
    target.homeWeatherIcon = null;
    target.tvWeath = null;
    target.tvTemp = null;
    target.rLayoutWeather = null;
    target.lineWeather = null;
  }
}
