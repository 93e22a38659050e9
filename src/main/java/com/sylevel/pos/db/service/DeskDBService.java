/*
 * Serves as the local greenDAO store for the point-of-sale app, behind a lazily created singleton.
 * It saves, queries and deletes desks, areas, categories, order goods, users, reasons, order
 * details, shop carts, print settings and data info. The constructor takes every DAO from one
 * DaoSession owned by MyApplication, so all of them share that session's entity cache, which some
 * reads clear first. List saves follow two patterns: insertOrReplaceInTx merges rows by key, while
 * deleteAll followed by insert makes a table hold exactly the passed data. The current user lives
 * only in memory, and clearing a table's shop cart also updates that desk's status.
 */
package com.sylevel.pos.db.service;

import com.blankj.utilcode.util.CollectionUtils;
import com.sylevel.pos.base.MyApplication;
import com.sylevel.pos.db.bean.DataInfo;
import com.sylevel.pos.db.bean.PrintDeviceBean;
import com.sylevel.pos.db.bean.ShopCartBean;
import com.sylevel.pos.db.bean.User;
import com.sylevel.pos.db.greendao.gen.DaoSession;
import com.sylevel.pos.db.greendao.gen.DataInfoDao;
import com.sylevel.pos.db.greendao.gen.DeskAreaModelDao;
import com.sylevel.pos.db.greendao.gen.DeskCategoryModelDao;
import com.sylevel.pos.db.greendao.gen.DeskListModelDao;
import com.sylevel.pos.db.greendao.gen.DeskOrderGoodsListModelDao;
import com.sylevel.pos.db.greendao.gen.DeskReasonModelDao;
import com.sylevel.pos.db.greendao.gen.OrderDetailModelDao;
import com.sylevel.pos.db.greendao.gen.PrintDeviceBeanDao;
import com.sylevel.pos.db.greendao.gen.PrintDeviceListModelDao;
import com.sylevel.pos.db.greendao.gen.PrintFunctionAreaListModelDao;
import com.sylevel.pos.db.greendao.gen.ShopCartBeanDao;
import com.sylevel.pos.db.greendao.gen.UserDao;
import com.sylevel.pos.model.desk.DeskAreaModel;
import com.sylevel.pos.model.desk.DeskCategoryModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.model.desk.DeskReasonModel;
import com.sylevel.pos.model.mine.print.PrintDeviceListModel;
import com.sylevel.pos.model.mine.print.PrintFunctionAreaListModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @ClassName DeskDBService
 * @Description greenDAO的数据存储查询
 */
public class DeskDBService {
    /**
     * volatile lets other threads see a fully built instance under the double-checked locking in
     * getInstance.
     */
    private static volatile DeskDBService instance;
    /**
     * Despite its name this is the DeskListModel DAO, used by the desk queries and the
     * table-status update.
     */
    private DeskListModelDao deskDBService;
    private DeskAreaModelDao areaModelDao;
    private DeskCategoryModelDao categoryModelDao;
    private DeskOrderGoodsListModelDao orderGoodsListModelDao;
    /**
     * Kept only in memory: setCurrentUser never writes it to userDao, so it is gone once the
     * process ends.
     */
    private User currentUser;
    private UserDao userDao;
    private OrderDetailModelDao orderDetailModelDao;
    private DeskReasonModelDao reasonModelDao;
    private ShopCartBeanDao shopCartBeanDao;
    private DaoSession daoSession;
    private PrintDeviceListModelDao printDeviceListModelDao;
    private DataInfoDao dataInfoDao;
    private PrintFunctionAreaListModelDao printFunctionAreaListModelDao;
    private PrintDeviceBeanDao printDeviceBeanDao;


