// Stand-in backend (test code): QR codes, sharing and push: the QR-login machines and pedometer binding (JOBS.md Q1, S1).
package com.ut.impulse.stub;

/** Endpoints of this area, registered on the shared {@link Backend}. */
public class MachineApi {
    private final Backend backend;

    MachineApi(Backend backend) {
        this.backend = backend;
    }
}
