// Stand-in for the Espressif EspTouch provisioning library (not served on Maven Central; it broadcasts to real ESP devices): the answer of one device.
package com.espressif.iot.esptouch;

public interface IEsptouchResult {

    /** Whether the device joined the Wi-Fi. */
    boolean isSuc();

    /** Whether the task was interrupted before it finished. */
    boolean isCancelled();
}
