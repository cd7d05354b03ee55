// Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served on Maven Central): picks a number from a range.
package cn.qqtheme.framework.picker;

import android.app.Activity;

/** An OptionPicker whose options are the numbers of a range, reported as their decimal text. */
public class NumberPicker extends OptionPicker {

    public NumberPicker(Activity activity) {
        super(activity, new String[0]);
    }

    /** The numbers from start to end, step apart. */
    public void setRange(int start, int end, int step) {
        options.clear();
        for (int i = start; i <= end; i += step) {
            options.add(String.valueOf(i));
        }
    }

    public void setSelectedItem(int number) {
        setSelectedItem(String.valueOf(number));
    }
}
