/*
 * Shows a two-column picker that loads table areas from the server when the dialog's view is
 * created, then loads tables for whichever area the user taps. The area and table the user has
 * chosen are kept in the four mCurrent fields, which both adapters' click handlers update. A tap
 * on an area clears any table already chosen and starts a new table request. A response for an
 * area the user has since left is dropped. Confirm only goes through once a table id is set, and
 * it then passes the area and table ids and names to the registered OnCallBackListener.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.desk.DeskQuickCheckAreaAdapter;
import com.sylevel.pos.adapter.desk.DeskQuickCheckDeskAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskAreaModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.util.List;

/**
 * 桌台快速选择弹框
 */
public class DeskQuickCheckDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {
    private ImageView iv_close;
    private RecyclerView rv_area;
    private RecyclerView rv_desk;
    private TextView tv_confirm;
    private DeskQuickCheckAreaAdapter mAreaAdapter;
    private DeskQuickCheckDeskAdapter mDeskAdapter;
    /**
     * Stays 0 until an area is tapped. Its value is sent as the tableAreaId query parameter in
     * getDeskList.
     */
    private int mCurrentAreaId;
    /**
     * A value of 0 means no table is chosen yet. The confirm branch rejects any value of 0 or
     * less.
     */
    private int mCurrentTableId;
    private String mCurrentAreaName;
    private String mCurrentTableName;
    /**
     * Optional. When it is null, confirm only dismisses the dialog.
     */
    private OnCallBackListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_desk_quick_check, container, false);
        initView(inflate);
        initListener();

        // Called after initView so mAreaAdapter already exists when the response arrives and
        // setNewData is called on it.
        getDeskArea();
        return inflate;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        rv_area = view.findViewById(R.id.rv_area);
        rv_area.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAreaAdapter = new DeskQuickCheckAreaAdapter();
        rv_area.setAdapter(mAreaAdapter);

        rv_desk = view.findViewById(R.id.rv_desk);
        rv_desk.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDeskAdapter = new DeskQuickCheckDeskAdapter();
        rv_desk.setAdapter(mDeskAdapter);
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
        tv_confirm.setOnClickListener(listener);

        // Keeps a single area highlighted: every area's click flag is cleared and only the tapped
        // item is set.
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeskAreaModel item = (DeskAreaModel) adapter.getItem(position);
                for (DeskAreaModel deskAreaModel : mAreaAdapter.getData()) {
                    deskAreaModel.setClick(false);
                }
                item.setClick(true);
                mCurrentAreaId = item.getId();
                mCurrentAreaName = item.getAreaName();
                mAreaAdapter.notifyDataSetChanged();
                // Clearing the table choice and emptying the table list before the new request
                // means confirm cannot return a table from the previous area together with the new
                // area's id and name.
                mCurrentTableId = 0;
                mCurrentTableName = null;
                mDeskAdapter.setNewData(null);
                getDeskList();
            }
        });
        // Single-choice selection of a table within the loaded list, done the same way as for
        // areas. Table items only exist after an area was tapped, so the area fields are already
        // set when a table is chosen.
        mDeskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeskListModel item = (DeskListModel) adapter.getItem(position);
                for (DeskListModel deskListModel : mDeskAdapter.getData()) {
                    deskListModel.setClickItem(false);
                }
                item.setClickItem(true);
                mCurrentTableId = item.getId();
                mCurrentTableName = item.getTableName();
                mDeskAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Guards against confirming with no table chosen, including straight after an area
                // change has reset the id to 0.
                if (mCurrentTableId <= 0) {
                    ToastUtils.showLong("请选择桌台");
                    return;
                }
                // The dialog is dismissed before the listener runs, so the callback receives only
                // the four values and not a visible dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onCallBack(mCurrentAreaId, mCurrentAreaName, mCurrentTableId, mCurrentTableName);
                }
                break;
        }
    }

    private void getDeskArea() {
        // The request is tagged with this dialog so OkGo can cancel it by tag. The token goes in
        // the Authorization header.
        OkGo.<String>get("https://api.pos.example/cashier/business/table/findTableTypeList")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // A body code of 200 counts as success. The data field is turned back into
                        // a string and parsed again as a list of areas.
                        if (baseResponseModel.getCode() == 200) {
                            List<DeskAreaModel> deskAreaModels = FastJsonUtils.getObjects(baseResponseModel.getData().toString(), DeskAreaModel.class);
                            mAreaAdapter.setNewData(deskAreaModels);
                        } else {
                            // For any other code, the server's message is shown and the area list
                            // is left as it was.
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void getDeskList() {
        // Records which area this request was made for, so the response can be checked against the
        // area chosen by the time it returns.
        final int requestAreaId = mCurrentAreaId;
        // The table list is filtered by the current area and a fixed tableStatus of 1.
        OkGo.<String>get("https://api.pos.example/cashier/business/table/list" + "?tableAreaId=" + mCurrentAreaId + "&tableStatus=1")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Drops stale responses. For example, if the user taps area 3 and then
                        // area 5, a reply for area 3 arriving late has requestAreaId 3, which is
                        // not 5, so it does not replace area 5's tables.
                        if (requestAreaId != mCurrentAreaId) {
                            return;
                        }
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            List<DeskListModel> deskAreaModels = FastJsonUtils.getObjects(baseResponseModel.getData().toString(), DeskListModel.class);
                            mDeskAdapter.setNewData(deskAreaModels);
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Receives the chosen area and table. The table id passed here is always greater than 0.
     */
    public interface OnCallBackListener {
        void onCallBack(int mCurrentAreaId, String mCurrentAreaName, int mCurrentTableId, String mCurrentTableName);
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }
}
