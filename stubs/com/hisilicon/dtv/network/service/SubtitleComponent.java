/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * One subtitle stream of a service; teletext subtitles also name their magazine and page.
 */
package com.hisilicon.dtv.network.service;

public class SubtitleComponent {
    private final int pid;
    private final String languageCode;
    private final EnSubtitleType type;
    private final int magazineNum;
    private final int pageNum;

    public SubtitleComponent(int pid, String languageCode, EnSubtitleType type, int magazineNum, int pageNum) {
        this.pid = pid;
        this.languageCode = languageCode;
        this.type = type;
        this.magazineNum = magazineNum;
        this.pageNum = pageNum;
    }

    public int getPID() {
        return pid;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public EnSubtitleType getSubtitleType() {
        return type;
    }

    public int getMagazingNum() {
        return magazineNum;
    }

    public int getPageNum() {
        return pageNum;
    }
}
