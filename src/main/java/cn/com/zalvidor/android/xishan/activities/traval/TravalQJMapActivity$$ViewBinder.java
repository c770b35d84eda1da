/*
 * Looks up the WebView with id showweb in the given source and stores it in the target activity's
 * field; unbind clears that field. bind has to run before the activity touches showweb.
 */
package cn.com.zalvidor.android.xishan.activities.traval;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.zalvidor.android.xishan.R;

public class TravalQJMapActivity$$ViewBinder<T extends TravalQJMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.showweb, "field 'showweb'");
    target.showweb = finder.castView(view, R.id.showweb, "field 'showweb'");
  }

  @Override public void unbind(T target) {
    target.showweb = null;
  }
}
