// Stand-in for the Espressif EspTouch provisioning library (not served on Maven Central; it broadcasts to real ESP devices): told of each device as it answers.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {

    void onEsptouchResultAdded(IEsptouchResult result);
}
