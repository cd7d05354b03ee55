/*
 * Holds one gym course and flattens it into a Parcel and back. writeToParcel writes the five
 * fields in a fixed order, and the private Parcel constructor reads them back in that same order.
 * The CREATOR hands Android that constructor when the object is rebuilt on the receiving side.
 */
package com.ut.impulse.gym.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course led in a gym: an element of Course.getRecords(), or built from
 * CoachInfo.DataBean.RecordBean. It travels as the Intent extra "course", which
 * CourseDetailActivity reads with getParcelableExtra, so it is Parcelable. time is in
 * milliseconds.
 */
public class CourseBean implements Parcelable {

    private String courseid;
    private String gymname;
    private String logo;
    private int model;
    private long time;

    /**
     * Leaves every field at its Java default, null for text and 0 for numbers, for the setters to
     * fill.
     */
    public CourseBean() {
    }

    /**
     * Must read courseid, gymname, logo, model and time in exactly the order writeToParcel wrote
     * them; a swapped step would fill a field with another field's data.
     */
    private CourseBean(Parcel in) {
        courseid = in.readString();
        gymname = in.readString();
        logo = in.readString();
        model = in.readInt();
        time = in.readLong();
    }

    /**
     * Android looks this up by the name CREATOR, so it must stay public, static and final.
     */
    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel in) {
            return new CourseBean(in);
        }

        @Override
        public CourseBean[] newArray(int size) {
            // Returns an array of the requested size, filled with nulls.
            return new CourseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; adding a field means adding it at
        // the same place in both.
        dest.writeString(courseid);
        dest.writeString(gymname);
        dest.writeString(logo);
        dest.writeInt(model);
        dest.writeLong(time);
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getGymname() {
        return gymname;
    }

    public void setGymname(String gymname) {
        this.gymname = gymname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
