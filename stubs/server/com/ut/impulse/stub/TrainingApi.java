// Stand-in backend (test code): bike and rowing-machine training: courses, rankings, ride uploads (JOBS.md B1-B5, R1-R5).
package com.ut.impulse.stub;

/** Endpoints of this area, registered on the shared {@link Backend}. */
public class TrainingApi {
    private final Backend backend;

    TrainingApi(Backend backend) {
        this.backend = backend;
    }
}
