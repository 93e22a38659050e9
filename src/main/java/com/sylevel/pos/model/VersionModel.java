/*
 * Carries an update's version name and its content text as two nullable strings, with no checks or
 * defaults.
 */
package com.sylevel.pos.model;

/**
 * New app version shown by the update dialog.
 */
public class VersionModel {
    private String versionName;
    private String content;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
