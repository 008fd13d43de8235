/*
 * Shows another user's profile page: a photo banner, avatar, distance or position, an
 * age/constellation/profession line, a signature, two tag lists and a paged list of that user's
 * dynamics, with report and block actions for single dynamics and for the user. init reads the
 * account from the intent, then initData asks the presenter for a page of dynamics and for the
 * profile, and results come back through the IView callbacks. State shared between callbacks is
 * the page counter, mDataList backing the adapter, mRemoveDynamicDto set before a dynamic block
 * request and userData set by the profile callback. Liked dynamic ids persist as a JSON string
 * list under SpKey.LIKE_DYNAMIC in the "dating" SPUtils store and restore like flags on each load.
 */
package com.cynotec.aegean.ui.dynamic;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.DynamicAdapter;
import com.cynotec.aegean.adapter.UserInfoLabelAdapter;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.contract.OtherUserContracat;
import com.cynotec.aegean.event.RemoveDynamicEvent;
import com.cynotec.aegean.event.RemoveUserEvent;
import com.cynotec.aegean.presenter.OtherUserPresenter;
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.PositionTools;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.OthersPageDto;
import com.cynotec.service.dto.ShowDynamicDto;
import com.cynotec.service.dto.ShowFodderDto;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 其他用户看到的用户界面
 */