    public static DeskDBService getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both passed the first check from each building an instance.
        if (instance == null) {
            synchronized (DeskDBService.class) {
                if (instance == null) {
                    instance = new DeskDBService();
                }
            }
        }
        return instance;
    }

    private DeskDBService() {
        MyApplication.getInstance().getApplicationContext();
        // MyApplication must have created its DaoSession before the first getInstance call. Every
        // DAO below comes from this one session and so shares the cache that daoSession.clear()
        // empties.
        daoSession = MyApplication.getInstance().getDaoSession();
        deskDBService = daoSession.getDeskListModelDao();
        areaModelDao = daoSession.getDeskAreaModelDao();
        categoryModelDao = daoSession.getDeskCategoryModelDao();
        orderGoodsListModelDao = daoSession.getDeskOrderGoodsListModelDao();
        userDao = daoSession.getUserDao();
        orderDetailModelDao = daoSession.getOrderDetailModelDao();
        reasonModelDao = daoSession.getDeskReasonModelDao();
        shopCartBeanDao = daoSession.getShopCartBeanDao();
        printDeviceListModelDao = daoSession.getPrintDeviceListModelDao();
        dataInfoDao = daoSession.getDataInfoDao();
        printFunctionAreaListModelDao = daoSession.getPrintFunctionAreaListModelDao();
        printDeviceBeanDao = daoSession.getPrintDeviceBeanDao();
    }

    public boolean saveDesk(DeskListModel model) {
        // insertOrReplace returns the row id it wrote, so the result is true when that id is
        // positive.
        long insertOrReplace = deskDBService.insertOrReplace(model);
        return insertOrReplace > 0;
    }

    public void saveDeskList(List<DeskListModel> model) {
        // Rows with a matching key are replaced and new ones added, all in one transaction. Stored
        // rows missing from the list stay, so a full refresh needs deleteAllDeskList first.
        deskDBService.insertOrReplaceInTx(model);
    }

    /**
     * 根据区域和状态 获取桌位列表
     *
     * @param tableAreaId：区域id
     */
    public List<DeskListModel> getDeskList(int tableAreaId, int tableStatus) {
        //先清除所有DAO的转态
        if (daoSession != null) {
            // Clearing drops cached entities for every DAO in the session, not just desks. The
            // query then returns freshly loaded objects instead of instances that may have been
            // changed in memory.
            daoSession.clear();
        }
        // The two conditions are ANDed: area 3 with status 1 returns only desks that are in area 3
        // and have status 1.
        return deskDBService.queryBuilder().
                where(DeskListModelDao
                                .Properties
                                .TableAreaId
                                .eq(tableAreaId),
                        DeskListModelDao
                                .Properties
                                .TableStatus
                                .eq(tableStatus)).list();
    }


    public void updateDeskList(List<DeskListModel> list) {
        // updateInTx matches rows by key and does not insert rows that are not already stored.
        deskDBService.updateInTx(list);
    }

    public List<DeskListModel> getAllDeskList() {
        return deskDBService.loadAll();
    }

    public void deleteAllDeskList() {
        deskDBService.deleteAll();
    }

    public void saveDeskAreaList(List<DeskAreaModel> model) {
        areaModelDao.insertOrReplaceInTx(model);
    }

    public void deleteAllDeskAreaList() {
        areaModelDao.deleteAll();
    }

    public List<DeskAreaModel> getDeskAreaList() {
        return areaModelDao.loadAll();
    }

    public void saveDeskCategoryList(List<DeskCategoryModel> model) {
        categoryModelDao.insertOrReplaceInTx(model);
    }

    public void deleteAllDeskCategoryList() {
        categoryModelDao.deleteAll();
    }

    public List<DeskCategoryModel> getDeskCategoryList() {
        return categoryModelDao.loadAll();
    }

    public void saveDeskOrderGoodsList(List<DeskOrderGoodsListModel> model) {
        orderGoodsListModelDao.insertOrReplaceInTx(model);
    }

    public List<DeskOrderGoodsListModel> getDeskOrderGoodsList(int mCategoryId, boolean mIsDailySpecials, boolean mIsSales) {
        // ClassId must equal the category and DailySpecialsId must equal the flag turned into the
        // string "1" or "0".
        return orderGoodsListModelDao.queryBuilder().
                where(DeskOrderGoodsListModelDao
                                .Properties
                                .ClassId
                                .eq(mCategoryId),
                        DeskOrderGoodsListModelDao
                                .Properties
                                .DailySpecialsId
                                .eq(mIsDailySpecials ? "1" : "0")
                ).list();
    }

    public List<DeskOrderGoodsListModel> getDeskOrderGoodsList() {
        return orderGoodsListModelDao.queryBuilder().list();
    }


    public List<DeskOrderGoodsListModel> searchDeskOrderGoodsList(String inputGoodName) {
        // Substring match on either the goods/combo name or the class name: input "rice" becomes
        // the pattern "%rice%". A % or _ typed by the user also acts as a wildcard.
        return orderGoodsListModelDao.queryBuilder().whereOr(
                DeskOrderGoodsListModelDao
                        .Properties
                        .GoodsComboName
                        .like("%" + inputGoodName + "%"),
                DeskOrderGoodsListModelDao
                        .Properties
                        .ClassName
                        .like("%" + inputGoodName + "%")

        ).list();
    }

    public DeskOrderGoodsListModel getDeskOrderGoods(int goodsId) {
        // unique() returns null when no goods has this id and throws when more than one does.
        return orderGoodsListModelDao.queryBuilder()
                .where(
                        DeskOrderGoodsListModelDao
                                .Properties.Id.eq(goodsId)
                ).unique();
    }

    public void deleteAllUser() {
        userDao.deleteAll();
    }

    public void saveAllUserList(List<User> model) {
        userDao.insertOrReplaceInTx(model);
    }


    //原因列表
    public void saveAllReasonModelDaoList(List<DeskReasonModel> model) {
        // The table is emptied before the insert, so it ends up holding just the passed reasons
        // instead of a merge with the old ones.
        reasonModelDao.deleteAll();
        reasonModelDao.insertOrReplaceInTx(model);
    }


    public List<DeskReasonModel> getDeskReasonModelList() {
        return reasonModelDao.loadAll();
    }

    public void saveOrderDetailModel(OrderDetailModel orderListModel) {
        // This is a plain insert, so a row whose key already exists fails with a constraint error
        // instead of being replaced.
        orderDetailModelDao.insert(orderListModel);
    }

    public void updateOrderDetailModelRefund(String code) {
        // unique() throws if several orders share this code; when none matches, the method does
        // nothing.
        OrderDetailModel orderDetailModel = orderDetailModelDao.queryBuilder()
                .where(OrderDetailModelDao
                        .Properties
                        .OrderCode
                        .eq(code)).unique();
        if (orderDetailModel != null) {
            // Sets value 2 on the order and on each of its goods lines. It then stores the same
            // goods list as the refund list and writes the order back by key.
            orderDetailModel.setIsFullRefund(2);
            List<OrderDetailModel.OrderInfoGoodsVOListBean> orderInfoGoodsVOList = orderDetailModel.getOrderInfoGoodsVOList();
            for (OrderDetailModel.OrderInfoGoodsVOListBean orderInfoGoodsVOListBean :
                    orderInfoGoodsVOList) {
                orderInfoGoodsVOListBean.setIsFullRefund(2);
            }
            orderDetailModel.setOrderInfoGoodsRefundVOList(orderInfoGoodsVOList);
            orderDetailModelDao.update(orderDetailModel);
        }
    }

    public List<OrderDetailModel> getOrderList(int start,
                                               int size,
                                               String searchStr,
                                               int order) {
        if (daoSession != null) {
            daoSession.clear();
        }
        QueryBuilder<OrderDetailModel> queryBuilder = orderDetailModelDao.queryBuilder();
        // start is a 1-based page number: start 3 with size 20 gives offset 40, which is rows 41
        // to 60 in descending BId order.
        queryBuilder.orderDesc(OrderDetailModelDao.Properties.BId)
                .offset((start - 1) * size)
                .limit(size);
        // The OR pair of number/code matches is ANDed with the status filter below.
        if (StringUtils.isNotEmpty(searchStr)) {
            queryBuilder.whereOr(OrderDetailModelDao.Properties.OrderNo.like("%" + searchStr + "%"),
                    OrderDetailModelDao.Properties.OrderCode.like("%" + searchStr + "%"));
        }
        // An order value of 0 means no status filter; any other value must equal OrderStatus
        // exactly.
        if (order != 0) {
            queryBuilder.where(OrderDetailModelDao.Properties.OrderStatus.eq(order));
        }
        return queryBuilder.list();
    }

    public List<OrderDetailModel> getOrderList() {
        if (daoSession != null) {
            daoSession.clear();
        }
        QueryBuilder<OrderDetailModel> queryBuilder = orderDetailModelDao.queryBuilder();
        // Returns the whole table without paging, in the same descending BId order as the paged
        // overload.
        return queryBuilder.orderDesc(OrderDetailModelDao.Properties.BId).list();
    }

    public void deleteOrderDetail(String orderCode) {
        List<OrderDetailModel> orderDetailModelList = orderDetailModelDao.queryBuilder()
                .where(OrderDetailModelDao.
                        Properties.OrderCode.
                        eq(orderCode)).list();
        // Matching rows are deleted one at a time; rows with OrderType 2 that match the code are
        // left in place.
        if (CollectionUtils.isNotEmpty(orderDetailModelList)) {
            for (int i = 0; i < orderDetailModelList.size(); i++) {
                OrderDetailModel orderDetailModel = orderDetailModelList.get(i);
                //就算是退款的 也不能当成普通的单子
                if (orderDetailModel.getOrderType() != 2) {
                    orderDetailModelDao.delete(orderDetailModel);
                }
            }
        }
        // A second pass removes, in one transaction, every row whose RefundOrderCode points at
        // this order code.
        List<OrderDetailModel> orderDetailModels = orderDetailModelDao
                .queryBuilder()
                .where(OrderDetailModelDao.
                        Properties.RefundOrderCode.
                        eq(orderCode)).list();
        if (orderDetailModels.size() > 0) {
            orderDetailModelDao.deleteInTx(orderDetailModels);
        }
    }

    public void deleteAllOrderDetail() {
        orderDetailModelDao.deleteAll();
    }

    public OrderDetailModel getOrderDetail(int bId) {
        // Returns null when no order has this BId.
        return orderDetailModelDao.queryBuilder()
                .where(OrderDetailModelDao.Properties.BId.eq(bId)).unique();
    }

    /**
     * Returns null until setCurrentUser runs or after clearUser.
     */
    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public void clearUser() {
        currentUser = null;
    }



    /**
     * Expects at most one cart per table: unique() throws when two carts share a TableId and
     * returns null when there is none.
     */
    public ShopCartBean getShopCartBean(int tableId) {
        return shopCartBeanDao
                .queryBuilder()
                .where(ShopCartBeanDao
                        .Properties
                        .TableId
                        .eq(tableId))
                .unique();
    }
    public void deleteAllShopCartBean(){
        shopCartBeanDao.deleteAll();
    }

    public boolean saveShopCartBean(ShopCartBean bean) {
        // True when the returned row id is positive; the key used for replacing is the bean's own
        // key.
        long insert = shopCartBeanDao.insertOrReplace(bean);
        return insert > 0;
    }

    public void updateShopCartAndTableStatus(int tableId){
        // The cart is removed first, then the desk whose Id equals tableId gets status 5. If no
        // desk has that id, only the cart is deleted.
        deleteShopCart(tableId);
        DeskListModel deskListModel = deskDBService
                .queryBuilder()
                .where(DeskListModelDao
                        .Properties
                        .Id
                        .eq(tableId)).unique();
        if (deskListModel != null) {
            deskListModel.setTableStatus(5);
            // Passing one entity to updateInTx still wraps the update in a transaction.
            deskDBService.updateInTx(deskListModel);
        }
    }
    public void deleteShopCart(int tableId) {
        ShopCartBean bean = shopCartBeanDao.queryBuilder()
                .where(ShopCartBeanDao
                        .Properties
                        .TableId
                        .eq(tableId)).unique();
        // Does nothing when the table has no cart.
        if (bean != null) {
            shopCartBeanDao.delete(bean);
        }
    }

    public List<PrintDeviceListModel> getPrintDeviceListModelList() {
        return printDeviceListModelDao.loadAll();
    }

    public void savePrintDeviceListModelList(List<PrintDeviceListModel> model) {
        // deleteAll then insertInTx leaves exactly the passed list. Because this is an insert, not
        // a replace, duplicate keys within the list raise a constraint error.
        printDeviceListModelDao.deleteAll();
        printDeviceListModelDao.insertInTx(model);
    }

    public List<DataInfo> getDataInfoList() {
        return dataInfoDao.loadAll();
    }

    public void saveDataInfoList(List<DataInfo> model) {
        // Replaces the whole table with the list, which can leave several rows.
        dataInfoDao.deleteAll();
        dataInfoDao.insertInTx(model);
    }

    public void saveDataInfo(DataInfo dataInfo) {
        // Clearing first keeps at most one DataInfo row, which is what getDataInfo's unique()
        // needs.
        dataInfoDao.deleteAll();
        dataInfoDao.insertOrReplace(dataInfo);
    }

    public DataInfo getDataInfo() {
        // Returns null when nothing is saved and throws when more than one row exists, as
        // saveDataInfoList can leave.
        return dataInfoDao.queryBuilder().unique();
    }

    public void savePrintFunctionAreaListModelList(List<PrintFunctionAreaListModel> model) {
        printFunctionAreaListModelDao.deleteAll();
        printFunctionAreaListModelDao.insertInTx(model);
    }

    public List<PrintFunctionAreaListModel> getPrintFunctionAreaListModelList() {
        return printFunctionAreaListModelDao.loadAll();
    }

    /**
     * 保存打印机数据
     */
    public void savePrintDeviceBean(PrintDeviceBean printDeviceBean) {
        // Works as a single-row store: the table is cleared and then this bean is written, so the
        // unique() call in getPrintDeviceBeanList finds at most one row.
        printDeviceBeanDao.deleteAll();
        printDeviceBeanDao.insertOrReplace(printDeviceBean);
    }

    /**
     * 获取打印机列表
     */
    public List<PrintDeviceListModel> getPrintDeviceBeanList() {
        // Returns an empty list instead of null when nothing is saved. Otherwise the stored bean's
        // data string is converted into PrintDeviceListModel objects by FastJsonUtils.getObjects.
        PrintDeviceBean unique = printDeviceBeanDao.queryBuilder().unique();
        if (unique == null) {
            return new ArrayList<>();
        }
        return FastJsonUtils.getObjects(unique.getData(), PrintDeviceListModel.class);
    }
}
