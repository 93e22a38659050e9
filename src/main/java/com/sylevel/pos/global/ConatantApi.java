/*
 * Collects the server endpoint addresses the cashier client calls, plus the HTTP status codes it
 * checks replies against. Most endpoints are built by appending a path to BASE_URL, so pointing
 * the client at another server means changing that one constant. The offline group near the end is
 * written as full literals and does not follow BASE_URL. Every field is a static final String or
 * int made only from constants, so the compiler folds each into a compile-time constant and copies
 * it into the classes that read it; those classes must be recompiled after any value here changes.
 */
package com.sylevel.pos.global;

/**
 * Callers read the members as static fields, for example ConatantApi.URL_LOGIN. Concatenation
 * inserts no separator, so every path appended to BASE_URL must begin with a slash and BASE_URL
 * must not end with one. Otherwise the joined address gets a missing or doubled slash. Section
 * comments group the fields by screen, such as tables, payment, refunds and coupons. The comment
 * above each field names the server action that its path selects.
 */
public class ConatantApi {

    /*点餐宝-PC*/
    public static final String BASE_URL = "https://api.example";

    //商家登录
    public static final String URL_LOGIN = BASE_URL + "/cashier/security/login";
    //查询会员是否注册
    public static final String URL_LOGIN_MEMBE = BASE_URL + "/cashier/security/findWebUserIsRegister";
    //后台登录
    public static final String URL_BACKGROUND = BASE_URL + "/user/login";
    //修改密码
    public static final String URL_MODIFY_PASSWORD = BASE_URL + "/cashier/security/modifyPassword";
    //退出登录
    public static final String URL_LOGOUT = BASE_URL + "/cashier/security/logout";
    //获取用户信息(一直存储)(调取公用接口info)
    public static final String URL_GET_USER_INFO = BASE_URL + "/cashier/security/info";
    //获取版本号
    public static final String URL_GET_CHECK_VERSION = BASE_URL + "/cashier/version/updateNew";
    /*工作台*/
    //进入工作台
    public static final String URL_GET_WORK_PREVIEW = BASE_URL + "/cashier/shop/handover/goToWorkPreview";
    //交接班确认
    public static final String URL_SUBMIT_SHOP_CONNECT = BASE_URL + "/cashier/shop/handover/submit";
    //打开工作台
    public static final String URL_SUBMIT_OPEN_WORK = BASE_URL + "/cashier/shop/handover/submitGoToWork";

    /*报表*/
    //历史交接班列表
    public static final String URL_GET_SHOP_HISTORY_CONNECT_LIST = BASE_URL + "/cashier/shop/handover/list";
    //历史交接班打印
    public static final String URL_GET_SHOP_HISTORY_CONNECT_PRINT = BASE_URL + "/cashier/shop/handover/export";
    //历史日结账列表
    public static final String URL_GET_SHOP_HISTORY_CLOSE_ACCOUNT_LIST = BASE_URL + "/cashier/shop/closeAccount/list";
    //历史日结账详情
    public static final String URL_GET_SHOP_HISTORY_CLOSE_ACCOUNT_DETAIL = BASE_URL + "/cashier/shop/closeAccount/detail";
    //历史日结账打印
    public static final String URL_GET_SHOP_HISTORY_ACCOUNT_PRINT = BASE_URL + "/cashier/shop/closeAccount/export";

    //日结账列表
    public static final String URL_GET_SHOP_CLOSE_ACCOUNT_LIST = BASE_URL + "/cashier/shop/closeAccount/historyHandoverList";
    //店铺交接班信息
    public static final String URL_GET_SHOP_CONNECT_INFO = BASE_URL + "/cashier/shop/handover/handover";
    //确认日结账
    public static final String URL_SUBMIT_SHOP_CLOSE_ACCOUNT = BASE_URL + "/cashier/shop/closeAccount/executeCloseAccount";

