/*
 * Checks user input with anchored regular expressions and checks 18-digit ID numbers by birth date
 * and check character. Every method returns false on null instead of throwing.
 */
package com.ut.impulse.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * 输入校验: phone number, e-mail, password and ID card rules of the register, login, reset and
 * binding screens.
 */
public class Verify {

    /** 中国大陆手机号: 11 digits starting with 13–19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Accepts a local part of letters, digits and ._%+-, then dot-separated domain labels, ending
     * in a part of at least two letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 密码: 6–18 letters or digits. */
    private static final Pattern PWD_TYPE_A = Pattern.compile("^[A-Za-z0-9]{6,18}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean verifyPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean verifyEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean verifyPwdTypea(String pwd) {
        return pwd != null && PWD_TYPE_A.matcher(pwd).matches();
    }

    /**
     * 身份证校验 (18 位): 17 digits, a real birth date at 7–14 and the ISO 7064 check character.
     */
    public static boolean IDCardValidate(String id) {
        if (id == null || !id.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        // setLenient(false) rejects dates that do not exist, such as month 13, instead of rolling
        // them into the next month or year.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Takes the weighted sum of the first 17 digits. Its remainder mod 11 indexes
            // ID_CHECK_CODES, so remainder 2 requires 'X'. The last character is upper-cased
            // first, so 'x' passes too.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
