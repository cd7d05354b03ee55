/*
 * Shows a ranking list in which each row has a rank, an avatar, a name and a mileage. The row
 * whose user id matches userId gets a yellow background, a "myself" label and the user's own rank.
 * Other rows show a badge image for ranks 1 to 3 and a number for the rest. Rows reuse their views
 * through the MyViewHolder kept in the view's tag, and notifyDataSetChanged(Boolean) can also tell
 * the hosting CustomTrainingActivity that data exists before refreshing.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.activity.CustomTrainingActivity;
import com.ut.impulse.model.SportsbyBean;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.CircleImageView;

import java.util.List;

public class CustomTrainingAdapter  extends ArrayAdapter<SportsbyBean>{

    private Context context ;
    /**
     * Compared with each bean's user id to pick the highlighted row.
     */
    String userId;

    public CustomTrainingAdapter(Context context, int resource, List<SportsbyBean> objects,String userId) {
        super(context, resource, objects);
        this.context = context;
        this.userId=userId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder ;
        SportsbyBean bean = getItem(position);
        // A new row finds its views once and stores them in the tag; a recycled row takes them
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_training, null);
            holder = new MyViewHolder();
            holder.ivPai = (ImageView) convertView.findViewById(R.id.iv_pai);
            holder.tvPai = (BrandTextView) convertView.findViewById(R.id.tv_pai);
            holder.ivFas = (CircleImageView) convertView.findViewById(R.id.iv_fas);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvKm = (TextView) convertView.findViewById(R.id.tv_km);
            holder.tvMileage = (BrandTextView) convertView.findViewById(R.id.tv_mileage);
            holder.tvMyPai = (BrandTextView) convertView.findViewById(R.id.tv_my_pai);
            holder.llCustom = (LinearLayout) convertView.findViewById(R.id.ll_custom);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Rows with no sort value skip all ranking styling and keep whatever colours and texts the
        // recycled view last had.
        if (!(getItem(position).getSort()==null)) {

            // Needs a non-null user id on every ranked bean, since equals is called on it.
            if (bean.getUserId().equals(userId)) {
                holder.ivPai.setVisibility(View.GONE);
                holder.llCustom.setBackgroundColor(context.getResources().getColor(R.color.button_yellow));
                holder.tvPai.setText(R.string.myself);
                holder.tvPai.setTextColor(Color.WHITE);
                if (!(getItem(position).getSort()==null)){
                    holder.tvName.setTextColor(Color.WHITE);
                    holder.tvMyPai.setVisibility(View.VISIBLE);
                    holder.tvMyPai.setText(getItem(position).getSort()+"");
                    holder.tvName.setText(R.string.ranking);
                }
                holder.tvMileage.setTextColor(Color.WHITE);
                holder.tvKm.setTextColor(Color.WHITE);
            } else {
                // INVISIBLE hides the own-rank text but keeps its space in the layout.
                holder.tvMyPai.setVisibility(View.INVISIBLE);
                holder.tvMileage.setTextColor(context.getResources().getColor(R.color.glay_bt));
                holder.tvKm.setTextColor(context.getResources().getColor(R.color.glay_bt));
                // With an empty nickname, the name text is left as it was on the recycled view.
                if (!TextUtils.isEmpty(getItem(position).getNickname())) {
                    holder.tvName.setTextColor(convertView.getResources().getColor(R.color.text_color));
                    holder.tvName.setText(getItem(position).getNickname());
                }
                holder.llCustom.setBackgroundColor(context.getResources().getColor(R.color.white));
                // Example: sort 2 hides the rank text and shows number_two, while sort 7 hides the
                // image and shows "7" in grey.
                if (getItem(position).getSort() == 1) {
                    holder.tvPai.setVisibility(View.GONE);
                    holder.ivPai.setVisibility(View.VISIBLE);
                    holder.ivPai.setImageResource(R.drawable.number_one);
                } else if (getItem(position).getSort() == 2) {
                    holder.tvPai.setVisibility(View.GONE);
                    holder.ivPai.setVisibility(View.VISIBLE);
                    holder.ivPai.setImageResource(R.drawable.number_two);
                } else if (getItem(position).getSort() == 3) {
                    holder.tvPai.setVisibility(View.GONE);
                    holder.ivPai.setVisibility(View.VISIBLE);
                    holder.ivPai.setImageResource(R.drawable.number_three);
                } else {
                    holder.tvPai.setVisibility(View.VISIBLE);
                    holder.ivPai.setVisibility(View.GONE);
                    holder.tvPai.setTextColor(context.getResources().getColor(R.color.glay_tv));
                    holder.tvPai.setText(getItem(position).getSort() + "");
                }
            }
        }
        // The avatar path is appended to the server's photo folder, with people_icon shown if the
        // load fails.
        if (!TextUtils.isEmpty(getItem(position).getPic())) {
            Glide.with(context).load("http://203.0.113.10/image/photo/"+ getItem(position).getPic()).error(R.drawable.people_icon).into(holder.ivFas);
        } else {
            // Clearing first stops a pending load for a recycled view from replacing the
            // placeholder set next.
            Glide.clear(holder.ivFas);
            holder.ivFas.setBackgroundResource(R.drawable.line_item_nocontent);
        }
        // A null mileage leaves the previous text in place.
        if (!(getItem(position).getMileage() == null)) {
            holder.tvMileage.setText(getItem(position).getMileage());
        }
        return convertView;
    }

    /**
     * When ifData is true, the context must be a CustomTrainingActivity or the cast fails. A null
     * ifData fails on unboxing.
     */
    public void notifyDataSetChanged(Boolean ifData) {
        if(ifData){
            ((CustomTrainingActivity) context).isHaveData();
        }
        super.notifyDataSetChanged();
    }

    /**
     * Views of one row, filled on inflation and reused each time the row is recycled.
     */
    public class MyViewHolder {
         private ImageView ivPai;
         private BrandTextView tvPai;
         private CircleImageView ivFas;
         private TextView tvName;
         private TextView tvKm;
         private BrandTextView tvMileage;
         private BrandTextView tvMyPai;
         private LinearLayout llCustom;

    }

}
