/*
 * Shows routes three at a time in a RecyclerView, one page at a time. setList replaces the data
 * and returns to page 1, setPage steps between pages, and setSelect marks a route and may jump to
 * the page holding it; each of these redraws every row. getItemCount and onBindViewHolder both
 * read page and totalPage to decide which list items appear. A row tap reports its routeId to the
 * registered listener.
 */
package com.ut.impulse.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.personal.model.LineBean;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.RectImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalLinesAdapter extends RecyclerView.Adapter<PersonalLinesAdapter.Holder> {
    private LayoutInflater mInflater;
    private Context context;
    List<LineBean> arrayList;
    private int page=1;
    private int totalPage=1;
    private int selectId=0;
    private int index;
    public PersonalLinesAdapter(Context context) {
        this.context=context;
          this.arrayList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }
    public void setList(List<LineBean> arrayList ){
        this.arrayList=arrayList;
        // Page count rounds up: 7 routes give 7/3+1 = 3 pages, 6 give 2, and an empty list gives
        // 0.
        totalPage=arrayList.size()%3==0?arrayList.size()/3:(arrayList.size()/3+1);
        page=1;
        notifyDataSetChanged();
    }
    public void setPage(int i){
        // i is a step from the current page; a step past either end shows a toast and leaves page
        // unchanged.
        if(page+i>totalPage){
            ToastUtils.showToast(context, "已经是最后一页！");
        }else if(page+i<1){
            ToastUtils.showToast(context, "已经是第一页！");
        } else{
            page+=i;
            notifyDataSetChanged();
        }

    }

    public void setSelect(int id){
        selectId=id;
        notifyDataSetChanged();
    }
    public void setSelect(int id,int index){
        // The page holding the list index, rounded up: index 4 gives 5/3+1 = 2 and index 5 gives
        // 6/3 = 2, so indices 3 to 5 share page 2.
        page=(index +1)%3==0?(index+1)/3:((index+1)/3+1);
        selectId=id;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Holder holder =new Holder(mInflater.inflate(R.layout.item_personal_racling_line, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Positions 0, 1 and 2 map to list indices page*3-3, page*3-2 and page*3-1, so page 2
        // binds indices 3, 4 and 5.
        if(position==0){
            index=page*3-1-3+1;
        } else  if(position==1){
            index=page*3-1-3+2;
        } else  if(position==2){
            index=page*3-1;
        }

        final LineBean lineBean= arrayList.get(index);
        // The selected route's row hides the transparent overlay, and every other row shows it.
        holder.vwTransparent.setVisibility(lineBean.getRouteId()==selectId?View.INVISIBLE:View.VISIBLE);
        holder.tvLine.setText(lineBean.getRouteName());
        // Values containing "http" load as given; anything else is appended to a fixed server base
        // path, and line_item_nocontent shows if loading fails.
        if ((lineBean.getRouteImg()!=null)&&(lineBean.getRouteImg().contains("http"))) {
            Glide.with(context).load(lineBean.getRouteImg()).error(R.drawable.line_item_nocontent).into(holder.ivLine);
        } else {
            Glide.with(context).load("http://203.0.113.10/app/" + lineBean.getRouteImg()).error(R.drawable.line_item_nocontent).into(holder.ivLine);
        }

        // The listener captures this row's LineBean, so a tap reports the route bound here.
        holder.rlLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(lineBean.getRouteId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Full pages give 3 rows and the last page gives the remainder, or 3 when the size divides
        // by 3: 7 routes on page 3 give 1 row.
        return arrayList.size()==0?0:(page==totalPage?(arrayList.size()%3==0?3:arrayList.size()%3):3);
    }

    class Holder extends RecyclerView.ViewHolder{

        @InjectView(R.id.tv_line)
        TextView tvLine;
        @InjectView(R.id.iv_line)
        RectImageView ivLine;
        @InjectView(R.id.rl_line)
        RelativeLayout rlLine;
        @InjectView(R.id.vw_transparent)
        View vwTransparent;
        Holder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void OnItemClick(int routeId);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
