/*
 * Pairs an integer level with the IDs of the two images shown for it when selected and when not;
 * the constructor sets all three, and setters may replace any of them later.
 */
package com.ut.impulse.model;

public class LevelBean {
    private int level;//实际数值
    private int selResId;//选中的小白点背景图ID
    private int norResId;//未选中的小白点背景图ID

    public LevelBean(int level, int selResId, int norResId) {
        this.level = level;
        this.selResId = selResId;
        this.norResId = norResId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSelResId() {
        return selResId;
    }

    public void setSelResId(int selResId) {
        this.selResId = selResId;
    }

    public int getNorResId() {
        return norResId;
    }

    public void setNorResId(int norResId) {
        this.norResId = norResId;
    }
}
