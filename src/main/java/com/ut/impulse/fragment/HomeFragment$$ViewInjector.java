package com.ut.impulse.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CirclySeekBar;
import com.ut.impulse.view.HomeTextView;
import com.ut.impulse.view.ImageCycleView;
import com.ut.impulse.view.RefreshView;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainfraggment_ic, "field 'mMainfraggmentIc'");
    target.mMainfraggmentIc = (ImageCycleView) view;
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'mTvSpeed'");
    target.mTvSpeed = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.homefragment_tv_allkm, "field 'mHomefragmentTvAllkm'");
    target.mHomefragmentTvAllkm = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.tv_homefragment_calorie, "field 'mTvHomefragmentCalorie'");
    target.mTvHomefragmentCalorie = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (RefreshView) view;
    view = finder.findRequiredView(source, R.id.tv_home_time, "field 'tvHomeTime'");
    target.tvHomeTime = (BrandTextView) view;
    view = finder.findRequiredView(source, R.id.ll_sport, "field 'llSport' and method 'onClick'");
    target.llSport = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
    target.ivMessage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_read, "field 'ivRead'");
    target.ivRead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_task_one, "field 'tvTaskOne'");
    target.tvTaskOne = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_two, "field 'tvTaskTwo'");
    target.tvTaskTwo = (HomeTextView) view;
    view = finder.findRequiredView(source, R.id.cs_bar_calorie, "field 'csBarCalorie'");
    target.csBarCalorie = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.cs_bar_time, "field 'csBarTime'");
    target.csBarTime = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.cs_bar_mileage, "field 'csBarMileage'");
    target.csBarMileage = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.cs_bar_speed, "field 'csBarSpeed'");
    target.csBarSpeed = (CirclySeekBar) view;
    view = finder.findRequiredView(source, R.id.rl_daily_task, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.htv_spinning_bike, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.htv_real_bike, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.htv_online_game, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sales_mall, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.htv_boat, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.htv_gym, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.htv_physical_training, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.htv_treadmill, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(HomeFragment target) {
    target.mMainfraggmentIc = null;
    target.mTvSpeed = null;
    target.mHomefragmentTvAllkm = null;
    target.mTvHomefragmentCalorie = null;
    target.refreshView = null;
    target.tvHomeTime = null;
    target.llSport = null;
    target.tvHomeTitle = null;
    target.ivMessage = null;
    target.ivRead = null;
    target.tvTaskOne = null;
    target.tvTaskTwo = null;
    target.csBarCalorie = null;
    target.csBarTime = null;
    target.csBarMileage = null;
    target.csBarSpeed = null;
  }
}
