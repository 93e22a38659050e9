/*
 * Shows the signed-in user's profile: name, mobile, account, gender, job number, title,
 * organisation and shop. When the view is set up, it chooses its source by offline mode. Online,
 * it GETs the info endpoint with the stored token and parses the data field into a UserInfoModel.
 * Offline, it queries the local User table for the account saved in the login_info preferences.
 * Both paths fill the same text views with the same gender mapping, and the back button asks the
 * parent MineFragment to close the panel.
 */
package com.sylevel.pos.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.base.MyApplication;
import com.sylevel.pos.db.bean.User;
import com.sylevel.pos.db.greendao.gen.UserDao;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.UserInfoModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.util.List;

/**
 * 个人信息
 */

public class PersonalInfoFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(R.id.tv_organize)
    TextView mTvOrganize;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_info;
    }

    /**
     * Adds nothing beyond the base class; data loading is started from initView instead, once the
     * views exist.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Loading starts here because the text views must already be bound before either the
        // network callback or the local query writes to them.
        getUserInfoMulti();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View view) {
        super.onClickListener(view);
        switch (view.getId()) {
            case R.id.iv_back:
                ((MineFragment) getParentFragment()).closeModifyFragment();
                break;
            default:
                break;
        }
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        String url = "https://pos.example/cashier/security/info";
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The envelope is parsed first; a code of 200 in the body, not the HTTP
                        // status, decides whether data holds a user.
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if(baseResponseModel.getCode() == 200) {
                            // The data field is turned back into a JSON string with toString and
                            // parsed a second time into the typed model.
                            UserInfoModel userInfoModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), UserInfoModel.class);
                            setInfo(userInfoModel);
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only a toast is shown on network failure; the text views keep their
                        // layout defaults and no offline fallback is tried.
                        ToastUtils.showLong("登录失败");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 设置显示数据
     * @param data
     */
    private void setInfo(UserInfoModel data) {
        // A null model leaves every text view unchanged.
        if(data != null) {
            mTvName.setText(data.getName());
            mTvMobile.setText(data.getMobile());
            mTvAccount.setText(data.getUsername());
            String sex = "";
            // Gender codes map 1 to 男 (male) and 2 to 女 (female); any other value, such as 0,
            // shows an empty field.
            if (data.getSex() == 1) {
                sex = "男";
            } else if (data.getSex() == 2) {
                sex = "女";
            }
            mTvGender.setText(sex);
            mTvNumber.setText(data.getJobNumber());
            mTvPosition.setText(data.getTitle());
            mTvOrganize.setText(data.getOrganize());
            mTvShop.setText(data.getShop());
        }
    }

    /**
     * 获取个人信息（离线模式读取本地数据）
     */
    private void getUserInfoMulti() {
        // The network path is used whenever offline mode is off; only in offline mode is the local
        // table read.
        if (!NetWorkUtils.isOfflineMode()) {
            getUserInfo();
        } else {
            try {
                getUserInfoLocal();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getUserInfoLocal() {
        UserDao userDao = MyApplication.getInstance().getDaoSession().getUserDao();
        // The account name comes from the login_info preferences file, which must have been
        // written at login for any row to match.
        String userAccount = SPUtils.getInstance("login_info").getString("user_account");
        List<User> users = userDao.queryBuilder().where(UserDao.Properties.Username.eq(userAccount)).build().list();
        // If no row matches, nothing is shown; if several do, only the first returned is used.
        if(users.size() > 0) {
            User data = users.get(0);
            // Same field mapping as setInfo, but taken from the stored User entity rather than the
            // server model.
            mTvName.setText(data.getName());
            mTvMobile.setText(data.getMobile());
            mTvAccount.setText(data.getUsername());
            String sex = "";
            if (data.getSex() == 1) {
                sex = "男";
            } else if (data.getSex() == 2) {
                sex = "女";
            }
            mTvGender.setText(sex);
            mTvNumber.setText(data.getJobNumber());
            mTvPosition.setText(data.getTitle());
            mTvOrganize.setText(data.getOrganize());
            mTvShop.setText(data.getShop());
        }
    }
}
