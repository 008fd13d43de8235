/*
 * Shows a paged feed of posts in a pull-to-refresh list and keeps it in step with the presenter's
 * callbacks and with EventBus events. Refresh and load-more set the page counter and ask the
 * presenter for that page. setDynamic then replaces or appends rows and marks likes from an id
 * list kept in SharedPreferences, which likeDynamicSuccess extends. Row taps open
 * OtherUserActivity, a chat, LabelDynamicActivity or a two-action popup, and the popup's row is
 * held until setBlockDynamic removes it. Scrolling drives inline video: a playing video whose row
 * leaves the visible range is stopped unless it is full screen.
 */
package com.cynotec.aegean.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.DynamicAdapter;
import com.cynotec.aegean.base.BaseLazyFragment;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.contract.DynamicContracat;
import com.cynotec.aegean.event.RemoveDynamicEvent;
import com.cynotec.aegean.event.RemoveUserEvent;
import com.cynotec.aegean.gsy.GSYExoSubTitleVideoManager;
import com.cynotec.aegean.presenter.DynamicPresenter;
import com.cynotec.aegean.ui.dynamic.DynamicIssueActivity;
import com.cynotec.aegean.ui.dynamic.LabelDynamicActivity;
import com.cynotec.aegean.ui.dynamic.OtherUserActivity;
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.aegean.util.ScrollCalculatorHelper;
import com.cynotec.service.dto.ShowDynamicDto;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends BaseLazyFragment implements DynamicContracat.IView, OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    public static DynamicFragment newInstance() {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_dynamic;
    }

    /**
     * Holds the four views ButterKnife finds by id in the inflated layout; it is built once in
     * initView, and every other method reaches the views through it.
     */
    static class ViewHolder {
        @BindView(R.id.tv_creat_dynamic)
        TextView mTvCreatDynamic;
        @BindView(R.id.rv_dynamic)
        RecyclerView mRvDynamic;
        @BindView(R.id.refresh_dynamic)
        SmartRefreshLayout mRefreshDynamic;
        @BindView(R.id.tv_empty)
        TextView mTvEmpty;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private ViewHolder mHolder;
    private DynamicAdapter mAdapter;
    /**
     * Rows shown by the adapter: refresh clears them, load-more appends to them, and events and
     * block success remove from them, each change followed by an adapter notify call.
     */
    private List<ShowDynamicDto> mDataList = new ArrayList<>();
    /**
     * Page to request next; it starts at Constants.page, which setDynamic treats as the first page
     * and which getDynamicFail never goes below.
     */
    private int page = Constants.page;
    private int pageSize = Constants.pageSize;
    /**
     * Both are sent with every request; nothing in this fragment changes them from empty.
     */
    private String queryAccount = "";
    private String tag = "";
    private DynamicPresenter mPresenter;
    /**
     * Row picked in the popup, kept until setBlockDynamic reports success so that this row can be
     * removed.
     */
    private ShowDynamicDto mRemoveDynamicDto;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
    }


    @Override
    public void setAdapter() {
        super.setAdapter();
        mAdapter = new DynamicAdapter(R.layout.item_dynamic, mDataList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mHolder.mRvDynamic.setLayoutManager(linearLayoutManager);
        mHolder.mRvDynamic.setAdapter(mAdapter);
        // Band around the screen's middle that ScrollCalculatorHelper uses for auto-play; e.g. a
        // 1920 px screen at density 3 gives top 960 - 900 = 60 and bottom 960 + 540 = 1500.
        int rangeTop = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 300);
        int rangeBottom = CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 180);
        ScrollCalculatorHelper scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.detail_player, rangeTop, rangeBottom);
        final int dividerSize = ConvertUtils.dp2px(10);
        mHolder.mRvDynamic.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                int position = parent.getChildAdapterPosition(view);
                // Only rows after the first get a 10 dp gap above them, so space appears between
                // rows but not above the list.
                if (position == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = dividerSize;
                }
                outRect.bottom = 0;
            }
        });
        mHolder.mRvDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Visible positions are read again on every scroll step, so the helper and the
                // playing-video check below work on the current range.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                //大于等于0说明有播放
                if (GSYExoSubTitleVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYExoSubTitleVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYExoSubTitleVideoManager.instance().getPlayTag().equals("video")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // A video in full screen keeps playing even if its row has left the
                        // visible range; otherwise all playback is released and the row is rebound
                        // so it shows its stopped state.
                        if (!GSYExoSubTitleVideoManager.isFullState(getActivity())) {
                            GSYExoSubTitleVideoManager.releaseAllVideos();
                            mAdapter.notifyItemChanged(position);
                        }

                    }
                }
            }
        });

        // Refresh and load-more both end in getServiceData and differ only in how they set page.
        mHolder.mRefreshDynamic.setOnRefreshListener(this);
        mHolder.mRefreshDynamic.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // Only these child views raise the child-click callback below.
        mAdapter.addChildClickViewIds(R.id.iv_report, R.id.tv_like_dynamic, R.id.iv_chart,R.id.tv_lable);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_report:
                    showBlockPop(view, position);
                    break;
                case R.id.tv_like_dynamic:
                    // No request is sent for a row already marked liked.
                    if (!mDataList.get(position).isLike()) {
                        mPresenter.likeDynamic(mDataList.get(position));
                    }
                    break;
                case R.id.iv_chart:
                    ChatHelper.startChatActivity(getActivity(), mDataList.get(position).getUserCategory(), mDataList.get(position).getAccount());
                    break;
                case R.id.tv_lable:
                    startActivity(new Intent(getActivity(), LabelDynamicActivity.class).putExtra("tag",mDataList.get(position).getTags()));
                    break;
            }
        });
    }

    /**
     * Opens a two-action popup anchored at the tapped view; the first action calls blockDynamic
     * with 0 and the second with 1, each with the row's dynamic id.
     */
    private void showBlockPop(View view, int position) {
        QMUIPopups.quickAction(getContext(),
                QMUIDisplayHelper.dp2px(getContext(), 56),
                QMUIDisplayHelper.dp2px(getContext(), 56))
                .shadow(true)
                .skinManager(QMUISkinManager.defaultInstance(getContext()))
                .edgeProtection(QMUIDisplayHelper.dp2px(getContext(), 20))
                .addAction(new QMUIQuickAction.Action().text("举报").onClick(new QMUIQuickAction.OnClickListener() {
                    @Override
                    public void onClick(QMUIQuickAction quickAction, QMUIQuickAction.Action action, int pos) {
                        quickAction.dismiss();
                        // The row is read when an action is tapped, using the position captured
                        // when the popup opened.
                        mRemoveDynamicDto = mDataList.get(position);
                        mPresenter.blockDynamic(0, mRemoveDynamicDto.getDynamicId());
                    }
                }))
                .addAction(new QMUIQuickAction.Action().text("屏蔽").onClick(new QMUIQuickAction.OnClickListener() {
                    @Override
                    public void onClick(QMUIQuickAction quickAction, QMUIQuickAction.Action action, int pos) {
                        quickAction.dismiss();
                        mRemoveDynamicDto = mDataList.get(position);
                        mPresenter.blockDynamic(1, mRemoveDynamicDto.getDynamicId());
                    }
                }))
                .show(view);
    }

    @Override
    public void initView(View view) {
        mHolder = new ViewHolder(view);
        setPaddingStatusHeight();
        // Registration here is paired with unregister in onDestroyView, so the event handlers only
        // run while the views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {


    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The presenter is given this fragment as its view, so its results come back through the
        // IView methods below.
        mPresenter = new DynamicPresenter(this, getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeUser(RemoveUserEvent event) {
        if (mDataList == null) {
            return;
        }
        // Removes every entry of that account, from the end, so that no index is skipped.
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            if (mDataList.get(i).getAccount().equals(event.getAccount())) {
                mDataList.remove(i);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeDynamic(RemoveDynamicEvent event) {
        if (mDataList == null) {
            return;
        }
        // The loop stops right after the first match, so the iterator never takes another step
        // over the list it just changed.
        for (ShowDynamicDto dynamicDto : mDataList) {
            if (dynamicDto.getDynamicId().equals(event.getDynamicId())) {
                mDataList.remove(dynamicDto);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    public void setDynamic(List<ShowDynamicDto> dynamicDtoList) {
        // Any answer, even an empty list, hides the empty view; showEmptyView is the only method
        // that shows it.
        mHolder.mTvEmpty.setVisibility(View.GONE);
        if (mHolder.mRefreshDynamic != null) {
            mHolder.mRefreshDynamic.finishLoadMore();
            mHolder.mRefreshDynamic.finishRefresh();
        }
        // A page equal to Constants.page means a refresh, so the old rows are dropped; any later
        // page is appended.
        if (page == Constants.page) {
            mDataList.clear();
        }

        mDataList.addAll(dynamicDtoList);
        // Liked ids are stored as a JSON list of strings in the "dating" preferences; an empty
        // string leaves the list empty.
        String spLike = SPUtils.getInstance("dating").getString(SpKey.LIKE_DYNAMIC);
        List<String> mLikeDyList = new ArrayList<>();
        if (!StringUtil.isEmpty(spLike)) {
            mLikeDyList = GsonUtils.fromJson(spLike, new TypeToken<List<String>>() {
            }.getType());
        }
        // With no stored ids the rows keep the like flags they arrived with; otherwise every row,
        // old and new, is set from the list.
        if (mLikeDyList.size() > 0) {
            for (ShowDynamicDto dynamicDto : mDataList) {
                if (mLikeDyList.contains(dynamicDto.getDynamicId())) {
                    dynamicDto.setLike(true);
                } else {
                    dynamicDto.setLike(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void getDynamicFail() {
        if (mHolder.mRefreshDynamic != null) {
            mHolder.mRefreshDynamic.finishLoadMore();
            mHolder.mRefreshDynamic.finishRefresh();
        }
        // A failed later page is asked for again by the next load more.
        if (page > Constants.page) page--;
    }

    @Override
    public void setBlockDynamic(int isBlock, String id) {
        // The tip word depends on isBlock: 0 gives the first popup action's word, and any other
        // value gives the second's.
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord((isBlock == 0 ? "举报" : "屏蔽") + "成功")
                .create();
        tipDialog.show();
        // Posting on the list view dismisses the tip 1500 ms later on the main thread.
        mHolder.mRvDynamic.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.dismiss();
            }
        }, 1500);
        // Removes the row that was saved when the popup action was tapped, if the list still holds it.
        int i = mDataList.indexOf(mRemoveDynamicDto);
        if (i != -1) mDataList.remove(i);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        mHolder.mTvEmpty.setVisibility(View.VISIBLE);
        if (mHolder.mRefreshDynamic != null) {
            mHolder.mRefreshDynamic.finishLoadMore();
            mHolder.mRefreshDynamic.finishRefresh();
        }
    }

    @Override
    public void likeDynamicSuccess(ShowDynamicDto dynamicDto) {
        // Appends the id to the stored list and writes it back, so pages loaded later by
        // setDynamic show this row as liked.
        String spLike = SPUtils.getInstance("dating").getString(SpKey.LIKE_DYNAMIC);
        List<String> mLikeDyList = new ArrayList<>();
        if (!StringUtil.isEmpty(spLike)) {
            mLikeDyList = GsonUtils.fromJson(spLike, new TypeToken<List<String>>() {
            }.getType());
        }
        mLikeDyList.add(dynamicDto.getDynamicId());
        SPUtils.getInstance("dating").put(SpKey.LIKE_DYNAMIC, GsonUtils.toJson(mLikeDyList));
        // The count is raised by one locally instead of reloading the row.
        dynamicDto.setLike(true);
        dynamicDto.setLikeNum(dynamicDto.getLikeNum() + 1);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page makes setDynamic clear the list when the answer arrives.
        page = Constants.page;
        getServiceData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // E.g. one page past the first: since the new value differs from Constants.page,
        // setDynamic appends instead of replacing.
        page++;
        getServiceData();
    }

    private void getServiceData() {
        mPresenter.getDynamic(page, pageSize, queryAccount, tag);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Opens OtherUserActivity with the tapped row's account under SpKey.ACCOUNT.
        String account = mDataList.get(position).getAccount();
        Intent intent = new Intent(getActivity(), OtherUserActivity.class);
        intent.putExtra(SpKey.ACCOUNT, account);
        ActivityUtils.startActivity(intent);
    }


    @Override
    public void onLazyLoad() {
        // Does nothing until initListener has created the presenter.
        if (mPresenter != null) {
            getServiceData();
        }
    }


    /**
     * Bound through DynamicFragment_ViewBinding, not through ViewHolder.
     */
    @OnClick(R.id.tv_creat_dynamic)
    public void onViewClicked() {
        ActivityUtils.startActivity(DynamicIssueActivity.class);
    }
}
