/*
 * Feeds an expandable list with exercise logs. Each group is one ExerciseLogListBean shown by its
 * title, and each child is one entry of that group's getSprotsList(). getGroupView and
 * getChildView inflate a layout only when no recycled view is passed in, and cache the found views
 * in a holder stored as the view's tag. Child views turn the entry's type and model codes into a
 * name and a globe background, and turn its time string into hour:minute with am or pm. They also
 * format usage time, mileage and calories. The last child of each group gets a rounded bottom
 * background and hides its divider line.
 */
package com.ut.impulse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ut.impulse.R;
import com.ut.impulse.model.SportRecordBean;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.HomeTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SportRecordAdapter extends BaseExpandableListAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so later changes to that
     * list show up once the host notifies the adapter. Passing null makes every count and lookup
     * throw.
     */
    private  List<SportRecordBean.DataBean.ExerciseLogListBean> exerciseLogList = new ArrayList<>();
    /**
     * This is a shared scratch field that each getChildView call overwrites with the parts of the
     * current entry's time string.
     */
    private String[] arrWeekDay;
    Context context;

    public SportRecordAdapter(List<SportRecordBean.DataBean.ExerciseLogListBean> exerciseLogList, Context context) {
        this.exerciseLogList = exerciseLogList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return exerciseLogList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return exerciseLogList.get(groupPosition).getSprotsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return exerciseLogList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return exerciseLogList.get(groupPosition).getSprotsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0. hasStableIds returns false, so the list does not
        // rely on these ids.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SportRecordBean.DataBean.ExerciseLogListBean exerciseLogListBean = exerciseLogList.get(groupPosition);
        GroupViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the layout's own root layout parameters are not applied at inflate
            // time. The parent list supplies its own.
            convertView = View.inflate(context, R.layout.item_sport_record_one, null);
            holder = new GroupViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.tv_title);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(exerciseLogListBean.getTitle());

        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        final SportRecordBean.DataBean.ExerciseLogListBean.SprotsListBean sprotsListBean;
       // The cast matches the element type that getSprotsList holds.
       sprotsListBean = (SportRecordBean.DataBean.ExerciseLogListBean.SprotsListBean) exerciseLogList.get(groupPosition).getSprotsList().get(childPosition);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_motion_history, null);
            holder = new ChildViewHolder();
            holder.ExerciseName = convertView.findViewById(R.id.play_name);
            holder.RecordTime = convertView.findViewById(R.id.tv_record_time);
            holder.CostTime = convertView.findViewById(R.id.tv_cost_time);
            holder.Mileage = convertView.findViewById(R.id.tv_mileage);
            holder.CostCal = convertView.findViewById(R.id.tv_cost_cal);
            holder.Globe = convertView.findViewById(R.id.globe);
            holder.viewLine = convertView.findViewById(R.id.view_line);
            holder.rlContent = convertView.findViewById(R.id.rl_content);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The time is split on ':' and used only when it has exactly three parts. For example,
        // "14:05:30" shows "14:05" and "pm", and "09:15:00" shows "09:15" and "am". The hour keeps
        // its 24-hour form. Any other shape leaves the text the view already had. A non-numeric
        // hour makes Integer.valueOf throw NumberFormatException.
        arrWeekDay = sprotsListBean.getTime().split(":");
        if (arrWeekDay.length == 3) {
            if (Integer.valueOf(arrWeekDay[0]) < 12) {
                holder.RecordTime.setText(arrWeekDay[0] + ":" + arrWeekDay[1] + "\nam");
            } else {
                holder.RecordTime.setText(arrWeekDay[0] + ":" + arrWeekDay[1] + "\npm");
            }
        }

        // Types 1 and 5 pick their label by model, using 10, 11 or anything else. Type 2 is the
        // only one with a red globe. Types not listed here leave the name and globe that a
        // recycled view already showed.
        switch (sprotsListBean.getType()) {
            case 1:
                if(sprotsListBean.getModel() == 10){
                    holder.ExerciseName.setText(R.string.online_game);
                } else if(sprotsListBean.getModel() == 11){
                    holder.ExerciseName.setText(R.string.course_guidance);
                } else {
                    holder.ExerciseName.setText(R.string.smart_ride);
                }
                holder.Globe.setBackgroundResource(R.drawable.bg_blue_globe);
                break;
            case 2:
                holder.Globe.setBackgroundResource(R.drawable.bg_red_globe);
                holder.ExerciseName.setText(R.string.outdoor_running);
                break;
            case 3:
                holder.Globe.setBackgroundResource(R.drawable.bg_blue_globe);
                holder.ExerciseName.setText(R.string.plan_training);
                break;
            case 4:
                holder.Globe.setBackgroundResource(R.drawable.bg_blue_globe);
                holder.ExerciseName.setText(R.string.personal_racing);
                break;
            case 5:
                if(sprotsListBean.getModel() == 10){
                    holder.ExerciseName.setText(R.string.boat_online_game);
                } else if(sprotsListBean.getModel() == 11){
                    holder.ExerciseName.setText(R.string.boat_course_guidance);
                } else {
                    holder.ExerciseName.setText(R.string.rowing_machine);
                }
                holder.Globe.setBackgroundResource(R.drawable.bg_blue_globe);
                break;
            case 6:
                holder.ExerciseName.setText(R.string.pc_gym);
                holder.Globe.setBackgroundResource(R.drawable.bg_blue_globe);
                // Models 0 to 5 replace the pc_gym label set above with fixed literal labels. Any
                // other model keeps pc_gym.
                if(sprotsListBean.getModel() == 0){
                    holder.ExerciseName.setText("单车骑行系统");
                } else if(sprotsListBean.getModel() == 1){
                    holder.ExerciseName.setText("单车骑行系统-个人竞技");
                } else if(sprotsListBean.getModel() == 2){
                    holder.ExerciseName.setText("单车骑行系统-团队竞技");
                } else if(sprotsListBean.getModel() == 3){
                    holder.ExerciseName.setText("单车骑行系统-教练领骑");
                } else if(sprotsListBean.getModel() == 4){
                    holder.ExerciseName.setText("单车骑行系统-三维指导");
                } else if(sprotsListBean.getModel() == 5){
                    holder.ExerciseName.setText("单车骑行系统-专业区");
                }
                break;
            case 7:
                holder.ExerciseName.setText(R.string.boat_training);
                holder.Globe.setBackgroundResource(R.drawable.bg_blue_globe);
                break;
        }
        // The usage value is scaled by 1000 before formatting; for example, 90 becomes 90000.0 for
        // UIUtil.stringForTimeThree.
        double usertime = sprotsListBean.getUsetime() * 1000.0;
        String useTime = UIUtil.stringForTimeThree(usertime);
        holder.CostTime.setText(useTime);
        if(!TextUtils.isEmpty(sprotsListBean.getMileage())) {
            // A non-empty mileage string is parsed and shown with two decimals, so "3.456" shows
            // "3.46". A non-numeric string throws NumberFormatException. A null or empty value
            // shows "0".
            double mMileage = Double.valueOf(sprotsListBean.getMileage());
            DecimalFormat df = new DecimalFormat("0.00");
            String mill = String.valueOf(df.format(mMileage));
            holder.Mileage.setText(mill);
        }else {
            holder.Mileage.setText("0");
        }
        if(!TextUtils.isEmpty(sprotsListBean.getCalorie())) {
            double calorie = Double.valueOf(sprotsListBean.getCalorie());
            // Calories are rounded to the nearest whole number, so "120.5" shows "121". Null or
            // empty shows "0", and a non-numeric string throws.
            String colorie = String.valueOf(Math.round(calorie));
            holder.CostCal.setText(colorie);
        }else {
            holder.CostCal.setText("0");
        }

        // For a group with 3 children, only childPosition 2 takes the rounded bottom corner. The
        // others are reset to plain white so recycled rows don't keep the corner.
        if(childPosition == getChildrenCount(groupPosition) - 1){
            holder.rlContent.setBackgroundResource(R.drawable.white_bottom_corner);
        } else {
            holder.rlContent.setBackgroundColor(Color.WHITE);
        }
        // The divider is made invisible rather than gone, so the last row keeps the same height as
        // the others.
        if(childPosition == getChildrenCount(groupPosition) - 1){
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so the list's child-click listener fires for all
        // entries.
        return true;
    }

    /**
     * Caches the group title view so a recycled group row skips findViewById.
     */
    class GroupViewHolder {
        HomeTextView tvTitle;
    }
    /**
     * Caches all child row views looked up once at inflate time and reused through the view tag.
     */
    class ChildViewHolder {
        HomeTextView CostCal;
        HomeTextView CostTime;
        HomeTextView ExerciseName;
        HomeTextView RecordTime;
        HomeTextView Mileage;
        ImageView Globe;
        View viewLine;
        RelativeLayout rlContent;
    }
}
