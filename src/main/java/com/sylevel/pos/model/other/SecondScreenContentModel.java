package com.sylevel.pos.model.other;

/**
 * One image or video file of a customer display item.
 */
public class SecondScreenContentModel {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
