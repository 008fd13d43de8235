/*
 * Lists blocked users through UserListActivity and adds an unblock button to every row. A tap
 * sends relieveBlock with that user's account. Only when the server agrees is the entry removed
 * from mDataList and the list redrawn with showList. On failure the server message is shown and
 * the row stays.
 */
package com.cynotec.aegean.ui.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.ListUserDto;

/**
 * @Description: 黑名单：每行一个“解除拉黑”，服务器同意后这一行消失
 */
public class MyBlockActivity extends UserListActivity {

    @Override
    protected String getTitleText() {
        return "黑名单";
    }

    @Override
    protected void getData(int page, int pageSize) {
        load(RetrofitHandler.getInstance().getAPIService().listBlock(pageQuery(page, pageSize)));
    }

    @Override
    protected BaseQuickAdapter<ListUserDto, BaseViewHolder> getAdapter() {
        BaseQuickAdapter<ListUserDto, BaseViewHolder> adapter = super.getAdapter();
        adapter.addChildClickViewIds(R.id.btn_relieve);
        // The dto is looked up when the row is tapped and then held, so onSuccess removes that
        // object even if rows have moved in the meantime.
        adapter.setOnItemChildClickListener((a, view, position) -> relieveBlock(mDataList.get(position)));
        return adapter;
    }

    @Override
    protected void convertRow(BaseViewHolder helper, ListUserDto item) {
        super.convertRow(helper, item);
        // Shows the unblock button on every row of this list.
        helper.setVisible(R.id.btn_relieve, true);
    }

    private void relieveBlock(ListUserDto dto) {
        RetrofitHandler.getInstance().getAPIService()
                .relieveBlock(dto.getAccount())
                .compose(RxTransformerHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        mDataList.remove(dto);
                        showList();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show(msg);
                    }
                });
    }
}
