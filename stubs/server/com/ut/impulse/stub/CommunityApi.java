// Stand-in backend (test code): community feed, posts, comments, likes and follows (JOBS.md C1-C4).
package com.ut.impulse.stub;

/** Endpoints of this area, registered on the shared {@link Backend}. */
public class CommunityApi {
    private final Backend backend;

    CommunityApi(Backend backend) {
        this.backend = backend;
    }
}
