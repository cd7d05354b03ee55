// Stand-in backend (test code): profile, friends, wallet and settings (JOBS.md M1, M2, M7-M13).
package com.ut.impulse.stub;

/** Endpoints of this area, registered on the shared {@link Backend}. */
public class MineApi {
    private final Backend backend;

    MineApi(Backend backend) {
        this.backend = backend;
    }
}
