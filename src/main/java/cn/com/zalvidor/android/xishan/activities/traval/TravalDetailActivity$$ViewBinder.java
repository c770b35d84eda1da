/*
 * Connects a detail screen's fields and click handling to its layout. bind looks up each required
 * view in source by id, casts it into the matching field of target, and for ten of those views
 * also attaches a debounced listener that forwards to target.onClick. unbind sets all 22 fields
 * back to null, so bind must run before the screen touches any of them and nothing may read them
 * after unbind.
 */
package cn.com.zalvidor.android.xishan.activities.traval;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.ui.WarpListView;

/**
 * The bound T is the detail activity or a subclass, so every field it writes must stay non-private
 * there; bind and unbind both reach them directly.
 */
public class TravalDetailActivity$$ViewBinder<T extends cn.com.zalvidor.android.xishan.activities.traval.TravalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each click listener captures target, not this variable,
    // so reassigning it does not change earlier listeners.
    View view;
    // The description string is only used in the exception ButterKnife throws when the id is
    // missing from source, which makes every one of these views mandatory.
    view = finder.findRequiredView(source, R.id.collect_iv, "field 'collectIv' and method 'onClick'");
    // castView converts the found View to the field's declared type; a layout that gives this id
    // another widget type fails here with the same description.
    target.collectIv = finder.castView(view, R.id.collect_iv, "field 'collectIv'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All ten listeners go to one onClick, which tells the source apart by p0.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_iv2, "field 'shareIv2' and method 'onClick'");
    target.shareIv2 = finder.castView(view, R.id.share_iv2, "field 'shareIv2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views bound without a listener are display-only here; taps on them do not reach onClick
    // through this binder.
    view = finder.findRequiredView(source, R.id.travelimg, "field 'travelimg'");
    target.travelimg = finder.castView(view, R.id.travelimg, "field 'travelimg'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.L_name, "field 'LName'");
    target.LName = finder.castView(view, R.id.L_name, "field 'LName'");
    view = finder.findRequiredView(source, R.id.vedio_play, "field 'vedioPlay' and method 'onClick'");
    target.vedioPlay = finder.castView(view, R.id.vedio_play, "field 'vedioPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.viewmap_play, "field 'viewmapPlay' and method 'onClick'");
    target.viewmapPlay = finder.castView(view, R.id.viewmap_play, "field 'viewmapPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gaodemap_play, "field 'gaodemapPlay' and method 'onClick'");
    target.gaodemapPlay = finder.castView(view, R.id.gaodemap_play, "field 'gaodemapPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.s_addres, "field 'sAddres' and method 'onClick'");
    target.sAddres = finder.castView(view, R.id.s_addres, "field 'sAddres'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // adsLay and sPhone forward clicks too, but the activity's onClick has no case for their ids,
    // so those taps end in its default branch.
    view = finder.findRequiredView(source, R.id.ads_lay, "field 'adsLay' and method 'onClick'");
    target.adsLay = finder.castView(view, R.id.ads_lay, "field 'adsLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.s_phone, "field 'sPhone' and method 'onClick'");
    target.sPhone = finder.castView(view, R.id.s_phone, "field 'sPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.s_time, "field 'sTime'");
    target.sTime = finder.castView(view, R.id.s_time, "field 'sTime'");
    view = finder.findRequiredView(source, R.id.s_timemesg, "field 'sTimemesg'");
    target.sTimemesg = finder.castView(view, R.id.s_timemesg, "field 'sTimemesg'");
    view = finder.findRequiredView(source, R.id.spot_intit, "field 'spotIntit'");
    target.spotIntit = finder.castView(view, R.id.spot_intit, "field 'spotIntit'");
    view = finder.findRequiredView(source, R.id.addcomment, "field 'addcomment' and method 'onClick'");
    target.addcomment = finder.castView(view, R.id.addcomment, "field 'addcomment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_comentWarn, "field 'noComentWarn'");
    target.noComentWarn = finder.castView(view, R.id.no_comentWarn, "field 'noComentWarn'");
    view = finder.findRequiredView(source, R.id.next_moreComment, "field 'nextMoreComment' and method 'onClick'");
    target.nextMoreComment = finder.castView(view, R.id.next_moreComment, "field 'nextMoreComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.spot_intro, "field 'spotIntro'");
    target.spotIntro = finder.castView(view, R.id.spot_intro, "field 'spotIntro'");
    // listVpLunbo must have an adapter before the activity's page-number handler reads
    // getAdapter().getCount().
    view = finder.findRequiredView(source, R.id.list_vp_lunbo, "field 'listVpLunbo'");
    target.listVpLunbo = finder.castView(view, R.id.list_vp_lunbo, "field 'listVpLunbo'");
    view = finder.findRequiredView(source, R.id.page_num, "field 'pageNum'");
    target.pageNum = finder.castView(view, R.id.page_num, "field 'pageNum'");
    view = finder.findRequiredView(source, R.id.spot_comment, "field 'spotComment'");
    target.spotComment = finder.castView(view, R.id.spot_comment, "field 'spotComment'");
    // listv is the comment list; the activity swaps its adapter between the preview and full
    // lists.
    view = finder.findRequiredView(source, R.id.listv, "field 'listv'");
    target.listv = finder.castView(view, R.id.listv, "field 'listv'");
  }

  /**
   * Clearing every field lets the views be collected with the activity and makes any later access
   * fail as null.
   */
  @Override public void unbind(T target) {
    target.collectIv = null;
    target.shareIv2 = null;
    target.travelimg = null;
    target.time = null;
    target.LName = null;
    target.vedioPlay = null;
    target.viewmapPlay = null;
    target.gaodemapPlay = null;
    target.sAddres = null;
    target.adsLay = null;
    target.sPhone = null;
    target.sTime = null;
    target.sTimemesg = null;
    target.spotIntit = null;
    target.addcomment = null;
    target.noComentWarn = null;
    target.nextMoreComment = null;
    target.spotIntro = null;
    target.listVpLunbo = null;
    target.pageNum = null;
    target.spotComment = null;
    target.listv = null;
  }
}
