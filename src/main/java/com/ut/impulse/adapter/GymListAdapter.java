/*
 * Binds a list of GymInfoBean records into RecyclerView rows that show a gym's logo, name,
 * description, registration count, address, price and activity text. Each bind reads one record by
 * position and either fills each field or clears it. The logo is loaded with Glide from a fixed
 * server prefix plus the record's picture path. A listener set through setOnItemClickLitener
 * receives click and long-click events with the row's current layout position. It must be set
 * before rows bind, because handlers are attached only during binding.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.model.GymInfoBean;

import java.util.List;

public class GymListAdapter extends RecyclerView.Adapter<GymListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference from the constructor, so later changes the caller makes to this list
     * appear once the adapter is notified.
     */
    private List<GymInfoBean> mDatas;

    private LayoutInflater mInflater;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GymListAdapter(Context context, List<GymInfoBean> datas) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder is built once per inflated row and then reused for many positions through
        // onBindViewHolder.
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(
                R.layout.item_gymlist_layout, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Every field is either set or explicitly cleared because holders are recycled; without
        // the else branches a row would keep text from whichever record last used it.
        if(!TextUtils.isEmpty(mDatas.get(position).getGymtitle()))
        holder.mGymName.setText(mDatas.get(position).getGymtitle());
        else holder.mGymName.setText("");

        // The picture path is appended to the server prefix with no separator, so the path needs
        // its own leading slash; if the load fails, the no-content drawable is shown.
        if(!TextUtils.isEmpty(mDatas.get(position).getGympic())){
            Glide.with(context)
                    .load("http://203.0.113.10" +mDatas.get(position).getGympic())
                    .error(R.drawable.line_item_nocontent)
                    .into(holder.mGymLogo);
        }else {
            // Loading the placeholder through Glide, and not only setting the background, makes
            // Glide replace any earlier request on this recycled ImageView so an older logo cannot
            // arrive later.
            holder.mGymLogo.setBackgroundResource(R.drawable.line_item_nocontent);
            Glide.with(context)
                    .load(R.drawable.line_item_nocontent)
                    .into(holder.mGymLogo);
        }
        if(!TextUtils.isEmpty(mDatas.get(position).getGymdescribe()))
        holder.mGymDiscribe.setText(mDatas.get(position).getGymdescribe());
        else holder.mGymDiscribe.setText("");
        // The count is shown with 人 appended; for example, a value of 35 displays as 35人.
        if(!TextUtils.isEmpty(mDatas.get(position).getGymregisterno()))
        holder.mGymPeopel.setText(mDatas.get(position).getGymregisterno()+"人");
        else holder.mGymPeopel.setText("");
        if(!TextUtils.isEmpty(mDatas.get(position).getGymaddress()))
         holder.mGymLocation.setText(""+mDatas.get(position).getGymaddress());
        else holder.mGymLocation.setText("");
        if(!TextUtils.isEmpty(mDatas.get(position).getGymprice()))
        holder.mGymYouHui.setText(""+mDatas.get(position).getGymprice());
        else holder.mGymYouHui.setText("");
        if(!TextUtils.isEmpty(mDatas.get(position).getActivityinfo()))
        holder.mGymZheKou.setText(""+mDatas.get(position).getActivityinfo());
        else holder.mGymZheKou.setText("");

        // Handlers are attached only if a listener was set before this bind; rows bound earlier
        // keep no handler.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of using the bound position,
                    // because items can shift after insertions or removals without this row being
                    // rebound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the click handler above
                    // can also run when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the seven row views once per inflated row, so binding only has to set their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mGymLogo;
        private TextView mGymName, mGymDiscribe, mGymPeopel, mGymLocation, mGymYouHui, mGymZheKou;

        public MyViewHolder(View itemView) {
            super(itemView);
            mGymLogo = (ImageView) itemView.findViewById(R.id.item_gymlist_logo);
            mGymName = (TextView) itemView.findViewById(R.id.item_gym_name);
            mGymDiscribe = (TextView) itemView.findViewById(R.id.item_gym_diescible);
            mGymLocation = (TextView) itemView.findViewById(R.id.item_gym_location);
            mGymPeopel = (TextView) itemView.findViewById(R.id.item_gym_peoplecount);
            mGymYouHui = (TextView) itemView.findViewById(R.id.item_gym_member);
            mGymZheKou = (TextView) itemView.findViewById(R.id.item_gym_clucb);
        }
    }

    /**
     * Both callbacks receive the whole row view and its layout position at the moment of the tap.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


}
