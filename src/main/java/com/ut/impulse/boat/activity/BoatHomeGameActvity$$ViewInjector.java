/*
 * Binds each view the event detail activity uses to its field, and routes the tappable views to
 * that activity's single onClick handler. inject looks each id up through the ButterKnife Finder
 * in the given source, casts the result to the field's declared type and assigns it. Views that
 * also take clicks get a listener that hands the clicked view to target.onClick, where a switch on
 * the view id picks the action. reset belongs after inject and only nulls the field references;
 * the listeners already attached to the views stay in place.
 */
package com.ut.impulse.boat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.MyListView;
import com.ut.impulse.view.ScrollViewExtend;

/**
 * Has only static helpers that write the activity's package-private fields directly, so it has to
 * stay in the same package as the activity.
 */
public class BoatHomeGameActvity$$ViewInjector {
  /**
   * source is the object the ids are searched in. findRequiredView throws when an id is missing,
   * and the quoted description goes into that error so it names the field or method that needed
   * the view. A view of the wrong class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final BoatHomeGameActvity target, Object source) {
    // Reused for each lookup so that one view can be both stored in a field and given a click
    // listener.
    View view;
    // The enlist button is both stored and clickable; its click goes to the activity's onClick,
    // which decides between registration and riding.
    view = finder.findRequiredView(source, R.id.bt_homegame_enlist, "field 'mBtHomegameEnlist' and method 'onClick'");
    target.mBtHomegameEnlist = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          // p0 is the clicked view; the activity's onClick switches on its id, so every forwarder
          // here can make the same call.
          target.onClick(p0);
        }
      });
    // The same lookup and cast in one step, used where no listener is needed.
    target.mGameinfornamtionIv = (ImageView) finder.findRequiredView(source, R.id.gameinfornamtion_iv, "field 'mGameinfornamtionIv'");
    view = finder.findRequiredView(source, R.id.game_activityname, "field 'mGameActivityname'");
    target.mGameActivityname = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_origalname, "field 'mGameOrigalname'");
    target.mGameOrigalname = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_useline, "field 'mGameUseline'");
    target.mGameUseline = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_addresstype, "field 'mGameAddresstype'");
    target.mGameAddresstype = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_joinendtime, "field 'mGameJoinendtime'");
    target.mGameJoinendtime = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_playertime, "field 'mGamePlayertime'");
    target.mGamePlayertime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gameinformation_infor, "field 'mTvGameinformationInfor'");
    target.mTvGameinformationInfor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_informationgame_view, "field 'mTvInformationgameView'");
    // Stored as a plain View with no cast, matching the field type; the activity only changes its
    // background to mark the chosen tab.
    target.mTvInformationgameView = view;
    // The four clickable tab rows are LinearLayouts. The TextView and the underline View bound
    // after each row are the ones the activity recolours when that tab is picked.
    view = finder.findRequiredView(source, R.id.game_linearlayout_info, "field 'mGameLinearlayoutInfo' and method 'onClick'");
    target.mGameLinearlayoutInfo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mTvInformationgameJiangxiang = (TextView) finder.findRequiredView(source, R.id.tv_informationgame_jiangxiang, "field 'mTvInformationgameJiangxiang'");
    view = finder.findRequiredView(source, R.id.view_informationgame_jiangxiang, "field 'mViewInformationgameJiangxiang'");
    target.mViewInformationgameJiangxiang = view;
    view = finder.findRequiredView(source, R.id.game_linearlayout_pize, "field 'mGameLinearlayoutPize' and method 'onClick'");
    target.mGameLinearlayoutPize = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mTvInformationgamePaiming = (TextView) finder.findRequiredView(source, R.id.tv_informationgame_paiming, "field 'mTvInformationgamePaiming'");
    view = finder.findRequiredView(source, R.id.view_informationgame_paiming, "field 'mViewInformationgamePaiming'");
    target.mViewInformationgamePaiming = view;
    view = finder.findRequiredView(source, R.id.game_linearlayout_number, "field 'mGameLinearlayoutNumber' and method 'onClick'");
    target.mGameLinearlayoutNumber = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mTvGameinformationPlan = (TextView) finder.findRequiredView(source, R.id.tv_gameinformation_plan, "field 'mTvGameinformationPlan'");
    view = finder.findRequiredView(source, R.id.tv_gameinformation_cear, "field 'mTvGameinformationCear'");
    target.mTvGameinformationCear = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gameinformation_tall, "field 'mTvGameinformationTall'");
    target.mTvGameinformationTall = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_activity_information, "field 'mLlActivityInformation'");
    target.mLlActivityInformation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_gameinformatio_piize, "field 'mTvGameinformatioPiize'");
    target.mTvGameinformatioPiize = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gameinformation_addtalk, "field 'mTvGameinformationAddtalk'");
    target.mTvGameinformationAddtalk = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_activity_pize, "field 'mLlActivityPize'");
    target.mLlActivityPize = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_activity_count, "field 'lvActivityCount'");
    // Cast to the project's MyListView; the activity adds a footer to it and backs it with the
    // ranking adapter.
    target.lvActivityCount = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_informationgame_timepaiming, "field 'mTvInformationgameTimepaiming'");
    target.mTvInformationgameTimepaiming = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_informationgame_timepaiming, "field 'mViewInformationgameTimepaiming'");
    target.mViewInformationgameTimepaiming = view;
    view = finder.findRequiredView(source, R.id.game_linearlayout_timenumber, "field 'mGameLinearlayoutTimenumber' and method 'onClick'");
    target.mGameLinearlayoutTimenumber = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mRankinglayout = (LinearLayout) finder.findRequiredView(source, R.id.milleacount_ranking, "field 'mRankinglayout'");
    // The current user's own ranking row. The view with id item_ranking_name goes into
    // mMyRankingNumber, which the activity fills with the rank text.
    view = finder.findRequiredView(source, R.id.isshow, "field 'mMyRankingLayoyut'");
    target.mMyRankingLayoyut = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_ranking_postion, "field 'mMyRankingPostion'");
    target.mMyRankingPostion = (TextView) view;
    view = finder.findRequiredView(source, R.id.ranking_itme_pic, "field 'mMyRankingPic'");
    target.mMyRankingPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_ranking_name, "field 'mMyRankingNumber'");
    target.mMyRankingNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_ranking_address, "field 'mMyRankingAdd'");
    target.mMyRankingAdd = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_ranking_mile, "field 'mMyRankingInfo'");
    target.mMyRankingInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.scroview_gameinfo, "field 'mScroviewGameinfo'");
    // ScrollViewExtend reports the scroll offsets the activity uses to pin the tab bar and to
    // start loading the next page.
    target.mScroviewGameinfo = (ScrollViewExtend) view;
    view = finder.findRequiredView(source, R.id.millean_danwei, "field 'mMilleanDanwei'");
    target.mMilleanDanwei = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_showranking, "field 'sexShow'");
    // RadioGroup whose checked changes the activity listens to for the sex filter of the rankings.
    target.sexShow = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.tv_sexnnan_selector, "field 'sexSelectorNan'");
    target.sexSelectorNan = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tv_sexnv_selector, "field 'sexSelectorNv'");
    target.sexSelectorNv = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    // The close and share buttons have no field; they are looked up only to attach the click
    // forwarder, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ib_tofinshthis, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ib_sharegame, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the same fields inject filled; after this call the activity must not use them until
   * inject runs again.
   */
  public static void reset(BoatHomeGameActvity target) {
    target.mBtHomegameEnlist = null;
    target.mGameinfornamtionIv = null;
    target.mGameActivityname = null;
    target.mGameOrigalname = null;
    target.mGameUseline = null;
    target.mGameAddresstype = null;
    target.mGameJoinendtime = null;
    target.mGamePlayertime = null;
    target.mTvGameinformationInfor = null;
    target.mTvInformationgameView = null;
    target.mGameLinearlayoutInfo = null;
    target.mTvInformationgameJiangxiang = null;
    target.mViewInformationgameJiangxiang = null;
    target.mGameLinearlayoutPize = null;
    target.mTvInformationgamePaiming = null;
    target.mViewInformationgamePaiming = null;
    target.mGameLinearlayoutNumber = null;
    target.mTvGameinformationPlan = null;
    target.mTvGameinformationCear = null;
    target.mTvGameinformationTall = null;
    target.mLlActivityInformation = null;
    target.mTvGameinformatioPiize = null;
    target.mTvGameinformationAddtalk = null;
    target.mLlActivityPize = null;
    target.lvActivityCount = null;
    target.mTvInformationgameTimepaiming = null;
    target.mViewInformationgameTimepaiming = null;
    target.mGameLinearlayoutTimenumber = null;
    target.mRankinglayout = null;
    target.mMyRankingLayoyut = null;
    target.mMyRankingPostion = null;
    target.mMyRankingPic = null;
    target.mMyRankingNumber = null;
    target.mMyRankingAdd = null;
    target.mMyRankingInfo = null;
    target.mScroviewGameinfo = null;
    target.mMilleanDanwei = null;
    target.sexShow = null;
    target.sexSelectorNan = null;
    target.sexSelectorNv = null;
    target.llTop = null;
    target.llBottom = null;
  }
}
