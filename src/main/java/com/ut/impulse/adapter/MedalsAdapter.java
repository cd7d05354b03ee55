/*
 * Shows one row per MedalsBean, each with up to five medal levels drawn as a button background and
 * a label. A level is lit when its threshold is at most the bean's total. getView inflates a row
 * or reuses one, then picks the title, hint and unit from the bean's type (0, 1 or 2). It then
 * sets each of the first five levels to its selected or normal resource. When the last position is
 * bound, the lit levels are counted over the whole list and the number goes to the MedalsCount
 * callback given to the constructor.
 */
package com.ut.impulse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.model.MedalsBean;

import java.util.List;

/**
 * 荣誉勋章适配器
 */
public class MedalsAdapter extends ArrayAdapter<MedalsBean> {
    private int resId;
    /**
     * This is the list given to the constructor; its size decides which position triggers the
     * report, and countLitLevels iterates it.
     */
    private List<MedalsBean> marketBeans;
    private Context context;
    /**
     * Running total of lit medal levels across all rows. It is reset at row 0, recounted from
     * all rows when the last row is bound, and handed to medalsCount.
     */
    private int count;
    //获得荣誉勋章个数
    private MedalsCount medalsCount;

    /**
     * medalsCount must not be null, because getView calls it whenever the last row is bound.
     */
    public MedalsAdapter(Context context, int resource, List<MedalsBean> objects, MedalsCount medalsCount) {
        super(context, resource, objects);
        this.context = context;
        this.resId = resource;
        this.medalsCount = medalsCount;
        marketBeans = objects;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedalsBean marketBean = getItem(position);
        // The total reported to medalsCount is recounted from all rows when the last row is
        // bound, so rows bound again in any order do not change it.
        if (position == 0) {
            count = 0;
        }
        View view;
        ViewHolder viewHolder;
        // A recycled row already carries the ViewHolder tag set in this branch, so
        // findViewById-style lookups run only once per inflated row.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_medals, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // For a type other than 0, 1 or 2, unit stays null and string concatenation appends the
        // text null, and the title and hint are not set.
        String unit = null;
        if (marketBean.getType() == 0) {
            viewHolder.tvTitle.setText("时间勋章");
            viewHolder.tvHint.setText("(达到相应时间获得)");
            unit = "h";
        } else if (marketBean.getType() == 1) {
            viewHolder.tvTitle.setText("里程勋章");
            viewHolder.tvHint.setText("(达到相应里程获得)");
            unit = "km";
        } else if (marketBean.getType() == 2) {
            viewHolder.tvTitle.setText("卡路里勋章");
            viewHolder.tvHint.setText("(达到相应卡路里获得)");
            unit = "cal";
        }
        // Only indexes 0 to 4 have slots; extra levels are looped over but match no branch.
        // Example: total 30 with levels 10, 20 and 50 gives slots one and two selected, slot three
        // normal, and count plus 2.
        for (int i = 0; i < marketBean.getLevel().size(); i++) {
            // The comparison is inclusive, so a threshold equal to the total is lit. Each slot
            // sets both its background and its label in either branch, which overwrites what a
            // recycled row showed.
            if (i == 0 && marketBean.getLevel().get(i).getLevel() <= marketBean.getTotal()) {
                //点亮当前图标
                count++;
                viewHolder.btnOne.setBackgroundResource(marketBean.getLevel().get(i).getSelResId());
                viewHolder.tvOne.setText(marketBean.getLevel().get(i).getLevel() + unit);
            } else if (i == 0 && marketBean.getLevel().get(i).getLevel() > marketBean.getTotal()) {
                viewHolder.btnOne.setBackgroundResource(marketBean.getLevel().get(i).getNorResId());
                viewHolder.tvOne.setText(marketBean.getLevel().get(i).getLevel() + unit);
            }

            if (i == 1 && marketBean.getLevel().get(i).getLevel() <= marketBean.getTotal()) {
                //点亮当前图标
                count++;

                viewHolder.btnTwo.setBackgroundResource(marketBean.getLevel().get(i).getSelResId());
                viewHolder.tvTwo.setText(marketBean.getLevel().get(i).getLevel() + unit);
            } else if (i == 1 && marketBean.getLevel().get(i).getLevel() > marketBean.getTotal()) {
                viewHolder.tvTwo.setText(marketBean.getLevel().get(i).getLevel() + unit);
                viewHolder.btnTwo.setBackgroundResource(marketBean.getLevel().get(i).getNorResId());
            }


            if (i == 2 && marketBean.getLevel().get(i).getLevel() <= marketBean.getTotal()) {
                //点亮当前图标
                count++;
                viewHolder.tvThree.setText(marketBean.getLevel().get(i).getLevel() + unit);
                viewHolder.btnThree.setBackgroundResource(marketBean.getLevel().get(i).getSelResId());
            } else if (i == 2 && marketBean.getLevel().get(i).getLevel() > marketBean.getTotal()) {
                viewHolder.btnThree.setBackgroundResource(marketBean.getLevel().get(i).getNorResId());
                viewHolder.tvThree.setText(marketBean.getLevel().get(i).getLevel() + unit);
            }

            if (i == 3 && marketBean.getLevel().get(i).getLevel() <= marketBean.getTotal()) {
                //点亮当前图标
                count++;
                viewHolder.tvFour.setText(marketBean.getLevel().get(i).getLevel() + unit);
                viewHolder.btnFour.setBackgroundResource(marketBean.getLevel().get(i).getSelResId());
            } else if (i == 3 && marketBean.getLevel().get(i).getLevel() > marketBean.getTotal()) {
                viewHolder.btnFour.setBackgroundResource(marketBean.getLevel().get(i).getNorResId());
                viewHolder.tvFour.setText(marketBean.getLevel().get(i).getLevel() + unit);
            }

            if (i == 4 && marketBean.getLevel().get(i).getLevel() <= marketBean.getTotal()) {
                //点亮当前图标
                count++;
                viewHolder.tvFive.setText(marketBean
                        .getLevel().get(i).getLevel() + unit);
                viewHolder.btnFive.setBackgroundResource(marketBean.getLevel().get(i).getSelResId());
            } else if (i == 4 && marketBean.getLevel().get(i).getLevel() > marketBean.getTotal()) {
                viewHolder.btnFive.setBackgroundResource(marketBean.getLevel().get(i).getNorResId());
                viewHolder.tvFive.setText(marketBean.getLevel().get(i).getLevel() + unit);

            }
        }
        // With three beans, this fires at position 2. The recount replaces the incremental sum,
        // and the callback runs again on every later bind of that row, with the same value while
        // the data is unchanged.
        if (position == marketBeans.size() - 1) {
            count = countLitLevels();
            medalsCount.medalsCount(count);
        }
        return view;
    }

