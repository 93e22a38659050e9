/*
 * Device stand-in for the vendor printer SDK (com.szsicod.print.escpos.PrinterAPI), written from
 * the app's callers. Each call sends plain ESC/POS bytes through the connected stand-in port
 * (com.szsicod.print.io.USBAPI). Commands return 0 when sent and -1 when there is no connection.
 */
package com.szsicod.print.escpos;

import com.szsicod.print.io.USBAPI;
import com.szsicod.print.log.Logger;

import java.io.UnsupportedEncodingException;

public class PrinterAPI {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;

    private static PrinterAPI sInstance;

    private USBAPI mIo;
    private boolean mOutput;

    public static synchronized PrinterAPI getInstance() {
        if (sInstance == null) {
            sInstance = new PrinterAPI();
        }
        return sInstance;
    }

    /**
     * Turns the SDK's own log lines on or off.
     */
    public void setOutput(boolean output) {
        mOutput = output;
    }

    /**
     * Opens the port and keeps it for the following commands. Returns 0 when connected.
     */
    public synchronized int connect(USBAPI io) {
        if (io == null || io.openDevice() != 0) {
            log("connect failed");
            return -1;
        }
        mIo = io;
        log("connected");
        return 0;
    }

    public synchronized boolean isConnect() {
        return mIo != null && mIo.isOpen();
    }

    public synchronized int disconnect() {
        if (mIo != null) {
            mIo.closeDevice();
            mIo = null;
            log("disconnected");
        }
        return 0;
    }

    /**
     * Status bits as the printer reports them; 0 means ready, -1 means no connection.
     */
    public int getStatus() {
        return isConnect() ? 0 : -1;
    }

    /** ESC @ */
    public int init() {
        return send(new byte[]{ESC, '@'});
    }

    /** GS W: print area width of 384 dots (58 mm paper). */
    public int set58mm() {
        return send(new byte[]{GS, 'W', (byte) (384 & 0xFF), (byte) (384 >> 8)});
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public int setAlignMode(int mode) {
        return send(new byte[]{ESC, 'a', (byte) mode});
    }

    /** GS ! n: width magnification in the high nibble, height in the low nibble. */
    public int setCharSize(int width, int height) {
        return send(new byte[]{GS, '!', (byte) (((width & 0x07) << 4) | (height & 0x07))});
    }

    /** ESC 2 */
    public int setDefaultLineSpace() {
        return send(new byte[]{ESC, '2'});
    }

    /**
     * Sends the text encoded in the given charset, followed by a line feed when newline is true.
     */
    public int printString(String text, String charset, boolean newline) throws UnsupportedEncodingException {
        byte[] bytes = text.getBytes(charset);
        if (newline) {
            byte[] withLf = new byte[bytes.length + 1];
            System.arraycopy(bytes, 0, withLf, 0, bytes.length);
            withLf[bytes.length] = LF;
            bytes = withLf;
        }
        return send(bytes);
    }

    /** LF */
    public int printFeed() {
        return send(new byte[]{LF});
    }

    /** GS V 0 */
    public int fullCut() {
        return send(new byte[]{GS, 'V', 0});
    }

    /** ESC p m t1 t2: pulse on drawer pin m, on time t1 and off time t2 (units of 2 ms). */
    public int openCashDrawer(int m, int t1, int t2) {
        return send(new byte[]{ESC, 'p', (byte) m, (byte) t1, (byte) t2});
    }

    private synchronized int send(byte[] data) {
        if (!isConnect()) {
            return -1;
        }
        return mIo.write(data) == data.length ? 0 : -1;
    }

    private void log(String message) {
        if (mOutput) {
            Logger.i("PrinterAPI", message);
        }
    }
}
