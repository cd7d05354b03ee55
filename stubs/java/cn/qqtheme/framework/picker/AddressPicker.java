// Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served on Maven Central): picks a province, city and county.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Three columns: picking a province fills the cities with its own, picking a city fills the
 * counties. A city without counties reports the county as "".
 */
public class AddressPicker extends WheelPicker {

    private final ArrayList<Province> provinces;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private OnAddressPickListener onAddressPickListener;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Selects the entries with these names; a name not found selects the first entry of its level. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = Math.max(0, provinceNames().indexOf(province));
        cityIndex = Math.max(0, cityNames(provinceIndex).indexOf(city));
        countyIndex = Math.max(0, countyNames(provinceIndex, cityIndex).indexOf(county));
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    @Override
    View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        provinceWheel = newWheel();
        cityWheel = newWheel();
        countyWheel = newWheel();
        provinceWheel.setItems(provinceNames(), provinceIndex);
        cityWheel.setItems(cityNames(provinceIndex), cityIndex);
        countyWheel.setItems(countyNames(provinceIndex, cityIndex), countyIndex);
        provinceWheel.setOnSelectListener(index -> {
            cityWheel.setItems(cityNames(index), 0);
            countyWheel.setItems(countyNames(index, 0), 0);
        });
        cityWheel.setOnSelectListener(index ->
                countyWheel.setItems(countyNames(provinceWheel.getSelectedIndex(), index), 0));
        addWheel(row, provinceWheel, null);
        addWheel(row, cityWheel, null);
        addWheel(row, countyWheel, null);
        return row;
    }

    @Override
    void onSubmit() {
        if (onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked(provinceWheel.getSelectedItem(), cityWheel.getSelectedItem(),
                    countyWheel.getSelectedItem());
        }
    }

    private List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.getAreaName());
        }
        return names;
    }

    private List<String> cityNames(int province) {
        List<String> names = new ArrayList<>();
        if (province < provinces.size()) {
            for (City c : provinces.get(province).getCities()) {
                names.add(c.getAreaName());
            }
        }
        return names;
    }

    private List<String> countyNames(int province, int city) {
        List<String> names = new ArrayList<>();
        if (province < provinces.size() && city < provinces.get(province).getCities().size()) {
            for (County c : provinces.get(province).getCities().get(city).getCounties()) {
                names.add(c.getAreaName());
            }
        }
        return names;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);
    }
}
