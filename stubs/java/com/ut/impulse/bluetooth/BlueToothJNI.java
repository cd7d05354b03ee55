// Stand-in for the vendor's native BLE packet cipher behind JNI (the .so can't be had): packets pass through unchanged.
package com.ut.impulse.bluetooth;

/**
 * The pedometer stand-in speaks plain packets, so "encrypting" and "decrypting" both copy the
 * packet into out. Bytes of out past the end of in are zeroed.
 */
public class BlueToothJNI {

    public static void blePackEncrypt(byte[] in, byte[] out) {
        copy(in, out);
    }

    public static void blePackDecrypt(byte[] in, byte[] out) {
        copy(in, out);
    }

    private static void copy(byte[] in, byte[] out) {
        int n = Math.min(in.length, out.length);
        System.arraycopy(in, 0, out, 0, n);
        for (int i = n; i < out.length; i++) {
            out[i] = 0;
        }
    }
}
