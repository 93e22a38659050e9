package com.sylevel.pos.model.shop;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates a public getter and setter for every field, and no field is checked or derived
 * from another. Most payment channels carry an amount, separate pay and refund counts, and a
 * receipt. Balance has no receipt field, and Douyin keeps a refund amount instead. Times are plain
 * strings with no format imposed here, and any string left unset stays null.
 */
@Getter
@Setter
public class ShopConnectPrintModel {
    /**店连接id*/
    private int id;
    /**订单数量*/
    private int orderNum;
    /**微信支付*/
    private double wechatExpense;
    /**微信支付笔数*/
    private int wechatExpensePayNum;
    /**微信退款笔数*/
    private int wechatExpenseRefundNum;
    /**微信实收*/
    private double wechatExpenseReceipt;
    /**支付宝支付*/
    private double alipayExpense;
    /**支付宝支付笔数*/
    private int alipayExpensePayNum;
    /**支付宝退款笔数*/
    private int alipayExpenseRefundNum;
    /**支付宝实收*/
    private double alipayExpenseReceipt;
    /**现金支付*/
    private double cashExpense;
    /**现金支付笔数*/
    private int cashExpensePayNum;
    /**现金退款笔数*/
    private int cashExpenseRefundNum;
    /**线下现金支付*/
    private double offlineCashExpense;
    /**线下现金支付笔数*/
    private int offlineCashExpensePayNum;
    /**线下现金退款笔数*/
    private int offlineCashExpenseRefundNum;
    /**线下现金实收*/
    private double offlineCashExpenseReceipt;
    /**POS刷卡*/
    private double posExpense;
    /**POS支付笔数*/
    private int posExpensePayNum;
    /**POS退款笔数*/
    private int posExpenseRefundNum;
    /**POS实收*/
    private double posExpenseReceipt;
    /**银联扫码(ums第三方)*/
    private double umsExpense;
    /**银联扫码支付笔数*/
    private int umsExpensePayNum;
    /**银联扫码退款笔数*/
    private int umsExpenseRefundNum;
    /**银联扫码实收*/
    private double umsExpenseReceipt;
    /**余额支付*/
    private double balanceExpense;
    /**余额支付笔数*/
    private int balanceExpensePayNum;
    /**余额退款笔数*/
    private int balanceExpenseRefundNum;
    /**抖音支付笔数*/
    private int douyinExpensePayNum;
    /**抖音退款笔数*/
    private int douyinExpenseRefundNum;
    /**抖音支付*/
    private double douyinExpense;
    /**抖音退款额*/
    private double douyinRefund;
    /**实付笔数*/
    private int actualAllIncomePayNum;
    /**退款笔数*/
    private int actualAllIncomeRefundNum;
    /**实收*/
    private double actualAllIncome;
    /**所有优惠金额*/
    private double discountsAmount;
    /**上次备用金*/
    private double lastImprest;
    /**实留备用金*/
    private double actualImprest;
    /**现金盘点*/
    private double cashTakeStock;
    /**实盘*/
    private double actualCashTakeStock;
    /**收入差额*/
    private double allIncomeDifference;
    /**存款*/
    private double deposit;
    /**上次存款*/
    private double lastDeposit;
    /**门店名称*/
    private String shopName;
    /**打印机编号*/
    private String printerNo;
    /**创建时间*/
    private String createTime;
    /**交班时间*/
    private String handoverTime;
    /**交班人员*/
    private String handoverUserName;

}
