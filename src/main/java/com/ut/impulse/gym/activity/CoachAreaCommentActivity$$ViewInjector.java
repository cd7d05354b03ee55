/*
 * Binds the comment screen's views by looking up the required comment list and back button in the
 * source. It stores the list in the target's lvComment field and routes back-button clicks to the
 * target's onViewClicked.
 */
package com.ut.impulse.gym.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CoachAreaCommentActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final CoachAreaCommentActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
		target.lvComment = (ListView) view;
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.onViewClicked();
			}
		});
	}

	/**
	 * Clears only the list field. The back button's click listener is left attached.
	 */
	public static void reset(CoachAreaCommentActivity target) {
		target.lvComment = null;
	}
}
