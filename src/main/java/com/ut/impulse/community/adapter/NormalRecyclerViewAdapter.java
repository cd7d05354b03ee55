/*
 * Binds community content items to rows through the BGA base adapter, with cId choosing the layout
 * family and the optional parts of each row. cId 0 and 4 use single layouts that show release
 * time, and other values use double layouts. Only cId 0 shows the content control button and makes
 * its container clickable; the like icon and count are clickable for every cId.
 */
package com.ut.impulse.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.community.http.CommunityUrl;
import com.ut.impulse.community.http.ResponseContentListBean;
import com.ut.impulse.utils.DateUtilsTwo;

import java.util.Date;
import java.util.List;

//cn.bingoogolapple:bga-adapter
public class NormalRecyclerViewAdapter extends BGARecyclerViewAdapter<ResponseContentListBean.DataBean.ContentListBean> {
    private int cId;

    public NormalRecyclerViewAdapter(RecyclerView recyclerView, int cid) {
        super(recyclerView);
        cId = cid;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.iv_like);
        helper.setItemChildClickListener(R.id.tv_likeCount);
        if (cId == 0) {
            helper.setItemChildClickListener(R.id.fl_content_control);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        List<ResponseContentListBean.DataBean.ContentListBean> data = getData();
        if (data != null) {
            ResponseContentListBean.DataBean.ContentListBean contentListBean = data.get(position);
            String imgs = contentListBean.getImgs();
            // The view type is a layout resource id: text-only when imgs is null, with image
            // otherwise, single for cId 0 or 4 and double for other values. For example, cId 2
            // with imgs gives item_recommend_double.
            viewType = imgs == null ? (cId == 0 || cId ==4 ? R.layout.item_recommend_single_text : R.layout.item_recommend_double_text) : (cId == 0 || cId == 4? R.layout.item_recommend_single : R.layout.item_recommend_double);
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ResponseContentListBean.DataBean.ContentListBean model) {
        helper.setText(R.id.tv_content, model.getContent());
        helper.setText(R.id.tv_nick_name, model.getNick_name());
        helper.setText(R.id.tv_likeCount, "" + model.getLikeCount());

        ImageView ivContent = helper.getImageView(R.id.iv_content);
        // The content image is loaded only when the row's layout has an iv_content view.
        if (ivContent != null) {
            String imgs = model.getImgs();
            if (imgs != null) {
                // imgs holds comma-separated names and only the first is shown, so a.jpg,b.jpg
                // loads ImageBase plus a.jpg.
                if (imgs.contains(",")) {
                    String[] split = imgs.split(",");
                    Glide.with(mContext).load(CommunityUrl.ImageBase + split[0]).error(R.drawable.banner_default).into(ivContent);
                } else {
                    Glide.with(mContext).load(CommunityUrl.ImageBase + imgs).error(R.drawable.banner_default).into(ivContent);
                }
            }
        }

        String photo = model.getPicture();
        if (photo != null)
            if (!photo.startsWith("http") && !photo.startsWith("HTTP")) {
                photo = "http://203.0.113.10/image/photo/" + photo;
            }

        Glide.with(mContext).load(photo).error(R.drawable.line_item_nocontent).into(helper.getImageView(R.id.iv_user));

        int fabulous = model.getFabulous();
        // The fabulous value sets the drawable level of the like icon, so the icon shown depends
        // on it.
        helper.getImageView(R.id.iv_like).setImageLevel(fabulous);

        if (cId == 4 || cId == 0){
            helper.setText(R.id.tv_time, DateUtilsTwo.convert(new Date(model.getReleaseTime()), "yyyy-MM-dd HH:mm"));
            if (cId == 0) {
                helper.getImageView(R.id.btn_content_control).setVisibility(View.VISIBLE);
            }else{
                helper.getImageView(R.id.btn_content_control).setVisibility(View.GONE);
            }
        }
    }



}
