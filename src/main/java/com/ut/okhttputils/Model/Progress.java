/*
 * An immutable value, so one instance can be posted from a transfer thread to the main thread with
 * no later changes.
 */
package com.ut.okhttputils.Model;

/**
 * How far a transfer has got: bytes done so far of the total.
 */
public class Progress {
    private final long currentBytes;
    private final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
