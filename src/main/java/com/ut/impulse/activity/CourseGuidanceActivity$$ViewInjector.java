/*
 * Binds CourseGuidanceActivity's coach list and delete-course text. Clicks on that text and on the
 * close button go to the target's onViewClicked(View), which branches on the view id. reset nulls
 * the two stored fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class CourseGuidanceActivity$$ViewInjector
{
		public CourseGuidanceActivity$$ViewInjector()
		{
		}

		public static void inject(ButterKnife.Finder finder, final CourseGuidanceActivity target, Object source)
		{
				View view = finder.findRequiredView(source, R.id.lv_coach, "field 'lvCoach'");
				target.lvCoach = ((ListView)view);

				// This view is both kept in a field and given a listener, because the activity
				// rewrites its label whenever delete mode is toggled.
				view = finder.findRequiredView(source, R.id.tv_del_course, "field 'tvDelCourse' and method 'onViewClicked'");
				target.tvDelCourse = ((TextView)view);
				view.setOnClickListener(new View.OnClickListener()
				{
						public void onClick(View v)
						{
								target.onViewClicked(v);
						}
				});
				view = finder.findRequiredView(source, R.id.ib_tofinshthis, "method 'onViewClicked'");
				view.setOnClickListener(new View.OnClickListener()
				{
						public void onClick(View v)
						{
								target.onViewClicked(v);
						}
				});
		}

		public static void reset(CourseGuidanceActivity target)
		{
				target.lvCoach = null;
				target.tvDelCourse = null;
		}
}
