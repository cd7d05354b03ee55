/*
 * Binds the order-detail screen's views into the fields of a MyOrderInformation and routes the
 * clicks of four of its buttons to that activity's single onClick method. inject looks up each
 * view by resource id in the given source, casts it to the field's widget type and stores it on
 * the target. reset later sets every one of those fields back to null. The activity reaches inject
 * through ButterKnife.inject(this) in its onCreate, so its fields are filled from that call
 * onward.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class MyOrderInformation$$ViewInjector {
  /**
   * The target and the source are the same activity when it is called as ButterKnife.inject(this);
   * the one local variable view is reused for each lookup before it is cast and assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.ut.impulse.activity.MyOrderInformation target, Object source) {
    View view;
    // The quoted description is the text ButterKnife's Finder puts in its error when a required id
    // is not found in the source, so a layout that lacks any of these ids fails here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.orderinfo_paytime_countdown, "field 'mOrderinfoPaytimeCountdown'");
    target.mOrderinfoPaytimeCountdown = (TextView) view;
    view = finder.findRequiredView(source, R.id.myorder_info_pic, "field 'mMyorderInfoPic'");
    target.mMyorderInfoPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.orderinfo_ordername, "field 'mOrderinfoOrdername'");
    target.mOrderinfoOrdername = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderinfo_orderprice, "field 'mOrderinfoOrderprice'");
    target.mOrderinfoOrderprice = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderinfo_paytcount, "field 'mOrderinfoPaytcount'");
    target.mOrderinfoPaytcount = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderinfo_orderseatname, "field 'mOrderinfoName'");
    target.mOrderinfoName = (TextView) view;
    // This button is both stored in a field and wired to onClick, as the description string
    // states, so an error message for a missing id names both uses.
    view = finder.findRequiredView(source, R.id.myorder_info_downmoeny, "field 'mMyorderInfoDownmoeny' and method 'onClick'");
    target.mMyorderInfoDownmoeny = (Button) view;
    // Every click listener in this method forwards to target.onClick, so the refund, pay, cancel
    // and rebook buttons share one handler that tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.myorder_info_showpay, "field 'mMyorderInfoShowpay'");
    target.mMyorderInfoShowpay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.orderinfo_lessonname_one, "field 'mOrderinfoLessonnameOne'");
    target.mOrderinfoLessonnameOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderinfo_lessontime, "field 'mOrderinfoLessontime'");
    target.mOrderinfoLessontime = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderinfo_lessonaddress, "field 'mOrderinfoLessonaddress'");
    target.mOrderinfoLessonaddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderinfo_lessonnumber, "field 'mOrderinfoLessonnumber'");
    target.mOrderinfoLessonnumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderinfo_orderdown_time, "field 'mOrderinfoOrderdownTime'");
    target.mOrderinfoOrderdownTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.myorder_info_topay, "field 'mMyorderInfoTopay' and method 'onClick'");
    target.mMyorderInfoTopay = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.myorder_info_tocacle, "field 'mMyorderInfoTocacle' and method 'onClick'");
    target.mMyorderInfoTocacle = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.orderinfo_paystauts_one, "field 'mOrderinfoPaystautsOne'");
    target.mOrderinfoPaystautsOne = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.myorder_info_aginorder, "field 'mMyorderInfoAginorder' and method 'onClick'");
    target.mMyorderInfoAginorder = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets the same seventeen fields that inject fills back to null; the click listeners already set
   * on the views are left in place.
   */
  public static void reset(com.ut.impulse.activity.MyOrderInformation target) {
    target.mOrderinfoPaytimeCountdown = null;
    target.mMyorderInfoPic = null;
    target.mOrderinfoOrdername = null;
    target.mOrderinfoOrderprice = null;
    target.mOrderinfoPaytcount = null;
    target.mOrderinfoName = null;
    target.mMyorderInfoDownmoeny = null;
    target.mMyorderInfoShowpay = null;
    target.mOrderinfoLessonnameOne = null;
    target.mOrderinfoLessontime = null;
    target.mOrderinfoLessonaddress = null;
    target.mOrderinfoLessonnumber = null;
    target.mOrderinfoOrderdownTime = null;
    target.mMyorderInfoTopay = null;
    target.mMyorderInfoTocacle = null;
    target.mOrderinfoPaystautsOne = null;
    target.mMyorderInfoAginorder = null;
  }
}
