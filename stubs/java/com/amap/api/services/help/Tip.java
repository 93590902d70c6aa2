/*
 * Stand-in for the Amap SDK (com.amap.api.services.help): not the vendor's code. Only the
 * members the app calls. See README, "Stand-ins".
 */
package com.amap.api.services.help;

/** A suggestion for what the user is typing: a place's name. */
public class Tip {

    private final String name;

    Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
