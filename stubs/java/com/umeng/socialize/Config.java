// Stand-in for the Umeng share and third-party sign-in SDK (not served on Maven Central): global debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
