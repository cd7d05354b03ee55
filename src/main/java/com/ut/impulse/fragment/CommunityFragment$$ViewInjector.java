/*
 * Binds CommunityFragment's view fields to the views found under source by id. It also routes
 * clicks on the reload button and the send-content image to the fragment's onClick, and reset
 * clears the same nine fields again.
 */
package com.ut.impulse.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CommunityFragment$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's findRequiredView, whose text names the field (and method) being
   * bound so a missing id can be reported. The cast after it relies on the layout holding a view
   * of that type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final CommunityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_load_status, "field 'llLoadStatus'");
    target.llLoadStatus = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
    target.btnReload = (Button) view;
    // The view is passed on unchanged, so CommunityFragment.onClick tells this button from the
    // send-content image by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.iv_sent_content, "field 'ivSentContent' and method 'onClick'");
    target.ivSentContent = (ImageView) view;
    // The same onClick receives this image's clicks as well, so both bound views share one
    // handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'");
    target.ivNodata = (ImageView) view;
  }

  /**
   * Nulls every field that inject assigns, so the fragment keeps no view references once they are
   * released; a later inject fills them again.
   */
  public static void reset(CommunityFragment target) {
    target.llLoadStatus = null;
    target.progressBar = null;
    target.tvTips = null;
    target.btnReload = null;
    target.llContent = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.ivSentContent = null;
    target.ivNodata = null;
  }
}
