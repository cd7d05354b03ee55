/*
 * Binds AddFriendsActivity's six menu rows. inject finds each row by id in source through finder,
 * casts it to RelativeLayout, stores it in the matching activity field, and attaches a listener
 * that passes the clicked view to target.onClick. That method then switches on the view id. reset
 * sets all six fields back to null and does not touch the listeners.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class AddFriendsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddFriendsActivity target, Object source) {
    View view;
    // The description string names the field and method that need this row, and it is used in the
    // error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rl_addfriends_search, "field 'mRlAddfriendsSearch' and method 'onClick'");
    target.mRlAddfriendsSearch = (RelativeLayout) view;
    // The anonymous listener captures target, which is why the parameter is declared final. Each
    // click is forwarded with the view itself so that onClick can tell the rows apart.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_addfriends_addressbook, "field 'mRlAddfriendsAddressbook' and method 'onClick'");
    target.mRlAddfriendsAddressbook = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_addfriends_weibo, "field 'mRlAddfriendsWeibo' and method 'onClick'");
    target.mRlAddfriendsWeibo = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_addfriends_weixin, "field 'mRlAddfriendsWeixin' and method 'onClick'");
    target.mRlAddfriendsWeixin = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_addfriends_qq, "field 'mRlAddfriendsQq' and method 'onClick'");
    target.mRlAddfriendsQq = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_addfriends_nearby, "field 'mRlAddfriendsNearby' and method 'onClick'");
    target.mRlAddfriendsNearby = (RelativeLayout) view;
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

  /**
   * After this call the activity's row fields are null, so code that runs later must not use them.
   */
  public static void reset(AddFriendsActivity target) {
    target.mRlAddfriendsSearch = null;
    target.mRlAddfriendsAddressbook = null;
    target.mRlAddfriendsWeibo = null;
    target.mRlAddfriendsWeixin = null;
    target.mRlAddfriendsQq = null;
    target.mRlAddfriendsNearby = null;
  }
}
