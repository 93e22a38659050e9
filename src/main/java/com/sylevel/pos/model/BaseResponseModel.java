package com.sylevel.pos.model;

/**
 * Envelope of every server reply: {code, msg, data}. code 200 = success, 403 = not logged in.
 * <p>
 * data is held as the parsed JSON value (a fastjson JSONObject or JSONArray, an Integer, or null)
 * whatever T is: callers parse the reply with the raw class, turn data back into text with
 * toString() and parse that again into their model, or cast it to int. T only documents what data
 * holds; a getter typed T would make the compiler cast a JSONObject to T and fail at run time.
 */
public class BaseResponseModel<T> {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
