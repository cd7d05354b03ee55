/*
 * Binds CoachInfoActivity's avatar, name and description views by id, and attaches the confirm
 * button to the target's no-argument onViewClicked. reset drops the three view references. Every
 * lookup is required, so inject must follow setContentView.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.view.CircleImageView;

public class CoachInfoActivity$$ViewInjector
{
		public CoachInfoActivity$$ViewInjector()
		{
		}

		public static void inject(ButterKnife.Finder finder, final CoachInfoActivity target, Object source)
		{
				View view = finder.findRequiredView(source, R.id.ci_coach_pic, "field 'ciCoachPic'");
				target.ciCoachPic = ((CircleImageView)view);

				view = finder.findRequiredView(source, R.id.tv_coach_name, "field 'tvCoachName'");
				target.tvCoachName = ((TextView)view);

				view = finder.findRequiredView(source, R.id.tv_coach_dec, "field 'tvCoachDec'");
				target.tvCoachDec = ((TextView)view);

				// The confirm button only gets a listener and is never stored in a field, so reset
				// has nothing to clear for it.
				view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
				view.setOnClickListener(new View.OnClickListener()
				{
						public void onClick(View v)
						{
								target.onViewClicked();
						}
				});
		}

		public static void reset(CoachInfoActivity target)
		{
				target.ciCoachPic = null;
				target.tvCoachName = null;
				target.tvCoachDec = null;
		}
}
