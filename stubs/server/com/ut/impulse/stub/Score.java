// Stand-in backend (test code): one entry of a user's points or mileage-coin history.
package com.ut.impulse.stub;

/** Points (type 1) or mileage coins (type 2) gained (positive) or spent (negative). */
public class Score {
    public int userId;
    public int type;
    public String desc;
    public int score;
    public String time;
}
