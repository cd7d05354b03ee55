/*
 * Pins MD5Util.encode to fixed digests written as 32 lowercase hex characters.
 */
package com.ut.impulse.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password digest sent by login, register and reset: 32 lowercase hex digits. */
@RunWith(RobolectricTestRunner.class)
public class MD5UtilTest {

    @Test
    public void encodeGivesTheKnownLowercaseDigests() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.encode("123456"));
        // The empty input must still hash to a full digest, not to an empty or null result.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.encode(""));
        // a leading zero byte keeps its two digits
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5Util.encode("a"));
    }
}
