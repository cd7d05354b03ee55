// Stand-in for the LitePal ORM (not served on Maven Central): the app only initialises it and defines no LitePal model.
package org.litepal;

import android.content.Context;

/**
 * initialize has an empty body here, while LitePal's own initialize keeps the context for its
 * later database calls.
 */
public class LitePal {

    /** The app keeps no LitePal tables, so there is nothing to set up. */
    public static void initialize(Context context) {
    }
}
