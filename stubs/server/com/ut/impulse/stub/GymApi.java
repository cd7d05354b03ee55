// Stand-in backend (test code): the gym riding system and pedometer firmware (JOBS.md G1-G5).
package com.ut.impulse.stub;

/** Endpoints of this area, registered on the shared {@link Backend}. */
public class GymApi {
    private final Backend backend;

    GymApi(Backend backend) {
        this.backend = backend;
    }
}
