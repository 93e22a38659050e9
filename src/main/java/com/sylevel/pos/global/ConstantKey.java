/*
 * Holds string keys for passing values such as models, states, IDs and account details between
 * screens. It also holds one request code and the standard Authorization header name.
 */
package com.sylevel.pos.global;

public class ConstantKey {
    public static final String KEY_ORDER_MODEL = "key_order_model";
    public static final String KEY_ORDER_STATE = "key_order_state";
    public static final String KEY_DESK_MODEL = "key_desk_model";

    public static final String USER_ACCOUNT = "user_account";
    public static final String USER_PASSWORD = "user_password";
    public static final String SCAN_CODE = "scan_code";
    public static final String ID = "id";
    public static final String BUNDLE = "bundle";
    public static final String INTENT_FLAG = "intent_flag";
    public static final String USER_OFFLINE = "user_offline";

    /**
     * The value 1001 matters only by differing from other request codes that are checked in the
     * same place.
     */
    public class REQUEST_CODE {
        /** 快速买单-会员列表 */
        public static final int MEMBER_LOGIN = 1001;
    }

    public class NETWORK {
        public static final String AUTHORIZATION = "Authorization";
    }
}
