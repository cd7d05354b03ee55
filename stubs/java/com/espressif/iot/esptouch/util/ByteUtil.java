// Stand-in for the Espressif EspTouch provisioning library (not served on Maven Central; it broadcasts to real ESP devices): string to bytes.
package com.espressif.iot.esptouch.util;

import java.nio.charset.Charset;

public class ByteUtil {

    /** The UTF-8 bytes of s. */
    public static byte[] getBytesByString(String s) {
        return s.getBytes(Charset.forName("UTF-8"));
    }
}
