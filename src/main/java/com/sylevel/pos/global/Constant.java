/*
 * Gathers the client's shared login state and the integer and string codes it uses for orders,
 * tables, goods, payments, discounts, reasons, printers and messages. TOKEN, USER_NAME and
 * IS_LOGIN are the only non-final fields. They start as empty strings and false, and as plain
 * static fields, whatever is last assigned to them is what every later reader in the process sees.
 * Everything else is a compile-time constant, grouped by topic into nested classes. Many yes/no
 * groups use 1 and 2 rather than 0 and 1, so an int left at 0 matches neither choice. Zero appears
 * only as an explicit none or all value.
 */
package com.sylevel.pos.global;

/**
 * The nested classes are inner rather than static classes. Because they declare only static final
 * constants, their fields are read straight through the type, as Constant.PayType.CASH, with no
 * Constant instance. Compilers older than Java 16 reject a static field that is not a compile-time
 * constant in such an inner class. Numbers repeat across groups: 1 is GoodsType.GOODS,
 * PayType.WECHAT and OrderState.STATE_NO_PAY alike. An int code therefore has to be read together
 * with the group its field or parameter belongs to.
 */
public class Constant {
    /*****************************************************************************
     * 通用常量
     *****************************************************************************/
    /** 登录token */
    public static String TOKEN = "";
    /** 用户名 */
    public static String USER_NAME = "";
    /** 是否登录 */
    public static boolean IS_LOGIN = false;
    /**时间样式*/
    public class TimeFormat {
        /*全部时间*/
        public static final String ALL_TIME = "yyyy-MM-dd HH:mm:ss";
        /**
         * Date-only pattern in the usual Java date pattern letters: a four-digit year, then a
         * two-digit month and day, joined by hyphens. Uppercase MM is the month and lowercase mm
         * would be minutes, so the case of each letter matters when editing these patterns.
         */
        public static final String TIME_YEAR_MONTH_DAY = "yyyy-MM-dd";
        /**
         * Date plus hours and minutes, without seconds; ALL_TIME differs only by the added
         * seconds. HH is the 24-hour field, so afternoon hours print as 13 to 23. Using hh instead
         * would switch to a 12-hour clock, with no AM/PM marker in this pattern.
         */
        public static final String TIME_YEAR_MONTH_DAY_HOUR_MINUTE = "yyyy-MM-dd HH:mm";
    }
    /****************************************************************************
     * 输入常量
     ****************************************************************************/
    /** 加 */
    public static final String INPUT_ADD = "+";
    /** 删除 */
    public static final String INPUT_DELETE = "x";
    /** 点 */
    public static final String INPUT_POINT = ".";
    /** 逗号 */
    public static final String INPUT_COMMA = ",";
    /****************************************************************************
     * 通用
     ****************************************************************************/
    public static final String JSON_NULL = "{}";

    /*****************************************************************************
     * 全局常量
     *****************************************************************************/
    public static final int PAGE_COUNT = 20;

    /****************************************************************************
     * 加工类型
     ****************************************************************************/
    /** 加料 */
    public static final int COOKING_ADD = 1;
    /** 做法 */
    public static final int COOKING_HOW = 2;

    /****************************************************************************
     * 设备常量
     ****************************************************************************/
    public class Print {
        /**
         * Width codes, handled as plain ints. WIDTH_80 and KETCHEN sit in the same class and both
         * equal 1, so a bare value does not say which kind of setting it is. The field or
         * parameter holding it decides whether it is read as a width or as one of the three codes
         * below.
         */
        public static final int WIDTH_80 = 1;
        /**
         * Second width code. Only 1 and 2 are defined for widths, so any other number taken from
         * stored or received data matches neither.
         */
        public static final int WIDTH_58 = 2;

        /**
         * First of three codes that run 1, 2, 3 in declaration order. Its value 1 is the same
         * number as WIDTH_80.
         */
        public static final int KETCHEN = 1;
        /**
         * TABLE shares the value 2 with WIDTH_58, the same overlap as the pair above.
         */
        public static final int TABLE = 2;
        /**
         * Last of these codes. Values outside 1 to 3 have no constant here, so a switch over these
         * codes sends them to its default branch.
         */
        public static final int OTHER = 3;
    }

