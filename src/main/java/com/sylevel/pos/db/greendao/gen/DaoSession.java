/*
 * Gives one DAO per entity over a single database, each with its own entity cache. The constructor
 * clones every DAO config from the map that DaoMaster filled, sets its identity scope to the
 * requested type, builds the DAO on it, and registers the DAO under its entity class. clear
 * empties all 14 caches at once, and the getters hand out the DAOs built in the constructor.
 * Sessions built from the same map share the database but not their caches.
 */
package com.sylevel.pos.db.greendao.gen;

import com.sylevel.pos.db.bean.DataInfo;
import com.sylevel.pos.db.bean.PrintDeviceBean;
import com.sylevel.pos.db.bean.ShopCartBean;
import com.sylevel.pos.db.bean.User;
import com.sylevel.pos.model.desk.DeskAreaModel;
import com.sylevel.pos.model.desk.DeskCategoryModel;
import com.sylevel.pos.model.desk.DeskDetailOrderLocalModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.model.desk.DeskReasonModel;
import com.sylevel.pos.model.mine.print.PrintDeviceListModel;
import com.sylevel.pos.model.mine.print.PrintFunctionAreaListModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.model.order.OrderListModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * One DAO per entity, all on the database of the DaoMaster that made this session. Each DAO keeps
 * its own identity scope; clear() empties all of them so the next queries read the stored rows.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * This session's own copies of the configs; each one holds the identity scope that its DAO
     * reads and writes.
     */
    private final DaoConfig dataInfoDaoConfig;
    private final DaoConfig deskAreaModelDaoConfig;
    private final DaoConfig deskCategoryModelDaoConfig;
    private final DaoConfig deskDetailOrderLocalModelDaoConfig;
    private final DaoConfig deskListModelDaoConfig;
    private final DaoConfig deskOrderGoodsListModelDaoConfig;
    private final DaoConfig deskReasonModelDaoConfig;
    private final DaoConfig orderDetailModelDaoConfig;
    private final DaoConfig orderListModelDaoConfig;
    private final DaoConfig printDeviceBeanDaoConfig;
    private final DaoConfig printDeviceListModelDaoConfig;
    private final DaoConfig printFunctionAreaListModelDaoConfig;
    private final DaoConfig shopCartBeanDaoConfig;
    private final DaoConfig userDaoConfig;

    /**
     * Built once in the constructor and returned unchanged by the getters, so repeated calls
     * within a session give the same DAO.
     */
    private final DataInfoDao dataInfoDao;
    private final DeskAreaModelDao deskAreaModelDao;
    private final DeskCategoryModelDao deskCategoryModelDao;
    private final DeskDetailOrderLocalModelDao deskDetailOrderLocalModelDao;
    private final DeskListModelDao deskListModelDao;
    private final DeskOrderGoodsListModelDao deskOrderGoodsListModelDao;
    private final DeskReasonModelDao deskReasonModelDao;
    private final OrderDetailModelDao orderDetailModelDao;
    private final OrderListModelDao orderListModelDao;
    private final PrintDeviceBeanDao printDeviceBeanDao;
    private final PrintDeviceListModelDao printDeviceListModelDao;
    private final PrintFunctionAreaListModelDao printFunctionAreaListModelDao;
    private final ShopCartBeanDao shopCartBeanDao;
    private final UserDao userDao;

    /**
     * daoConfigMap must have an entry for every DAO class used below; a missing class makes get
     * return null and the clone call fail.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope made by initIdentityScope inside this session, so
        // another session from the same map does not see or change these cached entities.
        dataInfoDaoConfig = daoConfigMap.get(DataInfoDao.class).clone();
        dataInfoDaoConfig.initIdentityScope(type);

        deskAreaModelDaoConfig = daoConfigMap.get(DeskAreaModelDao.class).clone();
        deskAreaModelDaoConfig.initIdentityScope(type);

        deskCategoryModelDaoConfig = daoConfigMap.get(DeskCategoryModelDao.class).clone();
        deskCategoryModelDaoConfig.initIdentityScope(type);

        deskDetailOrderLocalModelDaoConfig = daoConfigMap.get(DeskDetailOrderLocalModelDao.class).clone();
        deskDetailOrderLocalModelDaoConfig.initIdentityScope(type);

        deskListModelDaoConfig = daoConfigMap.get(DeskListModelDao.class).clone();
        deskListModelDaoConfig.initIdentityScope(type);

        deskOrderGoodsListModelDaoConfig = daoConfigMap.get(DeskOrderGoodsListModelDao.class).clone();
        deskOrderGoodsListModelDaoConfig.initIdentityScope(type);

        deskReasonModelDaoConfig = daoConfigMap.get(DeskReasonModelDao.class).clone();
        deskReasonModelDaoConfig.initIdentityScope(type);

        orderDetailModelDaoConfig = daoConfigMap.get(OrderDetailModelDao.class).clone();
        orderDetailModelDaoConfig.initIdentityScope(type);

        orderListModelDaoConfig = daoConfigMap.get(OrderListModelDao.class).clone();
        orderListModelDaoConfig.initIdentityScope(type);

        printDeviceBeanDaoConfig = daoConfigMap.get(PrintDeviceBeanDao.class).clone();
        printDeviceBeanDaoConfig.initIdentityScope(type);

        printDeviceListModelDaoConfig = daoConfigMap.get(PrintDeviceListModelDao.class).clone();
        printDeviceListModelDaoConfig.initIdentityScope(type);

        printFunctionAreaListModelDaoConfig = daoConfigMap.get(PrintFunctionAreaListModelDao.class).clone();
        printFunctionAreaListModelDaoConfig.initIdentityScope(type);

        shopCartBeanDaoConfig = daoConfigMap.get(ShopCartBeanDao.class).clone();
        shopCartBeanDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Each DAO receives this session, which connects it to the session it belongs to.
        dataInfoDao = new DataInfoDao(dataInfoDaoConfig, this);
        deskAreaModelDao = new DeskAreaModelDao(deskAreaModelDaoConfig, this);
        deskCategoryModelDao = new DeskCategoryModelDao(deskCategoryModelDaoConfig, this);
        deskDetailOrderLocalModelDao = new DeskDetailOrderLocalModelDao(deskDetailOrderLocalModelDaoConfig, this);
        deskListModelDao = new DeskListModelDao(deskListModelDaoConfig, this);
        deskOrderGoodsListModelDao = new DeskOrderGoodsListModelDao(deskOrderGoodsListModelDaoConfig, this);
        deskReasonModelDao = new DeskReasonModelDao(deskReasonModelDaoConfig, this);
        orderDetailModelDao = new OrderDetailModelDao(orderDetailModelDaoConfig, this);
        orderListModelDao = new OrderListModelDao(orderListModelDaoConfig, this);
        printDeviceBeanDao = new PrintDeviceBeanDao(printDeviceBeanDaoConfig, this);
        printDeviceListModelDao = new PrintDeviceListModelDao(printDeviceListModelDaoConfig, this);
        printFunctionAreaListModelDao = new PrintFunctionAreaListModelDao(printFunctionAreaListModelDaoConfig, this);
        shopCartBeanDao = new ShopCartBeanDao(shopCartBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Mapping each entity class to its DAO lets the inherited session methods such as insert,
        // update, delete and load pick the right DAO from the object's class.
        registerDao(DataInfo.class, dataInfoDao);
        registerDao(DeskAreaModel.class, deskAreaModelDao);
        registerDao(DeskCategoryModel.class, deskCategoryModelDao);
        registerDao(DeskDetailOrderLocalModel.class, deskDetailOrderLocalModelDao);
        registerDao(DeskListModel.class, deskListModelDao);
        registerDao(DeskOrderGoodsListModel.class, deskOrderGoodsListModelDao);
        registerDao(DeskReasonModel.class, deskReasonModelDao);
        registerDao(OrderDetailModel.class, orderDetailModelDao);
        registerDao(OrderListModel.class, orderListModelDao);
        registerDao(PrintDeviceBean.class, printDeviceBeanDao);
        registerDao(PrintDeviceListModel.class, printDeviceListModelDao);
        registerDao(PrintFunctionAreaListModel.class, printFunctionAreaListModelDao);
        registerDao(ShopCartBean.class, shopCartBeanDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Afterwards a load reads the row again and returns a new object: for example, two loads of
     * User key 5 return one instance, but a load after clear returns another one built from the
     * stored row.
     */
    public void clear() {
        dataInfoDaoConfig.clearIdentityScope();
        deskAreaModelDaoConfig.clearIdentityScope();
        deskCategoryModelDaoConfig.clearIdentityScope();
        deskDetailOrderLocalModelDaoConfig.clearIdentityScope();
        deskListModelDaoConfig.clearIdentityScope();
        deskOrderGoodsListModelDaoConfig.clearIdentityScope();
        deskReasonModelDaoConfig.clearIdentityScope();
        orderDetailModelDaoConfig.clearIdentityScope();
        orderListModelDaoConfig.clearIdentityScope();
        printDeviceBeanDaoConfig.clearIdentityScope();
        printDeviceListModelDaoConfig.clearIdentityScope();
        printFunctionAreaListModelDaoConfig.clearIdentityScope();
        shopCartBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO made for this session, so its queries use this session's cache.
     */
    public DataInfoDao getDataInfoDao() {
        return dataInfoDao;
    }

    public DeskAreaModelDao getDeskAreaModelDao() {
        return deskAreaModelDao;
    }

    public DeskCategoryModelDao getDeskCategoryModelDao() {
        return deskCategoryModelDao;
    }

    public DeskDetailOrderLocalModelDao getDeskDetailOrderLocalModelDao() {
        return deskDetailOrderLocalModelDao;
    }

    public DeskListModelDao getDeskListModelDao() {
        return deskListModelDao;
    }

    public DeskOrderGoodsListModelDao getDeskOrderGoodsListModelDao() {
        return deskOrderGoodsListModelDao;
    }

    public DeskReasonModelDao getDeskReasonModelDao() {
        return deskReasonModelDao;
    }

    public OrderDetailModelDao getOrderDetailModelDao() {
        return orderDetailModelDao;
    }

    public OrderListModelDao getOrderListModelDao() {
        return orderListModelDao;
    }

    public PrintDeviceBeanDao getPrintDeviceBeanDao() {
        return printDeviceBeanDao;
    }

    public PrintDeviceListModelDao getPrintDeviceListModelDao() {
        return printDeviceListModelDao;
    }

    public PrintFunctionAreaListModelDao getPrintFunctionAreaListModelDao() {
        return printFunctionAreaListModelDao;
    }

    public ShopCartBeanDao getShopCartBeanDao() {
        return shopCartBeanDao;
    }

    /**
     * The DAO behind the USER table, which the login screen queries by username and writes with
     * insertOrReplace.
     */
    public UserDao getUserDao() {
        return userDao;
    }

}