    /*订单*/
    //获取销售列表
    public static final String URL_GET_ORDER_LIST = BASE_URL + "/cashier/order/info/findOrderInfoCasherPage";
    //获取选择属性数据
    public static final String URL_GET_ATTR_INFO = BASE_URL + "/cashier/item/goods/findByGoodsSpecInfoList";
    //根据属性获取商品信息（尺寸和加料）
    public static final String URL_GET_PRICE_FOR_ATTR = BASE_URL + "/cashier/order/info/findSpecSelect";
    //获取退款原因列表
    public static final String URL_GET_REFUND_REASON = BASE_URL + "/cashier/item/goods/backFoodList";
    //获取赠菜原因列表
    public static final String URL_GET_GIFT_REASON = BASE_URL + "/cashier/item/goods/giveFoodList";
    //根据类型获取原因列表
    public static final String URL_GET_REASON_LIST = BASE_URL + "/cashier/item/goods/findReasonSettingContentList";
    //获取商品加料信息
    public static final String URL_GET_COOKING_INFO = BASE_URL + "/cashier/item/goods/findGoodsProcessingRelList";
    /*桌台模块*/
    //获取订单详情
    public static final String URL_GET_ORDER_DETAIL = BASE_URL + "/cashier/order/info/orderInfoRelDetails";
    //购物车删除商品
    public static final String URL_REMOVE_GOODS = BASE_URL + "/cashier/order/info/removeOrderInfoGoods";
    //小票二次打印
    public static final String URL_SUBMIT_AGAIN_PRINT = BASE_URL + "/cashier/order/info/makeUp";
    //添加特殊菜金额
    public static final String URL_GET_SPECIAL_GOODS_NUM = BASE_URL + "/cashier/order/info/orderInfoSubmit";
    //获取挂单列表
    public static final String URL_GET_OBSOLETE_LIST = BASE_URL + "/cashier/order/info/obsoleteList";
    //取消挂单
    public static final String URL_SUBMIT_OBSOLETE = BASE_URL + "/cashier/order/info/obsoleteOrderInfoRel";
    //暂停出单
    public static final String URL_PAUSE_ORDER = BASE_URL + "/cashier/order/info/stopOutOrder";
    //快速点餐
    public static final String URL_QUICK_ORDER = BASE_URL + "/cashier/order/info/pushFood";
    //拷单
    public static final String URL_COPY_ORDER = BASE_URL + "/cashier/order/info/copyDishesOrderComboGoodsInfo";
    //获取桌台列表
    public static final String URL_GET_DESK_LIST = BASE_URL + "/cashier/business/table/list";
    //获取桌台区域类型
    public static final String URL_GET_DESK_AREA = BASE_URL + "/cashier/business/table/findTableTypeList";
    /*点餐添加商品*/
    //获取商品列表
    public static final String URL_GET_DESK_GOODS_LIST = BASE_URL + "/cashier/item/goods/findGoodsComboPage";
    //获取商品分类列表(页面表格)
    public static final String URL_GET_CATEGORY_LIST = BASE_URL + "/cashier/item/goods/findClassificationlist";
    //获取二级分类列表
    public static final String URL_GET_SECOND_CATEGORY_LIST = BASE_URL + "/cashier/item/goods/secondaryClassificationList";
    //购物车开台
    public static final String URL_OPEN_DESK = BASE_URL + "/cashier/order/info/create";
    //获取工作人员信息
    public static final String URL_GET_ORGANIZE_LIST = BASE_URL + "/employee/report/orgList";
    //获取桌台信息
    public static final String URL_GET_DESK_DETAIL = BASE_URL + "/cashier/order/info/details";
    //获取第二屏数据
    public static final String URL_GET_SECOND_SCREEN = BASE_URL + "/cashier/put/on/the/showList";
    //锁定桌台
    public static final String URL_GET_TABLE_LOCK = BASE_URL + "/cashier/business/table/tableLock";
    //转并桌台
    public static final String URL_JUMP_MERGE = BASE_URL + "/cashier/order/info/turnMergeTableOrder";

