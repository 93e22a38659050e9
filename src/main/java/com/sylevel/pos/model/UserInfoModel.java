/*
 * Holds one employee's profile as eight plain fields with getters and setters and no checks; any
 * string may be null until set.
 */
package com.sylevel.pos.model;

/**
 * The logged-in employee as returned by the user info request. sex: 1 male, 2 female.
 */
public class UserInfoModel {
    /**
     * Each field maps one to one onto a getter and setter below, and no field is derived from
     * another.
     */
    private String name;
    private String mobile;
    private String username;
    /**
     * sex stays 0 until setSex runs, which matches neither code 1 nor code 2.
     */
    private int sex;
    /**
     * jobNumber is a String, so leading zeros in a job number are kept.
     */
    private String jobNumber;
    private String title;
    private String organize;
    private String shop;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrganize() {
        return organize;
    }

    public void setOrganize(String organize) {
        this.organize = organize;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }
}
