// Stand-in backend (test code): a workout the app uploaded.
package com.ut.impulse.stub;

/** A ride saved by saveLessonRide or saveMatchRide, on the bike or the rowing machine. */
public class Ride {
    public int id;
    public int userId;
    /** "bike" or "boat" (the rowOnline/ endpoints). */
    public String machine;
    /** 1 custom, 2 preset, 3 free (saveLessonRide); 10 event, 11 coach course (saveMatchRide scoretype). */
    public int type;
    public double mileage;
    public double calorie;
    /** Seconds. */
    public int usetime;
    public double speed;
    public int resistance;
    public String st;
    public String et;
    /** Base64 GZIP JSON of the per-second samples, as the app sends it. */
    public String rundata;
    public String branchid;
    public String bikeName;
    /** When the backend received it (ms). */
    public long time;
}
