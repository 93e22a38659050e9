/*
 * Holds a verification token together with a list of certificate entries, each carrying an
 * encrypted code, an expiry value and a nested set of four amounts. The classes only store and
 * return values through getters and setters, and nothing here validates, decrypts or computes
 * anything. The nested types are static, so each can be built on its own without an outer
 * instance.
 */
package com.sylevel.pos.model.other;

import java.util.List;

public class TiktokPreCouponModel {
    /**
     * Null until setVerifyToken is called, and the class never fills or checks it.
     */
    private String verifyToken;


    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    /**
     * Starts null rather than empty, so code that iterates it must handle the unset case. The
     * setter keeps the list reference exactly as passed.
     */
    private List<CertificatesVOBean> certificatesVO;

    public List<CertificatesVOBean> getCertificatesVO() {
        return certificatesVO;
    }

    public void setCertificatesVO(List<CertificatesVOBean> certificatesVO) {
        this.certificatesVO = certificatesVO;
    }

    public static class CertificatesVOBean {

        private String encryptedCode;
        /**
         * A primitive long, so an entry whose expiry was never set reads as 0 and cannot be told
         * apart from one set to 0. The unit is not fixed by this class.
         */
        private long expireTime;
        private AmountVOBean amountVO;

        public AmountVOBean getAmountVO() {
            return amountVO;
        }

        public void setAmountVO(AmountVOBean amountVO) {
            this.amountVO = amountVO;
        }

        public String getEncryptedCode() {
            return encryptedCode;
        }

        public void setEncryptedCode(String encryptedCode) {
            this.encryptedCode = encryptedCode;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public static class AmountVOBean {

            /**
             * The four amounts are independent doubles. No amount is derived from or checked
             * against another, and each reads 0.0 until its setter runs.
             */
            private double merchantTicketAmount;
            private double originalAmount;
            private double payAmount;
            private double ticketAmount;

            public double getMerchantTicketAmount() {
                return merchantTicketAmount;
            }

            public void setMerchantTicketAmount(double merchantTicketAmount) {
                this.merchantTicketAmount = merchantTicketAmount;
            }

            public double getOriginalAmount() {
                return originalAmount;
            }

            public void setOriginalAmount(double originalAmount) {
                this.originalAmount = originalAmount;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(double payAmount) {
                this.payAmount = payAmount;
            }

            public double getTicketAmount() {
                return ticketAmount;
            }

            public void setTicketAmount(double ticketAmount) {
                this.ticketAmount = ticketAmount;
            }
        }
    }
}
