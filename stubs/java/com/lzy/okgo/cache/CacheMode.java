// Stand-in for the OkGo 2.x HTTP library (not served on Maven Central): the cache mode the app sets.
package com.lzy.okgo.cache;

/**
 * How responses are cached. The app only asks for no cache, so no other mode exists here.
 */
public enum CacheMode {
    NO_CACHE
}