    /**
     * Uses the same rule as getView: it counts only the first five levels, and only those with a
     * threshold at or below the total. For example, totals that light 2, 0 and 5 levels give 7. An
     * empty list gives 0.
     */
    private int countLitLevels() {
        int total = 0;
        for (MedalsBean bean : marketBeans) {
            for (int i = 0; i < bean.getLevel().size() && i < 5; i++) {
                if (bean.getLevel().get(i).getLevel() <= bean.getTotal()) {
                    total++;
                }
            }
        }
        return total;
    }

    /**
     * getView calls this with the lit-level count while it binds the last row.
     */
    public interface MedalsCount {
        void medalsCount(int count);
    }

    /**
     * MedalsCount under the name the medals screen implements (setNumber).
     */
    public abstract static class SetNumberListener implements MedalsCount {
        public abstract void setNumber(int number);

        @Override
        public void medalsCount(int count) {
            setNumber(count);
        }
    }

    /**
     * Stored as the row view's tag. Its fields are filled in the constructor, so the item_medals
     * layout must contain all twelve ids.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_hint)
        TextView tvHint;
        @InjectView(R.id.btn_one)
        Button btnOne;
        @InjectView(R.id.tv_one)
        TextView tvOne;
        @InjectView(R.id.btn_two)
        Button btnTwo;
        @InjectView(R.id.tv_two)
        TextView tvTwo;
        @InjectView(R.id.btn_three)
        Button btnThree;
        @InjectView(R.id.tv_three)
        TextView tvThree;
        @InjectView(R.id.btn_four)
        Button btnFour;
        @InjectView(R.id.tv_four)
        TextView tvFour;
        @InjectView(R.id.btn_five)
        Button btnFive;
        @InjectView(R.id.tv_five)
        TextView tvFive;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
