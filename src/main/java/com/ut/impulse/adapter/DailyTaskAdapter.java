/*
 * Lists daily tasks, each with an icon for its type, a score and a claim button whose look follows
 * the task state. Tapping the button disables it and posts a claim for the user's points. The
 * reply decides whether the button shows received or becomes claimable again, and received tasks
 * store state 1 so later binds keep that look. setBtnState is the one place that sets the button's
 * background, text, colour and enabled flag.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.DailyTaskBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DailyTaskAdapter extends ArrayAdapter<DailyTaskBean.DataBean> {
    private Context context;
    private int resource;
    /**
     * Sent as uid with every claim request.
     */
    private String userId;

    public DailyTaskAdapter(@NonNull Context context, int resource, @NonNull List<DailyTaskBean.DataBean> objects,String userId) {
        super(context, resource, objects);
        this.context=context;
        this.resource=resource;
        this.userId=userId;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        final DailyTaskBean.DataBean dataBean = getItem(position);
        ViewHolder holder = null;
        if (view == null) {
            // Inflated from the layout id given to the constructor; the holder is kept in the tag
            // for recycled rows.
            view = View.inflate(context, resource, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The name is split at the full-width bracket. Example: "Ride（daily）" shows "Ride" as the
        // name and "（daily）" as the description. Without a bracket, the description keeps the
        // recycled row's text.
        String[] arr = dataBean.getTaskName().split("（");
        holder.tvTaskName.setText(arr[0]);
        if (arr.length>1) {
            holder.tvTaskDec.setText("（"+arr[1]);
        }

        holder.tvScore.setText(String.valueOf(dataBean.getTaskScore()));
        // Types other than 1 to 5 leave the recycled row's icon in place.
        if (dataBean.getType() == 1) {//登录
            holder.ivIcon.setImageResource(R.drawable.task_login);
        } else if (dataBean.getType() == 2) {//分享
            holder.ivIcon.setImageResource(R.drawable.task_share);
        } else if (dataBean.getType() == 3) {//骑行
            holder.ivIcon.setImageResource(R.drawable.task_ride);
        } else if (dataBean.getType() == 4) {//完成等级课程
            holder.ivIcon.setImageResource(R.drawable.task_level);
        } else if (dataBean.getType() == 5) {//邀请好友人注册
            holder.ivIcon.setImageResource(R.drawable.task_friends);
        }
        // States other than -1, 0 and 1 leave the button as the recycled row had it.
        if (dataBean.getState() == -1) {// 灰色按钮，不可领取
            setBtnState(holder.btnReceive, R.drawable.bg_button_gray, context.getString(R.string.receive), -1,false);
        } else if (dataBean.getState() == 0) {// 蓝底白字 可领取
            setBtnState(holder.btnReceive, R.drawable.bg_blue_15, context.getString(R.string.receive), -1,true);
        } else if (dataBean.getState() == 1) {// 蓝框蓝字 已领取
            setBtnState(holder.btnReceive, R.drawable.bg_blue_white_15, context.getString(R.string.task_received), context.getResources().getColor(R.color.new_main_color),false);
        }
        final ViewHolder finalHolder = holder;
        holder.btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so further taps cannot send more requests while this one is
                // pending.
                finalHolder.btnReceive.setEnabled(false);
                acquire(finalHolder.btnReceive,dataBean.getId(), dataBean.getType(), dataBean);
            }
        });
        return view;
    }

    /**
     * 领取积分
     */
    private void acquire(final Button button,final String tid, final int type, final DailyTaskBean.DataBean dataBean) {
        HttpParams params= new HttpParams();
        params.put("uid",userId,new boolean[0]);
        params.put("tid",tid,new boolean[0]);
        params.put("type",type,new boolean[0]);
        // Tagged with the context, which OkGo can use to cancel requests by tag.
        OkGo
                .post("http://203.0.113.10/yt-c-platform/thvuser/dailytask/acquire")
                .tag(context)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        BaseBean baseBean=JsonUtil.parseObject(json, BaseBean.class);
                        // An unparsable reply leaves the button disabled until the row is bound
                        // again.
                        if (baseBean==null) {
                            ToastUtils.showToast(context,context.getString(R.string.parsing_error));
                            return;
                        }
                        // Codes 20140 and 20141 are both shown as received, and the task keeps
                        // state 1 for when its row is bound again. Any other code restores the
                        // claimable button.
                        if (baseBean.getCode()==20140) {
                            dataBean.setState(1);
                            setBtnState(button, R.drawable.bg_blue_white_15, context.getString(R.string.task_received), context.getResources().getColor(R.color.new_main_color),false);
                        }else if (baseBean.getCode()==20141) {
                            dataBean.setState(1);
                            setBtnState(button, R.drawable.bg_blue_white_15, context.getString(R.string.task_received), context.getResources().getColor(R.color.new_main_color),false);
                        }else{
                            button.setEnabled(true);
                            setBtnState(button, R.drawable.bg_blue_15, context.getString(R.string.receive), -1,true);
                        }

                    }

                    // Only the default handling runs, so a failed request also leaves the button
                    // disabled until the next bind resets it from the task's state.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * A textColor of -1 is the ARGB int 0xFFFFFFFF, opaque white, which is used on the filled
     * buttons.
     */
    private void setBtnState(Button view, int bg, String text, int textColor,boolean enable){
        view.setBackgroundResource(bg);
        view.setText(text);
        view.setTextColor(textColor);
        view.setEnabled(enable);
    }

    static class ViewHolder {
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.tv_task_name)
        TextView tvTaskName;
        @InjectView(R.id.tv_task_dec)
        TextView tvTaskDec;
        @InjectView(R.id.tv_score)
        TextView tvScore;
        @InjectView(R.id.btn_receive)
        Button btnReceive;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
