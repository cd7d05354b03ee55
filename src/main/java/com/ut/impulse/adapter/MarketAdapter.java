/*
 * Shows store rows with name, address and phone, and turns a tap on the phone text into a dial
 * prompt. A single QuitDialog created in the constructor is shared by every row. Tapping a phone
 * number writes that number into the dialog's title and shows the dialog. The dialog's callback
 * then either dismisses it, or dismisses it and opens the dialer with the title text. Store names
 * are drawn in red or in the normal text color according to each record's flag.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ut.impulse.R;
import com.ut.impulse.model.MarketBean;
import com.ut.impulse.view.QuitDialog;

import java.util.List;

/**
 * 门店Market
 */

public class MarketAdapter extends ArrayAdapter<MarketBean> {


    private Context context;
    private int resId;                                                                      //布局文件id
    /**
     * Shared by all rows, so the most recent phone tap decides which number is dialed.
     */
    QuitDialog quitDialog;

    public MarketAdapter(Context context, int resId, List<MarketBean> marketBeans) {
        super(context, resId, marketBeans);
        this.context = context;
        this.resId = resId;
        quitDialog = new QuitDialog(R.layout.dialog_service_tel, context);
        quitDialog.setOnClickListener(new QuitDialog.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Button position 1 only closes the dialog; any other position closes it and dials
                // the number currently held as the dialog title.
                if (position == 1) {
                    quitDialog.dismiss();
                } else {
                    quitDialog.dismiss();
                    call(context,quitDialog.getTvDialogTitle());
                }
            }
        });

    }


    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MarketBean marketBean = getItem(position);
        Holder holder;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // kept in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, resId, null);
            holder = new Holder();
            holder.tvShopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tvShopAddress = (TextView) convertView.findViewById(R.id.tv_shop_address);
            holder.tvShopTel = (TextView) convertView.findViewById(R.id.tv_shop_tel);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The color is set in both branches because a recycled row may still carry the red color
        // from another store.
        if (marketBean.isRedColor()) {
            holder.tvShopName.setTextColor(context.getResources().getColor(R.color.red_text));
        } else {
            holder.tvShopName.setTextColor(context.getResources().getColor(R.color.text_color));
        }

        holder.tvShopAddress.setText(marketBean.getShopAddress());
        holder.tvShopName.setText(marketBean.getShopName());
        holder.tvShopTel.setText(marketBean.getShopTel());
        holder.tvShopTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 电话： label is stripped so it doesn't end up in the dialog title or in the
                // tel: URI built later.
                quitDialog.setTvDialogTitle(marketBean.getShopTel().replace("电话：", ""));
                quitDialog.show();
            }
        });


        return convertView;
    }

    class Holder {
        TextView tvShopName,
                tvShopAddress,
                tvShopTel;
    }

    //打电话
    private void call(Context context, String tel) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call. The
        // new-task flag lets the dialer start from a context that is not an Activity.
        Intent startPhoneCallIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + tel));
        startPhoneCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startPhoneCallIntent);
    }
}
