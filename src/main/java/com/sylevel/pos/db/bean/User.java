package com.sylevel.pos.db.bean;

import java.util.List;

/**
 * An employee of the store, parsed from the offline user list and stored in the USER table so
 * that the personal info screen and offline orders can use it without a network. The authority
 * list is stored in one text column through AuthorityConverter.
 */
public class User {
    /**
     * Local key, separate from the server id below.
     */
    private Long bId;
    private int id;
    private String username;
    private String name;
    private String mobile;
    /**
     * 1 male, 2 female; anything else shows no gender.
     */
    private int sex;
    private String jobNumber;
    private String title;
    private String organize;
    private String shop;
    private List<AuthorityBean> authority;
    /**
     * Lowercase MD5 of the password, as the offline user list carries it; offline login checks it.
     */
    private String password;

    public User(Long bId, int id, String username, String name, String mobile, int sex, String jobNumber, String title, String organize, String shop, List<AuthorityBean> authority, String password) {
        this.bId = bId;
        this.id = id;
        this.username = username;
        this.name = name;
        this.mobile = mobile;
        this.sex = sex;
        this.jobNumber = jobNumber;
        this.title = title;
        this.organize = organize;
        this.shop = shop;
        this.authority = authority;
        this.password = password;
    }

    public User() {
    }

    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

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

    public List<AuthorityBean> getAuthority() {
        return authority;
    }

    public void setAuthority(List<AuthorityBean> authority) {
        this.authority = authority;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * One entry of the user's authority list. The app only stores and restores the list, it reads
     * none of its members.
     */
    public static class AuthorityBean {
    }
}
