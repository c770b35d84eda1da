/*
 * Connects a TravalListActivity to its layout by id. It stores the back image, the search field
 * and the two sort and type images in the activity's fields, and routes clicks on the three images
 * to the activity's onClick. Each of those listeners is a ButterKnife DebouncingOnClickListener,
 * so a rapid second tap is dropped rather than handled twice. unbind nulls all four fields but
 * leaves the listeners on the views.
 */
package cn.com.zalvidor.android.xishan.activities.traval;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zalvidor.android.xishan.R;

public class TravalListActivity$$ViewBinder<T extends TravalListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, and is the text ButterKnife reports if
    // the id is missing.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search field gets no click listener; its keyboard search action is handled in the
    // activity's onCreate.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.typesort_img, "field 'typesortImg' and method 'onClick'");
    target.typesortImg = finder.castView(view, R.id.typesort_img, "field 'typesortImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_img, "field 'sortImg' and method 'onClick'");
    target.sortImg = finder.castView(view, R.id.sort_img, "field 'sortImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.etSearch = null;
    target.typesortImg = null;
    target.sortImg = null;
  }
}
