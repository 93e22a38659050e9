package com.sylevel.pos.model.shop;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates a public getter and setter for every field. Nothing here checks or links the
 * values, so an amount never set reads as 0, and totals are not recomputed from their parts.
 */
@Getter
@Setter
public class ShopConnectInfoModel {
    /**店连接id*/
    private int id;
    /**订单数量*/
    private int orderNum;
    /**微信支付*/
    private double wechatExpense;
    /**支付宝支付*/
    private double alipayExpense;
    /**余额支付*/
    private double balanceExpense;
    /**现金支付*/
    private double cashExpense;
    /**临柜现金支付*/
    private double offlineCashExpense;
    /**POS刷卡*/
    private double posExpense;
    /**银联扫码(ums第三方)*/
    private double umsExpense;
    /**银联扫码订单数量*/
    private int umsOrderNum;
    /**抖音支付*/
    private double douyinExpense;
    /**抖音退款额*/
    private double douyinRefund;
    /**新增实收*/
    private double allIncome;
    /**所有优惠金额*/
    private double discountsAmount;
    /**上次备用金*/
    private double lastImprest;
    /**应留备用金*/
    private double imprest;
    /**实留备用金*/
    private double actualImprest;
    /**现金盘点*/
    private double cashTakeStock;
    /**现在存款*/
    private double currentDeposit;
    /**上次存款*/
    private double lastDeposit;
}
