/*
 * Wires the views of MySurroundActivity's layout into the activity's fields and sends their clicks
 * back to it. bind finds each view by id, fails if one is missing, and casts it into the matching
 * field. For img_back, et_search, select_btn and mymap it also attaches a listener that calls
 * target.onClick. unbind sets the same six fields back to null, so the activity must not use them
 * afterwards.
 */
package cn.com.zalvidor.android.xishan.activities.map;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zalvidor.android.xishan.R;

import com.baidu.mapapi.map.MapView;

public class MySurroundActivity$$ViewBinder<T extends MySurroundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView only appear in the error
   * raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webcontent, "field 'webcontent'");
    target.webcontent = (WebView) finder.castView(view, R.id.webcontent, "field 'webcontent'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_btn, "field 'selectBtn' and method 'onClick'");
    target.selectBtn = (ImageView) finder.castView(view, R.id.select_btn, "field 'selectBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_title, "field 'linearTitle'");
    target.linearTitle = (LinearLayout) finder.castView(view, R.id.linear_title, "field 'linearTitle'");
    view = finder.findRequiredView(source, R.id.mymap, "field 'mymap' and method 'onClick'");
    target.mymap = (MapView) finder.castView(view, R.id.mymap, "field 'mymap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.webcontent = null;
    target.imgBack = null;
    target.etSearch = null;
    target.selectBtn = null;
    target.linearTitle = null;
    target.mymap = null;
  }
}