    /*点餐支付*/
    //挂账
    public static final String URL_DELAY_PAY = BASE_URL + "/cashier/order/info/chargeOrderInfo";
    //挂账（不打印）
    public static final String URL_DELAY_PAY_NO_PRINT = BASE_URL + "/cashier/order/info/chargeOrderInfoNotPrint";
    //微信支付
    public static final String URL_PAY_TYPE_WECHAT = BASE_URL + "/cashier/order/info/wechatPay";
    //支付宝支付
    public static final String URL_PAY_TYPE_ALIPAY = BASE_URL + "/cashier/order/info/alipayPay";
    //现金支付
    public static final String URL_PAY_TYPE_CASH = BASE_URL + "/cashier/order/info/cashPay";
    //余额支付
    public static final String URL_PAY_TYPE_BALANCE = BASE_URL + "/cashier/order/info/balancePay";
    //查询用户余额
    public static final String URL_GET_MEMBER_BALANCE = BASE_URL + "/cashier/order/info/memberBalance";
    /*退款*/
    //新增退款单
    public static final String URL_SUBMIT_REFUND = BASE_URL + "/cashier/order/info/refundOrderCashier";
    //赠菜退菜
    public static final String URL_REFUND_GIFT_GOODS = BASE_URL + "/cashier/order/info/operationOrder";
    //获取打印记录
    public static final String URL_GET_PRINT_ORDER_LIST = BASE_URL + "/cashier/basic/fele/record/findPrinterFunction";
    //获取消息列表
    public static final String URL_GET_MESSAGE_LIST = BASE_URL + "/cashier/store/inform/show/page";
    //获取系统消息列表
    public static final String URL_GET_SYSTEM_MESSAGE_LIST = BASE_URL + "/cashier/store/inform/show/systemPage";
    //获取消息列表总数量
    public static final String URL_GET_MESSAGE_TOTAL_COUNT = BASE_URL + "/cashier/store/inform/show/count";
    //获取消息未读数量
    public static final String URL_GET_MESSAGE_UNREAD_COUNT = BASE_URL + "/cashier/store/inform/show/unread";
    //批量修改消息状态
    public static final String URL_MODIFY_SYSTEM_MESSAGE_STATE = BASE_URL + "/cashier/store/inform/show/updateStatus";
    //获取消息详情
    public static final String URL_GET_MESSAGE_DETAIL = BASE_URL + "/cashier/store/inform/show/detailed";
    //获取系统消息详情
    public static final String URL_GET_SYSTEM_MESSAGE_DETAIL = BASE_URL + "/cashier/store/inform/show/systemDetailed";


    /*点餐报表*/
    //获取点餐报表商品统计
    public static final String URL_GET_GOODS_SALE_LIST = BASE_URL + "/cashier/report/salesGoodsStatistics";
    /*点餐设置*/
    //获取设备列表
    public static final String URL_GET_DEVICE_LIST = BASE_URL + "/cashier/basic/fele/findPrinterFelePage";
    //获取功能区域列表
    public static final String URL_GET_FUNCTION_AREA_LIST = BASE_URL + "/cashier/basic/fele/function/findPrinterFunction";
    //获取功能区域信息
    public static final String URL_GET_FUNCTION_AREA_DETAIL = BASE_URL + "/cashier/basic/fele/function/details";
    //获取分类商品列表
    public static final String URL_GET_CATEGORY_GOODS_LIST = BASE_URL + "/cashier/basic/fele/function/findByClassId";
    //新增设备
    public static final String URL_ADD_PRINT_DEVICE = BASE_URL + "/cashier/basic/fele/createPrinterFele";
    //删除设备
    public static final String URL_DELETE_DEVICE_LIST = BASE_URL + "/cashier/basic/fele/remove";
    //修改设备
    public static final String URL_MODIFY_PRINT_DEVICE = BASE_URL + "/cashier/basic/fele/updatePrinterFele";
    //修改设备状态
    public static final String URL_MODIFY_PRINT_DEVICE_STATE = BASE_URL + "/cashier/basic/fele/updatePrinterFeleStatus";
    //新增功能区域
    public static final String URL_ADD_PRINT_FUNCTION = BASE_URL + "/cashier/basic/fele/function/createPrinterFunction";
    //修改商品功能区域
    public static final String URL_MODIFY_PRINT_FUNCTION = BASE_URL + "/cashier/basic/fele/function/updatePrinterFunction";
    //删除功能区域
    public static final String URL_DELETE_PRINT_FUNCTION = BASE_URL + "/cashier/basic/fele/function/remove";

    /*盘点*/
    //商品销售状态修改接口（分批）
    public static final String URL_SUBMIT_SALES_STOCK = BASE_URL + "/cashier/sellOut/onSale";
    //商品售罄状态修改接口（分批）
    public static final String URL_SUBMIT_CLEAR_STOCK = BASE_URL + "/cashier/sellOut/sellOut";
    //取消结账
    public static final String URL_SUBMIT_CANCEL_PAY = BASE_URL + "/cashier/order/info/cancelCheckout";
    //结账权限
    public static final String URL_GET_RESERVE_ISSUE = BASE_URL + "/cashier/reserve/issue";
    //抹零
    public static final String URL_GET_RESERVE_SAVEBEAR = BASE_URL + "/cashier/reserve/saveBear";
    //退款原因
    public static final String URL_GET_RESERVE_refundReserveMsg = BASE_URL + "/cashier/reserve/refundReserveMsg";
    //退款
    public static final String URL_GET_RESERVE_refundReserveOrderCashier = BASE_URL + "/cashier/reserve/refundReserveOrderCashier";
    //预定修改接口
    public static final String URL_GET_RESERVE_updateReserveTime = BASE_URL + "/cashier/reserve/updateReserveTime";
    //打印数据接口
    public static final String URL_GET_RESERVE_pointOrder = BASE_URL + "/cashier/reserve/pointOrder";
    //获取打印数据
    public static final String URL_GET_APPLET_PRINT = BASE_URL + "/cashier/appletPrint";