public class OtherUserActivity extends BaseActivity implements OtherUserContracat.IView, OnRefreshListener, OnRefreshLoadMoreListener, OnItemClickListener {


    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.iv_report)
    ImageView mIvReport;
    /**
     * 他的动态
     */
    @BindView(R.id.rv_user_dynamic)
    RecyclerView mRvUserDynamic;
    @BindView(R.id.refresh_otheruser)
    SmartRefreshLayout mRefreshOtheruser;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.rv_tag)
    RecyclerView mRvTag;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.rv_user_like)
    RecyclerView mRvUserLike;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_header_comment_root)
    RelativeLayout mViewHeaderCommentRoot;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_postion)
    TextView mTvPostion;
    @BindView(R.id.ll_user_like)
    LinearLayout mLlUserLike;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_cc)
    TextView mTvCc;
    @BindView(R.id.ll_empty_dynamic)
    LinearLayout mLlEmptyDynamic;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;


    /**
     * Created in initPresenter; every request and its success callback goes through it.
     */
    private OtherUserPresenter mPresenter;
    /**
     * Account of the profile owner, read from the intent extra SpKey.ACCOUNT and passed to both
     * the profile and the dynamics requests.
     */
    private String mAccount;
    /**
     * Current dynamics page: reset to Constants.page on refresh, incremented on load-more, and
     * compared with Constants.page in setDynamicData to choose between replacing and appending.
     */
    private int page = Constants.page;
    private int pageSize = Constants.pageSize;

    //动态数据
    private List<ShowDynamicDto> mDataList = new ArrayList<>();
    private DynamicAdapter mAdapter;
    /**
     * Dynamic picked in the item popup; kept until setBlockDynamic removes it from the list and
     * posts its id.
     */
    private ShowDynamicDto mRemoveDynamicDto;
    /**
     * Profile from setOtherUserDta; null until that callback runs, and read by the user report
     * actions and the chat click.
     */
    private OthersPageDto userData;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_other_user;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OtherUserPresenter(this, this);
    }

    @Override
    protected void init() {
        mAccount = getIntent().getStringExtra(SpKey.ACCOUNT);

        setLeftBack(null, v -> finish());
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
              float ratio=  (float) scrollY/mBanner.getHeight();
                Log.d("OtherUserActivity-----", "i:" + scrollY + "..." + mBanner.getHeight() + "..." + ratio);
            }
        });


    }

    @Override
    protected void setAdapter() {
        super.setAdapter();
        mAdapter = new DynamicAdapter(R.layout.item_otheruser_dynamic, mDataList);
        mRvUserDynamic.setLayoutManager(new LinearLayoutManager(this));
        mRvUserDynamic.setAdapter(mAdapter);
        mRefreshOtheruser.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);

        // Only these two child ids reach the child click listener below.
        mAdapter.addChildClickViewIds(R.id.iv_report, R.id.tv_like_dynamic);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_report:
                    showBlockPop(view, position);
                    break;
                case R.id.tv_like_dynamic:

                    if (!mDataList.get(position).isLike()) {//没点赞才去点赞

                        // The adapter's own item is passed, so likeDynamicSuccess can change its
                        // flag and count in place without reloading.
                        mPresenter.likeDynamic(mDataList.get(position));
                    }

                    break;
            }
        });

    }

    /**
     * 点赞动态成功
     *
     * @param dynamicDto
     */
    @Override
    public void likeDynamicSuccess(ShowDynamicDto dynamicDto) {

        // The stored id list is read, appended to and written back, so ids add up across pages and
        // visits; an empty stored string starts a new list. Example: stored ["a"] and liking "b"
        // saves ["a","b"].
        String data = SPUtils.getInstance("dating").getString(SpKey.LIKE_DYNAMIC);
        List<String> likeList = new ArrayList<>();
        if (!StringUtil.isEmpty(data)) {
            likeList = GsonUtils.fromJson(data, new TypeToken<List<String>>() {
            }.getType());
        }
        likeList.add(dynamicDto.getDynamicId());

        SPUtils.getInstance("dating").put(SpKey.LIKE_DYNAMIC, GsonUtils.toJson(likeList));
        dynamicDto.setLike(true);

        // The count is raised locally by one instead of being fetched again, then the whole list
        // is redrawn.
        dynamicDto.setLikeNum(dynamicDto.getLikeNum() + 1);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Popup anchored at the tapped item view; type 0 reports and type 1 blocks the dynamic, and
     * setBlockDynamic receives the same type.
     */
    private void showBlockPop(View v, int position) {
        QMUIPopups.quickAction(this,
                QMUIDisplayHelper.dp2px(OtherUserActivity.this, 56), QMUIDisplayHelper.dp2px(OtherUserActivity.this, 56))
                .shadow(true)
                .skinManager(QMUISkinManager.defaultInstance(OtherUserActivity.this))
                .edgeProtection(QMUIDisplayHelper.dp2px(OtherUserActivity.this, 20))
                .addAction(new QMUIQuickAction.Action().text("举报").onClick(new QMUIQuickAction.OnClickListener() {
                    @Override
                    public void onClick(QMUIQuickAction quickAction, QMUIQuickAction.Action action, int pos) {
                        quickAction.dismiss();
                        // The position captured when the popup opened picks the item, and it is
                        // stored so the success callback knows which entry to remove.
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
                .show(v);
    }

    @Override
    protected void initData() {
        // Uses the current page, so after onRefresh resets it this reloads page one along with the
        // profile.
        getDynamic();
        mPresenter.getOtherUserPage(mAccount);

    }


    private void getDynamic() {
        mPresenter.getDynamic(page, pageSize, mAccount, "");

    }

    @Override
    public void setDynamicData(List<ShowDynamicDto> showDynamicDtos) {
        // Both finish calls run because this callback does not know whether a refresh or a
        // load-more started the request.
        if (null != mRefreshOtheruser) {
            mRefreshOtheruser.finishRefresh();
            mRefreshOtheruser.finishLoadMore();
        }

        // A short page is taken as the last one: with a page size of 10, 7 items turn load-more
        // off while exactly 10 keep it on.
        if (showDynamicDtos.size() < pageSize) {
            mRefreshOtheruser.setEnableLoadMore(false);
        } else {
            mRefreshOtheruser.setEnableLoadMore(true);
        }
        mLlEmptyDynamic.setVisibility(View.GONE);
        mRvUserDynamic.setVisibility(View.VISIBLE);

        // The first page replaces the list; later pages append to it.
        if (page == Constants.page) {
            mDataList.clear();
        }
        mDataList.addAll(showDynamicDtos);
        String data = SPUtils.getInstance("dating").getString(SpKey.LIKE_DYNAMIC);
        List<String> likeList = new ArrayList<>();
        if (!StringUtil.isEmpty(data)) {
            likeList = GsonUtils.fromJson(data, new TypeToken<List<String>>() {
            }.getType());
        }

        // With no stored ids the flags stay as the server sent them; otherwise every loaded item,
        // not only the new page, is re-marked from the stored list.
        if (likeList.size() > 0) {
            for (ShowDynamicDto dynamicDto : mDataList) {
                boolean isLike = likeList.contains(dynamicDto.getDynamicId());
                if (isLike) {
                    dynamicDto.setLike(true);
                } else {
                    dynamicDto.setLike(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOtherUserDta(OthersPageDto data) {
        userData = data;
        if (null != mRefreshOtheruser) {
            mRefreshOtheruser.finishRefresh();
            mRefreshOtheruser.finishLoadMore();
        }
        List<ShowFodderDto> fodderDtos = data.getFodderDtoList();
        // Each fodder entry becomes one banner page whose image is loaded through GlideUtil; auto
        // loop is switched off below.
        BannerImageAdapter bannerAdapter = new BannerImageAdapter<ShowFodderDto>(fodderDtos) {
            @Override
            public void onBindView(BannerImageHolder holder, ShowFodderDto data, int position, int size) {
                //图片加载自己实现
                GlideUtil.getInstance().loadNormalImg(data.getFodderUrl(), holder.imageView);
            }
        };
        mBanner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(this));
        mBanner.isAutoLoop(false);

        // On the logged-in user's own profile the cached own avatar is shown and mTvCc is hidden.
        if (!data.getAccount().equals(Constants.getUserInfoDta().getAccount())) {
            GlideUtil.getInstance().loadCircleImg(data.getAvatar(), mIvAvatar);
            mTvCc.setVisibility(View.VISIBLE);
        } else {
            GlideUtil.getInstance().loadCircleImg(Constants.getUserInfoDta().getAvatar(), mIvAvatar);
            mTvCc.setVisibility(View.GONE);
        }


        mTvPostion.setVisibility(View.VISIBLE);
        // Distance is shown only for other users who have a location; location[0] is passed in the
        // longitude slot and location[1] in the latitude slot, matching the order of the own
        // coordinates. Without a usable own location it falls back to the position text, and
        // without that the view is hidden.
        if (null != data.getLocation() && data.getLocation().length > 0
                && !data.getAccount().equals(Constants.getUserInfoDta().getAccount())) {
            if (LBSLocationType.getInstance().isLocationAvailable()) {
                String calculate = Util.calcdecimalOne(PositionTools.getDistance(LBSLocationType.getInstance().getLongitude(),
                        LBSLocationType.getInstance().getLatitude(),
                        data.getLocation()[0],
                        data.getLocation()[1]));
                mTvPostion.setText("距离你" + calculate + "Km");
            } else if (!TextUtils.isEmpty(data.getPosition())) {
                mTvPostion.setText(data.getPosition());
            } else {
                mTvPostion.setVisibility(View.GONE);
            }
        } else {
            mTvPostion.setVisibility(View.GONE);
        }


        mTvNickname.setText(data.getNickName());
        int age = 0;
        // Age is computed from the birthday only when the age field is null and a birthday is
        // present. Otherwise the age field is used, and with neither it stays 0.
        if (data.getAge() == null && !TextUtils.isEmpty(data.getBirthday())) {
            age = Util.getAgeFromBirthTime(TimeUtils.string2Date(data.getBirthday()));
        } else if (data.getAge() != null) {
            age = data.getAge();
        }

        // The bottom bar, which opens chat, is hidden on the logged-in user's own profile.
        if (data.getAccount().equals(Constants.getUserInfoDta().getAccount())) {
            mLlBottom.setVisibility(View.GONE);
        } else {

            mLlBottom.setVisibility(View.VISIBLE);
        }

        // Produces text such as "25岁/<constellation>/<profession>", dropping the last part when
        // profession is null.
        mTvInfo.setText(age + "岁" + "/" + data.getConstellation().getName() + (data.getProfession() == null ? "" : "/" + data.getProfession()));
        if (StringUtils.isEmpty(data.getSelfDescribe())) {
            mTvSignature.setVisibility(View.GONE);
        } else {
            mTvSignature.setVisibility(View.VISIBLE);
        }
        mTvSignature.setText(data.getSelfDescribe());

        // Labels are comma separated and each piece becomes one chip in a horizontal list, so
        // "a,b" gives two chips; a new adapter is built each time a profile arrives.
        if (StringUtils.isEmpty(data.getLabels())) {
            mRvTag.setVisibility(View.GONE);
        } else {
            mRvTag.setVisibility(View.VISIBLE);

            UserInfoLabelAdapter labelAdapter = new UserInfoLabelAdapter(R.layout.item_lable_userinfo);
            labelAdapter.setBackgroundRes(R.drawable.shape_12dp_white);

            labelAdapter.setList(ArrayUtils.asList(data.getLabels().split(",")));
            mRvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRvTag.setAdapter(labelAdapter);


        }

        // Favorite labels follow the same split-and-chip steps with a different chip background,
        // and hide their whole block when empty.
        if (StringUtils.isEmpty(data.getFavoriteLabel())) {
            mLlUserLike.setVisibility(View.GONE);
        } else {
            mLlUserLike.setVisibility(View.VISIBLE);
            UserInfoLabelAdapter LikeAdapter = new UserInfoLabelAdapter(R.layout.item_lable_userinfo);
            LikeAdapter.setBackgroundRes(R.drawable.shape_12dp_ffe9f6ff);
            LikeAdapter.setList(ArrayUtils.asList(data.getFavoriteLabel().split(",")));
            mRvUserLike.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRvUserLike.setAdapter(LikeAdapter);

        }

        // The report icon is hidden when the profile account matches the login response account.
        mIvReport.setVisibility(data.getAccount().equals(Constants.getLoginResponse().getAccount()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setBlockDynamic(int type, String dynamicId) {
        // The tip says report or block success according to type and is dismissed 1500 ms later
        // through a post on the list view.
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord((type == 0 ? "举报" : "屏蔽") + "成功")
                .create();
        tipDialog.show();
        mRvUserDynamic.postDelayed(new Runnable() {
            @Override
            public void run() {

                tipDialog.dismiss();
            }
        }, 1500);

        // The stored object is found by indexOf; if it is already gone the list stays as is, but
        // the removal event is still posted with its id.
        int index = mDataList.indexOf(mRemoveDynamicDto);
        if (index != -1) mDataList.remove(index);
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new RemoveDynamicEvent(mRemoveDynamicDto.getDynamicId()));
    }

    /**
     * Bound to iv_report by the binding class; reports (type 0) or blocks (type 1) the whole user,
     * using account and category from userData.
     */
    @OnClick(R.id.iv_report)
    public void onViewClicked() {
        QMUIPopups.quickAction(this,
                QMUIDisplayHelper.dp2px(OtherUserActivity.this, 56), QMUIDisplayHelper.dp2px(OtherUserActivity.this, 56))
                .shadow(true)
                .skinManager(QMUISkinManager.defaultInstance(OtherUserActivity.this))
                .edgeProtection(QMUIDisplayHelper.dp2px(OtherUserActivity.this, 20))
                .addAction(new QMUIQuickAction.Action().text("举报").onClick(new QMUIQuickAction.OnClickListener() {
                    @Override
                    public void onClick(QMUIQuickAction quickAction, QMUIQuickAction.Action action, int pos) {
                        quickAction.dismiss();

                        mPresenter.blockUser(0, userData.getAccount(), userData.getUserCategory());


                    }
                }))
                .addAction(new QMUIQuickAction.Action().text("屏蔽").onClick(new QMUIQuickAction.OnClickListener() {
                    @Override
                    public void onClick(QMUIQuickAction quickAction, QMUIQuickAction.Action action, int pos) {
                        quickAction.dismiss();

                        mPresenter.blockUser(1, userData.getAccount(), userData.getUserCategory());

                    }
                }))
                .show(mIvReport);
    }

    /**
     * The removal event and finish run inside the delayed runnable, so the activity closes after
     * the 1500 ms tip.
     */
    @Override
    public void setBlockUserSuccess(int type) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(OtherUserActivity.this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord((type == 0 ? "举报" : "屏蔽") + "成功")
                .create();
        tipDialog.show();
        mRvUserDynamic.postDelayed(new Runnable() {
            @Override
            public void run() {

                tipDialog.dismiss();
                EventBus.getDefault().post(new RemoveUserEvent(userData.getAccount()));
                finish();

            }
        }, 1500);
    }

    /**
     * Hides the list and turns load-more off; setDynamicData turns both visibilities back when
     * data arrives.
     */
    @Override
    public void showEmptyDynamicView() {
        mLlEmptyDynamic.setVisibility(View.VISIBLE);
        mRvUserDynamic.setVisibility(View.GONE);
        mRefreshOtheruser.setEnableLoadMore(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to the first page, so setDynamicData clears the list; initData also reloads the
        // profile.
        page = Constants.page;
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, so setDynamicData appends because page no
        // longer equals Constants.page.
        page++;
        getDynamic();
    }

    @OnClick(R.id.tv_cc)
    public void onViewCCClicked() {
        Util.getToastUtils().show("已经催过了！");
    }

    @OnClick(R.id.ll_bottom)
    public void onViewChatClicked() {
        // Opens chat with the profile's category and account taken from userData.
        ChatHelper.startChatActivity(this, userData.getUserCategory(), userData.getAccount());
    }

    @Override
    public void startActivity(Class<? extends Activity> c) {

    }

}
