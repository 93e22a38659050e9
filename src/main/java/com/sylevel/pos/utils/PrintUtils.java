/*
 * Lays out restaurant POS slips as fixed-width text lines and sends them to a receipt printer
 * through the ESC/POS PrinterAPI. The slips are customer tickets, consumption lists, refund slips,
 * shift handover sheets, daily closing summaries and kitchen and counter tickets; the class can
 * also open the cash drawer and turn a status bitmask into readable text. Every slip method runs
 * the same sequence: init and default line spacing, a large centered title, a normal-size
 * left-aligned body, a centered footer, seven paper feeds and a full cut. Widths are measured in
 * GBK bytes against a 32-byte line, where a Chinese character counts 2 and an ASCII character 1.
 * getSpaceStr pads a field to a fixed column width, and addSpace right-justifies a second value on
 * the same line. Five slip methods are static synchronized and share the class lock, while the
 * kitchen, counter, drawer and status methods take no lock; the status decoder writes to the
 * shared static statusList array.
 */
package com.sylevel.pos.utils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.desk.DeskChargingModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.model.shop.ShopAccountPrintModel;
import com.sylevel.pos.model.shop.ShopConnectPrintModel;
import com.sylevel.pos.model.shop.ShopPrintTemplateModel;
import com.szsicod.print.escpos.PrinterAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description 打印
 */
public class PrintUtils {

    /*字符集*/
    private static final String CHARSET = "gbk";

    /*左对齐*/
    private static final int ALIGN_LEFT = 0;
    /*居中对齐*/
    private static final int ALIGN_MIDDLE = 1;
    /*右对齐*/
    private static final int ALIGN_RIGHT = 2;
    /*正常字号*/
    private static final int FONT_SIZE_NORMAL = 0;
    /*较大字号*/
    private static final int FONT_SIZE_LARGE = 1;

    /*每行最大字节数*/
    private static final int MAX_BYTE_COUNT = 32;
    /*商品默认字节数*/
    private static final int DEFAULT_GOODS_BYTE_NUM = 10;
    /*数量默认字节数*/
    private static final int DEFAULT_QUANTITY_BYTE_NUM = 7;
    /*金额默认字节数*/
    private static final int DEFAULT_AMOUNT_BYTE_NUM = 8;
    /*默认单字节数*/
    private static final int DEFAULT_SINGLE_BYTE_NUM = 7;

