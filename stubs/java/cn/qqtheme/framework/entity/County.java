// Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served on Maven Central): a county or district, the address picker's third level.
package cn.qqtheme.framework.entity;

public class County {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
