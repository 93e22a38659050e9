/*
 * Stand-in for BGAQRCode's barcode kinds (cn.bingoogolapple.qrcode.core.BarcodeType), written from
 * the app's callers.
 */
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    /** QR Code, Data Matrix, Aztec, PDF417. */
    TWO_DIMENSION
}
