/*
 * Wraps the built-in USB receipt printer as one lazily created, process-wide instance, and sends
 * most print jobs through a single-thread scheduled executor so that they reach the printer one
 * after another. init must run first: it replaces any existing executor, fetches the PrinterAPI
 * instance and queues the connection setup as the first task, so jobs submitted after it run only
 * after the connect attempt. Each queued print method hands its model to PrintUtils on the worker
 * thread. printKitchen and printCashier call PrintUtils directly on the caller's thread. The
 * printer handle and the executor are shared by every method.
 */
package com.sylevel.pos.global;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.model.shop.ShopAccountPrintModel;
import com.sylevel.pos.model.shop.ShopConnectPrintModel;
import com.sylevel.pos.utils.PrintUtils;
import com.szsicod.print.escpos.PrinterAPI;
import com.szsicod.print.io.USBAPI;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 打印机帮助类
 *
 */
public class PrintManager {
    /**
     * volatile makes the double-checked locking in getInstance work: other threads see a fully
     * constructed instance, not a half-built one.
     */
    private static volatile PrintManager mInstance;

    /**
     * 单例模式
     */
    public static PrintManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (PrintManager.class) {
                if (mInstance == null) {
                    mInstance = new PrintManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Created lazily on the worker thread and reused across later init calls, so it keeps the
     * Context it was first built with.
     */
    private USBAPI mUsbapi;
    /**
     * Set only by init; getConnectStateStr, isConnect and disconnect dereference it, so they must
     * be called after init.
     */
    private PrinterAPI mPrinter;

    /**
     * Has one thread, so submitted tasks run in submission order; a delayed task from
     * printComsumption runs after anything already queued when its delay ends.
     */
    private ScheduledExecutorService mExecutorService;

    /**
     * 初始化
     */
    public synchronized void init(Context context) {
        // Returns as soon as the connection task is queued; the toast reports the outcome later.
        Log.i("mytemp", "init: ");
        // 使用Executors类的静态方法创建一个单线程线程池
        if (mExecutorService != null) {
            // shutdownNow drops jobs still queued on the old executor and interrupts the running
            // one, so pending prints from before a re-init are lost.
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        mExecutorService = Executors.newSingleThreadScheduledExecutor();
        mPrinter = PrinterAPI.getInstance();

        // Runs on the worker thread so the USB connect does not block the caller. As the first
        // task of the new executor, it comes before any print job submitted after init.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // 销毁已打开的连接资源
                disconnect();
                // 创建USB连接对象
                if (mUsbapi == null) {
                    // Only built once; on a re-init the existing USBAPI and its original Context
                    // are reused.
                    mUsbapi = new USBAPI(context);
                }

                // 连接失败时返回非0
                if (mPrinter.connect(mUsbapi) != 0) {
                    ToastUtils.showLong("内置打印机连接失败");
                    return;
                }

                // init and set58mm are applied only after a successful connect, and in this order.
                mPrinter.init();
                // 设置纸张宽度
                mPrinter.set58mm();
                ToastUtils.showLong("内置打印机连接成功");
            }
        });
    }

    /**
     * 释放线程池资源
     */
    public synchronized void releaseResource() {
        // shutdown lets queued jobs finish but rejects new ones. The field is not cleared, so
        // later submits throw RejectedExecutionException, which the print methods catch and log. A
        // later init replaces the executor.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
    }

    /**
     * 获取连接状态
     */
    public String getConnectStateStr() {
        // The raw status code is turned into readable text by PrintUtils.
        int connectState = mPrinter.getStatus();

        return PrintUtils.getStatusDescribe(connectState);
    }

    /**
     * 是否连接
     */
    public boolean isConnect() {
        return mPrinter.isConnect();
    }

    /**
     * 销毁打印机连接对象
     */
    public synchronized void disconnect() {
        // Checked first so disconnect is only sent to a connected printer; init's task calls this
        // before each new connect.
        if (mPrinter.isConnect()) {
            mPrinter.disconnect();
        }
    }

    /**
     * 打印顾客单
     *
     * @param order
     */
    public void printClient(final OrderDetailModel order) {
        // A first print, not a reprint.
        printClient(order, false);
    }

    /**
     * 打印顾客单
     *
     * @param order
     * @param isAgainPrint
     */
    public synchronized void printClient(final OrderDetailModel order, final boolean isAgainPrint) {
        // The catch covers exceptions thrown by submit itself, such as rejection after
        // releaseResource. An exception inside the task is kept in the Future that submit returns,
        // which is not kept here.
        try {
            // If init was never called, the job is silently skipped.
            if (mExecutorService != null) {
                mExecutorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        // mPrinter is read when the task runs, not when it is queued.
                        PrintUtils.printClient(mPrinter, order, isAgainPrint);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印小票
     *
     * @param order
     */
    public void printComsumption(final OrderDetailModel order) {
        // A first print with no delay.
        printComsumption(order, false);
    }

    /**
     * 打印小票
     *
     * @param order
     */
    public void printComsumption(final OrderDetailModel order, boolean isAgainPrint) {
        // A delay of 0 schedules the job to run as soon as the worker thread is free.
        printComsumption(order, isAgainPrint, 0);
    }

    /**
     * 打印小票（自定义延迟时间）
     *
     * @param order
     */
    public synchronized void printComsumption(final OrderDetailModel order, final boolean isAgainPrint, int delaySecond) {
        try {
            if (mExecutorService != null) {
                // Example: with delaySecond 3, jobs submitted during those 3 seconds print first.
                // A negative delay is treated as zero by the executor.
                mExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        PrintUtils.printComsumption(mPrinter, order, isAgainPrint);
                    }
                }, delaySecond, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印退单
     *
     * @param order
     */
    public void printRefund(final OrderDetailModel order) {
        // A first print, not a reprint.
        printRefund(order, false);
    }

    /**
     * 打印退单
     *
     * @param order
     */
    public synchronized void printRefund(final OrderDetailModel order, final boolean isAgainPrint) {
        try {
            if (mExecutorService != null) {
                mExecutorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        PrintUtils.printRefund(mPrinter, order, isAgainPrint);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印联机单据
     *
     * @param connectPrint
     */
    public synchronized void printConnect(final ShopConnectPrintModel connectPrint) {
        // Same queue-and-catch pattern as printClient, with no reprint flag.
        try {
            if (mExecutorService != null) {
                mExecutorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        PrintUtils.printConnect(mPrinter, connectPrint);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印结账小票
     *
     * @param accountPrint
     */
    public synchronized void printAccount(final ShopAccountPrintModel accountPrint) {
        // Same queue-and-catch pattern as printConnect, for the checkout model.
        try {
            if (mExecutorService != null) {
                mExecutorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        PrintUtils.printAccount(mPrinter, accountPrint);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印后厨切菜单
     *
     * @param order
     */
    public void printKitchen(OrderDetailModel order) {
        // Not queued: runs on the caller's thread, so it can overlap a job on the worker thread
        // and is not ordered with queued jobs.
        PrintUtils.printKitchen(mPrinter, order);
    }

    /**
     * 打印小票出票机
     *
     * @param order
     */
    public void printCashier(OrderDetailModel order) {
        // Like printKitchen, this bypasses the executor and runs synchronously on the caller's
        // thread.
        PrintUtils.printCashier(mPrinter, order);
    }

    /**
     * 开启钱箱
     */
    public void openCashDrawer() {
        // Queued like the print jobs, so the drawer opens only after earlier queued prints have
        // been sent.
        try {
            if (mExecutorService != null) {
                mExecutorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        PrintUtils.openCashDrawer(mPrinter);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
