package com.cynotec.aegean.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynotec.aegean.R;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.BaseRecyclerViewContracat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled, paged list on activity_base_recycler. The subclass supplies the presenter, the adapter
 * over mdataList and the layout manager; this class loads the first page in initData(), again on
 * pull to refresh, and the next page on load more. setData replaces the list for the first page and
 * appends any later one.
 */
public abstract class BaseRecyclerViewActivity<T> extends BaseActivity implements BaseRecyclerViewContracat.IView<T>,
        OnItemClickListener, OnItemChildClickListener {
    protected List<T> mdataList = new ArrayList<>();
    protected BaseQuickAdapter mAdapter;
    protected BaseRecyclerViewContracat.IPresenter mPresenter;
    protected RecyclerView mRecycler;
    private SmartRefreshLayout mRefresh;
    private int page = Constants.page;

    protected abstract BaseRecyclerViewContracat.IPresenter getPresenter();

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * A view shown below the list, also while the list is empty; none by default. Footer and empty view sit in the
     * layout, not in the adapter: DynamicAdapter gives every position its own view type, which BRVAH's footer and
     * empty rows rely on.
     */
    protected View addFooterView() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void init() {
        mRecycler = findViewById(R.id.rv_base_recycler);
        mRefresh = findViewById(R.id.refresh_base_recycler);
        mRecycler.setLayoutManager(getLayoutManager());
        mAdapter = getAdapter();
        View footer = addFooterView();
        if (footer != null) {
            ((ViewGroup) findViewById(R.id.fl_base_recycler_footer)).addView(footer);
        }
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRecycler.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(refreshLayout -> initData());
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            mPresenter.getData(page, Constants.pageSize);
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = getPresenter();
    }

    @Override
    protected void initData() {
        page = Constants.page;
        mPresenter.getData(page, Constants.pageSize);
    }

    /**
     * data may be null or empty. An empty list after a first page shows the empty view.
     */
    @Override
    public void setData(List<T> data) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (page == Constants.page) {
            mdataList.clear();
        }
        if (data != null) {
            mdataList.addAll(data);
        }
        findViewById(R.id.tv_base_recycler_empty).setVisibility(mdataList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the empty text over the list (the next page that holds data hides it).
     */
    protected void setEmptyView() {
        findViewById(R.id.tv_base_recycler_empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }
}
