/*
 * Holds one lazily created instance, built by the first getInstance call, and has no other fields
 * or behaviour.
 */
package com.bellatra.tv.tvmanager;

public class TVGerenalInit {

    private static TVGerenalInit instance = null;

    public static TVGerenalInit getInstance() {
        if (instance == null) {
            instance = new TVGerenalInit();
        }
        return instance;
    }

    private TVGerenalInit() {
    }


}
