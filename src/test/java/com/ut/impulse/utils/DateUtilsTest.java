/*
 * Checks that DateUtils.isTheDay goes by calendar date: one second after local midnight counts as
 * today, while one second before midnight counts as another day, though the two are only two
 * seconds apart.
 */
package com.ut.impulse.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The once-a-day rule that decides whether WelcomeActivity replays the saved login (A3). */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void isTheDayComparesCalendarDatesNotTwentyFourHours() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 1);
        assertTrue(DateUtils.isTheDay(c.getTimeInMillis()));
        c.add(Calendar.SECOND, -2); // one second before midnight: yesterday
        assertFalse(DateUtils.isTheDay(c.getTimeInMillis()));
    }
}
