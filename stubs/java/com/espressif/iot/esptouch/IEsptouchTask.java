// Stand-in for the Espressif EspTouch provisioning library (not served on Maven Central; it broadcasts to real ESP devices): one provisioning run.
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {

    void setEsptouchListener(IEsptouchListener listener);

    /**
     * Sends the Wi-Fi credentials until expectTaskResultCount devices have answered (0 or less:
     * as many as answer) and returns their results; blocks, so call it off the main thread.
     */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void interrupt();
}