    //预定详情
    public static final String URL_GET_RESERVE_DETAIL = BASE_URL + "/cashier/business/table/reserveDetail";
    //打印点餐宝小票
    public static final String URL_DESK_POINT_ORDER = BASE_URL + "/cashier/order/info/pointOrder";
    //一键清台
    public static final String URL_CLEAR_DESK = BASE_URL + "/cashier/business/table/batchCleanMachine";
    //虚拟桌台信息
    public static final String URL_GET_VIRTUAL_DESK = BASE_URL + "/cashier/business/table/virtualTableInfo";

    /*卡券*/
    //预售券列表
    public static final String URL_GET_COUPON_CENTER_LIST = BASE_URL + "/cashier/coupon/couponCentre";
    //领取预售券
    public static final String URL_RECEIVE_COUPON = BASE_URL + "/cashier/coupon/receiveOne";
    //领取预售券到会员
    public static final String URL_RECEIVE_COUPON_MEMBER = BASE_URL + "/cashier/coupon/receiveParticularCoupon";
    //用户预售券列表
    public static final String URL_GET_COUPON_USER_LIST = BASE_URL+"/cashier/coupon/useCouponPopup";
    //抖音预售核销
    public static final String URL_SUBMIT_TIKTOK_COUPON = BASE_URL + "/cashier/order/douyin/verifyCoupons";
    //抖音预售核销
    public static final String URL_SUBMIT_PRE_TIKTOK = BASE_URL + "/cashier/order/douyin/prepareCouponsCancelVer";
    //取消卡券(未使用卡券取消版本)
    public static final String URL_CANCEL_CARD_COUPON = BASE_URL + "/cashier/order/card/cardVoucherRefund";
    //创建卡券订单
    public static final String URL_CREATE_COUPON_ORDER = BASE_URL + "/cashier/order/card/createCardVoucherOrderInfoRel";

    /**
     * Starts the offline group. Unlike the fields above, these are complete literals rather than
     * BASE_URL plus a path, so editing BASE_URL leaves them unchanged; any change of server has to
     * be made in each literal as well. The wide spacing before the equals sign only aligns the
     * group.
     */
    public static final String URL_GET_Offline_Store         = "https://api.example/cashier/offline/store";// 获取门店

    /**
     * Uses the same full-literal form as the store address. Its path shares the /cashier/offline
     * prefix with the rest of the group, so a change to that prefix has to be repeated in every
     * one of these strings.
     */
    public static final String URL_GET_Offline_User          = "https://api.example/cashier/offline/user";// 获取人员管理

    /**
     * Goods data for the offline group. Like its neighbours, it carries its own host and is not
     * affected by BASE_URL.
     */
    public static final String URL_GET_Offline_Goods         = "https://api.example/cashier/offline/goods";// 获取商品信息

    /**
     * Table data for the offline group. This is again a full literal, so it must be kept in step
     * by hand with any host change.
     */
    public static final String URL_GET_Offline_Table         = "https://api.example/cashier/offline/table";// 获取桌台管理

    /**
     * Table orders for the offline group. Since these are compile-time constants, an edited
     * literal only reaches callers once they are recompiled.
     */
    public static final String URL_GET_Offline_Order         = "https://api.example/cashier/offline/order";// 获取桌台订单

    /**
     * Printer list for the offline group. Its last path segment is a camel-case word, while the
     * store, user, goods, table and order paths end in a single lowercase word, so it has to match
     * the server's spelling exactly.
     */
    public static final String URL_GET_Offline_Printer       = "https://api.example/cashier/offline/printerFeleList";// 获取打印机列表

    /**
     * Offline printing. Its host part differs from the host written in BASE_URL and in the other
     * offline literals, so this request goes to a different server than the rest of the group.
     * Changing either of those hosts does not move this one.
     */
    public static final String URL_GET_Offline_Print         = "https://uat.example/cashier/offline/print";// 离线打印


    /*************************************************************
     * 状态码
     *************************************************************/
    public class HTTP_STATUS_CODE {
        /** 成功 */
        public static final int SUC = 200;
        /** 未登录 */
        public static final int NO_LOGIN = 403;
    }
}
