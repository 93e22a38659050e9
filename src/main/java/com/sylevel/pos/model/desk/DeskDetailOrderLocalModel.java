/*
 * Carries an order submission as one serializable object: a local key bId, the list of
 * DeskSubmitGoodsModel goods, order and table identifiers, remarks, diner count and total price.
 * Every numeric field uses a wrapper type, so any of them can be null. The no-argument constructor
 * leaves all fields null.
 */
package com.sylevel.pos.model.desk;

import java.io.Serializable;
import java.util.List;

public class DeskDetailOrderLocalModel implements Serializable {
    /**
     * The fixed serialVersionUID lets previously serialized instances still load after compatible
     * class changes; changing the number makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7247452666080513254L;
    private Long bId;//本地主键
    private List<DeskSubmitGoodsModel> orderInfoGoodsDTOList;//点单商品列表
    private Integer orderInfoId;//订单id
    private Integer orderInfoRelId;//点单信息关联id
    private Integer orderTableType;//订单与餐桌绑定类型
    private String remarkInfo;

    /**
     * Arguments are assigned positionally, and seven Integer parameters sit side by side, so a
     * swapped pair compiles and silently lands in the wrong fields.
     */
    public DeskDetailOrderLocalModel(Long bId, List<DeskSubmitGoodsModel> orderInfoGoodsDTOList, Integer orderInfoId, Integer orderInfoRelId, Integer orderTableType, String remarkInfo, Integer remarkType, Integer repastNum, Integer tableId, Integer totalPrice) {
        this.bId = bId;
        this.orderInfoGoodsDTOList = orderInfoGoodsDTOList;
        this.orderInfoId = orderInfoId;
        this.orderInfoRelId = orderInfoRelId;
        this.orderTableType = orderTableType;
        this.remarkInfo = remarkInfo;
        this.remarkType = remarkType;
        this.repastNum = repastNum;
        this.tableId = tableId;
        this.totalPrice = totalPrice;
    }

    public DeskDetailOrderLocalModel() {
    }

    /**
     * These fields are declared after the constructors, which Java allows; since none has an
     * initializer, the constructor assignment above is the only value they get.
     */
    private Integer remarkType;//备注类型
    private Integer repastNum;//用餐人数
    private Integer tableId;//餐桌ID
    private Integer totalPrice;//总价

    /**
     * getbId/setbId and getBId/setBId further down read and write the same bId field, so either
     * pair may be used.
     */
    public Long getbId() {
        return bId;
    }

    public void setbId(Long bId) {
        this.bId = bId;
    }

    public List<DeskSubmitGoodsModel> getOrderInfoGoodsDTOList() {
        return orderInfoGoodsDTOList;
    }

    public void setOrderInfoGoodsDTOList(List<DeskSubmitGoodsModel> orderInfoGoodsDTOList) {
        this.orderInfoGoodsDTOList = orderInfoGoodsDTOList;
    }

    public Integer getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(Integer orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public Integer getOrderInfoRelId() {
        return orderInfoRelId;
    }

    public void setOrderInfoRelId(Integer orderInfoRelId) {
        this.orderInfoRelId = orderInfoRelId;
    }

    public Integer getOrderTableType() {
        return orderTableType;
    }

    public void setOrderTableType(Integer orderTableType) {
        this.orderTableType = orderTableType;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public Integer getRemarkType() {
        return remarkType;
    }

    public void setRemarkType(Integer remarkType) {
        this.remarkType = remarkType;
    }

    public Integer getRepastNum() {
        return repastNum;
    }

    public void setRepastNum(Integer repastNum) {
        this.repastNum = repastNum;
    }

    public Integer getTableId() {
        return tableId;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    /**
     * Unlike the double prices in the goods model, this total is a whole Integer; unboxing a null
     * total into an int throws NullPointerException.
     */
    public Integer getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }
}
