/*
 * Lists every available skill as a checkbox and checks those already in chosenSkills. Checks and
 * unchecks are reported to a SkillsChangeListener. onBindViewHolder works out whether the skill is
 * chosen, installs a fresh check listener, then sets the checked state and the text. Last, it
 * blocks clicks on unchosen boxes once the chosen count reaches maxCount. The adapter only reads
 * chosenSkills, so the checked states and the limit update only when the listener's owner changes
 * that list and the items are bound again.
 */
package com.ut.impulse.gym.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.orhanobut.logger.Logger;
import com.ut.impulse.R;
import com.ut.impulse.gym.interfaces.SkillsChangeListener;

import java.util.List;

public class CoachUpdateSkillsAdapter extends RecyclerView.Adapter<CoachUpdateSkillsAdapter.ViewHolder>  {
    private Context context;
    private List<String> list;
    /**
     * Read at each bind to decide the checked state and the limit. Nothing in this adapter changes
     * it.
     */
    private List<String> chosenSkills;
    private LayoutInflater mInflater;
    /**
     * Upper bound on chosen skills. Once chosenSkills.size() reaches it, unchosen boxes stop
     * taking clicks.
     */
    private int maxCount;
    private SkillsChangeListener skillsChangeListener;

    public void setSkillsChangeListener(SkillsChangeListener skillsChangeListener) {
        this.skillsChangeListener = skillsChangeListener;
    }

    public CoachUpdateSkillsAdapter(Context context, List<String> list, List<String> chosenSkills,
                                    int maxCount) {
        this.context = context;
        this.list = list;
        this.chosenSkills = chosenSkills;
        this.maxCount = maxCount;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder =
                new ViewHolder(mInflater.inflate(R.layout.item_coach_good_at_get, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String name = list.get(position);
        // isSelect is fixed for this bind. The listener therefore compares against the state at
        // bind time, not the live list.
        final boolean isSelect = chosenSkills.contains(name);
        Logger.e("onBindViewHolder" + chosenSkills.toString());
        Logger.e("onBindViewHolder" + name + "---" + isSelect);
        // The listener is set before setChecked below, so setChecked fires it whenever the state
        // changes. The isSelect checks keep that call from reporting an add or delete, but the
        // text colour is still set. A recycled box loses its old listener here, so it cannot
        // report the previous item's name.
        holder.cbxGoodName.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Reports an add only for a skill that was not chosen at bind time. Example:
                    // with chosen {A}, checking B reports skillsAdd(B), while the setChecked(true)
                    // during A's bind reports nothing.
                    if (skillsChangeListener != null && !isSelect){
                        skillsChangeListener.skillsAdd(name);
                    }
                    holder.cbxGoodName.setTextColor(Color.WHITE);
                } else {
                    // Likewise, a delete is reported only for a skill that was chosen at bind
                    // time.
                    if (skillsChangeListener != null && isSelect){
                        skillsChangeListener.skillsDel(name);
                    }
                    holder.cbxGoodName.setTextColor(context.getResources().getColor(R.color.text_color));
                }
            }
        });


        if (isSelect) {
            holder.cbxGoodName.setChecked(true);
        } else {
            holder.cbxGoodName.setChecked(false);
        }


        holder.cbxGoodName.setText(name);

        // Example: with maxCount 3 and three chosen skills, every unchosen box becomes
        // unclickable. The three chosen boxes stay clickable so they can still be unchecked.
        if (chosenSkills.size() >= maxCount && !isSelect) {
            holder.cbxGoodName.setClickable(false);
        } else {
            holder.cbxGoodName.setClickable(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.cbx_good_name)
        CheckBox cbxGoodName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
