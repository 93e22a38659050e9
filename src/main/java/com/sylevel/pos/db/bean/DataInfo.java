package com.sylevel.pos.db.bean;

/**
 * Store information kept for offline printing, one row in the DATA_INFO table. It is parsed from
 * the offline store response and read back to fill the address lines of a printed slip.
 */
public class DataInfo {
    /**
     * Local key, null until the row is inserted.
     */
    private Long bId;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    private String orgName;
    private String orgPhone;

    public DataInfo(Long bId, String provinceName, String cityName, String areaName, String address, String orgName, String orgPhone) {
        this.bId = bId;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;
        this.address = address;
        this.orgName = orgName;
        this.orgPhone = orgPhone;
    }

    public DataInfo() {
    }

    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgPhone() {
        return orgPhone;
    }

    public void setOrgPhone(String orgPhone) {
        this.orgPhone = orgPhone;
    }
}
