/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * One audio stream of a service.
 */
package com.hisilicon.dtv.network.service;

public class AudioComponent {
    private final int pid;
    private final String languageCode;
    private final EnStreamType type;

    public AudioComponent(int pid, String languageCode, EnStreamType type) {
        this.pid = pid;
        this.languageCode = languageCode;
        this.type = type;
    }

    public int getPID() {
        return pid;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public EnStreamType getType() {
        return type;
    }
}
