/*
 * Shows one row per CourseDetail with nickname, speed, rpm, calorie and mileage, plus a last
 * column whose source depends on model. getView reuses rows through a ViewHolder kept in the row's
 * tag and paints alternating row backgrounds. It then overrides the background of any row whose
 * user id equals uid. getCount reads the size of the list given to the constructor.
 */
package com.ut.impulse.gym.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.gym.model.CourseDetail;

import java.util.List;

public class CourseDetailAdapter extends ArrayAdapter<CourseDetail> {

    private Context context;
    private List<CourseDetail> courseDetails;
    private int resource;
    /**
     * Selects the last column: 1 or 2 shows the rank, 4 shows the number, and any other value
     * shows the match.
     */
    private int model;
    /**
     * User id whose row is highlighted. When it is null no user id equals it, so no row is
     * highlighted.
     */
    private String uid;

    public CourseDetailAdapter(@NonNull Context context, int resource, @NonNull List<CourseDetail> objects,
                               int model, String uid) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.courseDetails = objects;
        this.model = model;
        this.uid = uid;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and view lookup happen only for a fresh row. A recycled row keeps its
        // ViewHolder in its tag.
        if (convertView == null){
            convertView = View.inflate(context, resource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CourseDetail courseDetail = getItem(position);

        // Positions start at zero, so positions 0, 2 and 4 get white and positions 1 and 3 get
        // new_text_four. Both branches set a colour, so a recycled row never keeps the previous
        // row's background.
        if((position + 1) %2 != 0){
            viewHolder.llBg.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.llBg.setBackgroundColor(context.getResources().getColor(R.color.new_text_four));
        }
        // Runs after the stripe so it wins: the matching row gets pc_my_data whatever its
        // position. A null user id skips the highlight.
        if (courseDetail.getUser_id() != null && courseDetail.getUser_id().equals(uid)){
            viewHolder.llBg.setBackgroundColor(context.getResources().getColor(R.color.pc_my_data));
        }


        // String.valueOf turns each value into text. An int passed straight to setText would be
        // taken as a string resource id.
        viewHolder.tvAverageSpeed.setText(String.valueOf(courseDetail.getSpeed()));
        viewHolder.tvCalorie.setText(String.valueOf(courseDetail.getCalorie()));
        viewHolder.tvNickName.setText(courseDetail.getNickName());
        viewHolder.tvRpm.setText(String.valueOf(courseDetail.getRpm()));
        viewHolder.tvMileage.setText(String.valueOf(courseDetail.getMileage()));
        // Example: model 2 shows getRank(), model 4 shows getNumber(), and model 3 shows
        // getMatch().
        if (model == 1 || model == 2)
            viewHolder.tvSuitability.setText(String.valueOf(courseDetail.getRank()));
        else if (model == 4){
            viewHolder.tvSuitability.setText(String.valueOf(courseDetail.getNumber()));
        } else {
            viewHolder.tvSuitability.setText(String.valueOf(courseDetail.getMatch()));
        }

        return convertView;
    }

    /**
     * Returns the size of the list passed to the constructor, reading that list directly.
     */
    @Override
    public int getCount() {
        return courseDetails.size();
    }


    /**
     * Static holder that caches the seven row views, so a reused row skips the lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_nick_name)
        TextView tvNickName;
        @InjectView(R.id.tv_average_speed)
        TextView tvAverageSpeed;
        @InjectView(R.id.tv_rpm)
        TextView tvRpm;
        @InjectView(R.id.tv_calorie)
        TextView tvCalorie;
        @InjectView(R.id.tv_mileage)
        TextView tvMileage;
        @InjectView(R.id.tv_suitability)
        TextView tvSuitability;
        @InjectView(R.id.ll_bg)
        LinearLayout llBg;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
