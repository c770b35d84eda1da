/*
 * Attaches the no-data label and the pull-to-refresh list of a CommentListActivity's layout to the
 * matching fields, and clears them again on unbind. findRequiredView reports the quoted field name
 * if either id is absent from the layout.
 */
package cn.com.zalvidor.android.xishan.activities.traval;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.ui.views.pullrefresh.XListView;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'");
    target.nodataTv = finder.castView(view, R.id.nodata_tv, "field 'nodataTv'");
    view = finder.findRequiredView(source, R.id.refresh_lv, "field 'refreshLv'");
    target.refreshLv = finder.castView(view, R.id.refresh_lv, "field 'refreshLv'");
  }

  /**
   * Only drops the two references; no listeners were set, so none are removed.
   */
  @Override public void unbind(T target) {
    target.nodataTv = null;
    target.refreshLv = null;
  }
}
