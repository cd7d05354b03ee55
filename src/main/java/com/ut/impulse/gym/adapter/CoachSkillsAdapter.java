/*
 * Shows a coach's skill names in a RecyclerView and reports taps on an item's delete icon to a
 * SkillsChangeListener. The isEdit flag given at construction picks one of two item layouts, and
 * that choice applies to every item. Binding sets the name and a delete handler. The adapter never
 * changes its own list on delete; it only passes the name on, so the owner of the list must remove
 * the name and refresh the adapter.
 */
package com.ut.impulse.gym.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.gym.interfaces.SkillsChangeListener;

import java.util.List;

public class CoachSkillsAdapter extends RecyclerView.Adapter<CoachSkillsAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private LayoutInflater mInflater;
    /**
     * Fixed at construction. true uses item_update_skills and false uses item_coach_good_at, for
     * all items alike.
     */
    private boolean isEdit;
    /**
     * Optional and set after construction. While it is null, taps on the delete icon do nothing.
     */
    private SkillsChangeListener skillsChangeListener;

    public CoachSkillsAdapter(Context context, boolean isEdit ,List<String> list) {
        this.context = context;
        this.list = list;
        this.isEdit = isEdit;
        mInflater = LayoutInflater.from(context);
    }

    public void setSkillsChangeListener(SkillsChangeListener skillsChangeListener) {
        this.skillsChangeListener = skillsChangeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;

        // Both layouts must contain bg_good_name and iv_del, because the ViewHolder requires both
        // views.
        if (isEdit){
            viewHolder = new ViewHolder(mInflater.inflate(R.layout.item_update_skills, null));
        } else {
            viewHolder =  new ViewHolder(mInflater.inflate(R.layout.item_coach_good_at, null));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String name = list.get(position);
        holder.bgGoodName.setText(name);
        // The handler captures the name bound at this position, so after a rebind a tap reports
        // the new name. The listener field is read at tap time, so a listener set after binding
        // still gets called.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skillsChangeListener != null){
                    skillsChangeListener.skillsDel(name);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return  list.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.bg_good_name)
        TextView bgGoodName;
        @InjectView(R.id.iv_del)
        ImageView ivDel;

        public ViewHolder (View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
