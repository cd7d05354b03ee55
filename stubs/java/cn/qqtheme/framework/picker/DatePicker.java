// Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served on Maven Central): picks a year and month.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the year-month mode, the one the app uses, is built. The picked month is reported with two
 * digits, e.g. "1990" and "05".
 */
public class DatePicker extends WheelPicker {

    public static final int YEAR_MONTH = 1;

    private int startYear = 1970;
    private int endYear = 2050;
    private int selectedYear;
    private int selectedMonth;
    private String yearLabel = "年";
    private String monthLabel = "月";
    private OnDatePickListener onDatePickListener;
    private WheelView yearWheel;
    private WheelView monthWheel;

    /**
     * The mode argument is ignored, so this stub always builds the year and month columns. The
     * library's DatePicker also offers modes with a day column.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** Years outside the range and months outside 1..12 select the first one. */
    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    /** Texts shown after the year, month and day columns; there is no day column here. */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    View makeCenterView() {
        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(String.valueOf(y));
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m < 10 ? "0" + m : String.valueOf(m));
        }
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        yearWheel = newWheel();
        yearWheel.setItems(years, selectedYear >= startYear && selectedYear <= endYear ? selectedYear - startYear : 0);
        addWheel(row, yearWheel, yearLabel);
        monthWheel = newWheel();
        monthWheel.setItems(months, selectedMonth >= 1 && selectedMonth <= 12 ? selectedMonth - 1 : 0);
        addWheel(row, monthWheel, monthLabel);
        return row;
    }

    @Override
    void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(yearWheel.getSelectedItem(), monthWheel.getSelectedItem());
        }
    }

    /** The mode's own listener type says what is reported. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }
}
