/*
 * Defines the string keys that name the client's events, such as printing, payment, stock and
 * table updates. Each value is its constant's name in lower case, and no two values are equal, so
 * a key is identified by its string alone. A new key should keep both properties so it cannot be
 * mistaken for an existing one.
 */
package com.sylevel.pos.global;

/**
 * The members mix the orders public final static and public static final, which makes no
 * difference. All of them are compile-time String constants copied into the classes that use them.
 */
public class ConstantEvent {
    /** 切换到主pager */
    public final static String EVENT_SWITCH_MAIN_VIEWPAGER = "event_switch_main_viewpager";
    //开钱箱
    public static final String EVENT_OPEN_CASH_DRAWER = "event_open_cash_drawer";
    //打开是否连接打印机
    public static final String EVENT_PRINT_FLAG = "event_print_flag";

    /** 刷新列表 */
    public final static String EVENT_REFRESH_LIST_FOR_GOODS = "event_refresh_list_for_goods";

    /** 会员登录回调 */
    public final static String EVENT_MEMBER_LOGIN = "event_member_login";

    /** 同步订单列表 */
    public final static String EVENT_SYNC_ORDER_LIST = "event_sync_order_list";

    /** 重新连接打印机 */
    public static final String EVENT_PRINT_CONNECT = "event_print_connect";
    /** 打印支付成功 */
    public static final String EVENT_PRINT_PAY_SUC = "event_print_pay_suc";
    /** 打印重置 */
    public static final String EVENT_PRINT_RESET   = "event_print_reset";
    /** 打印客用小票 */
    public static final String EVENT_PRINT_AGAIN_CLIENT   = "event_print_again_client";
    /** 打印退款 */
    public static final String EVENT_PRINT_REFUND   = "event_print_refund";
    /** 打印点餐宝 */
    public static final String EVENT_PRINT_POINT_ORDER   = "event_print_point_order";
    /** 显示第二屏点餐宝 */
    public static final String EVENT_SHOW_SECOND_SCREEN_POINT_ORDER   = "event_show_second_screen_point_order";
    /** 重新打印退款 */
    public static final String EVENT_PRINT_AGAIN_REFUND   = "event_print_again_refund";
    /** 打印消费清单 */
    public static final String EVENT_PRINT_AGAIN_CONSUMPTION   = "event_print_again_consumption";
    /** 打印日结账 */
    public static final String EVENT_PRINT_SHOP_ACCOUNT   = "event_print_shop_account";
    /** 打印挂单后返回顺便执行 */
    public static final String EVENT_WAIT_PART_PAY   = "event_wait_part_pay";
    /** 打印挂单后返回顺便执行 */
    public static final String EVENT_WAIT_PAY   = "event_wait_pay";
    /** 打印小程序 */
    public static final String EVENT_PRINT_APPLET   = "event_print_applet";
    /** 意外废弃点餐 */
    public static final String EVENT_ORDER_ABANDON   = "event_order_abandon";
    /** 盘点刷新列表 */
    public static final String EVENT_REFRESH_STOCK_ADD   = "event_refresh_stock_add";
    /** 盘点刷新列表 */
    public static final String EVENT_REFRESH_STOCK_CLEAR   = "event_refresh_stock_clear";
    /** 盘点删除在售商品 */
    public static final String EVENT_DELETE_STOCK_GOODS_ADD   = "event_delete_stock_goods_add";
    /** 盘点删除沽清商品 */
    public static final String EVENT_DELETE_STOCK_GOODS_CLEAR   = "event_delete_stock_goods_clear";
    /** 盘点刷新商品列表变更异常 */
    public static final String EVENT_REFRESH_STOCK_GOODS_LIST  = "event_refresh_stock_goods_list";
    /** 盘点刷新商品列表 */
    public static final String EVENT_GET_STOCK_GOODS_LIST  = "event_get_stock_goods_list";
    /** 盘点商品列表 */
    public static final String EVENT_SEND_STOCK_GOODS_LIST  = "event_send_stock_goods_list";
    /**
     * From here on the keys carry no description, so the name is the only guide. Keep the value
     * equal to the lowercased name when renaming.
     */
    public static final String EVENT_GET_POINT_ORDER_DETAIL   = "event_get_point_order_detail";
    /**
     * Differs from EVENT_GET_POINT_ORDER_DETAIL despite the similar wording; the two strings never
     * match.
     */
    public static final String EVENT_REFRESH_DESK_ORDER_DETAIL   = "event_refresh_desk_order_detail";
    /**
     * EVENT_PAY_SUC and EVENT_PRINT_PAY_SUC are different strings, so using one where the other is
     * expected matches nothing.
     */
    public static final String EVENT_PAY_SUC   = "event_pay_suc";
    public static final String EVENT_INTENT_PAY_PAGE = "event_intent_pay_page";
    public static final String EVENT_DESK_SELECT_OPERATION   = "event_desk_select_operation";
    public static final String EVENT_DESK_CLEAR = "event_desk_clear";
}
