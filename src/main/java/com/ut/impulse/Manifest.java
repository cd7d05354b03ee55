/*
 * Holds permission name constants: a platform Bluetooth permission and the app's own JPush message
 * permission.
 */
package com.ut.impulse;

public final class Manifest {
  public static final class permission {
    public static final String BLUETOOTH_PRIVILEGED="android.permission.BLUETOOTH_PRIVILEGED";
    public static final String JPUSH_MESSAGE="com.ut.impulse.permission.JPUSH_MESSAGE";
  }
}
