/*
 * Fills a list of cash withdrawal records, one row per RecordlistBean. Each row shows the
 * formatted time, the amount followed by a currency string, and a coloured status label. Row views
 * are reused through a holder stored in the view's tag.
 */
package com.ut.impulse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ut.impulse.R;
import com.ut.impulse.model.CashRecordBean;
import com.ut.impulse.utils.UIUtil;

import java.util.List;

/**
 * Holds the layout id so getView can inflate each row with the same resource passed to the
 * superclass.
 */
public class CashRecordAdapter extends ArrayAdapter<CashRecordBean.DataBean.RecordlistBean> {

    private Context context;
    private int resource;

    public CashRecordAdapter(@NonNull Context context, int resource,
                             @NonNull List<CashRecordBean.DataBean.RecordlistBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int positon, @Nullable View convertView, @NonNull ViewGroup parent) {
        CashRecordBean.DataBean.RecordlistBean record = getItem(positon);
        MyViewHolder viewHolder;
        // A new row is inflated and gets its holder only when no recycled view is offered;
        // recycled views return the holder saved in their tag.
        if (convertView == null) {
            convertView = View.inflate(context, resource, null);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        // The record's time value is turned into a date string by UIUtil.stampToDate before
        // display.
        viewHolder.tvCashTime.setText(UIUtil.stampToDate(record.getTime()));
        // The amount is joined directly with the orderyuan string, for example an amount of 50
        // gives "50" followed by that string.
        viewHolder.tvCash.setText(record.getCrash() + context.getString(R.string.orderyuan));
        // Status 1 shows the processing label in cash_text colour; any other status value,
        // including 0, shows completed in new_main_color.
        if (record.getStatus() == 1) {
            viewHolder.tvCashState.setText(context.getString(R.string.processing));
            viewHolder.tvCashState.setTextColor(context.getResources().getColor(R.color.cash_text));
        } else {
            viewHolder.tvCashState.setText(context.getString(R.string.completed));
            viewHolder.tvCashState.setTextColor(context.getResources().getColor(R.color.new_main_color));
        }
        return convertView;
    }

    /**
     * Finds the three text fields once per inflated row, so getView does not repeat findViewById
     * for reused views.
     */
    public class MyViewHolder {
        private TextView tvCashTime;//申请提现时间
        private TextView tvCashState; //提现申请状态
        private TextView tvCash;//提现金额


        public MyViewHolder(View view) {
            tvCashTime = view.findViewById(R.id.tv_cash_time);
            tvCashState = view.findViewById(R.id.tv_cash_state);
            tvCash = view.findViewById(R.id.tv_cash);

        }
    }
}
