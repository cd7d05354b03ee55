/*
 * Renders a list of CourseBean records as rows, each with a gym name, a formatted time, a logo
 * image and a text label for the course model. getView inflates a row only when no recycled view
 * is given, keeps a ViewHolder in the view's tag and reuses it on later calls. ButterKnife fills
 * the holder's fields. The count comes straight from the list passed to the constructor.
 */
package com.ut.impulse.gym.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.gym.model.CourseBean;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.RectImageView;

import java.util.List;

public class CourseRecordAdapter extends ArrayAdapter<CourseBean> {
    private Context context;
    private int resource;
    private List<CourseBean> courseBeans;
    public CourseRecordAdapter(@NonNull Context context, int resource, @NonNull List<CourseBean> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.courseBeans = objects;
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means there is no row to recycle. The new row is inflated without a
        // parent and its holder is stored in the tag, so the else branch can cast the tag back
        // without looking the views up again.
        if (convertView == null) {
            convertView = View.inflate(context, resource, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        CourseBean courseBean = getItem(position);
        vh.tvName.setText(courseBean.getGymname());
        vh.tvTime.setText(UIUtil.stampToDate(courseBean.getTime()));
        // A logo containing "http" is loaded as given. Anything else, null included, is appended
        // to a fixed host prefix. Both loads fall back to default_course when Glide fails.
        if(courseBean.getLogo() != null && courseBean.getLogo().contains("http")){
            Glide.with(context).load(courseBean.getLogo()).error(R.drawable.default_course).into(vh.rivAvatar);
        }else{
                Glide.with(context).load("http://203.0.113.10" + courseBean.getLogo()).error(R.drawable.default_course).into(vh.rivAvatar);
        }
        // Models 0 to 5 map to fixed labels. Any other value sets no text, so a recycled row keeps
        // the label of the item it showed before.
        if (courseBean.getModel() == 0) {
            vh.tvLabel.setText("未知");
        } else if (courseBean.getModel() == 1) {
            vh.tvLabel.setText("个人竞技");
        } else if (courseBean.getModel() == 2) {
            vh.tvLabel.setText("团队竞技");
        } else if (courseBean.getModel() == 3) {
            vh.tvLabel.setText("领骑");
        } else if (courseBean.getModel() == 4) {
            vh.tvLabel.setText("三维指导");
        } else if (courseBean.getModel() == 5) {
            vh.tvLabel.setText("专业区");
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Reads the list handed to the constructor rather than ArrayAdapter's own count.
        return courseBeans.size();
    }

    static class ViewHolder {
        @InjectView(R.id.riv_avatar)
        RectImageView rivAvatar;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_label)
        TextView tvLabel;
        @InjectView(R.id.iv_next)
        ImageView ivNext;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
