/*
 * Bean for one system message row; accessors store and return each field unchanged, and nothing is
 * parsed or validated.
 */
package com.sylevel.pos.model.notify;

/**
 * One system message; content is HTML. isRead 1 = read.
 */
public class NotifySystemListModel {
    private int id;
    private String title;
    /**
     * Kept as the raw markup string; this class neither strips nor escapes it.
     */
    private String content;
    /**
     * A string kept exactly as received, with no date parsing here.
     */
    private String releaseStartTime;
    private int isRead;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReleaseStartTime() {
        return releaseStartTime;
    }

    public void setReleaseStartTime(String releaseStartTime) {
        this.releaseStartTime = releaseStartTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
