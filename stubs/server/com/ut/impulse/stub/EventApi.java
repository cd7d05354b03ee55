// Stand-in backend (test code): online events (JOBS.md E1-E5).
package com.ut.impulse.stub;

/** Endpoints of this area, registered on the shared {@link Backend}. */
public class EventApi {
    private final Backend backend;

    EventApi(Backend backend) {
        this.backend = backend;
    }
}
