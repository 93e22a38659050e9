/*
 * Application entry point that runs start-up work in a fixed order. It loads the saved token and
 * user name into Constant, configures the OkGo HTTP client with that token as a common header, and
 * prepares the printer library and crash reporting. Last, it opens the local greenDAO database. A
 * static instance, a lazily created video cache proxy and the DaoSession are exposed to the rest
 * of the app; the instance and the session are null until onCreate has run.
 */
package com.sylevel.pos.base;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.sylevel.pos.db.greendao.gen.DaoMaster;
import com.sylevel.pos.db.greendao.gen.DaoSession;
import com.sylevel.pos.db.greendao.gen.DataInfoDao;
import com.sylevel.pos.db.greendao.gen.DeskAreaModelDao;
import com.sylevel.pos.db.greendao.gen.DeskCategoryModelDao;
import com.sylevel.pos.db.greendao.gen.DeskDetailOrderLocalModelDao;
import com.sylevel.pos.db.greendao.gen.DeskListModelDao;
import com.sylevel.pos.db.greendao.gen.DeskOrderGoodsListModelDao;
import com.sylevel.pos.db.greendao.gen.DeskReasonModelDao;
import com.sylevel.pos.db.greendao.gen.OrderDetailModelDao;
import com.sylevel.pos.db.greendao.gen.OrderListModelDao;
import com.sylevel.pos.db.greendao.gen.PrintDeviceBeanDao;
import com.sylevel.pos.db.greendao.gen.PrintDeviceListModelDao;
import com.sylevel.pos.db.greendao.gen.PrintFunctionAreaListModelDao;
import com.sylevel.pos.db.greendao.gen.ShopCartBeanDao;
import com.sylevel.pos.db.greendao.gen.UserDao;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.utils.ResponseInterceptor;
import com.szsicod.print.escpos.PrinterAPI;
import com.szsicod.print.log.AndroidLogCatStrategy;
import com.szsicod.print.log.Logger;
import com.szsicod.print.log.Utils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends Application {

    private static MyApplication instances;
    private HttpProxyCacheServer proxy;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        // Must run before initOkgo, which copies Constant.TOKEN into the common Authorization
        // header.
        initData();
        initOkgo();
        initPrint();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        setDatabase();
    }


    private void initData() {
        // Both values come from the preference file named user_info.
        Constant.TOKEN = SPUtils.getInstance("user_info").getString("Authorization");
        Constant.USER_NAME = SPUtils.getInstance("user_info").getString("user_name");
    }


    /**
     * okgo网络请求初始化
     */
    private void initOkgo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //全局添加响应拦截器
        builder.addInterceptor(new ResponseInterceptor());
        //全局的连接超时时间
        builder.connectTimeout(120000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(120000, TimeUnit.MILLISECONDS);
        //全局的读取超时时间
        builder.readTimeout(120000, TimeUnit.MILLISECONDS);
        HttpHeaders headers = new HttpHeaders();
        // The header holds the token string as it was read at start-up.
        headers.put("Authorization", Constant.TOKEN);
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).addCommonHeaders(headers);
        OkGo.getInstance().init(this).addCommonHeaders(headers);
    }

    /**
     * 打印初始化
     */
    private void initPrint() {
        Utils.init(this);
        PrinterAPI.getInstance().setOutput(true);
        Logger.addLogStrategy(new AndroidLogCatStrategy());
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        // The proxy is created on the first call and reused afterwards. The context must belong to
        // this application, because its application context is cast to MyApplication.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }


    public static MyApplication getInstance() {
        // Returns the instance stored in onCreate, so it is null if called before the application
        // has been created.
        return instances;
    }

    private void setDatabase() {
        // Opens the database named pos-db on the calling thread during onCreate. The writable
        // handle backs a DaoMaster whose single session is kept for getDaoSession.
        DataOpenHelper helper = new DataOpenHelper(this, "pos-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Open helper whose onUpgrade runs when the schema version known to DaoMaster is newer than
     * the stored database's version.
     */
    public static class DataOpenHelper extends DaoMaster.OpenHelper{
        public DataOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DataOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO","Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            /*下面这个方法是更新数据库的*/
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            },
                    DataInfoDao.class,
                    DeskAreaModelDao.class,
                    DeskCategoryModelDao.class,
                    DeskDetailOrderLocalModelDao.class,
                    DeskListModelDao.class,
                    DeskOrderGoodsListModelDao.class,
                    DeskReasonModelDao.class,
                    OrderDetailModelDao.class,
                    OrderListModelDao.class,
                    PrintDeviceBeanDao.class,
                    PrintDeviceListModelDao.class,
                    PrintFunctionAreaListModelDao.class,
                    ShopCartBeanDao.class,
                    UserDao.class
            );
        }
    }
}
