// Stand-in backend (test code): the screens nothing opens: lessons and orders, products, addresses, notices, points exchange (JOBS.md O1-O6).
package com.ut.impulse.stub;

/** Endpoints of this area, registered on the shared {@link Backend}. */
public class ShopApi {
    private final Backend backend;

    ShopApi(Backend backend) {
        this.backend = backend;
    }
}
