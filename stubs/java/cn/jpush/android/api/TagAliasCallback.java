// Stand-in for the JPush push SDK (not served on Maven Central): result callback of setAlias/setTags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** code 0 means the alias or tags were set. */
    void gotResult(int code, String alias, Set<String> tags);
}
