// Stand-in backend (test code): home, messages, daily tasks, data and records (JOBS.md H1-H5, D1-D3, M3-M6).
package com.ut.impulse.stub;

/** Endpoints of this area, registered on the shared {@link Backend}. */
public class HomeApi {
    private final Backend backend;

    HomeApi(Backend backend) {
        this.backend = backend;
    }
}