    /**
     * 客看单
     */
    public static synchronized void printClient(PrinterAPI printerAPI, OrderDetailModel printModel, boolean isRepay) {
        // The header strings are built before the try block, so a null printModel throws
        // NullPointerException to the caller instead of being caught below. The leading empty
        // string turns the value into text, so a null shop name prints as the word null.
        String shopName = "" + printModel.getOrgName();
        // City, area and street are joined with no separator, and the result is printed centered
        // in the footer; a null part shows up as the text null.
        String shopAddress = printModel.getCityName() + printModel.getAreaName() + printModel.getAddress();
        String shopPhone = "" + printModel.getOrgPhone();
        // These labels end in a fullwidth colon, which takes 2 bytes in GBK, so the table label
        // weighs 6 bytes in the byte sums that addSpace uses later.
        String tableName = "桌台：" + printModel.getTableName();
        String orderNo = "流水号：" + printModel.getOrderNo();
        String tradeNo = "订单号：" + printModel.getOrderCode();
        String personNum = "人数：" + printModel.getRepastNum();
        // The member line starts empty; a name produces "会员：name" and a phone is then appended in
        // parentheses. A phone with no name gives just "(phone)", and when both are empty the line
        // is skipped.
        String member = "";
        if (!StringUtils.isEmpty(printModel.getMemberName())) {
            member = "会员：" + printModel.getMemberName();
        }
        if (!StringUtils.isEmpty(printModel.getMemberPhone())) {
            member = member + "(" + printModel.getMemberPhone() + ")";
        }
        // getBytes(String) declares the checked UnsupportedEncodingException, and a PrinterAPI
        // call can fail part way through. Either failure jumps to the catch, which leaves a partly
        // printed slip with no cut and tells the caller nothing.
        try {
            // init and the default line spacing come first, and alignment and size are then set
            // explicitly, so the slip's layout comes from these calls and not from whatever an
            // earlier job left behind.
            printerAPI.init();
            printerAPI.setDefaultLineSpace();
            printerAPI.setAlignMode(ALIGN_MIDDLE);
            // FONT_SIZE_LARGE is passed for both character width and height, so the shop name and
            // title print enlarged. The size is reset to normal before the body.
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            //标题
            printerAPI.printString(shopName, CHARSET, true);
            // isRepay only changes the title to the "-补" variant for a reprint; every other line
            // is produced the same way.
            if (isRepay) {
                printerAPI.printString("客看单-补", CHARSET, true);
            } else {
                printerAPI.printString("客看单", CHARSET, true);
            }
            printerAPI.printFeed();
            //副头部
            int totalQty = 0;
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            // The separator is 32 dashes, the same as MAX_BYTE_COUNT, so at normal size it fills
            // exactly one line.
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setAlignMode(ALIGN_LEFT);
            // addSpace right-justifies the serial number. For example, "桌台：A1" is 8 bytes and
            // "流水号：1024" is 12 bytes; the sum of 20 leaves 12 spaces, which gives a 32-byte line.
            // When the sum reaches 32 there is no gap at all.
            printerAPI.printString(tableName + addSpace(tableName.getBytes(CHARSET).length + orderNo.getBytes(CHARSET).length) + orderNo, CHARSET, true);
            printerAPI.printString(tradeNo + addSpace(tradeNo.getBytes(CHARSET).length + personNum.getBytes(CHARSET).length) + personNum, CHARSET, true);
            if (!StringUtils.isEmpty(member)) {
                printerAPI.printString(member, CHARSET, true);
            }
            // The column header uses widths of 10, 7, 7 and 8 bytes, which total MAX_BYTE_COUNT.
            // "商品" is 4 bytes, so it gets 6 spaces. The unit-price header is padded with
            // DEFAULT_QUANTITY_BYTE_NUM, which has the same value (7) as the
            // DEFAULT_SINGLE_BYTE_NUM blank used in the summary rows, so the columns line up.
            String commdity = "商品" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("商品".getBytes(CHARSET).length));
            String unitPrice = "单价" + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - ("单价".getBytes(CHARSET).length));
            String quantity = "数量" + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - ("数量".getBytes(CHARSET).length));
            String amount = "价格" + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - ("价格".getBytes(CHARSET).length));
            printerAPI.printString(commdity + unitPrice + quantity + amount, CHARSET, true);
            //商品明细列表
            List<OrderDetailModel.OrderInfoGoodsVOListBean> orderInfoVOList = printModel.getOrderInfoGoodsVOList();
            // If isNotEmpty reports no items, the whole detail block is skipped, and the summary
            // rows still print with a quantity of 0.
            if (CollectionUtils.isNotEmpty(orderInfoVOList)) {
                StringBuilder stringBuilder;
                // sort numbers the items from 1 and goes up by one at the end of each pass, so
                // every item in the list takes a number.
                int sort = 1;
                for (OrderDetailModel.OrderInfoGoodsVOListBean orderDetailModel : orderInfoVOList) {
                    stringBuilder = new StringBuilder();
                    // The name is prefixed with its running number, for example "3.可乐". Gift items
                    // (comboGoodsCasherType 2) also get "[赠]" in front of the number, which adds 4
                    // bytes and makes it more likely that the name moves onto its own line.
                    String commodityName = sort + "." + orderDetailModel.getComboGoodsName();
                    if (orderDetailModel.getComboGoodsCasherType() == 2) {
                        commodityName = "[赠]" + commodityName;
                    }
                    // The unit price is the sale price, plus increasePriceTotal only for set-meal
                    // lines (sourceType 2) when that surcharge is positive. For example, 18.0 plus
                    // 2.0 gives 20.0, and 3 portions give a line total of 60.0 before double2Point
                    // formats it.
                    double amountAll = orderDetailModel.getSalePrice();
                    //加价:sourceType商品类型(1:普通点菜，2.套餐点餐)
                    if (orderDetailModel.getSourceType() == 2 && orderDetailModel.getIncreasePriceTotal() > 0) {
                        amountAll += orderDetailModel.getIncreasePriceTotal();
                    }
                    // The int quantity is widened to double once, and that value is used for the
                    // line total and every per-item charge.
                    int num = orderDetailModel.getComboGoodsNum();
                    String numStr = String.valueOf(num);
                    double numDou = num;
                    totalQty = totalQty + num;
                    String amountDict = StringUtils.double2Point(amountAll * numDou);
                    // A null spec or practice name becomes an empty string, so the isEmpty checks
                    // and bracket lines below never see null.
                    String guiGeName = orderDetailModel.getSpecName() == null ? "" : orderDetailModel.getSpecName();
                    String laWeiName = orderDetailModel.getPracticeName() == null ? "" : orderDetailModel.getPracticeName();
                    // The quantity column reads "count/unit name". Only a normal dish (not
                    // sourceType 2) that has a spec shows the spec instead; for example, 2 of spec
                    // 大份 prints "2/大份".
                    String numUnit;
                    if (StringUtils.isEmpty(guiGeName)) {
                        numUnit = numStr + "/" + orderDetailModel.getUnitName();
                    } else {
                        //商品类型(1:普通点菜，2.套餐点餐)
                        if (2 == orderDetailModel.getSourceType()) {
                            numUnit = numStr + "/" + orderDetailModel.getUnitName();
                        } else {
                            numUnit = numStr + "/" + guiGeName;
                        }
                    }
                    // A numbered name longer than 10 bytes is printed alone on its own line, and
                    // the detail row then starts with 10 blank columns. "1.宫保鸡丁" is exactly 10
                    // bytes and stays inline with no padding, while "12.宫保鸡丁" is 11 bytes and
                    // wraps.
                    int allowable = DEFAULT_GOODS_BYTE_NUM;
                    if (commodityName.getBytes(CHARSET).length > allowable) {
                        printerAPI.printString(commodityName, CHARSET, true);
                        stringBuilder.append(getSpaceStr(DEFAULT_GOODS_BYTE_NUM));
                    } else {
                        stringBuilder.append(commodityName + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - (commodityName.getBytes(CHARSET).length)));
                    }
                    // The unit price is written with String.valueOf(double), for example "20.0",
                    // and not with double2Point. getSpaceStr returns nothing for a zero or
                    // negative count, so any value wider than its column adds no padding and
                    // pushes the columns after it to the right.
                    stringBuilder.append(String.valueOf(amountAll) + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(amountAll).getBytes(CHARSET).length))).append(numUnit + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (numUnit.getBytes(CHARSET).length)))
                            .append(amountDict + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (amountDict.getBytes(CHARSET).length)));
                    printerAPI.printString(stringBuilder.toString(), CHARSET, true);
                    //子商品
                    if (!StringUtils.isEmpty(guiGeName) && 2 == orderDetailModel.getSourceType()) {
                        StringBuilder subStringBuilder = new StringBuilder();
                        if (CollectionUtils.isNotEmpty(orderDetailModel.getChildren())) {
                            for (OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean childrenBean : orderDetailModel.getChildren()) {
                                // Each child is appended with a leading comma as "name x count",
                                // so two children build the text ",可乐x1,薯条x2".
                                subStringBuilder.append("," + childrenBean.getComboGoodsName() + "x" + childrenBean.getComboGoodsNum());
                            }
                            // replaceFirst removes only the first comma, which is the leading one,
                            // giving "套餐商品：[可乐x1,薯条x2]". When the children list has no entries,
                            // nothing is printed.
                            printerAPI.printString("套餐商品：[" + subStringBuilder.toString().replaceFirst(",", "") + "]", CHARSET, true);
                        }
                    }
                    //做法
                    if (!StringUtils.isEmpty(laWeiName)) {
                        // The practice name is printed in brackets on its own line beneath the
                        // item row.
                        printerAPI.printString("[" + laWeiName + "]", CHARSET, true);
                    }
                    //加收费用
                    if (CollectionUtils.isNotEmpty(orderDetailModel.getOrderInfoGoodsChargingList())) {
                        for (DeskChargingModel deskChargingModel : orderDetailModel.getOrderInfoGoodsChargingList()) {
                            String desc = deskChargingModel.getChargeName();
                            // The charge is multiplied by the item quantity, so a 2.0 charge on 3
                            // portions shows double2Point(6.0).
                            String money = StringUtils.double2Point(deskChargingModel.getChargeMoney() * numDou);
                            // The charge name is padded to the 10-byte goods column. A longer name
                            // gets no padding and pushes the quantity and money columns right,
                            // because getSpaceStr ignores negative counts.
                            String descAll = desc + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - (desc.getBytes(CHARSET).length));
                            String unitPriceAll = getSpaceStr(DEFAULT_SINGLE_BYTE_NUM);
                            String numAll = num + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(num).getBytes(CHARSET).length));
                            String moneyAll = money + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (money.getBytes(CHARSET).length));
                            String currentLine = descAll + unitPriceAll + numAll + moneyAll;
                            printerAPI.printString(currentLine, CHARSET, true);
                        }
                    }
                    // Incrementing at the end of the loop body means the next item, whatever its
                    // type, gets the next number.
                    sort++;
                }
            }
            printerAPI.printString("--------------------------------", CHARSET, true);
            //合计
            String totalPrice = StringUtils.double2Point(printModel.getTotalPrice());
            // The 合计 row leaves the 7-byte unit-price column blank and puts totalQty and the order
            // total in the quantity and amount columns.
            printerAPI.printString("合计" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("合计".getBytes(CHARSET).length)) + getSpaceStr(DEFAULT_SINGLE_BYTE_NUM) + (totalQty + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(totalQty).getBytes(CHARSET).length))) + (totalPrice + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (totalPrice.getBytes(CHARSET).length))), CHARSET, true);
            //优惠
            String dictPrice = StringUtils.double2Point(printModel.getDiscountAmount());
            // The discount row blanks both the unit-price and quantity columns, so only the
            // discount amount appears, right under the amount column.
            printerAPI.printString("优惠" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("优惠".getBytes(CHARSET).length)) + getSpaceStr(DEFAULT_SINGLE_BYTE_NUM) + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM) + (dictPrice + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (dictPrice.getBytes(CHARSET).length))), CHARSET, true);
            //实收
            String realPrice = StringUtils.double2Point(printModel.getAfterDiscountAmount());
            // The 实收 row repeats totalQty and shows getAfterDiscountAmount, in the same column
            // positions as the 合计 row.
            printerAPI.printString("实收" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("实收".getBytes(CHARSET).length)) + getSpaceStr(DEFAULT_SINGLE_BYTE_NUM) + (totalQty + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(totalQty).getBytes(CHARSET).length))) + (realPrice + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (realPrice.getBytes(CHARSET).length))), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            //整单备注
            if (printModel.getRemarkType() == 2 && !StringUtils.isEmpty(printModel.getRemarkInfo())) {
                printerAPI.printString("整单备注：" + printModel.getRemarkInfo(), CHARSET, true);
                printerAPI.printString("--------------------------------", CHARSET, true);
            }
            String openTime = "开单：" + printModel.getOrderTime();
            // The opening time is printed as the model returns it, while the print time is taken
            // from the clock at this moment in TimeUtils' default format.
            String printTime = "打印：" + TimeUtils.getNowString();
            printerAPI.printString(openTime, CHARSET, true);
            printerAPI.printString(printTime, CHARSET, true);
            printerAPI.printFeed();
            //底部
            printerAPI.setAlignMode(ALIGN_MIDDLE);
            printerAPI.printString(shopAddress, CHARSET, true);
            printerAPI.printString(shopPhone, CHARSET, true);
            printerAPI.printString("欢迎下次光临", CHARSET, true);
            // Seven feeds advance the paper after the last footer line before the cut, and each
            // slip method here ends with the same seven-feed tail.
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            // fullCut is reached only if every earlier printer call succeeded; an exception skips
            // it.
            printerAPI.fullCut();
        } catch (Exception e) {
            // The exception is only printed to the stack trace; the method returns normally and
            // the caller cannot tell that printing stopped.
            e.printStackTrace();
        }
    }

    /**
     * 消费清单
     */
    public static synchronized void printComsumption(PrinterAPI printerAPI, OrderDetailModel printModel, boolean isRepay) {
        // The header and member text are built the same way as for the customer ticket, and also
        // outside the try, so a null model fails at the caller.
        String shopName = "" + printModel.getOrgName();
        String shopAddress = printModel.getCityName() + printModel.getAreaName() + printModel.getAddress();
        String shopPhone = "" + printModel.getOrgPhone();
        String tableName = "桌台：" + printModel.getTableName();
        String orderNo = "流水号：" + printModel.getOrderNo();
        String tradeNo = "订单号：" + printModel.getOrderCode();
        String personNum = "人数：" + printModel.getRepastNum();
        String member = "";
        if (!StringUtils.isEmpty(printModel.getMemberName())) {
            member = "会员：" + printModel.getMemberName();
        }
        if (!StringUtils.isEmpty(printModel.getMemberPhone())) {
            member = member + "(" + printModel.getMemberPhone() + ")";
        }
        try {
            printerAPI.init();
            printerAPI.setDefaultLineSpace();
            printerAPI.setAlignMode(ALIGN_MIDDLE);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            //标题
            printerAPI.printString(shopName, CHARSET, true);
            // Only the title differs for a reprint: "消费清单-补" instead of "消费清单".
            if (isRepay) {
                printerAPI.printString("消费清单-补", CHARSET, true);
            } else {
                printerAPI.printString("消费清单", CHARSET, true);
            }
            printerAPI.printFeed();
            //副头部
            int totalQty = 0;
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setAlignMode(ALIGN_LEFT);
            // The table/serial line and the order-number/headcount line are right-justified
            // against 32 bytes with addSpace, as on the customer ticket.
            printerAPI.printString(tableName + addSpace(tableName.getBytes(CHARSET).length + orderNo.getBytes(CHARSET).length) + orderNo, CHARSET, true);
            printerAPI.printString(tradeNo + addSpace(tradeNo.getBytes(CHARSET).length + personNum.getBytes(CHARSET).length) + personNum, CHARSET, true);
            if (!StringUtils.isEmpty(member)) {
                printerAPI.printString(member, CHARSET, true);
            }
            String commdity = "商品" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("商品".getBytes(CHARSET).length));
            String unitPrice = "单价" + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - ("单价".getBytes(CHARSET).length));
            String quantity = "数量" + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - ("数量".getBytes(CHARSET).length));
            String amount = "价格" + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - ("价格".getBytes(CHARSET).length));
            printerAPI.printString(commdity + unitPrice + quantity + amount, CHARSET, true);
            //商品明细列表
            List<OrderDetailModel.OrderInfoGoodsVOListBean> orderInfoVOList = printModel.getOrderInfoGoodsVOList();
            // An empty item list skips the detail block, and the totals still print from the model
            // with a quantity of 0.
            if (CollectionUtils.isNotEmpty(orderInfoVOList)) {
                StringBuilder stringBuilder;
                int sort = 1;
                for (OrderDetailModel.OrderInfoGoodsVOListBean orderDetailModel : orderInfoVOList) {
                    stringBuilder = new StringBuilder();
                    // Items with isFullRefund equal to 2 are skipped completely. sort is
                    // incremented only inside this branch, so the printed numbers stay
                    // consecutive, for example 1, 2, 3 even when the second list entry is skipped.
                    if (orderDetailModel.getIsFullRefund() != 2) {
                        String commodityName = sort + "." + orderDetailModel.getComboGoodsName();
                        // Gift lines get the "[赠]" prefix in front of the number, the same as on
                        // the customer ticket.
                        if (orderDetailModel.getComboGoodsCasherType() == 2) {
                            commodityName = "[赠]" + commodityName;
                        }
                        // The unit price includes the set-meal surcharge only when sourceType is 2
                        // and increasePriceTotal is positive.
                        double amountAll = orderDetailModel.getSalePrice();
                        //加价:sourceType商品类型(1:普通点菜，2.套餐点餐)
                        if (orderDetailModel.getSourceType() == 2 && orderDetailModel.getIncreasePriceTotal() > 0) {
                            amountAll += orderDetailModel.getIncreasePriceTotal();
                        }
                        int num = orderDetailModel.getComboGoodsNum();
                        String numStr = String.valueOf(num);
                        double numDou = num;
                        // The quantity is added to the running total only for items that survive
                        // the isFullRefund filter.
                        totalQty = totalQty + num;
                        String amountDict = StringUtils.double2Point(amountAll * numDou);
                        String guiGeName = orderDetailModel.getSpecName() == null ? "" : orderDetailModel.getSpecName();
                        String laWeiName = orderDetailModel.getPracticeName() == null ? "" : orderDetailModel.getPracticeName();
                        String numUnit;
                        // The quantity text uses the unit name unless a normal (non-set-meal) dish
                        // has a spec, in which case the spec replaces the unit.
                        if (StringUtils.isEmpty(guiGeName)) {
                            numUnit = numStr + "/" + orderDetailModel.getUnitName();
                        } else {
                            //商品类型(1:普通点菜，2.套餐点餐)
                            if (2 == orderDetailModel.getSourceType()) {
                                numUnit = numStr + "/" + orderDetailModel.getUnitName();
                            } else {
                                numUnit = numStr + "/" + guiGeName;
                            }
                        }
                        int allowable = DEFAULT_GOODS_BYTE_NUM;
                        // A name over 10 bytes goes on its own line and the row below starts with
                        // 10 spaces; a shorter name is padded out to 10.
                        if (commodityName.getBytes(CHARSET).length > allowable) {
                            printerAPI.printString(commodityName, CHARSET, true);
                            stringBuilder.append(getSpaceStr(DEFAULT_GOODS_BYTE_NUM));
                        } else {
                            stringBuilder.append(commodityName + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - (commodityName.getBytes(CHARSET).length)));
                        }
                        // The unit price uses String.valueOf(double) text, while the line total
                        // uses double2Point; each is padded to its 7- or 8-byte column.
                        stringBuilder.append(String.valueOf(amountAll) + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(amountAll).getBytes(CHARSET).length))).append(numUnit + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (numUnit.getBytes(CHARSET).length)))
                                .append(amountDict + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (amountDict.getBytes(CHARSET).length)));
                        printerAPI.printString(stringBuilder.toString(), CHARSET, true);
                        //子商品
                        if (!StringUtils.isEmpty(guiGeName) && 2 == orderDetailModel.getSourceType()) {
                            StringBuilder subStringBuilder = new StringBuilder();
                            if (CollectionUtils.isNotEmpty(orderDetailModel.getChildren())) {
                                for (OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean childrenBean : orderDetailModel.getChildren()) {
                                    subStringBuilder.append("," + childrenBean.getComboGoodsName() + "x" + childrenBean.getComboGoodsNum());
                                }
                                // Removing the first comma strips the separator added before the
                                // first child, so the list reads "[a x1,b x2]".
                                printerAPI.printString("套餐商品：[" + subStringBuilder.toString().replaceFirst(",", "") + "]", CHARSET, true);
                            }
                        }
                        //做法
                        if (!StringUtils.isEmpty(laWeiName)) {
                            printerAPI.printString("[" + laWeiName + "]", CHARSET, true);
                        }
                        //加收费用
                        if (CollectionUtils.isNotEmpty(orderDetailModel.getOrderInfoGoodsChargingList())) {
                            // Each surcharge's money is its charge times the item quantity, shown
                            // in the amount column with the unit-price column blank.
                            for (DeskChargingModel deskChargingModel : orderDetailModel.getOrderInfoGoodsChargingList()) {
                                String desc = deskChargingModel.getChargeName();
                                String money = StringUtils.double2Point(deskChargingModel.getChargeMoney() * numDou);
                                String descAll = desc + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - (desc.getBytes(CHARSET).length));
                                String unitPriceAll = getSpaceStr(DEFAULT_SINGLE_BYTE_NUM);
                                String numAll = num + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(num).getBytes(CHARSET).length));
                                String moneyAll = money + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (money.getBytes(CHARSET).length));
                                String currentLine = descAll + unitPriceAll + numAll + moneyAll;
                                printerAPI.printString(currentLine, CHARSET, true);
                            }
                        }
                        // sort advances only for printed items, because it sits inside the
                        // isFullRefund branch.
                        sort++;
                    }
                }
            }
            printerAPI.printString("--------------------------------", CHARSET, true);
            //合计
            String totalPrice = StringUtils.double2Point(printModel.getTotalPrice());
            printerAPI.printString("合计" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("合计".getBytes(CHARSET).length)) + getSpaceStr(DEFAULT_SINGLE_BYTE_NUM) + (totalQty + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(totalQty).getBytes(CHARSET).length))) + (totalPrice + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (totalPrice.getBytes(CHARSET).length))), CHARSET, true);
            //优惠
            String dictPrice = StringUtils.double2Point(printModel.getDiscountAmount());
            printerAPI.printString("优惠" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("优惠".getBytes(CHARSET).length)) + getSpaceStr(DEFAULT_SINGLE_BYTE_NUM) + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM) + (dictPrice + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (dictPrice.getBytes(CHARSET).length))), CHARSET, true);
            //实收
            String realPrice = StringUtils.double2Point(printModel.getAfterDiscountAmount());
            // The 实收 row prints the after-discount amount together with the filtered quantity.
            printerAPI.printString("实收" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("实收".getBytes(CHARSET).length)) + getSpaceStr(DEFAULT_SINGLE_BYTE_NUM) + (totalQty + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(totalQty).getBytes(CHARSET).length))) + (realPrice + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (realPrice.getBytes(CHARSET).length))), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            //整单备注
            if (printModel.getRemarkType() == 2 && !StringUtils.isEmpty(printModel.getRemarkInfo())) {
                printerAPI.printString("整单备注：" + printModel.getRemarkInfo(), CHARSET, true);
                printerAPI.printString("--------------------------------", CHARSET, true);
            }
            String openTime = "开单：" + printModel.getOrderTime();
            // The print time is taken when this line runs, not when the method was called.
            String printTime = "打印：" + TimeUtils.getNowString();
            printerAPI.printString(openTime, CHARSET, true);
            printerAPI.printString(printTime, CHARSET, true);
            printerAPI.printFeed();
            //底部
            printerAPI.setAlignMode(ALIGN_MIDDLE);
            printerAPI.printString(shopAddress, CHARSET, true);
            printerAPI.printString(shopPhone, CHARSET, true);
            printerAPI.printString("欢迎下次光临", CHARSET, true);
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            // The cut happens only if no earlier call threw; the catch below skips it.
            printerAPI.fullCut();
        } catch (Exception e) {
            // Failures are reported only through printStackTrace; nothing is returned or rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 退货单
     */
    public static synchronized void printRefund(PrinterAPI printerAPI, OrderDetailModel printModel, boolean isRepay) {
        // The header strings are prepared outside the try, so a null model throws to the caller;
        // null fields print as "null" through concatenation.
        String shopName = "" + printModel.getOrgName();
        String shopAddress = printModel.getCityName() + printModel.getAreaName() + printModel.getAddress();
        String shopPhone = "" + printModel.getOrgPhone();
        String tableName = "桌台：" + printModel.getTableName();
        String orderNo = "流水号：" + printModel.getOrderNo();
        String tradeNo = "订单号：" + printModel.getOrderCode();
        String personNum = "人数：" + printModel.getRepastNum();
        String member = "";
        if (!StringUtils.isEmpty(printModel.getMemberName())) {
            member = "会员：" + printModel.getMemberName();
        }
        if (!StringUtils.isEmpty(printModel.getMemberPhone())) {
            member = member + "(" + printModel.getMemberPhone() + ")";
        }
        try {
            printerAPI.init();
            printerAPI.setDefaultLineSpace();
            printerAPI.setAlignMode(ALIGN_MIDDLE);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            //标题
            printerAPI.printString(shopName, CHARSET, true);
            // The reprint title "退货单-补" replaces "退货单"; nothing else changes.
            if (isRepay) {
                printerAPI.printString("退货单-补", CHARSET, true);
            } else {
                printerAPI.printString("退货单", CHARSET, true);
            }
            printerAPI.printFeed();
            //副头部
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setAlignMode(ALIGN_LEFT);
            printerAPI.printString(tableName + addSpace(tableName.getBytes(CHARSET).length + orderNo.getBytes(CHARSET).length) + orderNo, CHARSET, true);
            printerAPI.printString(tradeNo + addSpace(tradeNo.getBytes(CHARSET).length + personNum.getBytes(CHARSET).length) + personNum, CHARSET, true);
            if (!StringUtils.isEmpty(member)) {
                printerAPI.printString(member, CHARSET, true);
            }
            // Unlike the sales slips, this slip has no four-column header; a large 退货商品 heading
            // introduces the returned items instead.
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            printerAPI.printString("退货商品", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            //商品明细列表
            List<OrderDetailModel.OrderInfoGoodsVOListBean> orderInfoVOList = printModel.getOrderInfoGoodsRefundVOList();
            if (CollectionUtils.isNotEmpty(orderInfoVOList)) {
                StringBuilder stringBuilder;
                int sort = 1;
                for (OrderDetailModel.OrderInfoGoodsVOListBean orderDetailModel : orderInfoVOList) {
                    stringBuilder = new StringBuilder();
                    // This slip skips items whose isFullRefund is 1, while the consumption list
                    // and the kitchen and counter tickets skip value 2. sort advances only for the
                    // items that are printed.
                    if (orderDetailModel.getIsFullRefund() != 1) {
                        // Refund rows carry no "[赠]" gift marker and no set-meal children line.
                        String commodityName = sort + "." + orderDetailModel.getComboGoodsName();
                        // The unit price adds increasePriceTotal only for set-meal lines with a
                        // positive surcharge, and then drives the line amount.
                        double amountAll = orderDetailModel.getSalePrice();
                        //加价:sourceType商品类型(1:普通点菜，2.套餐点餐)
                        if (orderDetailModel.getSourceType() == 2 && orderDetailModel.getIncreasePriceTotal() > 0) {
                            amountAll += orderDetailModel.getIncreasePriceTotal();
                        }
                        int num = orderDetailModel.getComboGoodsNum();
                        String numStr = String.valueOf(num);
                        double numDou = num;
                        // The refunded line amount is the unit price times the quantity, formatted
                        // by double2Point.
                        String amountDict = StringUtils.double2Point(amountAll * numDou);
                        // guiGeName is reused to hold the quantity text: the spec is read raw here
                        // and replaced by "count/unit" or "count/spec" in the branch below.
                        String guiGeName = orderDetailModel.getSpecName();
                        String laWeiName = orderDetailModel.getPracticeName();
                        if (StringUtils.isEmpty(guiGeName)) {
                            guiGeName = numStr + "/" + orderDetailModel.getUnitName();
                        } else {
                            //商品类型(1:普通点菜，2.套餐点餐)
                            if (2 == orderDetailModel.getSourceType()) {
                                guiGeName = numStr + "/" + orderDetailModel.getUnitName();
                            } else {
                                guiGeName = numStr + "/" + guiGeName;
                            }
                        }
                        // With no unit-price column, the name column widens to 17 bytes (10 + 7),
                        // so the row is 17 + 7 + 8 = 32 bytes. A name such as "1.鱼香肉丝" (10 bytes)
                        // gets 7 spaces.
                        int allowable = DEFAULT_GOODS_BYTE_NUM + DEFAULT_QUANTITY_BYTE_NUM;
                        if (commodityName.getBytes(CHARSET).length > allowable) {
                            printerAPI.printString(commodityName, CHARSET, true);
                            stringBuilder.append(getSpaceStr(allowable));
                        } else {
                            stringBuilder.append(commodityName + getSpaceStr(allowable - (commodityName.getBytes(CHARSET).length)));
                        }
                        // The quantity text is padded to 7 bytes and the amount to 8; either one
                        // overflowing gets no padding.
                        stringBuilder.append(guiGeName + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (guiGeName.getBytes(CHARSET).length)))
                                .append(amountDict + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (amountDict.getBytes(CHARSET).length)));
                        printerAPI.printString(stringBuilder.toString(), CHARSET, true);
                        //做法
                        if (!StringUtils.isEmpty(laWeiName)) {
                            printerAPI.printString("[" + laWeiName + "]", CHARSET, true);
                        }
                        //加收费用
                        if (CollectionUtils.isNotEmpty(orderDetailModel.getOrderInfoGoodsChargingList())) {
                            for (DeskChargingModel deskChargingModel : orderDetailModel.getOrderInfoGoodsChargingList()) {
                                String desc = deskChargingModel.getChargeName();
                                String money = StringUtils.double2Point(deskChargingModel.getChargeMoney() * numDou);
                                String descAll = desc + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - (desc.getBytes(CHARSET).length));
                                String unitPriceAll = getSpaceStr(DEFAULT_SINGLE_BYTE_NUM);
                                String numAll = num + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(num).getBytes(CHARSET).length));
                                String moneyAll = money + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (money.getBytes(CHARSET).length));
                                String currentLine = descAll + unitPriceAll + numAll + moneyAll;
                                printerAPI.printString(currentLine, CHARSET, true);
                            }
                        }
                        // sort advances only for printed refund items, so the numbering has no
                        // gaps.
                        sort++;
                    }
                }
            }
            printerAPI.printString("--------------------------------", CHARSET, true);
            // The refund total prints in the large size, but addSpace still pads against 32 bytes
            // for this line.
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            //合计
            String totalPrice = StringUtils.double2Point(printModel.getPayPrice());
            // "退货合计" is 8 bytes; with an amount text of 5 bytes such as 35.00, addSpace inserts 19
            // spaces.
            printerAPI.printString("退货合计" + addSpace(("退货合计".getBytes(CHARSET).length) + totalPrice.getBytes(CHARSET).length) + totalPrice, CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            printerAPI.printString("--------------------------------", CHARSET, true);
            //实收
            String payName = StringUtils.getPayTypeStr(printModel.getPayType());
            printerAPI.printString(payName + addSpace(payName.getBytes(CHARSET).length + totalPrice.getBytes(CHARSET).length) + totalPrice, CHARSET, true);
            printerAPI.printString("已退款" + addSpace(("已退款".getBytes(CHARSET).length) + totalPrice.getBytes(CHARSET).length) + totalPrice, CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            // The 退货原因 heading always prints in large type, even when there is no reason text
            // under it.
            printerAPI.printString("退货原因", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            // The reason text prints only when non-empty; otherwise the heading is followed
            // directly by the separator.
            if (!StringUtils.isEmpty(printModel.getRefundReason())) {
                printerAPI.printString(printModel.getRefundReason(), CHARSET, true);
            }
            printerAPI.printString("--------------------------------", CHARSET, true);
            // The operator name comes from the order model's employee name.
            String operator = "操作员：" + printModel.getEmployeesName();
            String openTime = "开单：" + printModel.getOrderTime();
            String printTime = "打印：" + TimeUtils.getNowString();
            printerAPI.printString(operator, CHARSET, true);
            printerAPI.printString(openTime, CHARSET, true);
            printerAPI.printString(printTime, CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            // After the separator, one feed separates the body from the centered footer.
            printerAPI.printFeed();
            //底部
            printerAPI.setAlignMode(ALIGN_MIDDLE);
            printerAPI.printString(shopAddress, CHARSET, true);
            printerAPI.printString(shopPhone, CHARSET, true);
            printerAPI.printString("欢迎下次光临", CHARSET, true);
            // The same seven-feed tail and full cut close the refund slip.
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.fullCut();
        } catch (Exception e) {
            // Any failure stops output at that point and is only logged to the stack trace.
            e.printStackTrace();
        }
    }

    /**
     * 交接单
     */
    public static synchronized void printConnect(PrinterAPI printerAPI, ShopConnectPrintModel printModel) {
        // All values are read before the try, so a null model throws to the caller. The printer
        // number falls back to an empty string when StringUtils.isEmpty reports it empty.
        String shopName = printModel.getShopName() + "";
        String number = StringUtils.isEmpty(printModel.getPrinterNo()) ? "" : (printModel.getPrinterNo());
        // The start and end dates are concatenated as they are, so a null value prints "null".
        String startDate = printModel.getCreateTime() + "";
        String endDate = printModel.getHandoverTime() + "";
        // The previous and current reserve cash and deposits pass through double2Point before
        // printing.
        String ratherPrice = StringUtils.double2Point(printModel.getLastImprest());
        String realPrice = StringUtils.double2Point(printModel.getActualImprest());
        String ratherDeposit = StringUtils.double2Point(printModel.getLastDeposit());
        String realDeposit = StringUtils.double2Point(printModel.getDeposit());
        // The cash count value is double2Point output; the extra empty-string prefix does not
        // change it.
        String lastDisc = "" + StringUtils.double2Point(printModel.getActualCashTakeStock());
        // The order count is printed as it comes from getOrderNum under the 会员订单数 label.
        String memberOrderNum = "" + printModel.getOrderNum();
        String discountTotal = StringUtils.double2Point(printModel.getDiscountsAmount());
        try {
            printerAPI.init();
            printerAPI.setDefaultLineSpace();
            printerAPI.setAlignMode(ALIGN_MIDDLE);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            printerAPI.printString(shopName, CHARSET, true);
            printerAPI.printString("交接单", CHARSET, true);
            printerAPI.printFeed();
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setAlignMode(ALIGN_LEFT);
            // The device number line prints even when the number is empty, leaving just the label.
            printerAPI.printString("设备编号：" + number, CHARSET, true);
            printerAPI.printString("开始日期：" + startDate, CHARSET, true);
            printerAPI.printString("结束日期：" + endDate, CHARSET, true);
            printerAPI.printString("上期备用金：" + ratherPrice, CHARSET, true);
            printerAPI.printString("本期备用金：" + realPrice, CHARSET, true);
            printerAPI.printString("上期存款：" + ratherDeposit, CHARSET, true);
            printerAPI.printString("存款：" + realDeposit, CHARSET, true);
            printerAPI.printString("现金盘点：" + lastDisc, CHARSET, true);
            printerAPI.printString("会员订单数：" + (memberOrderNum), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            // Each payment channel is a block: a plain name line, an amount line, then pay and
            // refund counts sharing one 32-byte line.
            printerAPI.printString("现金", CHARSET, true);
            printerAPI.printString("交接金额：" + StringUtils.double2Point(printModel.getCashExpense()), CHARSET, true);
            // The pay count sits on the left and the refund count is right-justified. For example,
            // "支付笔数：12" is 12 bytes and "退款笔数：1" is 11 bytes, which leaves 9 spaces.
            String payNum = "支付笔数：" + printModel.getCashExpensePayNum();
            String refundNum = "退款笔数：" + printModel.getCashExpenseRefundNum();
            printerAPI.printString((payNum) + (addSpace((payNum.getBytes(CHARSET).length) + (refundNum.getBytes(CHARSET).length))) + (refundNum), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            // The P币 block labels its figure 交接数量 rather than 交接金额, but it still goes through
            // double2Point.
            printerAPI.printString("P币", CHARSET, true);
            printerAPI.printString("交接数量：" + StringUtils.double2Point(printModel.getBalanceExpense()), CHARSET, true);
            // payNum and refundNum are reassigned for each channel; their values are printed and
            // then replaced.
            payNum = "支付笔数：" + printModel.getBalanceExpensePayNum();
            refundNum = "退款笔数：" + printModel.getBalanceExpenseRefundNum();
            printerAPI.printString((payNum) + (addSpace((payNum.getBytes(CHARSET).length) + (refundNum.getBytes(CHARSET).length))) + (refundNum), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.printString("抖音", CHARSET, true);
            printerAPI.printString("交接金额：" + StringUtils.double2Point(printModel.getDouyinExpense()), CHARSET, true);
            payNum = "支付笔数：" + printModel.getDouyinExpensePayNum();
            refundNum = "退款笔数：" + printModel.getDouyinExpenseRefundNum();
            printerAPI.printString((payNum) + (addSpace((payNum.getBytes(CHARSET).length) + (refundNum.getBytes(CHARSET).length))) + (refundNum), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.printString("微信", CHARSET, true);
            printerAPI.printString("交接金额：" + StringUtils.double2Point(printModel.getWechatExpense()), CHARSET, true);
            payNum = "支付笔数：" + printModel.getWechatExpensePayNum();
            refundNum = "退款笔数：" + printModel.getWechatExpenseRefundNum();
            printerAPI.printString((payNum) + (addSpace((payNum.getBytes(CHARSET).length) + (refundNum.getBytes(CHARSET).length))) + (refundNum), CHARSET, true);
            // Only the WeChat, Alipay, UnionPay, offline cash and POS blocks add a 销售收款 line.
            printerAPI.printString("销售收款：" + StringUtils.double2Point(printModel.getWechatExpenseReceipt()), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.printString("支付宝", CHARSET, true);
            printerAPI.printString("交接金额：" + StringUtils.double2Point(printModel.getAlipayExpense()), CHARSET, true);
            payNum = "支付笔数：" + printModel.getAlipayExpensePayNum();
            refundNum = "退款笔数：" + printModel.getAlipayExpenseRefundNum();
            printerAPI.printString((payNum) + (addSpace((payNum.getBytes(CHARSET).length) + (refundNum.getBytes(CHARSET).length))) + (refundNum), CHARSET, true);
            printerAPI.printString("销售收款：" + StringUtils.double2Point(printModel.getAlipayExpenseReceipt()), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.printString("银联", CHARSET, true);
            printerAPI.printString("交接金额：" + StringUtils.double2Point(printModel.getUmsExpense()), CHARSET, true);
            payNum = "支付笔数：" + printModel.getUmsExpensePayNum();
            refundNum = "退款笔数：" + printModel.getUmsExpenseRefundNum();
            printerAPI.printString((payNum) + (addSpace((payNum.getBytes(CHARSET).length) + (refundNum.getBytes(CHARSET).length))) + (refundNum), CHARSET, true);
            printerAPI.printString("销售收款：" + StringUtils.double2Point(printModel.getUmsExpenseReceipt()), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            // The offline cash block has no handover amount line, only counts and sales receipts;
            // the POS block below has the same shape.
            printerAPI.printString("离线现金", CHARSET, true);
            payNum = "支付笔数：" + printModel.getOfflineCashExpensePayNum();
            refundNum = "退款笔数：" + printModel.getOfflineCashExpenseRefundNum();
            printerAPI.printString((payNum) + (addSpace((payNum.getBytes(CHARSET).length) + (refundNum.getBytes(CHARSET).length))) + (refundNum), CHARSET, true);
            printerAPI.printString("销售收款：" + StringUtils.double2Point(printModel.getOfflineCashExpenseReceipt()), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.printString("POS消费", CHARSET, true);
            payNum = "支付笔数：" + printModel.getPosExpensePayNum();
            refundNum = "退款笔数：" + printModel.getPosExpenseRefundNum();
            printerAPI.printString((payNum) + (addSpace((payNum.getBytes(CHARSET).length) + (refundNum.getBytes(CHARSET).length))) + (refundNum), CHARSET, true);
            printerAPI.printString("销售收款：" + StringUtils.double2Point(printModel.getPosExpenseReceipt()), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            // The discount total was formatted with double2Point when the values were read at the
            // top.
            printerAPI.printString("优惠金额汇总：" + discountTotal, CHARSET, true);
            // The total income and total difference are concatenated as the model returns them,
            // without going through double2Point.
            printerAPI.printString("总收款金额：" + printModel.getActualAllIncome(), CHARSET, true);
            printerAPI.printString("总交接差额：" + printModel.getAllIncomeDifference(), CHARSET, true);
            // The grand pay and refund counts share one line with addSpace, using the longer 总支付笔数
            // and 总退款笔数 labels.
            payNum = "总支付笔数：" + printModel.getActualAllIncomePayNum();
            refundNum = "总退款笔数：" + printModel.getActualAllIncomeRefundNum();
            printerAPI.printString((payNum) + (addSpace((payNum.getBytes(CHARSET).length) + (refundNum.getBytes(CHARSET).length))) + (refundNum), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            // Four blank feeds under 签字区 leave room for a handwritten signature before the closing
            // separator.
            printerAPI.printString("签字区", CHARSET, true);
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printString("--------------------------------", CHARSET, true);
            // The handover person and handover time are repeated after the signature area; the
            // time is the same value shown as the end date.
            printerAPI.printString("交接人：" + printModel.getHandoverUserName(), CHARSET, true);
            printerAPI.printString("交接时间：" + printModel.getHandoverTime(), CHARSET, true);
            // The standard seven feeds and full cut finish the handover sheet.
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.fullCut();
        } catch (Exception e) {
            // As in the other slip methods, an exception ends the sheet silently with a stack
            // trace.
            e.printStackTrace();
        }
    }

    /**
     * 关账详情
     */
    public static synchronized void printAccount(PrinterAPI printerAPI, ShopAccountPrintModel printModel) {
        // Unlike the other slip methods, the model is read inside the try, so a null model is
        // caught and logged instead of reaching the caller.
        try {
            String shopName = printModel.getShopName() + "";
            // The natural day printed is the model's creation time as text.
            String naturalDay = printModel.getCreateTime() + "";
            printerAPI.init();
            printerAPI.setDefaultLineSpace();
            printerAPI.setAlignMode(ALIGN_MIDDLE);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            printerAPI.printString(shopName, CHARSET, true);
            printerAPI.printString("关账详情", CHARSET, true);
            printerAPI.printFeed();
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setAlignMode(ALIGN_LEFT);
            printerAPI.printString("自然日：" + naturalDay, CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            // Section headings print large and in square brackets, and the body drops back to
            // normal size right after each one.
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            printerAPI.printString("[关账汇总数据]", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            String amountReal = StringUtils.double2Point(printModel.getActualAllIncomeTotal());
            // Label-value lines are right-justified with addSpace. "关账金额" is 8 bytes, so an amount
            // text of 6 bytes leaves 18 spaces.
            printerAPI.printString("关账金额" + (addSpace(("关账金额".getBytes(CHARSET).length) + (amountReal.getBytes(CHARSET).length))) + (amountReal), CHARSET, true);
            String orderNum = "" + (printModel.getHandoverNum());
            printerAPI.printString("交接次数" + (addSpace((("交接次数".getBytes(CHARSET).length) + (orderNum.getBytes(CHARSET).length)))) + (orderNum), CHARSET, true);
            String amount = StringUtils.double2Point(printModel.getActualAllIncomeTotalDifference());
            printerAPI.printString("差额" + (addSpace((("差额".getBytes(CHARSET).length) + (amount.getBytes(CHARSET).length)))) + (amount), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            printerAPI.printString("[关账收款统计]", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            // Sales receipts are total money minus marketing-activity money. For example, 1000
            // total with 150 from activities prints 850 through double2Point, and the two parts
            // are listed next.
            amount = StringUtils.double2Point(printModel.getAllMoney() - printModel.getActivityMoney());
            printerAPI.printString("销售收款" + (addSpace((("销售收款".getBytes(CHARSET).length) + (amount.getBytes(CHARSET).length)))) + (amount), CHARSET, true);
            amount = StringUtils.double2Point(printModel.getActivityMoney());
            printerAPI.printString("营销活动收款" + (addSpace((("营销活动收款".getBytes(CHARSET).length) + (amount.getBytes(CHARSET).length)))) + (amount), CHARSET, true);
            amount = StringUtils.double2Point(printModel.getAllMoney());
            printerAPI.printString("总收款" + (addSpace((("总收款".getBytes(CHARSET).length) + (amount.getBytes(CHARSET).length)))) + (amount), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            // Three-column tables use widths of 10, 11 and 11 bytes, which total 32. "支付方式" (8
            // bytes) gets 2 spaces and each 8-byte column title gets 3.
            String head__1 = "支付方式" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("支付方式".getBytes(CHARSET).length));
            head__1 += "支付笔数" + getSpaceStr(11 - ("支付笔数".getBytes(CHARSET).length));
            head__1 += "收款金额" + getSpaceStr(11 - ("收款金额".getBytes(CHARSET).length));
            printerAPI.printString(head__1, CHARSET, true);

            // The rows are collected as ShopPrintTemplateModel objects, with the label in value_1,
            // the count in value_2 and the formatted amount in value_3, and are printed in list
            // order by the loop below.
            List<ShopPrintTemplateModel> printTemplateModels = new ArrayList<>();
            ShopPrintTemplateModel shopPrintTemplateModel = new ShopPrintTemplateModel();
            shopPrintTemplateModel.setValue_1("现金");
            // Counts are turned to text with String.valueOf and amounts with double2Point, so the
            // loop can measure both as strings.
            shopPrintTemplateModel.setValue_2(String.valueOf(printModel.getCashExpensePayNum()));
            shopPrintTemplateModel.setValue_3(StringUtils.double2Point(printModel.getCashExpense()));
            printTemplateModels.add(shopPrintTemplateModel);

            ShopPrintTemplateModel shopPrintTemplateModel1 = new ShopPrintTemplateModel();
            shopPrintTemplateModel1.setValue_1("微信");
            shopPrintTemplateModel1.setValue_2(String.valueOf(printModel.getWechatExpensePayNum()));
            shopPrintTemplateModel1.setValue_3(StringUtils.double2Point(printModel.getWechatExpense()));
            printTemplateModels.add(shopPrintTemplateModel1);

            ShopPrintTemplateModel shopPrintTemplateModel2 = new ShopPrintTemplateModel();
            shopPrintTemplateModel2.setValue_1("支付宝");
            shopPrintTemplateModel2.setValue_2(String.valueOf(printModel.getAlipayExpensePayNum()));
            shopPrintTemplateModel2.setValue_3(StringUtils.double2Point(printModel.getAlipayExpense()));
            printTemplateModels.add(shopPrintTemplateModel2);

            ShopPrintTemplateModel shopPrintTemplateModel3 = new ShopPrintTemplateModel();
            shopPrintTemplateModel3.setValue_1("抖音");
            shopPrintTemplateModel3.setValue_2(String.valueOf(printModel.getDouyinExpensePayNum()));
            shopPrintTemplateModel3.setValue_3(StringUtils.double2Point(printModel.getDouyinExpense()));
            printTemplateModels.add(shopPrintTemplateModel3);

            ShopPrintTemplateModel shopPrintTemplateModel4 = new ShopPrintTemplateModel();
            shopPrintTemplateModel4.setValue_1("银联");
            shopPrintTemplateModel4.setValue_2(String.valueOf(printModel.getUmsExpensePayNum()));
            shopPrintTemplateModel4.setValue_3(StringUtils.double2Point(printModel.getUmsExpense()));
            printTemplateModels.add(shopPrintTemplateModel4);

            ShopPrintTemplateModel shopPrintTemplateModel5 = new ShopPrintTemplateModel();
            shopPrintTemplateModel5.setValue_1("离线现金");
            shopPrintTemplateModel5.setValue_2(String.valueOf(printModel.getOfflineCashExpensePayNum()));
            shopPrintTemplateModel5.setValue_3(StringUtils.double2Point(printModel.getOfflineCashExpense()));
            printTemplateModels.add(shopPrintTemplateModel5);

            ShopPrintTemplateModel shopPrintTemplateModel6 = new ShopPrintTemplateModel();
            // The row labelled POS现金 takes its figures from the model's POS fields.
            shopPrintTemplateModel6.setValue_1("POS现金");
            shopPrintTemplateModel6.setValue_2(String.valueOf(printModel.getPosExpensePayNum()));
            shopPrintTemplateModel6.setValue_3(StringUtils.double2Point(printModel.getPosExpense()));
            printTemplateModels.add(shopPrintTemplateModel6);

            // The 合计 row is computed here by adding the seven channel counts and amounts above. P币
            // is not part of the sum; it gets its own table below.
            ShopPrintTemplateModel shopPrintTemplateModel7 = new ShopPrintTemplateModel();
            shopPrintTemplateModel7.setValue_1("合计");
            // For example, 2 cash, 5 WeChat and 3 Alipay payments with no others give a count of
            // 10.
            shopPrintTemplateModel7.setValue_2(String.valueOf(printModel.getPosExpensePayNum() + printModel.getOfflineCashExpensePayNum() + printModel.getUmsExpensePayNum() + printModel.getCashExpensePayNum() + printModel.getWechatExpensePayNum() + printModel.getAlipayExpensePayNum() + printModel.getDouyinExpensePayNum()));
            shopPrintTemplateModel7.setValue_3(StringUtils.double2Point(printModel.getPosExpense() + printModel.getOfflineCashExpense() + printModel.getUmsExpense() + printModel.getCashExpense() + printModel.getWechatExpense() + printModel.getAlipayExpense() + printModel.getDouyinExpense()));
            printTemplateModels.add(shopPrintTemplateModel7);

            // Each row pads its label to 10 bytes and its count and amount to 11. Any value longer
            // than its column gets no padding, because getSpaceStr ignores negative counts.
            for (ShopPrintTemplateModel templateModel : printTemplateModels) {
                String stringBuilder =
                        templateModel.getValue_1() + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ((templateModel.getValue_1()).getBytes(CHARSET).length)) +
                        templateModel.getValue_2() + getSpaceStr(11 - ((templateModel.getValue_2()).getBytes(CHARSET).length)) +
                        templateModel.getValue_3() + getSpaceStr(11 - ((templateModel.getValue_3()).getBytes(CHARSET).length));
                printerAPI.printString(stringBuilder, CHARSET, true);
            }

            printerAPI.printString("--------------------------------", CHARSET, true);
            // The P币 table has the same layout, but its last column is titled 收款数量, not 收款金额.
            String beforeMore = "支付方式" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("支付方式".getBytes(CHARSET).length));
            beforeMore += "支付笔数" + getSpaceStr(11 - ("支付笔数".getBytes(CHARSET).length));
            beforeMore += "收款数量" + getSpaceStr(11 - ("收款数量".getBytes(CHARSET).length));
            printerAPI.printString(beforeMore, CHARSET, true);
            String payNum = "" + (printModel.getBalanceExpensePayNum());
            String arrive = StringUtils.double2Point(printModel.getBalanceExpense());
            // The single P币 row is built inline rather than through a template list, using the
            // same 10/11/11 widths.
            printerAPI.printString("P币" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("P币".getBytes(CHARSET).length)) + payNum + getSpaceStr(11 - (payNum.getBytes(CHARSET).length)) + (arrive + getSpaceStr(11 - (arrive.getBytes(CHARSET).length))), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            // head__1 is reused for the order-type table header, whose last column is 实收金额.
            head__1 = "类型" + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ("类型".getBytes(CHARSET).length));
            head__1 += "订单笔数" + getSpaceStr(11 - ("订单笔数".getBytes(CHARSET).length));
            head__1 += ("实收金额" + getSpaceStr(11 - ("实收金额".getBytes(CHARSET).length)));
            printerAPI.printString(head__1, CHARSET, true);
            // The sales and refund rows form a second list printed by its own loop, with the same
            // column widths.
            List<ShopPrintTemplateModel> printTemplateModels2 = new ArrayList<>();
            ShopPrintTemplateModel shopPrintTemplateModel2__1 = new ShopPrintTemplateModel();
            shopPrintTemplateModel2__1.setValue_1("销货");
            shopPrintTemplateModel2__1.setValue_2(String.valueOf(printModel.getSalesNum()));
            shopPrintTemplateModel2__1.setValue_3(StringUtils.double2Point(printModel.getSales()));
            printTemplateModels2.add(shopPrintTemplateModel2__1);
            ShopPrintTemplateModel shopPrintTemplateModel2__2 = new ShopPrintTemplateModel();
            shopPrintTemplateModel2__2.setValue_1("退货");
            shopPrintTemplateModel2__2.setValue_2(String.valueOf(printModel.getRefundNum()));
            shopPrintTemplateModel2__2.setValue_3(StringUtils.double2Point(printModel.getRefund()));
            printTemplateModels2.add(shopPrintTemplateModel2__2);
            ShopPrintTemplateModel shopPrintTemplateModel2__3 = new ShopPrintTemplateModel();
            // The leading spaces and dash indent the full-refund and partial-refund rows beneath
            // the 退货 row they break down.
            shopPrintTemplateModel2__3.setValue_1("      -整单退");
            shopPrintTemplateModel2__3.setValue_2(String.valueOf(printModel.getFullRefundNum()));
            shopPrintTemplateModel2__3.setValue_3(StringUtils.double2Point(printModel.getFullRefund()));
            printTemplateModels2.add(shopPrintTemplateModel2__3);
            ShopPrintTemplateModel shopPrintTemplateModel2__4 = new ShopPrintTemplateModel();
            shopPrintTemplateModel2__4.setValue_1("      -部分退");
            shopPrintTemplateModel2__4.setValue_2(String.valueOf(printModel.getPartRefundNum()));
            shopPrintTemplateModel2__4.setValue_3(StringUtils.double2Point(printModel.getPartRefund()));
            printTemplateModels2.add(shopPrintTemplateModel2__4);
            ShopPrintTemplateModel shopPrintTemplateModel2__5 = new ShopPrintTemplateModel();
            shopPrintTemplateModel2__5.setValue_1("合计");
            // Unlike the payment table, this 合计 row takes its count and amount from the model
            // instead of adding up the rows.
            shopPrintTemplateModel2__5.setValue_2(String.valueOf(printModel.getSalesOrRefundNumTotal()));
            shopPrintTemplateModel2__5.setValue_3(StringUtils.double2Point(printModel.getSalesOrRefundTotal()));
            printTemplateModels2.add(shopPrintTemplateModel2__5);
            for (ShopPrintTemplateModel templateModel : printTemplateModels2) {
                String stringBuilder = templateModel.getValue_1() + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - ((templateModel.getValue_1()).getBytes(CHARSET).length)) + templateModel.getValue_2() + getSpaceStr(11 - ((templateModel.getValue_2()).getBytes(CHARSET).length)) + templateModel.getValue_3() + getSpaceStr(11 - ((templateModel.getValue_3()).getBytes(CHARSET).length));
                printerAPI.printString(stringBuilder, CHARSET, true);
            }
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            printerAPI.printString("[商户优惠明细]", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            // The 店内商户优惠 subheading has no value; it introduces the gift and total discount lines.
            printerAPI.printString("店内商户优惠", CHARSET, true);
            amount = StringUtils.double2Point(printModel.getPresented());
            printerAPI.printString("赠送" + (addSpace((("赠送".getBytes(CHARSET).length) + (amount.getBytes(CHARSET).length)))) + (amount), CHARSET, true);
            amount = StringUtils.double2Point(printModel.getDiscountTotal());
            printerAPI.printString("合计" + (addSpace((("合计".getBytes(CHARSET).length) + (amount.getBytes(CHARSET).length)))) + (amount), CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            printerAPI.printString("[就餐人数及客单价]", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            // The diner count and the per-customer and per-order averages are each right-justified
            // against 32 bytes.
            String dineNum = "" + printModel.getRepastNum();
            printerAPI.printString("就餐人数" + (addSpace("就餐人数".getBytes(CHARSET).length + dineNum.getBytes(CHARSET).length)) + dineNum, CHARSET, true);
            amount = StringUtils.double2Point(printModel.getDiscountAfterCustomerPrice());
            printerAPI.printString("折后客单价" + addSpace("折后客单价".getBytes(CHARSET).length + amount.getBytes(CHARSET).length) + amount, CHARSET, true);
            amount = StringUtils.double2Point(printModel.getDiscountAfterOrderAveragePrice());
            printerAPI.printString("折后单均价" + addSpace("折后单均价".getBytes(CHARSET).length + amount.getBytes(CHARSET).length) + amount, CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            printerAPI.printString("[开台数及桌均]", CHARSET, true);
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            // The table count is printed as raw text, and the before- and after-discount per-table
            // averages go through double2Point.
            String table = "" + printModel.getTableNum();
            printerAPI.printString("开台数" + addSpace(("开台数".getBytes(CHARSET).length) + (table.getBytes(CHARSET).length)) + table, CHARSET, true);
            amount = StringUtils.double2Point(printModel.getDiscountBeforeTableAveragePrice());
            printerAPI.printString("折前桌均价" + addSpace("折前桌均价".getBytes(CHARSET).length + amount.getBytes(CHARSET).length) + amount, CHARSET, true);
            amount = StringUtils.double2Point(printModel.getDiscountAfterTableAveragePrice());
            printerAPI.printString("折后桌均价" + addSpace("折后桌均价".getBytes(CHARSET).length + amount.getBytes(CHARSET).length) + amount, CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            // The print time is read from the clock now, not from the model.
            printerAPI.printString("打印时间：" + TimeUtils.getNowString(), CHARSET, true);
            // The operator is the static Constant.USER_NAME, not a field of the closing model.
            printerAPI.printString("操作员：" + Constant.USER_NAME, CHARSET, true);
            // This disclaimer is longer than 32 bytes and is sent as one string; addSpace padding
            // is not used here.
            printerAPI.printString("注：当前打印数据仅限于当时查询结果,如果查询范围内有退款或未完结数据，数据可能会产生变化", CHARSET, true);
            // The closing summary ends with the same seven feeds and cut as the other slips.
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.fullCut();
        } catch (Exception e) {
            // A failure at any point, including reading the model, is only logged.
            e.printStackTrace();
        }
    }

    /**
     * 厨打
     */
    public static void printKitchen(PrinterAPI printerAPI, OrderDetailModel printModel) {
        // This method is not synchronized, so it does not take the class lock held by the
        // customer, consumption, refund, handover and closing methods.
        String tableName = "桌台：" + printModel.getTableName();
        String orderNo = "流水号：" + printModel.getOrderNo();
        String personNum = "人数：" + printModel.getRepastNum();
        try {
            printerAPI.init();
            printerAPI.setDefaultLineSpace();
            printerAPI.setAlignMode(ALIGN_MIDDLE);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            //标题
            printerAPI.printString("厨总单", CHARSET, true);
            printerAPI.printFeed();
            //副头部
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setAlignMode(ALIGN_LEFT);
            printerAPI.printString(tableName, CHARSET, true);
            printerAPI.printString("收银机端", CHARSET, true);
            printerAPI.printFeed();
            // The serial number is on the left and the headcount right-justified, the same
            // addSpace pattern as the other slips.
            printerAPI.printString(orderNo + addSpace(orderNo.getBytes(CHARSET).length + personNum.getBytes(CHARSET).length) + personNum, CHARSET, true);
            // Here the whole-order remark prints above the first separator, not near the footer.
            if (printModel.getRemarkType() == 2 && !StringUtils.isEmpty(printModel.getRemarkInfo())) {
                printerAPI.printString("整单备注：" + printModel.getRemarkInfo(), CHARSET, true);
            }
            printerAPI.printString("--------------------------------", CHARSET, true);
            // The refund reason shows only for orderType 2 with non-empty text, while the void
            // reason shows whenever it is non-empty.
            if (printModel.getOrderType() == 2 && !StringUtils.isEmpty(printModel.getRefundReason())) {
                printerAPI.printString("退货理由：" + printModel.getRefundReason(), CHARSET, true);
                printerAPI.printString("--------------------------------", CHARSET, true);
            }
            if (!StringUtils.isEmpty(printModel.getObsoleteReason())) {
                printerAPI.printString("作废理由：" + printModel.getObsoleteReason(), CHARSET, true);
                printerAPI.printString("--------------------------------", CHARSET, true);
            }
            // The two-column header right-justifies "数量": 4 + 4 bytes leaves 24 spaces.
            String commdity = "商品";
            StringBuilder stringBuilder = new StringBuilder();
            String quantity = "数量";
            stringBuilder.append(commdity + addSpace((commdity.getBytes(CHARSET).length) + (quantity.getBytes(CHARSET).length)) + quantity);
            printerAPI.printString(stringBuilder.toString(), CHARSET, true);
            //商品明细列表
            List<OrderDetailModel.OrderInfoGoodsVOListBean> orderInfoVOList = printModel.getOrderInfoGoodsVOList();
            if (CollectionUtils.isNotEmpty(orderInfoVOList)) {
                // sort starts at 0 and is incremented before use, inside the filter, so printed
                // items are numbered 1, 2, 3 with no gaps.
                int sort = 0;
                for (OrderDetailModel.OrderInfoGoodsVOListBean orderDetailModel : orderInfoVOList) {
                    stringBuilder = new StringBuilder();
                    // Items with isFullRefund 2 are left off this first list.
                    if (orderDetailModel.getIsFullRefund() != 2) {
                        sort++;
                        String commodityName = sort + "." + orderDetailModel.getComboGoodsName();
                        int num = orderDetailModel.getComboGoodsNum();
                        String numStr = String.valueOf(num);
                        String guiGeName = orderDetailModel.getSpecName();
                        String laWeiName = orderDetailModel.getPracticeName();
                        // The quantity is printed as "count/份"; for 2 portions, "2/份" is 4 bytes,
                        // which leaves 28 bytes for the name.
                        String numRefund = numStr + "/份";
                        int allContent = 32 - numRefund.getBytes(CHARSET).length;
                        //名称过长时只取前半部分
                        if (commodityName.getBytes(CHARSET).length > allContent) {
                            int muc = allContent / 2;
                            String temp1 = commodityName.substring(0, muc);
                            String temp2 = commodityName.substring(muc, commodityName.length());
                            stringBuilder.append(temp1);
                        } else {
                            stringBuilder.append(commodityName);
                        }
                        // The padding is worked out from the bytes actually appended, so the
                        // quantity lands at the right edge whether or not the name was cut.
                        stringBuilder.append(addSpace((stringBuilder.toString().getBytes(CHARSET).length) + (numRefund.getBytes(CHARSET).length)) + numRefund);
                        printerAPI.printString(stringBuilder.toString(), CHARSET, true);
                        //规格
                        printerAPI.printString("[" + guiGeName + "]", CHARSET, true);
                        //做法
                        if (!StringUtils.isEmpty(laWeiName)) {
                            printerAPI.printString("[" + laWeiName + "]", CHARSET, true);
                        }
                        //加收费用
                        if (CollectionUtils.isNotEmpty(orderDetailModel.getOrderInfoGoodsChargingList())) {
                            for (DeskChargingModel deskChargingModel : orderDetailModel.getOrderInfoGoodsChargingList()) {
                                String desc = deskChargingModel.getChargeName();
                                String money = StringUtils.double2Point(deskChargingModel.getChargeMoney() * num);
                                String descAll = desc + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - (desc.getBytes(CHARSET).length));
                                String unitPriceAll = getSpaceStr(DEFAULT_SINGLE_BYTE_NUM);
                                String numAll = num + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(num).getBytes(CHARSET).length));
                                String moneyAll = money + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (money.getBytes(CHARSET).length));
                                String currentLine = descAll + unitPriceAll + numAll + moneyAll;
                                printerAPI.printString(currentLine, CHARSET, true);
                            }
                        }
                    }
                }
            }
            printerAPI.printString("--------------------------------", CHARSET, true);
            //合计
            String totalQty = "" + (printModel.getGoodsTotalNum() - printModel.getRefundGoodsTotalNum());
            printerAPI.printString("合计" + addSpace("合计".getBytes(CHARSET).length + totalQty.getBytes(CHARSET).length) + totalQty, CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);

            //改单前商品信息
            printerAPI.printString("改单前商品信息", CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            commdity = "商品";
            stringBuilder = new StringBuilder();
            quantity = "数量";
            stringBuilder.append(commdity + addSpace((commdity.getBytes(CHARSET).length) + (quantity.getBytes(CHARSET).length)) + quantity);
            printerAPI.printString(stringBuilder.toString(), CHARSET, true);
            //商品明细列表
            if (CollectionUtils.isNotEmpty(orderInfoVOList)) {
                int sort = 0;
                for (OrderDetailModel.OrderInfoGoodsVOListBean orderDetailModel : orderInfoVOList) {
                    stringBuilder = new StringBuilder();
                    // sort is incremented for every item here, so fully refunded items are
                    // numbered and printed in this section.
                    sort++;
                    String commodityName = sort + "." + orderDetailModel.getComboGoodsName();
                    int num = orderDetailModel.getComboGoodsNum();
                    String numStr = String.valueOf(num);
                    String guiGeName = orderDetailModel.getSpecName();
                    String laWeiName = orderDetailModel.getPracticeName();
                    String numRefund = numStr + "/份";
                    int allContent = 32 - numRefund.getBytes(CHARSET).length;
                    //名称过长时只取前半部分
                    if (commodityName.getBytes(CHARSET).length > allContent) {
                        int muc = allContent / 2;
                        String temp1 = commodityName.substring(0, muc);
                        String temp2 = commodityName.substring(muc, commodityName.length());
                        stringBuilder.append(temp1);
                    } else {
                        stringBuilder.append(commodityName);
                    }
                    // The quantity text is right-justified after whatever part of the name was
                    // kept.
                    stringBuilder.append(addSpace((stringBuilder.toString().getBytes(CHARSET).length) + (numRefund.getBytes(CHARSET).length)) + numRefund);
                    printerAPI.printString(stringBuilder.toString(), CHARSET, true);
                    //规格
                    printerAPI.printString("[" + guiGeName + "]", CHARSET, true);
                    //做法
                    if (!StringUtils.isEmpty(laWeiName)) {
                        printerAPI.printString("[" + laWeiName + "]", CHARSET, true);
                    }
                    //加收费用
                    if (CollectionUtils.isNotEmpty(orderDetailModel.getOrderInfoGoodsChargingList())) {
                        for (DeskChargingModel deskChargingModel : orderDetailModel.getOrderInfoGoodsChargingList()) {
                            String desc = deskChargingModel.getChargeName();
                            String money = StringUtils.double2Point(deskChargingModel.getChargeMoney() * num);
                            String descAll = desc + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - (desc.getBytes(CHARSET).length));
                            String unitPriceAll = getSpaceStr(DEFAULT_SINGLE_BYTE_NUM);
                            String numAll = num + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(num).getBytes(CHARSET).length));
                            String moneyAll = money + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (money.getBytes(CHARSET).length));
                            String currentLine = descAll + unitPriceAll + numAll + moneyAll;
                            printerAPI.printString(currentLine, CHARSET, true);
                        }

                    }
                }
            }

            // One feed separates the item sections from the time lines.
            printerAPI.printFeed();
            //底部
            String buttonTemp1 = "开单：" + printModel.getOrderTime();
            // The print and operation times come from two separate getNowString calls, so both
            // show the current time rather than a stored operation time.
            String buttonTemp2 = "打印：" + TimeUtils.getNowString();
            String buttonTemp3 = "操作：" + TimeUtils.getNowString();
            printerAPI.printString(buttonTemp1, CHARSET, true);
            printerAPI.printString(buttonTemp2, CHARSET, true);
            printerAPI.printString(buttonTemp3, CHARSET, true);
            // The usual seven feeds and full cut end the kitchen ticket.
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.fullCut();
        } catch (Exception e) {
            // Errors stop the ticket at the failing call and are only logged.
            e.printStackTrace();
        }
    }

    /**
     * 收银单打印
     */
    public static void printCashier(PrinterAPI printerAPI, OrderDetailModel printModel) {
        // This ticket follows the kitchen ticket's layout with the title 堂口单 and no 合计 section. It
        // is also not synchronized.
        String tableName = "桌台：" + printModel.getTableName();
        printModel.getOrderCode();
        String personNum = "人数：" + printModel.getRepastNum();
        try {
            printerAPI.init();
            printerAPI.setDefaultLineSpace();
            printerAPI.setAlignMode(ALIGN_MIDDLE);
            printerAPI.setCharSize(FONT_SIZE_LARGE, FONT_SIZE_LARGE);
            //标题
            printerAPI.printString("堂口单", CHARSET, true);
            printerAPI.printFeed();
            //副头部
            printerAPI.setCharSize(FONT_SIZE_NORMAL, FONT_SIZE_NORMAL);
            printerAPI.printString("--------------------------------", CHARSET, true);
            printerAPI.setAlignMode(ALIGN_LEFT);
            printerAPI.printString(tableName, CHARSET, true);
            // The fixed 收银机端 label and a blank line follow the table name, as on the kitchen
            // ticket.
            printerAPI.printString("收银机端", CHARSET, true);
            printerAPI.printFeed();
            // The flow number is printed on the left; the right side holds the headcount.
            String tempBu1 = "流水号：" + printModel.getOrderNo();
            printerAPI.printString(tempBu1 + addSpace(tempBu1.getBytes(CHARSET).length + personNum.getBytes(CHARSET).length) + personNum, CHARSET, true);
            // The whole-order remark prints only when remarkType is 2 and the text is non-empty.
            if (printModel.getRemarkType() == 2 && !StringUtils.isEmpty(printModel.getRemarkInfo())) {
                printerAPI.printString("整单备注：" + printModel.getRemarkInfo(), CHARSET, true);
            }
            printerAPI.printString("--------------------------------", CHARSET, true);
            // The refund reason needs orderType 2; the void reason below is printed whenever it
            // has text.
            if (printModel.getOrderType() == 2 && !StringUtils.isEmpty(printModel.getRefundReason())) {
                printerAPI.printString("退货理由：" + printModel.getRefundReason(), CHARSET, true);
                printerAPI.printString("--------------------------------", CHARSET, true);
            }
            if (!StringUtils.isEmpty(printModel.getObsoleteReason())) {
                printerAPI.printString("作废理由：" + printModel.getObsoleteReason(), CHARSET, true);
                printerAPI.printString("--------------------------------", CHARSET, true);
            }
            String commdity = "商品";
            StringBuilder stringBuilder = new StringBuilder();
            String quantity = "数量";
            // The header is "商品" with "数量" pushed to the right edge by 24 spaces.
            stringBuilder.append(commdity + addSpace((commdity.getBytes(CHARSET).length) + (quantity.getBytes(CHARSET).length)) + quantity);
            printerAPI.printString(stringBuilder.toString(), CHARSET, true);
            //商品明细列表
            List<OrderDetailModel.OrderInfoGoodsVOListBean> orderInfoVOList = printModel.getOrderInfoGoodsVOList();
            if (CollectionUtils.isNotEmpty(orderInfoVOList)) {
                int sort = 0;
                for (OrderDetailModel.OrderInfoGoodsVOListBean orderDetailModel : orderInfoVOList) {
                    stringBuilder = new StringBuilder();
                    // Items with isFullRefund 2 are skipped, and sort advances only for printed
                    // items.
                    if (orderDetailModel.getIsFullRefund() != 2) {
                        sort++;
                        String commodityName = sort + "." + orderDetailModel.getComboGoodsName();
                        int num = orderDetailModel.getComboGoodsNum();
                        String numStr = String.valueOf(num);
                        String guiGeName = orderDetailModel.getSpecName();
                        String laWeiName = orderDetailModel.getPracticeName();
                        // The count is shown as "count/份", whatever the item's unit name is.
                        String numRefund = numStr + "/份";
                        int allContent = 32 - numRefund.getBytes(CHARSET).length;
                        //名称过长时只取前半部分
                        if (commodityName.getBytes(CHARSET).length > allContent) {
                            int muc = allContent / 2;
                            String temp1 = commodityName.substring(0, muc);
                            String temp2 = commodityName.substring(muc, commodityName.length());
                            stringBuilder.append(temp1);
                        } else {
                            stringBuilder.append(commodityName);
                        }
                        stringBuilder.append(addSpace((stringBuilder.toString().getBytes(CHARSET).length) + (numRefund.getBytes(CHARSET).length)) + numRefund);
                        printerAPI.printString(stringBuilder.toString(), CHARSET, true);
                        //规格
                        printerAPI.printString("[" + guiGeName + "]", CHARSET, true);
                        //做法
                        if (!StringUtils.isEmpty(laWeiName)) {
                            printerAPI.printString("[" + laWeiName + "]", CHARSET, true);
                        }
                        //加收费用
                        if (CollectionUtils.isNotEmpty(orderDetailModel.getOrderInfoGoodsChargingList())) {
                            for (DeskChargingModel deskChargingModel : orderDetailModel.getOrderInfoGoodsChargingList()) {
                                String desc = deskChargingModel.getChargeName();
                                // The surcharge amount is the charge times the item quantity, laid
                                // out in the 10/7/7/8 columns.
                                String money = StringUtils.double2Point(deskChargingModel.getChargeMoney() * num);
                                String descAll = desc + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - (desc.getBytes(CHARSET).length));
                                String unitPriceAll = getSpaceStr(DEFAULT_SINGLE_BYTE_NUM);
                                String numAll = num + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(num).getBytes(CHARSET).length));
                                String moneyAll = money + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (money.getBytes(CHARSET).length));
                                String currentLine = descAll + unitPriceAll + numAll + moneyAll;
                                printerAPI.printString(currentLine, CHARSET, true);
                            }
                        }
                    }
                }
            }
            // With no totals section, the separator leads straight into the pre-change item list.
            printerAPI.printString("--------------------------------", CHARSET, true);
            //改单前商品信息
            printerAPI.printString("改单前商品信息", CHARSET, true);
            printerAPI.printString("--------------------------------", CHARSET, true);
            commdity = "商品";
            stringBuilder = new StringBuilder();
            quantity = "数量";
            stringBuilder.append(commdity + addSpace((commdity.getBytes(CHARSET).length) + (quantity.getBytes(CHARSET).length)) + quantity);
            printerAPI.printString(stringBuilder.toString(), CHARSET, true);
            //商品明细列表
            if (CollectionUtils.isNotEmpty(orderInfoVOList)) {
                int sort = 0;
                for (OrderDetailModel.OrderInfoGoodsVOListBean orderDetailModel : orderInfoVOList) {
                    stringBuilder = new StringBuilder();
                    sort++;
                    String commodityName = sort + "." + orderDetailModel.getComboGoodsName();
                    int num = orderDetailModel.getComboGoodsNum();
                    String numStr = String.valueOf(num);
                    String guiGeName = orderDetailModel.getSpecName();
                    String laWeiName = orderDetailModel.getPracticeName();
                    String numRefund = numStr + "/份";
                    int allContent = 32 - numRefund.getBytes(CHARSET).length;
                    //名称过长时只取前半部分
                    if (commodityName.getBytes(CHARSET).length > allContent) {
                        int muc = allContent / 2;
                        String temp1 = commodityName.substring(0, muc);
                        String temp2 = commodityName.substring(muc, commodityName.length());
                        stringBuilder.append(temp1);
                    } else {
                        stringBuilder.append(commodityName);
                    }
                    stringBuilder.append(addSpace((stringBuilder.toString().getBytes(CHARSET).length) + (numRefund.getBytes(CHARSET).length)) + numRefund);
                    printerAPI.printString(stringBuilder.toString(), CHARSET, true);
                    //规格
                    printerAPI.printString("[" + guiGeName + "]", CHARSET, true);
                    //做法
                    if (!StringUtils.isEmpty(laWeiName)) {
                        printerAPI.printString("[" + laWeiName + "]", CHARSET, true);
                    }
                    //加收费用
                    if (CollectionUtils.isNotEmpty(orderDetailModel.getOrderInfoGoodsChargingList())) {
                        for (DeskChargingModel deskChargingModel : orderDetailModel.getOrderInfoGoodsChargingList()) {
                            String desc = deskChargingModel.getChargeName();
                            String money = StringUtils.double2Point(deskChargingModel.getChargeMoney() * num);
                            String descAll = desc + getSpaceStr(DEFAULT_GOODS_BYTE_NUM - (desc.getBytes(CHARSET).length));
                            String unitPriceAll = getSpaceStr(DEFAULT_SINGLE_BYTE_NUM);
                            String numAll = num + getSpaceStr(DEFAULT_QUANTITY_BYTE_NUM - (String.valueOf(num).getBytes(CHARSET).length));
                            String moneyAll = money + getSpaceStr(DEFAULT_AMOUNT_BYTE_NUM - (money.getBytes(CHARSET).length));
                            String currentLine = descAll + unitPriceAll + numAll + moneyAll;
                            printerAPI.printString(currentLine, CHARSET, true);
                        }
                    }
                }
            }

            printerAPI.printFeed();
            //底部
            String buttonTemp1 = "开单：" + printModel.getOrderTime();
            // Both time lines call getNowString separately and show the moment of printing.
            String buttonTemp2 = "打印：" + TimeUtils.getNowString();
            String buttonTemp3 = "操作：" + TimeUtils.getNowString();
            printerAPI.printString(buttonTemp1, CHARSET, true);
            printerAPI.printString(buttonTemp2, CHARSET, true);
            printerAPI.printString(buttonTemp3, CHARSET, true);
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            printerAPI.printFeed();
            // The cut ends the counter ticket after the same seven feeds as every other slip.
            printerAPI.fullCut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开钱柜
     */
    public static void openCashDrawer(PrinterAPI printerAPI) {
        // The printer is re-initialized before the drawer command. Neither call is inside a try,
        // so any unchecked exception reaches the caller, and no class lock is taken.
        printerAPI.init();
        printerAPI.openCashDrawer(0, 127, 128);
    }

    //取状态
    private static int statusList[] = {0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * 描述打印机的状态，拼装为一个字符串
     */
    public static String getStatusDescribe(int getStatus) {
        // The shared static flags are cleared on every call, so they describe only the latest
        // status value. The method is not synchronized, so concurrent calls write to the same
        // array.
        Arrays.fill(statusList, 0);
        try {
            // -1 is checked first; in two's complement it has every bit set, so letting it through
            // would report every condition at once. It sets flag 0 and returns the
            // transmission-error text.
            if (getStatus == -1) {
                statusList[0] = 1;
                return "数据传输错误,请检查连接或者重新发送";
            } else {
                StringBuffer sb = new StringBuffer();
                StringBuffer enSb = new StringBuffer();
                // 少纸
                if ((getStatus & (1 << 9)) > 0) {
                    statusList[1] = 1;
                    sb.append("少纸, ");
                    enSb.append("PaperFew|");
                }
                // 缺纸
                if ((getStatus & (1 << 10)) > 0 || (getStatus & (1 << 3)) > 0) {
                    statusList[2] = 1;
                    sb.append("缺纸, ");
                    enSb.append("OutOfPaper|");
                }
                // 发生错误
                if ((getStatus & (1 << 2)) > 0) {
                    sb.append("发生错误, ");
                    enSb.append("happen error|");
                }
                // 盖板打开
                if ((getStatus & (1 << 5)) > 0) {
                    statusList[4] = 1;
                    sb.append("盖板打开, ");
                    enSb.append("box open|");
                }
                // 脱机
                if ((getStatus & (1)) > 0) {
                    statusList[3] = 1;
                    sb.append("脱机, ");
                    enSb.append("Offline|");
                }

                // 正在feed
                if ((getStatus & (1 << 1)) > 0 || (getStatus & (1 << 4)) > 0) {
                    sb.append("正在feed, ");
                    enSb.append("feeding|");
                }

                // 机械错误
                if ((getStatus & (1 << 8)) > 0) {
                    statusList[5] = 1;
                    sb.append("机械错误, ");
                    enSb.append("MachineError|");
                }
                // 可自动恢复的错误
                if ((getStatus & (1 << 6)) > 0) {
                    statusList[6] = 1;
                    sb.append("可自动恢复错误, ");
                    enSb.append("CorrectingError|");
                }
                // 不可恢复错误
                if ((getStatus & (1 << 7)) > 0) {
                    statusList[7] = 1;
                    sb.append("不可恢复错误, ");
                    enSb.append("NotCorrectError|");
                }

                // trim drops the final space and substring drops the trailing comma. For example,
                // bits 9 and 5 give "少纸, 盖板打开, ", which becomes "少纸, 盖板打开".
                String statStr = sb.toString().trim();
                if (!statStr.isEmpty()) {
                    statStr = statStr.substring(0, statStr.length() - 1);
                } else {
                    // When no checked bit is set, the description is 正常.
                    statStr = "正常";
                }
                return statStr;
            }
        } catch (Exception e) {
            // Any exception during decoding returns the fixed "Offline" text instead of a
            // description.
            return "Offline";
        }
    }

    /**
     * 根据每行总字数与单商品字数获取空格的数量
     */
    private static String addSpace(int strCount) {
        // Returns the gap that right-justifies a second string on a 32-byte line, given the byte
        // total of both strings. For example, 8 + 12 gives 12 spaces; a total of 32 or more gives
        // none.
        if (MAX_BYTE_COUNT <= strCount) return "";
        return getSpaceStr((MAX_BYTE_COUNT - strCount));
    }

    /**
     * 返回空格字符串
     *
     * @param num 空格数量
     */
    public static String getSpaceStr(int num) {
        StringBuilder stringBuilder = new StringBuilder();
        // Appends one space per count; a zero or negative count returns an empty string. That is
        // why every caller can subtract a field's byte length from its width without checking for
        // overflow.
        while (num > 0) {
            stringBuilder.append(" ");
            num--;
        }
        return stringBuilder.toString();
    }
}