    /***************************************************************************
     * 菜品类型
     **************************************************************************/
    public class CategoryType {
        /** 菜品 */
        public static final int GOODS = 1;
        /** 物料 */
        public static final int MATERIEL = 2;
        /** 原材料 */
        public static final int ORIGINAL_MATERIEL = 3;
    }
    /***************************************************************************
     * 商品类型
     **************************************************************************/
    public class GoodsType {
        /** 商品 */
        public static final int GOODS = 1;
        /** 套餐 */
        public static final int COMBO = 2;
    }
    /***************************************************************************
     * 商品操作类型
     **************************************************************************/
    public class GoodsOperationType {
        /** 退菜 */
        public static final int REFUND = 1;
        /** 赠菜*/
        public static final int GIFT = 2;
        /** 快速点单*/
        public static final int QUICK = 3;
    }
    /***************************************************************************
     * 备注
     **************************************************************************/
    public class RemarkType {
        /** 单品*/
        public static final int SINGLE = 1;
        /** 整单*/
        public static final int ALL = 2;
    }
    /***************************************************************************
     * 是否有规格
     **************************************************************************/
    public class GoodsSpec {
        /** 是*/
        public static final int YES = 1;
        /** 不是*/
        public static final int NO = 2;
    }
    /***************************************************************************
     * 桌台操作类型
     **************************************************************************/
    public class DeskOperationType {
        /** 无 */
        public static final int NONE = 0;
        /** 转台*/
        public static final int JUMP = 1;
        /** 并台*/
        public static final int MERGE = 2;
        /** 拷单*/
        public static final int COPY = 3;
        /** 加菜*/
        public static final int QUICK = 4;
    }
    /***************************************************************************
     * 桌台类型
     **************************************************************************/
    public class DeskState {
        /** 全部 */
        public static final int STATE_ALL = 0;
        /** 空台 */
        public static final int STATE_EMPTY = 1;
        /** 待支付 */
        public static final int STATE_NO_PAY = 2;
        /** 已支付 */
        public static final int STATE_PAY = 3;
        /** 已预订 */
        public static final int STATE_RESERVE = 4;
        /** 已占用 */
        public static final int STATE_OCCUPY = 5;
    }
    /***************************************************************************
     * 开台状态
     **************************************************************************/
    public class OpenDeskState {
        /** 正常 */
        public static final int NORMAL = 1;
        /** 虚拟 */
        public static final int VIRTUAL = 2;
    }

    /***************************************************************************
     * 销售状态
     **************************************************************************/
    public class SalesSellingStatus {
        /** 销售中*/
        public static final int SALES = 1;
        /** 已售罄*/
        public static final int STOCK_EMPTY = 2;
    }
    /***************************************************************************
     * 沽清状态
     **************************************************************************/
    public class StockState {
        /** 全部 */
        public static final int ALL_SALES = 0;
        /** 部分沽清 */
        public static final int PART_STOCK = 1;
        /** 全部沽清 */
        public static final int ALL_CLEAR = 2;
    }
    /***************************************************************************
     * 退款状态
     **************************************************************************/
    public class RefundState {
        /** 未退款 */
        public static final int NO = 1;
        /** 退款 */
        public static final int YES = 2;
    }
    /***************************************************************************
     * 点单选择状态
     **************************************************************************/
    public class ChooseState {
        /** 有 */
        public static final int YES = 1;
        /** 没有 */
        public static final int NO = 2;
    }
    /***************************************************************************
     * 点单默认状态
     **************************************************************************/
    public class DefaultState {
        /** 有 */
        public static final int YES = 1;
        /** 没有 */
        public static final int NO = 2;
    }
    /***************************************************************************
     * 商品子规格选择
     **************************************************************************/
    public class CheckState {
        /** 有 */
        public static final int YES = 1;
        /** 没有 */
        public static final int NO = 2;
    }
    /***************************************************************************
     * 每日特价状态
     **************************************************************************/
    public class DailySpecialState {
        /** 有 */
        public static final int YES = 1;
        /** 没有 */
        public static final int NO = 2;
    }

    /****************************************************************************
     * 订单
     ****************************************************************************/
    public class OrderType {
        /** 销售订单 */
        public static final int SALES = 1;
        /** 退款订单*/
        public static final int REFUND = 2;
    }
    /***************************************************************************
     * 订单状态
     **************************************************************************/
    public class OrderState {
        /** 未付款 */
        public static final int STATE_NO_PAY = 1;
        /** 支付中 */
        public static final int STATE_PAY_UNDONE = 2;
        /** 已付款 */
        public static final int STATE_PAY_DONE = 3;

        /** 待确认*/
        public static final int STATE_NO_PAY_CONFIRM = 4;
        /** 以付款,待撤销*/
        public static final int STATE_PAY_REVERSE = 5;
        /** 已退款 */
        public static final int STATE_REFUND = 6;

        /** 未支付,已无效 */
        public static final int STATE_NO_PAY_INVALID = 7;
        /** 未支付，待记账 */
        public static final int STATE_NO_PAY_CREDIT= 8;
        /** 未支付，已撤销 */
        public static final int STATE_NO_PAY_CANCEL = 9;

