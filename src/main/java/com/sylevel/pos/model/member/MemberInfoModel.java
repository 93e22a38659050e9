/*
 * Plain record of a member's id, name, mobile, level, birthday and remark, with no logic beyond
 * getters and setters.
 */
package com.sylevel.pos.model.member;

import java.io.Serializable;

/**
 * A member found by mobile. Serializable: passed through a Bundle to the member detail page.
 */
public class MemberInfoModel implements Serializable {
    /**
     * A fixed id lets a copy written into a Bundle read back after compatible field changes; all
     * fields are ints or Strings, so the whole object serializes with no extra types.
     */
    private static final long serialVersionUID = 7247714751080613303L;

    private int id;
    private String name;
    private String mobile;
    private int memberLevelId;
    /**
     * birthday is kept as unparsed text, and no format is checked here.
     */
    private String birthday;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(int memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
