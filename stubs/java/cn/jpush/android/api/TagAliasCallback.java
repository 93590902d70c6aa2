/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api): not the vendor's code. Only the members
 * the app calls. See README, "Stand-ins".
 */
package cn.jpush.android.api;

import java.util.Set;

/** Told the result of setting the alias; code 0 is success. */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
