// Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served on Maven Central): picks one of a list of options.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionPicker extends WheelPicker {

    protected final List<String> options = new ArrayList<>();
    private int selectedIndex;
    private String label = "";
    private OnOptionPickListener onOptionPickListener;
    private WheelView wheel;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options.addAll(Arrays.asList(options));
    }

    /** The option selected when the picker opens. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** Selects the option equal to option; anything else leaves the selection as it was. */
    public void setSelectedItem(String option) {
        int index = options.indexOf(option);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    /** Text shown after the column, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        wheel = newWheel();
        wheel.setItems(options, selectedIndex);
        addWheel(row, wheel, label);
        return row;
    }

    @Override
    void onSubmit() {
        if (onOptionPickListener != null && !options.isEmpty()) {
            onOptionPickListener.onOptionPicked(wheel.getSelectedItem());
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }
}
