/*
 * Maps order-detail records between the OrderDetailModel entity and the SQLite table
 * ORDER_DETAIL_MODEL for greenDAO's AbstractDao, which calls these hooks when it inserts, updates,
 * loads and refreshes rows. Every column has one fixed ordinal n, used in three places: it is the
 * Properties ordinal, the read position offset + n in the cursor, and the 1-based bind slot n + 1
 * in both bindValues methods. For example, couponName is ordinal 61, read from offset + 61 and
 * bound at slot 62. The two goods lists are kept as TEXT and pass through an
 * OrderInfoGoodsConverter in each direction. The auto-incremented _id column backs the Long bId
 * key, and updateKeyAfterInsert copies the new row id into bId after each insert.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.db.bean.OrderInfoGoodsConverter;
import com.sylevel.pos.model.order.OrderDetailModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORDER_DETAIL_MODEL".
*/
public class OrderDetailModelDao extends AbstractDao<OrderDetailModel, Long> {

    /**
     * The same table name is also written as a literal inside createTable and dropTable, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "ORDER_DETAIL_MODEL";

    /**
     * Properties of entity OrderDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * column name. BId is the only one flagged as the key, and it maps to the _id column. An
         * ordinal has to match the column's position in createTable and the cursor reads, and the
         * bind slot is always the ordinal plus one.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        /**
         * The entity's int id is a plain NOT NULL column, separate from the bId key. Nothing here
         * treats it as unique, and queries by key go through BId, not this property.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property OrderNo = new Property(2, String.class, "orderNo", false, "ORDER_NO");
        public final static Property TableId = new Property(3, int.class, "tableId", false, "TABLE_ID");
        public final static Property RepastNum = new Property(4, int.class, "repastNum", false, "REPAST_NUM");
        public final static Property TableAreaId = new Property(5, int.class, "tableAreaId", false, "TABLE_AREA_ID");
        public final static Property EmployeesId = new Property(6, int.class, "employeesId", false, "EMPLOYEES_ID");
        public final static Property PayStatus = new Property(7, int.class, "payStatus", false, "PAY_STATUS");
        public final static Property OrderStatus = new Property(8, int.class, "orderStatus", false, "ORDER_STATUS");
        public final static Property RemarkType = new Property(9, int.class, "remarkType", false, "REMARK_TYPE");
        public final static Property OrderTime = new Property(10, String.class, "orderTime", false, "ORDER_TIME");
        public final static Property PayTime = new Property(11, String.class, "payTime", false, "PAY_TIME");
        /**
         * Fields declared double are stored in REAL NOT NULL columns, bound with bindDouble and
         * read with getDouble. This holds for all the price, discount and refund-amount fields.
         */
        public final static Property TotalPrice = new Property(12, double.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property NotPayPrice = new Property(13, double.class, "notPayPrice", false, "NOT_PAY_PRICE");
        public final static Property RefundTotalPrice = new Property(14, double.class, "refundTotalPrice", false, "REFUND_TOTAL_PRICE");
        public final static Property CashPrice = new Property(15, double.class, "cashPrice", false, "CASH_PRICE");
        public final static Property WeChatAliPrice = new Property(16, double.class, "weChatAliPrice", false, "WE_CHAT_ALI_PRICE");
        public final static Property OrderCode = new Property(17, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property OriginalOrderCode = new Property(18, String.class, "originalOrderCode", false, "ORIGINAL_ORDER_CODE");
        public final static Property TableName = new Property(19, String.class, "tableName", false, "TABLE_NAME");
        public final static Property TableAreaName = new Property(20, String.class, "tableAreaName", false, "TABLE_AREA_NAME");
        public final static Property EmployeesName = new Property(21, String.class, "employeesName", false, "EMPLOYEES_NAME");
        public final static Property RemarkInfo = new Property(22, String.class, "remarkInfo", false, "REMARK_INFO");
        public final static Property OrderType = new Property(23, int.class, "orderType", false, "ORDER_TYPE");
        public final static Property OrderSource = new Property(24, int.class, "orderSource", false, "ORDER_SOURCE");
        public final static Property ReserveState = new Property(25, int.class, "reserveState", false, "RESERVE_STATE");
        public final static Property PayPrice = new Property(26, double.class, "payPrice", false, "PAY_PRICE");
        public final static Property GiveChangePrice = new Property(27, double.class, "giveChangePrice", false, "GIVE_CHANGE_PRICE");
        /**
         * This is one of four long-typed fields, along with orgId, verifyId and certificateId.
         * They are read with getLong rather than getInt, so values beyond the int range survive a
         * round trip.
         */
        public final static Property OriginalOrderId = new Property(28, long.class, "originalOrderId", false, "ORIGINAL_ORDER_ID");
        public final static Property RefundOrderCode = new Property(29, String.class, "refundOrderCode", false, "REFUND_ORDER_CODE");
        public final static Property RefundTime = new Property(30, String.class, "refundTime", false, "REFUND_TIME");
        public final static Property RefundStartTime = new Property(31, String.class, "refundStartTime", false, "REFUND_START_TIME");
        public final static Property RefundEndTime = new Property(32, String.class, "refundEndTime", false, "REFUND_END_TIME");
        public final static Property RefundReason = new Property(33, String.class, "refundReason", false, "REFUND_REASON");
        public final static Property ObsoleteReason = new Property(34, String.class, "obsoleteReason", false, "OBSOLETE_REASON");
        public final static Property PayType = new Property(35, int.class, "payType", false, "PAY_TYPE");
        public final static Property GoodsTotalNum = new Property(36, int.class, "goodsTotalNum", false, "GOODS_TOTAL_NUM");
        public final static Property RefundGoodsTotalNum = new Property(37, int.class, "refundGoodsTotalNum", false, "REFUND_GOODS_TOTAL_NUM");
        public final static Property IsFullRefund = new Property(38, int.class, "isFullRefund", false, "IS_FULL_REFUND");
        public final static Property IsTodayOrder = new Property(39, int.class, "isTodayOrder", false, "IS_TODAY_ORDER");
        public final static Property RemainingRefund = new Property(40, double.class, "remainingRefund", false, "REMAINING_REFUND");
        public final static Property ReasonSettingId = new Property(41, int.class, "reasonSettingId", false, "REASON_SETTING_ID");
        public final static Property OrgId = new Property(42, long.class, "orgId", false, "ORG_ID");
        public final static Property OrgName = new Property(43, String.class, "orgName", false, "ORG_NAME");
        public final static Property CityName = new Property(44, String.class, "cityName", false, "CITY_NAME");
        public final static Property AreaName = new Property(45, String.class, "areaName", false, "AREA_NAME");
        public final static Property Address = new Property(46, String.class, "address", false, "ADDRESS");
        public final static Property OrgPhone = new Property(47, String.class, "orgPhone", false, "ORG_PHONE");
        public final static Property MemberPhone = new Property(48, String.class, "memberPhone", false, "MEMBER_PHONE");
        public final static Property MemberName = new Property(49, String.class, "memberName", false, "MEMBER_NAME");
        /**
         * Both goods-list properties are declared String.class because the database holds them as
         * converted text, while the entity exposes List<OrderInfoGoodsVOListBean>. Query
         * conditions on these columns therefore compare against the stored text, not against list
         * elements.
         */
        public final static Property OrderInfoGoodsRefundVOList = new Property(50, String.class, "orderInfoGoodsRefundVOList", false, "ORDER_INFO_GOODS_REFUND_VOLIST");
        public final static Property OrderInfoGoodsVOList = new Property(51, String.class, "orderInfoGoodsVOList", false, "ORDER_INFO_GOODS_VOLIST");
        public final static Property IsCardVoucher = new Property(52, int.class, "isCardVoucher", false, "IS_CARD_VOUCHER");
        public final static Property VerifyId = new Property(53, long.class, "verifyId", false, "VERIFY_ID");
        public final static Property CertificateId = new Property(54, long.class, "certificateId", false, "CERTIFICATE_ID");
        public final static Property DiscountType = new Property(55, int.class, "discountType", false, "DISCOUNT_TYPE");
        public final static Property DiscountAmount = new Property(56, double.class, "discountAmount", false, "DISCOUNT_AMOUNT");
        public final static Property RebateAmount = new Property(57, double.class, "rebateAmount", false, "REBATE_AMOUNT");
        public final static Property DiscountRate = new Property(58, double.class, "discountRate", false, "DISCOUNT_RATE");
        public final static Property FreeReason = new Property(59, String.class, "freeReason", false, "FREE_REASON");
        public final static Property AfterDiscountAmount = new Property(60, double.class, "afterDiscountAmount", false, "AFTER_DISCOUNT_AMOUNT");
        public final static Property CouponName = new Property(61, String.class, "couponName", false, "COUPON_NAME");
    }

    /**
     * Each list column has its own converter instance. bindValues uses it to turn a list into
     * text, and the readEntity methods use it to rebuild the list from the stored string.
     */
    private final OrderInfoGoodsConverter orderInfoGoodsRefundVOListConverter = new OrderInfoGoodsConverter();
    private final OrderInfoGoodsConverter orderInfoGoodsVOListConverter = new OrderInfoGoodsConverter();

    /**
     * This constructor takes only the DaoConfig, so no DaoSession is passed to the superclass.
     */
    public OrderDetailModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also passes the owning DaoSession to AbstractDao.
     */
    public OrderDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order. The Long key becomes INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite assigns it when no value is bound. Fields with a primitive type
        // (int, long, double) are NOT NULL, while String and list fields are nullable TEXT. Adding
        // a column means changing this statement, Properties, both bindValues methods and both
        // readEntity methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_DETAIL_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"ORDER_NO\" TEXT," + // 2: orderNo
                "\"TABLE_ID\" INTEGER NOT NULL ," + // 3: tableId
                "\"REPAST_NUM\" INTEGER NOT NULL ," + // 4: repastNum
                "\"TABLE_AREA_ID\" INTEGER NOT NULL ," + // 5: tableAreaId
                "\"EMPLOYEES_ID\" INTEGER NOT NULL ," + // 6: employeesId
                "\"PAY_STATUS\" INTEGER NOT NULL ," + // 7: payStatus
                "\"ORDER_STATUS\" INTEGER NOT NULL ," + // 8: orderStatus
                "\"REMARK_TYPE\" INTEGER NOT NULL ," + // 9: remarkType
                "\"ORDER_TIME\" TEXT," + // 10: orderTime
                "\"PAY_TIME\" TEXT," + // 11: payTime
                "\"TOTAL_PRICE\" REAL NOT NULL ," + // 12: totalPrice
                "\"NOT_PAY_PRICE\" REAL NOT NULL ," + // 13: notPayPrice
                "\"REFUND_TOTAL_PRICE\" REAL NOT NULL ," + // 14: refundTotalPrice
                "\"CASH_PRICE\" REAL NOT NULL ," + // 15: cashPrice
                "\"WE_CHAT_ALI_PRICE\" REAL NOT NULL ," + // 16: weChatAliPrice
                "\"ORDER_CODE\" TEXT," + // 17: orderCode
                "\"ORIGINAL_ORDER_CODE\" TEXT," + // 18: originalOrderCode
                "\"TABLE_NAME\" TEXT," + // 19: tableName
                "\"TABLE_AREA_NAME\" TEXT," + // 20: tableAreaName
                "\"EMPLOYEES_NAME\" TEXT," + // 21: employeesName
                "\"REMARK_INFO\" TEXT," + // 22: remarkInfo
                "\"ORDER_TYPE\" INTEGER NOT NULL ," + // 23: orderType
                "\"ORDER_SOURCE\" INTEGER NOT NULL ," + // 24: orderSource
                "\"RESERVE_STATE\" INTEGER NOT NULL ," + // 25: reserveState
                "\"PAY_PRICE\" REAL NOT NULL ," + // 26: payPrice
                "\"GIVE_CHANGE_PRICE\" REAL NOT NULL ," + // 27: giveChangePrice
                "\"ORIGINAL_ORDER_ID\" INTEGER NOT NULL ," + // 28: originalOrderId
                "\"REFUND_ORDER_CODE\" TEXT," + // 29: refundOrderCode
                "\"REFUND_TIME\" TEXT," + // 30: refundTime
                "\"REFUND_START_TIME\" TEXT," + // 31: refundStartTime
                "\"REFUND_END_TIME\" TEXT," + // 32: refundEndTime
                "\"REFUND_REASON\" TEXT," + // 33: refundReason
                "\"OBSOLETE_REASON\" TEXT," + // 34: obsoleteReason
                "\"PAY_TYPE\" INTEGER NOT NULL ," + // 35: payType
                "\"GOODS_TOTAL_NUM\" INTEGER NOT NULL ," + // 36: goodsTotalNum
                "\"REFUND_GOODS_TOTAL_NUM\" INTEGER NOT NULL ," + // 37: refundGoodsTotalNum
                "\"IS_FULL_REFUND\" INTEGER NOT NULL ," + // 38: isFullRefund
                "\"IS_TODAY_ORDER\" INTEGER NOT NULL ," + // 39: isTodayOrder
                "\"REMAINING_REFUND\" REAL NOT NULL ," + // 40: remainingRefund
                "\"REASON_SETTING_ID\" INTEGER NOT NULL ," + // 41: reasonSettingId
                "\"ORG_ID\" INTEGER NOT NULL ," + // 42: orgId
                "\"ORG_NAME\" TEXT," + // 43: orgName
                "\"CITY_NAME\" TEXT," + // 44: cityName
                "\"AREA_NAME\" TEXT," + // 45: areaName
                "\"ADDRESS\" TEXT," + // 46: address
                "\"ORG_PHONE\" TEXT," + // 47: orgPhone
                "\"MEMBER_PHONE\" TEXT," + // 48: memberPhone
                "\"MEMBER_NAME\" TEXT," + // 49: memberName
                "\"ORDER_INFO_GOODS_REFUND_VOLIST\" TEXT," + // 50: orderInfoGoodsRefundVOList
                "\"ORDER_INFO_GOODS_VOLIST\" TEXT," + // 51: orderInfoGoodsVOList
                "\"IS_CARD_VOUCHER\" INTEGER NOT NULL ," + // 52: isCardVoucher
                "\"VERIFY_ID\" INTEGER NOT NULL ," + // 53: verifyId
                "\"CERTIFICATE_ID\" INTEGER NOT NULL ," + // 54: certificateId
                "\"DISCOUNT_TYPE\" INTEGER NOT NULL ," + // 55: discountType
                "\"DISCOUNT_AMOUNT\" REAL NOT NULL ," + // 56: discountAmount
                "\"REBATE_AMOUNT\" REAL NOT NULL ," + // 57: rebateAmount
                "\"DISCOUNT_RATE\" REAL NOT NULL ," + // 58: discountRate
                "\"FREE_REASON\" TEXT," + // 59: freeReason
                "\"AFTER_DISCOUNT_AMOUNT\" REAL NOT NULL ," + // 60: afterDiscountAmount
                "\"COUPON_NAME\" TEXT);"); // 61: couponName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail. With true,
        // the call is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_DETAIL_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * This fills a prepared insert or update statement through greenDAO's DatabaseStatement
     * abstraction. The SQLiteStatement overload below does the same mapping, so any change must be
     * mirrored in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderDetailModel entity) {
        // Clearing first matters because the statement is reused across entities. Slots skipped
        // below for null values must become NULL, not keep the previous entity's values.
        stmt.clearBindings();
 
        // A null bId leaves slot 1 unbound (NULL), so the AUTOINCREMENT key lets SQLite choose the
        // row id. That id is then written back in updateKeyAfterInsert.
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        // Primitive fields cannot be null, so they are bound every time; an unset int on the
        // entity is stored as 0.
        stmt.bindLong(2, entity.getId());
 
        // Each nullable String is bound only when present. For a null orderNo, slot 3 stays NULL
        // after clearBindings, and readEntity turns it back into null.
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(3, orderNo);
        }
        stmt.bindLong(4, entity.getTableId());
        stmt.bindLong(5, entity.getRepastNum());
        stmt.bindLong(6, entity.getTableAreaId());
        stmt.bindLong(7, entity.getEmployeesId());
        stmt.bindLong(8, entity.getPayStatus());
        stmt.bindLong(9, entity.getOrderStatus());
        stmt.bindLong(10, entity.getRemarkType());
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(11, orderTime);
        }
 
        String payTime = entity.getPayTime();
        if (payTime != null) {
            stmt.bindString(12, payTime);
        }
        // Prices are bound at slot ordinal + 1, for example totalPrice, ordinal 12, at slot 13.
        stmt.bindDouble(13, entity.getTotalPrice());
        stmt.bindDouble(14, entity.getNotPayPrice());
        stmt.bindDouble(15, entity.getRefundTotalPrice());
        stmt.bindDouble(16, entity.getCashPrice());
        stmt.bindDouble(17, entity.getWeChatAliPrice());
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(18, orderCode);
        }
 
        String originalOrderCode = entity.getOriginalOrderCode();
        if (originalOrderCode != null) {
            stmt.bindString(19, originalOrderCode);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(20, tableName);
        }
 
        String tableAreaName = entity.getTableAreaName();
        if (tableAreaName != null) {
            stmt.bindString(21, tableAreaName);
        }
 
        String employeesName = entity.getEmployeesName();
        if (employeesName != null) {
            stmt.bindString(22, employeesName);
        }
 
        String remarkInfo = entity.getRemarkInfo();
        if (remarkInfo != null) {
            stmt.bindString(23, remarkInfo);
        }
        // Slots 24 to 29 mix int, double and long fields. Each must use the bind call that matches
        // its type so the stored value keeps its precision.
        stmt.bindLong(24, entity.getOrderType());
        stmt.bindLong(25, entity.getOrderSource());
        stmt.bindLong(26, entity.getReserveState());
        stmt.bindDouble(27, entity.getPayPrice());
        stmt.bindDouble(28, entity.getGiveChangePrice());
        stmt.bindLong(29, entity.getOriginalOrderId());
 
        String refundOrderCode = entity.getRefundOrderCode();
        if (refundOrderCode != null) {
            stmt.bindString(30, refundOrderCode);
        }
 
        String refundTime = entity.getRefundTime();
        if (refundTime != null) {
            stmt.bindString(31, refundTime);
        }
 
        String refundStartTime = entity.getRefundStartTime();
        if (refundStartTime != null) {
            stmt.bindString(32, refundStartTime);
        }
 
        String refundEndTime = entity.getRefundEndTime();
        if (refundEndTime != null) {
            stmt.bindString(33, refundEndTime);
        }
 
        String refundReason = entity.getRefundReason();
        if (refundReason != null) {
            stmt.bindString(34, refundReason);
        }
 
        String obsoleteReason = entity.getObsoleteReason();
        if (obsoleteReason != null) {
            stmt.bindString(35, obsoleteReason);
        }
        stmt.bindLong(36, entity.getPayType());
        stmt.bindLong(37, entity.getGoodsTotalNum());
        stmt.bindLong(38, entity.getRefundGoodsTotalNum());
        stmt.bindLong(39, entity.getIsFullRefund());
        stmt.bindLong(40, entity.getIsTodayOrder());
        stmt.bindDouble(41, entity.getRemainingRefund());
        stmt.bindLong(42, entity.getReasonSettingId());
        stmt.bindLong(43, entity.getOrgId());
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(44, orgName);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(45, cityName);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(46, areaName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(47, address);
        }
 
        String orgPhone = entity.getOrgPhone();
        if (orgPhone != null) {
            stmt.bindString(48, orgPhone);
        }
 
        String memberPhone = entity.getMemberPhone();
        if (memberPhone != null) {
            stmt.bindString(49, memberPhone);
        }
 
        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(50, memberName);
        }
 
        // The refund goods list is stored in column 50, slot 51, as converter text. A null list
        // leaves the column NULL, and the converter is not called for it.
        List<OrderDetailModel.OrderInfoGoodsVOListBean> orderInfoGoodsRefundVOList = entity.getOrderInfoGoodsRefundVOList();
        if (orderInfoGoodsRefundVOList != null) {
            stmt.bindString(51, orderInfoGoodsRefundVOListConverter.convertToDatabaseValue(orderInfoGoodsRefundVOList));
        }
 
        // Same handling for the main goods list, stored in column 51 at slot 52.
        List<OrderDetailModel.OrderInfoGoodsVOListBean> orderInfoGoodsVOList = entity.getOrderInfoGoodsVOList();
        if (orderInfoGoodsVOList != null) {
            stmt.bindString(52, orderInfoGoodsVOListConverter.convertToDatabaseValue(orderInfoGoodsVOList));
        }
        // isCardVoucher through discountRate are bound unconditionally because they are primitive
        // fields.
        stmt.bindLong(53, entity.getIsCardVoucher());
        stmt.bindLong(54, entity.getVerifyId());
        stmt.bindLong(55, entity.getCertificateId());
        stmt.bindLong(56, entity.getDiscountType());
        stmt.bindDouble(57, entity.getDiscountAmount());
        stmt.bindDouble(58, entity.getRebateAmount());
        stmt.bindDouble(59, entity.getDiscountRate());
 
        String freeReason = entity.getFreeReason();
        if (freeReason != null) {
            stmt.bindString(60, freeReason);
        }
        stmt.bindDouble(61, entity.getAfterDiscountAmount());
 
        // couponName is the last column, ordinal 61, so it goes into slot 62, the highest slot
        // this statement uses.
        String couponName = entity.getCouponName();
        if (couponName != null) {
            stmt.bindString(62, couponName);
        }
    }

    /**
     * This SQLiteStatement overload repeats the DatabaseStatement version slot for slot, with the
     * same null rules and converter calls. Keep the two identical, or rows written through
     * different paths will disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderDetailModel entity) {
        // This clears leftovers from the previous entity bound to this reused statement, so
        // unbound nullable slots become NULL.
        stmt.clearBindings();
 
        // As in the other overload, a null key is left unbound so that SQLite assigns the row id.
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        stmt.bindLong(2, entity.getId());
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(3, orderNo);
        }
        stmt.bindLong(4, entity.getTableId());
        stmt.bindLong(5, entity.getRepastNum());
        stmt.bindLong(6, entity.getTableAreaId());
        stmt.bindLong(7, entity.getEmployeesId());
        stmt.bindLong(8, entity.getPayStatus());
        stmt.bindLong(9, entity.getOrderStatus());
        stmt.bindLong(10, entity.getRemarkType());
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(11, orderTime);
        }
 
        String payTime = entity.getPayTime();
        if (payTime != null) {
            stmt.bindString(12, payTime);
        }
        stmt.bindDouble(13, entity.getTotalPrice());
        stmt.bindDouble(14, entity.getNotPayPrice());
        stmt.bindDouble(15, entity.getRefundTotalPrice());
        stmt.bindDouble(16, entity.getCashPrice());
        stmt.bindDouble(17, entity.getWeChatAliPrice());
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(18, orderCode);
        }
 
        String originalOrderCode = entity.getOriginalOrderCode();
        if (originalOrderCode != null) {
            stmt.bindString(19, originalOrderCode);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(20, tableName);
        }
 
        String tableAreaName = entity.getTableAreaName();
        if (tableAreaName != null) {
            stmt.bindString(21, tableAreaName);
        }
 
        String employeesName = entity.getEmployeesName();
        if (employeesName != null) {
            stmt.bindString(22, employeesName);
        }
 
        String remarkInfo = entity.getRemarkInfo();
        if (remarkInfo != null) {
            stmt.bindString(23, remarkInfo);
        }
        stmt.bindLong(24, entity.getOrderType());
        stmt.bindLong(25, entity.getOrderSource());
        stmt.bindLong(26, entity.getReserveState());
        stmt.bindDouble(27, entity.getPayPrice());
        stmt.bindDouble(28, entity.getGiveChangePrice());
        stmt.bindLong(29, entity.getOriginalOrderId());
 
        String refundOrderCode = entity.getRefundOrderCode();
        if (refundOrderCode != null) {
            stmt.bindString(30, refundOrderCode);
        }
 
        String refundTime = entity.getRefundTime();
        if (refundTime != null) {
            stmt.bindString(31, refundTime);
        }
 
        String refundStartTime = entity.getRefundStartTime();
        if (refundStartTime != null) {
            stmt.bindString(32, refundStartTime);
        }
 
        String refundEndTime = entity.getRefundEndTime();
        if (refundEndTime != null) {
            stmt.bindString(33, refundEndTime);
        }
 
        String refundReason = entity.getRefundReason();
        if (refundReason != null) {
            stmt.bindString(34, refundReason);
        }
 
        String obsoleteReason = entity.getObsoleteReason();
        if (obsoleteReason != null) {
            stmt.bindString(35, obsoleteReason);
        }
        stmt.bindLong(36, entity.getPayType());
        stmt.bindLong(37, entity.getGoodsTotalNum());
        stmt.bindLong(38, entity.getRefundGoodsTotalNum());
        stmt.bindLong(39, entity.getIsFullRefund());
        stmt.bindLong(40, entity.getIsTodayOrder());
        stmt.bindDouble(41, entity.getRemainingRefund());
        stmt.bindLong(42, entity.getReasonSettingId());
        stmt.bindLong(43, entity.getOrgId());
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(44, orgName);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(45, cityName);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(46, areaName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(47, address);
        }
 
        String orgPhone = entity.getOrgPhone();
        if (orgPhone != null) {
            stmt.bindString(48, orgPhone);
        }
 
        String memberPhone = entity.getMemberPhone();
        if (memberPhone != null) {
            stmt.bindString(49, memberPhone);
        }
 
        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(50, memberName);
        }
 
        // Both goods lists are converted to text here exactly as in the other overload. A null
        // list skips the converter and leaves the column NULL.
        List<OrderDetailModel.OrderInfoGoodsVOListBean> orderInfoGoodsRefundVOList = entity.getOrderInfoGoodsRefundVOList();
        if (orderInfoGoodsRefundVOList != null) {
            stmt.bindString(51, orderInfoGoodsRefundVOListConverter.convertToDatabaseValue(orderInfoGoodsRefundVOList));
        }
 
        List<OrderDetailModel.OrderInfoGoodsVOListBean> orderInfoGoodsVOList = entity.getOrderInfoGoodsVOList();
        if (orderInfoGoodsVOList != null) {
            stmt.bindString(52, orderInfoGoodsVOListConverter.convertToDatabaseValue(orderInfoGoodsVOList));
        }
        stmt.bindLong(53, entity.getIsCardVoucher());
        stmt.bindLong(54, entity.getVerifyId());
        stmt.bindLong(55, entity.getCertificateId());
        stmt.bindLong(56, entity.getDiscountType());
        stmt.bindDouble(57, entity.getDiscountAmount());
        stmt.bindDouble(58, entity.getRebateAmount());
        stmt.bindDouble(59, entity.getDiscountRate());
 
        String freeReason = entity.getFreeReason();
        if (freeReason != null) {
            stmt.bindString(60, freeReason);
        }
        stmt.bindDouble(61, entity.getAfterDiscountAmount());
 
        // The final slot, 62, is for couponName, matching the DatabaseStatement version.
        String couponName = entity.getCouponName();
        if (couponName != null) {
            stmt.bindString(62, couponName);
        }
    }

    /**
     * The key is read from the first column of this entity's block in the cursor. A NULL there
     * gives a null key instead of 0, which getLong alone would return.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Here offset is where this entity's columns start in the cursor row; with an offset of 5,
        // the key is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * This builds a fresh entity from one cursor row, passing the columns in ordinal order to the
     * OrderDetailModel constructor. The arguments are positional, so their order must match that
     * constructor's parameter list. Nullable columns give null, and NOT NULL primitive columns are
     * read directly.
     */
    @Override
    public OrderDetailModel readEntity(Cursor cursor, int offset) {
        OrderDetailModel entity = new OrderDetailModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderNo
            cursor.getInt(offset + 3), // tableId
            cursor.getInt(offset + 4), // repastNum
            cursor.getInt(offset + 5), // tableAreaId
            cursor.getInt(offset + 6), // employeesId
            cursor.getInt(offset + 7), // payStatus
            cursor.getInt(offset + 8), // orderStatus
            cursor.getInt(offset + 9), // remarkType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // orderTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // payTime
            cursor.getDouble(offset + 12), // totalPrice
            cursor.getDouble(offset + 13), // notPayPrice
            cursor.getDouble(offset + 14), // refundTotalPrice
            cursor.getDouble(offset + 15), // cashPrice
            cursor.getDouble(offset + 16), // weChatAliPrice
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // orderCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // originalOrderCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tableName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tableAreaName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // employeesName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // remarkInfo
            cursor.getInt(offset + 23), // orderType
            cursor.getInt(offset + 24), // orderSource
            cursor.getInt(offset + 25), // reserveState
            cursor.getDouble(offset + 26), // payPrice
            cursor.getDouble(offset + 27), // giveChangePrice
            cursor.getLong(offset + 28), // originalOrderId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // refundOrderCode
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // refundTime
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // refundStartTime
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // refundEndTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // refundReason
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // obsoleteReason
            cursor.getInt(offset + 35), // payType
            cursor.getInt(offset + 36), // goodsTotalNum
            cursor.getInt(offset + 37), // refundGoodsTotalNum
            cursor.getInt(offset + 38), // isFullRefund
            cursor.getInt(offset + 39), // isTodayOrder
            cursor.getDouble(offset + 40), // remainingRefund
            cursor.getInt(offset + 41), // reasonSettingId
            cursor.getLong(offset + 42), // orgId
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // orgName
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // cityName
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // areaName
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // address
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // orgPhone
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // memberPhone
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // memberName
            cursor.isNull(offset + 50) ? null : orderInfoGoodsRefundVOListConverter.convertToEntityProperty(cursor.getString(offset + 50)), // orderInfoGoodsRefundVOList
            cursor.isNull(offset + 51) ? null : orderInfoGoodsVOListConverter.convertToEntityProperty(cursor.getString(offset + 51)), // orderInfoGoodsVOList
            cursor.getInt(offset + 52), // isCardVoucher
            cursor.getLong(offset + 53), // verifyId
            cursor.getLong(offset + 54), // certificateId
            cursor.getInt(offset + 55), // discountType
            cursor.getDouble(offset + 56), // discountAmount
            cursor.getDouble(offset + 57), // rebateAmount
            cursor.getDouble(offset + 58), // discountRate
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // freeReason
            cursor.getDouble(offset + 60), // afterDiscountAmount
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61) // couponName
        );
        // The new object is handed to AbstractDao, which then owns how it is cached or returned.
        return entity;
    }
     
    /**
     * This refreshes an existing entity in place through setters, using the same column-to-field
     * mapping as the constructor-based readEntity. Every field is overwritten, including bId and
     * both goods lists.
     */
    @Override
    public void readEntity(Cursor cursor, OrderDetailModel entity, int offset) {
        // bId gets the same NULL-to-null rule as readKey, so an entity read from a NULL key column
        // keeps a null key.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setOrderNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTableId(cursor.getInt(offset + 3));
        entity.setRepastNum(cursor.getInt(offset + 4));
        entity.setTableAreaId(cursor.getInt(offset + 5));
        entity.setEmployeesId(cursor.getInt(offset + 6));
        entity.setPayStatus(cursor.getInt(offset + 7));
        entity.setOrderStatus(cursor.getInt(offset + 8));
        entity.setRemarkType(cursor.getInt(offset + 9));
        entity.setOrderTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPayTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotalPrice(cursor.getDouble(offset + 12));
        entity.setNotPayPrice(cursor.getDouble(offset + 13));
        entity.setRefundTotalPrice(cursor.getDouble(offset + 14));
        entity.setCashPrice(cursor.getDouble(offset + 15));
        entity.setWeChatAliPrice(cursor.getDouble(offset + 16));
        entity.setOrderCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOriginalOrderCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTableName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTableAreaName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEmployeesName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRemarkInfo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOrderType(cursor.getInt(offset + 23));
        entity.setOrderSource(cursor.getInt(offset + 24));
        entity.setReserveState(cursor.getInt(offset + 25));
        entity.setPayPrice(cursor.getDouble(offset + 26));
        entity.setGiveChangePrice(cursor.getDouble(offset + 27));
        entity.setOriginalOrderId(cursor.getLong(offset + 28));
        entity.setRefundOrderCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRefundTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRefundStartTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRefundEndTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setRefundReason(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setObsoleteReason(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPayType(cursor.getInt(offset + 35));
        entity.setGoodsTotalNum(cursor.getInt(offset + 36));
        entity.setRefundGoodsTotalNum(cursor.getInt(offset + 37));
        entity.setIsFullRefund(cursor.getInt(offset + 38));
        entity.setIsTodayOrder(cursor.getInt(offset + 39));
        entity.setRemainingRefund(cursor.getDouble(offset + 40));
        entity.setReasonSettingId(cursor.getInt(offset + 41));
        entity.setOrgId(cursor.getLong(offset + 42));
        entity.setOrgName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setCityName(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setAreaName(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setAddress(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setOrgPhone(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setMemberPhone(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setMemberName(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        // A NULL list column sets the list to null without calling the converter. Otherwise the
        // stored text is converted back into a list, replacing the entity's current one.
        entity.setOrderInfoGoodsRefundVOList(cursor.isNull(offset + 50) ? null : orderInfoGoodsRefundVOListConverter.convertToEntityProperty(cursor.getString(offset + 50)));
        entity.setOrderInfoGoodsVOList(cursor.isNull(offset + 51) ? null : orderInfoGoodsVOListConverter.convertToEntityProperty(cursor.getString(offset + 51)));
        entity.setIsCardVoucher(cursor.getInt(offset + 52));
        entity.setVerifyId(cursor.getLong(offset + 53));
        entity.setCertificateId(cursor.getLong(offset + 54));
        entity.setDiscountType(cursor.getInt(offset + 55));
        entity.setDiscountAmount(cursor.getDouble(offset + 56));
        entity.setRebateAmount(cursor.getDouble(offset + 57));
        entity.setDiscountRate(cursor.getDouble(offset + 58));
        entity.setFreeReason(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setAfterDiscountAmount(cursor.getDouble(offset + 60));
        // couponName, at offset + 61, is the last column read, so a row from this table spans 62
        // cursor columns from the offset.
        entity.setCouponName(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
     }
    
    /**
     * After an insert, the SQLite row id is stored in the entity's bId, so later updates and
     * deletes can find the row by key. The same value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(OrderDetailModel entity, long rowId) {
        entity.setBId(rowId);
        return rowId;
    }
    
    /**
     * If the entity is null, this returns null instead of reading a key.
     */
    @Override
    public Long getKey(OrderDetailModel entity) {
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as having a key once bId is non-null, whether it was set by hand or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(OrderDetailModel entity) {
        return entity.getBId() != null;
    }

    /**
     * Returning true lets AbstractDao run update operations for this entity type; the bindValues
     * methods supply the column values those updates use.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
