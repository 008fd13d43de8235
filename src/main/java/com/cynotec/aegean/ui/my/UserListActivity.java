/*
 * Abstract base for screens that show a paged list of users in a pull-to-refresh layout and open a
 * user's profile when a row is tapped. Subclasses supply the title and build a request in getData,
 * usually with pageQuery, then pass it to load. load feeds the answer to setList, which merges it
 * into mDataList, the list the adapter renders from. The page field is the shared cursor: initData
 * and onRefresh reset it to Constants.page, onLoadMore raises it before requesting, and setList
 * reads its value when the answer arrives to decide whether to replace or append.
 */
package com.cynotec.aegean.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.ui.dynamic.OtherUserActivity;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.ListUserDto;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * @Description: 用户列表页（看过我、喜欢我、我喜欢、黑名单）的共同部分：分页、下拉刷新、上拉加载、空页面，
 * 点一行打开此人的主页。
 */
public abstract class UserListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {
    /**
     * Given to the adapter in getAdapter and changed in place by setList; onItemClick reads it by
     * row position, so its order must match the rows shown.
     */
    protected List<ListUserDto> mDataList = new ArrayList<>();
    protected BaseQuickAdapter<ListUserDto, BaseViewHolder> mAdapter;
    /**
     * The page being asked for. setList compares it with Constants.page to replace or append.
     */
    protected int page = Constants.page;
    private SmartRefreshLayout mRefresh;
    private TextView mTvEmpty;

    protected abstract String getTitleText();

    /**
     * Implementations request the given page and hand the request to load so that setList runs;
     * the arguments come from initData, onRefresh or onLoadMore.
     */
    protected abstract void getData(int page, int pageSize);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_list;
    }

    @Override
    protected void init() {
        setLeftBack(null, view -> finish());
        setTitleText(getTitleText(), null);
        mTvEmpty = findViewById(R.id.tv_empty);
        mRefresh = findViewById(R.id.refresh_user_list);
        // The activity handles both gestures itself; see onRefresh and onLoadMore.
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setAdapter() {
        super.setAdapter();
        // getAdapter is a hook that subclasses may override, or they may override only convertRow;
        // the click listener is attached to whichever adapter it returns.
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_user_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Resetting the cursor first makes the first answer replace any existing rows instead of
        // appending to them.
        page = Constants.page;
        getData(page, Constants.pageSize);
    }

    protected BaseQuickAdapter<ListUserDto, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<ListUserDto, BaseViewHolder>(R.layout.item_my_user, mDataList) {
            @Override
            protected void convert(BaseViewHolder helper, ListUserDto item) {
                convertRow(helper, item);
            }
        };
    }

    /**
     * Default row binding, showing nickname and avatar; override it to show more per user.
     */
    protected void convertRow(BaseViewHolder helper, ListUserDto item) {
        helper.setText(R.id.tv_nickname, item.getNickName());
        GlideUtil.getInstance().loadNormalImg(item.getAvatar(), helper.getView(R.id.iv_avatar));
    }

    /**
     * Sends one page request and hands the answer to setList; a failure counts as an empty page.
     */
    protected void load(Observable<BaseResponseEntity<List<ListUserDto>>> request) {
        // The transformer runs the request off the main thread and delivers the result on it,
        // which setList needs because it touches views.
        request.compose(RxTransformerHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<ListUserDto>>(this, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<List<ListUserDto>> baseResponseEntity) {
                        setList(baseResponseEntity.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failure is handled like an empty page, so both spinners still stop
                        // and, on a later page, the cursor is stepped back.
                        setList(null);
                    }
                });
    }

    /**
     * Builds the common paging query; for example, pageQuery(2, 20) yields page=2 and pageSize=20.
     * Callers can add more keys to the returned map.
     */
    protected Map<String, Object> pageQuery(int page, int pageSize) {
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        query.put("pageSize", pageSize);
        return query;
    }

    /**
     * The first page replaces the list, a later one is appended; null counts as an empty page.
     */
    protected void setList(List<ListUserDto> list) {
        // Both spinners are stopped on every answer, whichever gesture started the request.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (page == Constants.page) {
            mDataList.clear();
        }
        if (list != null) {
            mDataList.addAll(list);
        }
        // Example: if load-more moved page from p+1 to p+2, where p is Constants.page, and the
        // answer is empty, page returns to p+1, so the next load-more requests p+2 again. On the
        // first page nothing is rolled back and the list is simply left empty.
        if ((list == null || list.isEmpty()) && page != Constants.page) {
            // Nothing more: the next load-more asks for this page again.
            page--;
        }
        showList();
    }

    protected void showList() {
        mAdapter.notifyDataSetChanged();
        // The empty view shows only when no rows remain at all, for example when the first page
        // came back empty or failed.
        mTvEmpty.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from the first page, and setList then clears the old
        // rows.
        page = Constants.page;
        getData(page, Constants.pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The cursor is advanced before the request so that setList sees a later page and appends;
        // setList undoes the step if that page is empty.
        page++;
        getData(page, Constants.pageSize);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intent intent = new Intent(this, OtherUserActivity.class);
        // The tapped row's account is passed under SpKey.ACCOUNT; the adapter position is used
        // directly as an index into mDataList.
        intent.putExtra(SpKey.ACCOUNT, mDataList.get(position).getAccount());
        ActivityUtils.startActivity(intent);
    }
}
