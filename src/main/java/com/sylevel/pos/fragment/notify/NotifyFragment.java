package com.sylevel.pos.fragment.notify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;

/**
 * @description 通知
 */
public class NotifyFragment extends BaseFragment {
    /**
     * The two list fragments take turns inside this container. Only one is attached at a time,
     * through replace().
     */
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.tv_notify)
    TextView mTvNotify;
    @BindView(R.id.tv_system_notify)
    TextView mTvSystemNotify;
    @BindView(R.id.tv_total_quantity)
    TextView mTvTotalQuantity;
    @BindView(R.id.tv_unread_quantity)
    TextView mTvUnreadQuantity;
    @BindView(R.id.tv_check)
    TextView mTvCheck;

    private NotifyListFragment mNotifyListFragment;
    private NotifySystemListFragment mNotifySystemListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notify;
    }

    /**
     * Creates the child fragments only if they are missing. The tab handlers and
     * setUserVisibleHint still build fresh instances each time.
     */
    @Override
    protected void initView() {
        super.initView();
        if (mNotifyListFragment == null) {
            mNotifyListFragment = new NotifyListFragment();
        }
        if (mNotifySystemListFragment == null) {
            mNotifySystemListFragment = new NotifySystemListFragment();
        }
    }


    /**
     * Each tab tap builds a new list fragment, so the list reloads from page 1. The chosen tab
     * gets the white rounded background, and the other tab's background is cleared with 0 (no
     * resource).
     */
    @OnClick({R.id.tv_notify, R.id.tv_system_notify, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notify:
                mNotifyListFragment = new NotifyListFragment();
                mTvNotify.setBackgroundResource(R.drawable.rectangle_white_12);
                mTvSystemNotify.setBackgroundResource(0);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mNotifyListFragment).commit();
                break;
            case R.id.tv_system_notify:
                mNotifySystemListFragment = new NotifySystemListFragment();
                mTvSystemNotify.setBackgroundResource(R.drawable.rectangle_white_12);
                mTvNotify.setBackgroundResource(0);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mNotifySystemListFragment).commit();
                break;
            case R.id.tv_check:
                // The unread filter exists only on the notification list. It acts on the instance
                // last created for that tab.
                if (null != mNotifyListFragment) {
                    mNotifyListFragment.checkUnReadMessage();
                }
                break;
        }
    }


    /**
     * Each time this page becomes visible, it goes back to the notification tab with a fresh list
     * and fetches both counters again. The bound views must already exist when the hint turns
     * true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mNotifyListFragment = new NotifyListFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mNotifyListFragment).commit();
            mTvNotify.setBackgroundResource(R.drawable.rectangle_white_12);
            mTvSystemNotify.setBackgroundResource(0);
            getTotalCount();
            getUnreadCount();
        }
    }

    //获取通知总数
    private void getTotalCount() {
        GetRequest<String> request = OkGo.get("https://api.pos.example/cashier/store/inform/show/count");
        // The tag lets all requests from this fragment be cancelled together by tag.
        request.tag(this);
        request.headers("Authorization", Constant.TOKEN);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (responseModel.getCode() == 200) {
                    // The data must be a JSON integer, or this cast fails. With a total of 12 and
                    // 3 unread, the two labels read "共12条消息" and ",3条未读".
                    int totalCount = (int) responseModel.getData();
                    mTvTotalQuantity.setText("共" + totalCount + "条消息");

                } else {
                    // A non-200 code shows the server's message. A network failure shows the
                    // generic data_read_fail string instead.
                    ToastUtil.showLong(responseModel.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {

                ToastUtils.showLong(R.string.data_read_fail);


            }

        });
    }

    //获取未读通知数
    private void getUnreadCount() {
        GetRequest<String> request = OkGo.get("https://api.pos.example/cashier/store/inform/show/unread");
        request.tag(this);
        request.headers("Authorization", Constant.TOKEN);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (responseModel.getCode() == 200) {
                    int unReadCount = (int) responseModel.getData();
                    mTvUnreadQuantity.setText("," + unReadCount + "条未读");
                } else {
                    ToastUtil.showLong(responseModel.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.showLong(R.string.data_read_fail);

            }

        });
    }

}
