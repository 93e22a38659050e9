/*
 * Names the keys under which user, login, offline and work-dialog values are stored and read back.
 * Writing and reading must use the same constant.
 */
package com.sylevel.pos.global;

public class ConstantSP {
    public static final String SP_USER_INFO = "user_info";
    public static final String SP_LOGIN_INFO = "login_info";

    public static final String SP_LOGIN_OFFLINE = "login_offline";

    /** 打开工作台弹框标记 */
    public static final String SP_SHOW_WORK_DIALOG = "show_work_dialog";
    /** 登录之前的ID标示 */
    public static final String SP_SHOW_WORK_ID = "show_work_id";
    /** 交接班点数 */
    public static final String SP_SHOW_WORK_AMOUNT = "show_work_amount";
}
