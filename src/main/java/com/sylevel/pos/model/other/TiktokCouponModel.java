/*
 * Plain holder for one voucher verification reply: five fields, each with a getter and setter, and
 * no logic.
 */
package com.sylevel.pos.model.other;

/**
 * Result of verifying one Douyin voucher. result 0 = ok; code is the encrypted voucher code.
 */
public class TiktokCouponModel {
    private int result;
    /**
     * accountId is kept as text, while the two ids below are numbers.
     */
    private String accountId;
    /**
     * certificateId and verifyId are longs, so ids beyond the int range fit; an unset id reads 0,
     * not null.
     */
    private long certificateId;
    private long verifyId;
    private String code;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public long getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(long certificateId) {
        this.certificateId = certificateId;
    }

    public long getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(long verifyId) {
        this.verifyId = verifyId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
