/*
 * Device stand-in for the vendor printer SDK's USB port (com.szsicod.print.io.USBAPI), written
 * from the app's callers. There is no USB printer: opening always succeeds, and every byte written
 * is appended to the file named by the system property "pos.printer.out" (when the property is
 * unset, the bytes are discarded), so a print job can be read back.
 */
package com.szsicod.print.io;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class USBAPI {

    private OutputStream mOut;
    private boolean mOpen;

    public USBAPI(Context context) {
    }

    /**
     * Opens the stand-in port. Returns 0 on success, -1 when the output file cannot be opened.
     */
    public synchronized int openDevice() {
        closeDevice();
        String path = System.getProperty("pos.printer.out");
        if (path != null && !path.isEmpty()) {
            try {
                mOut = new FileOutputStream(path, true);
            } catch (IOException e) {
                return -1;
            }
        }
        mOpen = true;
        return 0;
    }

    public synchronized boolean isOpen() {
        return mOpen;
    }

    /**
     * Sends bytes to the printer. Returns the number of bytes sent, or -1 when the port is closed
     * or the write fails.
     */
    public synchronized int write(byte[] data) {
        if (!mOpen) {
            return -1;
        }
        if (mOut != null) {
            try {
                mOut.write(data);
                mOut.flush();
            } catch (IOException e) {
                return -1;
            }
        }
        return data.length;
    }

    public synchronized void closeDevice() {
        if (mOut != null) {
            try {
                mOut.close();
            } catch (IOException ignored) {
            }
            mOut = null;
        }
        mOpen = false;
    }
}