        /** 退款失败 */
        public static final int STATE_REFUND_FAIL = 10;
        /** 支付失败 */
        public static final int STATE_PAY_FAIL = 11;
        /** 部分退款 */
        public static final int STATE_REFUND_PART = 12;
        /** 待合单 */
        public static final int STATE_NO_PAY_MERGE = 13;
        /** 部分已支付 */
        public static final int STATE_PART_OF_PAY = 14;
        /** 待取酒 */
        public static final int STATE_TAKE_WINE = 15;
    }
    /***************************************************************************
     * 支付状态
     **************************************************************************/
    public class PayStatus {
        /** 待支付 */
        public static final int PAY_UNDOE = 1;
        /** 已支付 */
        public static final int PAY_DONE = 2;
        /** 已退款 */
        public static final int PAY_REFUND = 3;
        /** 已无效 */
        public static final int PAY_INVALID = 4;
    }
    /***************************************************************************
     * 支付方式
     **************************************************************************/
    public class PayType {
        /** 微信 */
        public static final int WECHAT = 1;
        /** 支付宝 */
        public static final int ALIPAY = 2;
        /** 现金 */
        public static final int CASH = 3;
        /** 银行 */
        public static final int BANK = 4;
        /** 外卖 */
        public static final int MOUSE = 8;
        /** 余额 */
        public static final int BALANCE = 5;
        /** 码牌 */
        public static final int CODE = 6;
        /** 美团 */
        public static final int MEITUAN = 7;
        /** 微信+现金 */
        public static final int CASH_AND_WECHAT = 6;
        /** 支付宝+现金 */
        public static final int CASH_AND_ALIPAY = 7;
        /** 现金+银行卡 */
        public static final int CASH_AND_BANK = 8;
        /** 余额+微信 */
        public static final int BALANCE_AND_WECHAT = 12;
        /** 余额+支付宝 */
        public static final int BALANCE_AND_ALIPAY = 13;
        /** 组合支付+支付宝 */
        public static final int COMBO_PAY_ALIPAY = 12;
        /** 组合支付+微信 */
        public static final int COMBO_PAY_WECHAT = 13;
        /** 组合支付 */
        public static final int COMBO_PAY = 11;
        /** 抖音团购券 */
        public static final int COUPON_TIKTOK = 9;
        /** 美团预售券 */
        public static final int COUPON_MEITUAN = 11;
        /** 大众C扫B平台 */
        public static final int COUPON_MASS = 10;
        /** 卡券商品 */
        public static final int COUPON_GOODS = 15;
        /** 团购券 */
        public static final int TIKTOK = 9;
        /** 其他 */
        public static final int OTHER = 10;
        /** 离线现金 */
        public static final int OFFLINE_CASH = 20;
        /** 刷卡 */
        public static final int POS = 21;

    }
    /***************************************************************************
     * 消息状态
     **************************************************************************/
    public class notifyState {
        /** 已读 */
        public static final int STATE_READED = 1;
        /** 未读 */
        public static final int STATE_NO_READ = 2;
    }

    /***************************************************************************
     * 原因类型
     **************************************************************************/
    public class ReasonType {
        /** 取消订单 */
        public static final int CANCEL = 2;
        /** 反结帐 */
        public static final int CONTRARY_PAY = 3;
        /** 优惠 */
        public static final int DISCOUNT_FREE = 5;
        /** 赠品 */
        public static final int GIFT_GOODS = 9;
        /** 退菜 */
        public static final int REFUND_GOODS = 8;
        /** 退款 */
        public static final int REFUND = 10;
    }
    /***************************************************************************
     * 优惠类型
     **************************************************************************/
    public class DiscountType {
        /** 整单打折 */
        public static final int DISCOUNT_ALL_PERCENT = 1;
        /** 整单减价 */
        public static final int DISCOUNT_ALL_AMOUNT = 2;
        /** 整单免单 */
        public static final int DISCOUNT_ALL_FREE = 3;
        /** 菜品 */
        public static final int DISCOUNT_SINGLE = 4;
        /** 卡券 */
        public static final int DISCOUNT_COUPON = 5;
    }
    /***************************************************************************
     * 单品优惠类型
     **************************************************************************/
    public class DiscountSingleType {
        /** 单品打折 */
        public static final int DISCOUNT_SINGLE_PERCENT = 1;
        /** 单品减价 */
        public static final int DISCOUNT_SINGLE_AMOUNT = 2;
        /** 单品免单 */
        public static final int DISCOUNT_SINGLE_FREE = 3;
    }

}
