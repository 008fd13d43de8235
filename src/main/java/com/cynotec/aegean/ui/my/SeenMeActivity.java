package com.cynotec.aegean.ui.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.SeeMeAdapter;
import com.cynotec.aegean.contract.SeeMeContracat;
import com.cynotec.aegean.presenter.LookMePresenter;
import com.cynotec.service.dto.ListUserDto;

import java.util.List;

/**
 * @Description: 看过我
 */
public class SeenMeActivity extends UserListActivity implements SeeMeContracat.IView {
    private LookMePresenter mPresenter;

    @Override
    protected String getTitleText() {
        return "看过我";
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LookMePresenter(this, this);
    }

    @Override
    protected BaseQuickAdapter<ListUserDto, BaseViewHolder> getAdapter() {
        return new SeeMeAdapter(R.layout.item_see_me, mDataList);
    }

    @Override
    protected void getData(int page, int pageSize) {
        mPresenter.getWatchme(page, pageSize);
    }

    /**
     * An empty first page, or a failed later one: setList(null) shows the empty state on the first
     * page and keeps the list on a later one.
     */
    @Override
    public void getWatchmeFail() {
        setList(null);
    }

    @Override
    public void setWatchMe(List<ListUserDto> list) {
        setList(list);
    }
}
