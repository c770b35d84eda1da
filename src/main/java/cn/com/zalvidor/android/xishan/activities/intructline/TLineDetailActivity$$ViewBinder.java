/*
 * Binds the detail screen's six views from a finder source into the activity's package-visible
 * fields and wires its two image buttons to the activity's onClick. bind looks up each view by id
 * as required, casts it and stores it on the target; unbind sets the same six fields back to null.
 */
package cn.com.zalvidor.android.xishan.activities.intructline;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zalvidor.android.xishan.R;

public class TLineDetailActivity$$ViewBinder<T extends TLineDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.L_name, "field 'LName'");
    target.LName = finder.castView(view, R.id.L_name, "field 'LName'");
    view = finder.findRequiredView(source, R.id.showweb, "field 'showweb'");
    target.showweb = finder.castView(view, R.id.showweb, "field 'showweb'");
    // The collect and share icons are both fields and click targets, so each gets a debouncing
    // listener that forwards the clicked view to target.onClick, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.collect_iv, "field 'collectIv' and method 'onClick'");
    target.collectIv = finder.castView(view, R.id.collect_iv, "field 'collectIv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_iv2, "field 'shareIv2' and method 'onClick'");
    target.shareIv2 = finder.castView(view, R.id.share_iv2, "field 'shareIv2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lineImg, "field 'lineImg'");
    target.lineImg = finder.castView(view, R.id.lineImg, "field 'lineImg'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity drops its references to the views.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.LName = null;
    target.showweb = null;
    target.collectIv = null;
    target.shareIv2 = null;
    target.lineImg = null;
  }
}
