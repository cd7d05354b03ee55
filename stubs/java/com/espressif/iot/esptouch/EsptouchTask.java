// Stand-in for the Espressif EspTouch provisioning library (not served on Maven Central; it broadcasts to real ESP devices): every receiver asked for answers.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No device can be reached here, so the run reports one successful device per receiver asked for
 * (one when the count is open), telling the listener of each. An interrupted run returns a single
 * cancelled, unsuccessful result instead, as the library does.
 */
public class EsptouchTask implements IEsptouchTask {

    private volatile boolean interrupted;
    private IEsptouchListener listener;

    /** encryptor is the library's optional AES encryptor slot; the app passes null. */
    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Object encryptor, Context context) {
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        // Returns at once without sending anything, whereas the library blocks while it broadcasts
        // and waits for devices to answer.
        int count = expectTaskResultCount <= 0 ? 1 : expectTaskResultCount;
        List<IEsptouchResult> results = new ArrayList<>();
        for (int i = 0; i < count && !interrupted; i++) {
            Result result = new Result(true, false);
            results.add(result);
            if (listener != null) {
                listener.onEsptouchResultAdded(result);
            }
        }
        if (interrupted) {
            return Collections.<IEsptouchResult>singletonList(new Result(false, true));
        }
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;

        Result(boolean suc, boolean cancelled) {
            this.suc = suc;
            this.cancelled = cancelled;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public String toString() {
            return "EsptouchResult{suc=" + suc + ", cancelled=" + cancelled + "}";
        }
    }
}
