/*
 * Sets item spacing for community lists: 10 dp above each item, none below, and side margins
 * chosen by category.
 */
package com.ut.impulse.community.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ut.impulse.utils.UIUtil;

public class Divider extends RecyclerView.ItemDecoration{
    private int categoryId;
    public Divider(int categoryId){
        super();
        this.categoryId = categoryId;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int dp10 = UIUtil.dpToPx(10);
        int dp5 = UIUtil.dpToPx(5);
        // A category other than 4 needs a StaggeredGridLayoutManager, or the cast fails. Left
        // items get 10 dp outside and 5 dp inside and right items the reverse, so the middle gap
        // adds up to the 10 dp edges. Category 4 gets 10 dp on both sides.
        if (categoryId != 4){
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            //判断当前view的位置
            if(lp.getSpanIndex() % 2 == 0) {           //左列
                outRect.set(dp10,dp10,dp5,0);
            }else {                                     //右列
                outRect.set(dp5,dp10,dp10,0);
            }
        } else {
            outRect.set(dp10,dp10,dp10,0);
        }
    }
}
