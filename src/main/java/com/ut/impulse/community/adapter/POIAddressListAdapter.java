/*
 * Shows a list of PoiAddressBean rows, each with a title, an optional detail line, a radio button
 * and a divider. Row 0 is a fixed "no location" choice, row 1 shows only the city, and later rows
 * show title and detail address. On bind, the radio state is matched against the bean given to
 * setCheckedBean, with row 0 chosen when none is set. Clicks on a row or its radio both go through
 * ItemClick, which moves the checked flag inside the data list and then hands the bean to the
 * registered listener.
 */
package com.ut.impulse.community.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ut.impulse.R;
import com.ut.impulse.community.bean.PoiAddressBean;

import java.util.List;

public class POIAddressListAdapter extends RecyclerView.Adapter<POIAddressListAdapter.VH> {

    /**
     * Index of the row whose bean ItemClick last flagged as checked; it starts at 0, the first
     * row.
     */
    private int checked;
    private POIItemClickListener listener;
    private List<PoiAddressBean> datas;
    /**
     * Drives the radio state during bind; when it is null, row 0 is shown as checked.
     */
    private PoiAddressBean checkedBean;
    private Context mContext;

    /**
     * Only stores the bean, so rows already on screen keep their radio state until they are bound
     * again.
     */
    public void setCheckedBean(PoiAddressBean checkedBean) {
        this.checkedBean = checkedBean;
    }

    /**
     * Returns the list the adapter reads from, so changes made through it change what later binds
     * show.
     */
    public List<PoiAddressBean> getDatas() {
        return datas;
    }

    /**
     * The list is kept by reference, and a null list gives zero rows through getItemCount.
     */
    public POIAddressListAdapter(List<PoiAddressBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself; the parent is
        // passed only so layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_address, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

        // Both branches set visibility because holders are recycled: a row that was last may later
        // show a middle item.
        if (position == datas.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        PoiAddressBean data = datas.get(position);
        // Rows 0 and 1 still use datas.get(position) for clicks and matching, so the list must
        // hold a bean at index 0 even though its title is never shown.
        if (position == 0 || position == 1) {//第一项设置为不显示 第二项显示城市
            holder.tvAddress.setVisibility(View.GONE);
            if (position == 0) {
                // The text colour is set in every branch so a recycled holder never keeps the
                // primary colour of row 0.
                holder.tvTitle.setText("不显示位置");
                holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

            } else {
                holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tvTitle.setText(data.getCity());
            }
        } else {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tvAddress.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(data.getTitle());
            holder.tvAddress.setText(data.getDetailAddress());
        }
        // The lambda captures this bind's position and bean; if the list changes without a rebind,
        // a click reports the old pair.
        holder.mView.setOnClickListener(v -> {
            ItemClick(position, data);
        });
        holder.checkBox.setOnClickListener(v -> {
            ItemClick(position, data);
        });

        if (checkedBean == null && position == 0) {
            holder.checkBox.setChecked(true);
        } else {
            // Matching uses toString, so any two beans whose strings are equal show as checked
            // together.
            holder.checkBox.setChecked(data.toString().equals(checkedBean == null ? "" : checkedBean.toString()));
        }

    }

    /**
     * With checked at 0, a click on row 3 clears datas[0], flags datas[3] and sets checked to 3;
     * clicking the same row again changes nothing but still notifies the listener. It does not
     * change checkedBean or request a rebind.
     */
    private void ItemClick(int position, PoiAddressBean data) {
        if (position != checked) {
            datas.get(checked).setChecked(false);
            datas.get(position).setChecked(true);
            checked = position;
        }
        if (listener != null) {
            listener.onPOIItemClick(data);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnPOIItemClickListener(POIItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Looks each child view up once per holder, so binding only sets values.
     */
    class VH extends RecyclerView.ViewHolder {

        private View mView;
        private TextView tvTitle, tvAddress;
        private RadioButton checkBox;
        private View viewLine;

        public VH(View itemView) {
            super(itemView);
            mView = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            checkBox = (RadioButton) itemView.findViewById(R.id.rb_check);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }

    public interface POIItemClickListener {
        void onPOIItemClick(PoiAddressBean bean);
    }

}
