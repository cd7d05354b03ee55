// Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served on Maven Central): a city and its counties, the address picker's second level.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City {

    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
