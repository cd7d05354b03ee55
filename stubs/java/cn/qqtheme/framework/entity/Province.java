// Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served on Maven Central): a province and its cities, the address picker's first level.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {

    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
