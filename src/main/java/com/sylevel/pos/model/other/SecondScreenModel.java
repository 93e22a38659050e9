package com.sylevel.pos.model.other;

/**
 * One customer display item. type 0 images, 1 video; showTime in seconds per image; img is the
 * JSON text of its files ([{fileUrl}]), parsed again by the caller.
 */
public class SecondScreenModel {
    private int type;
    private int showTime;
    private String img;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
