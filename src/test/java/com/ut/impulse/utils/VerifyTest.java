/*
 * Feeds Verify's three checks boundary inputs: lengths just inside and outside the allowed range,
 * stray characters, and null or empty strings.
 */
package com.ut.impulse.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account and password rules of register, reset and binding (A8, A10, A11). */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    @Test
    public void passwordIsSixToEighteenLettersOrDigits() {
        // 6 and 18 characters pass while 5 and 19 fail, so both ends of the range are inclusive.
        assertTrue(Verify.verifyPwdTypea("abc123"));
        assertTrue(Verify.verifyPwdTypea("A1b2C3d4E5f6G7h8I9"));
        assertFalse(Verify.verifyPwdTypea("abc12"));
        assertFalse(Verify.verifyPwdTypea("A1b2C3d4E5f6G7h8I9j"));
        assertFalse(Verify.verifyPwdTypea("abc 123"));
        assertFalse(Verify.verifyPwdTypea("abc@123"));
        // Non-ASCII characters fail even when the rest is letters and digits, and null returns
        // false instead of throwing.
        assertFalse(Verify.verifyPwdTypea("密码abc123"));
        assertFalse(Verify.verifyPwdTypea(null));
    }

    @Test
    public void phoneIsElevenDigitsOfAMainlandMobile() {
        assertTrue(Verify.verifyPhoneNumber("13812345678"));
        assertTrue(Verify.verifyPhoneNumber("19912345678"));
        // A second digit of 2 is refused where 3 and 9 pass; ten or twelve digits, a country
        // prefix and the empty string all fail.
        assertFalse(Verify.verifyPhoneNumber("12812345678"));
        assertFalse(Verify.verifyPhoneNumber("1381234567"));
        assertFalse(Verify.verifyPhoneNumber("138123456789"));
        assertFalse(Verify.verifyPhoneNumber("+8613812345678"));
        assertFalse(Verify.verifyPhoneNumber(""));
    }

    @Test
    public void resetAcceptsAnEmailAsTheAccount() {
        assertTrue(Verify.verifyEmail("rider@example.com"));
        assertTrue(Verify.verifyEmail("first.last+bike@mail.example.cn"));
        // The domain needs a dot after the at sign, and a string with no at sign fails, a phone
        // number included.
        assertFalse(Verify.verifyEmail("rider@example"));
        assertFalse(Verify.verifyEmail("rider.example.com"));
        assertFalse(Verify.verifyEmail("13812345678"));
    }
}
