/*
 * Carries one member's profile for display: scalar figures plus three lists, two of which share
 * the name-and-count InfoBean type. Every accessor stores or returns a value as is and nothing is
 * computed here, so avgConsume is set on its own rather than derived from totalConsume and
 * frequency.
 */
package com.sylevel.pos.model.notify;

import java.util.List;

/**
 * Member profile shown for a message: consumption figures, top shops, top goods, recent orders.
 */
public class NotifyDetailModel {
    private String username;
    /**
     * Coded as an int with no codes defined here; the default 0 applies when the value is absent.
     */
    private int sex;
    private String mobile;
    /**
     * Both amounts are binary doubles, so a value such as 0.1 + 0.2 reads 0.30000000000000004
     * until it is rounded for display.
     */
    private double avgConsume;
    private double totalConsume;
    private int frequency;
    private String memberLevelName;
    private String memberJoinTime;
    /**
     * Null when not supplied; iterating it without a check throws NullPointerException.
     */
    private List<InfoBean> stoList;
    /**
     * Same InfoBean element type as stoList, so a list of either kind compiles where the other is
     * expected.
     */
    private List<InfoBean> comboGoodsList;
    /**
     * The getter returns the stored list itself, so sorting or trimming it for display changes the
     * list this object holds.
     */
    private List<OrderBean> orderList;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getAvgConsume() {
        return avgConsume;
    }

    public void setAvgConsume(double avgConsume) {
        this.avgConsume = avgConsume;
    }

    public double getTotalConsume() {
        return totalConsume;
    }

    public void setTotalConsume(double totalConsume) {
        this.totalConsume = totalConsume;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getMemberJoinTime() {
        return memberJoinTime;
    }

    public void setMemberJoinTime(String memberJoinTime) {
        this.memberJoinTime = memberJoinTime;
    }

    public List<InfoBean> getStoList() {
        return stoList;
    }

    public void setStoList(List<InfoBean> stoList) {
        this.stoList = stoList;
    }

    public List<InfoBean> getComboGoodsList() {
        return comboGoodsList;
    }

    public void setComboGoodsList(List<InfoBean> comboGoodsList) {
        this.comboGoodsList = comboGoodsList;
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * A name with a count (shop or goods).
     */
    public static class InfoBean {
        private String name;
        /**
         * Plain int count; when absent from the source it reads 0.
         */
        private int number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    /**
     * One order of the member.
     */
    public static class OrderBean {
        private String orderCode;
        /**
         * Shares its name with the profile's totalConsume but belongs to a single order.
         */
        private double totalConsume;
        private String orderTime;
        /**
         * A separate double from totalConsume; nothing here relates the two.
         */
        private double customerPrice;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public double getTotalConsume() {
            return totalConsume;
        }

        public void setTotalConsume(double totalConsume) {
            this.totalConsume = totalConsume;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public double getCustomerPrice() {
            return customerPrice;
        }

        public void setCustomerPrice(double customerPrice) {
            this.customerPrice = customerPrice;
        }
    }
}
