/*
 * Runs the home screen: a swipeable stack of discovery cards, a city label, a prompt for enabling
 * location, and a bar of rotating avatars of users who liked the current user. checkPremission
 * either loads cards at once or asks for permission. MyLocationListener retries until it gets a
 * fix with a city, stores it in LBSLocationType and reports it, which may then load cards.
 * HomePresenter delivers results through setDiscoverList and setListLoveMe. Card stack callbacks
 * record the top card in cardPosition, report swiped accounts and request more cards when few
 * remain.
 */
package com.cynotec.aegean.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.HomeAdapter;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.base.BaseLazyFragment;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.contract.HomeContracat;
import com.cynotec.aegean.event.RemoveUserEvent;
import com.cynotec.aegean.listener.OnHomeCardClickListener;
import com.cynotec.aegean.popup.VideoAuditPop;
import com.cynotec.aegean.presenter.HomePresenter;
import com.cynotec.aegean.ui.dynamic.OtherUserActivity;
import com.cynotec.aegean.ui.my.LikeMeActivity;
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.aegean.util.LocationUtil;
import com.cynotec.aegean.util.PermissionUtils;
import com.cynotec.aegean.util.Util;
import com.cynotec.aegean.util.VideoVerifyHelper;
import com.cynotec.aegean.view.RotateAvatarView;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.DiscoverCardDto;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.ListUserDto;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseLazyFragment implements HomeContracat.IView, CardStackListener {
    /**
     * Adapter position of the card that appeared on top most recently; onCardAppeared sets it and
     * onCardSwiped reads it to find the swiped account.
     */
    int cardPosition;
    /**
     * Given to HomeAdapter at construction. The click handlers look up cards here by adapter
     * position, and removeUser removes from it before notifying the adapter.
     */
    private List<DiscoverCardDto> mDataList = new ArrayList<>();
    private HomeAdapter mAdapter;
    private ViewHolder mHolder;
    private CardStackLayoutManager csvManager;
    private HomePresenter mPresenter;
    private OnCardScrollListener mOnCardScrollListener;
    /**
     * Both are read by OnCardScrollListener: a top-card refresh needs this flag set and the top
     * position equal to positionNextAppeared.
     */
    private boolean isPerformCardAppeared;
    private int positionNextAppeared;
    
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public int getContentView() {
        return R.layout.fragment_home;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onLazyLoad() {
        // Reuses the presenter from initData when one exists, so both paths work through a single
        // instance.
        if (mPresenter == null)
            mPresenter = new HomePresenter(this, getActivity());
        checkPremission();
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
        // Pairs with the register call in initView. EventBus rejects registering a subscriber that
        // is already registered, so this unregister must run before a new view registers again.
        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeUser(RemoveUserEvent event) {
        // Drops the first card whose account matches the event and refreshes the whole adapter.
        // Returning right after the remove ends the for-each loop before its iterator advances,
        // which would otherwise throw ConcurrentModificationException. An account that is not in
        // the list changes nothing.
        if (mDataList == null) {
            return;
        }
        for (DiscoverCardDto dto : mDataList) {
            if (dto.getAccount().equals(event.getAccount())) {
                mDataList.remove(dto);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
    
    // Loads the cards when location is available, otherwise asks for the location permission
    private void checkPremission() {
        // With both permission and location service on, cards load here directly, but only when
        // nothing was preloaded. The location request uses isNext false, so a later successful
        // report does not load the cards a second time.
        if (PermissionUtils.isPermissionGranted(getActivity(), Constants.PERMISSION_LOCATIONS) &&
                Util.isLocServiceEnable(getActivity())) {
            mHolder.mRlLocation.setVisibility(View.GONE);
            
            if (Constants.initCardList == null)
                mPresenter.getDiscoverList();
            
            // A city stored by an earlier fix is shown at once; a fresh fix is requested only when
            // the stored location is not available.
            if (!TextUtils.isEmpty(LBSLocationType.getInstance().getCity())) {
                mHolder.mTvLocation.setVisibility(View.VISIBLE);
                mHolder.mTvLocation.setText(LBSLocationType.getInstance().getCity());
            }
            if (!LBSLocationType.getInstance().isLocationAvailable()) {
                LocationUtil.getInstance(getActivity()).getLocation(new MyLocationListener(false));
            }
        } else {
            // Otherwise the city is hidden and permission is requested. If it is granted and the
            // service is on, the request uses isNext true, so cards load only after the position
            // has been reported. Denial, or the service being off, shows the settings prompt.
            mHolder.mTvLocation.setVisibility(View.GONE);
            new RxPermissions(this)
                    .request(Constants.PERMISSION_LOCATIONS)
                    .subscribe(granted -> {
                        if (granted && Util.isLocServiceEnable(getActivity())) {
                            mHolder.mRlLocation.setVisibility(View.GONE);
                            LocationUtil.getInstance(getActivity()).getLocation(new MyLocationListener(true));
                        } else {
                            showGetLocationView();
                        }
                    });
        }
    }
    
    @Override
    public void onLazyResume() {
        super.onLazyResume();
        // The liked-me list is fetched again on every lazy resume, not only on the first load; the
        // result arrives in setListLoveMe.
        mPresenter.listLoveMe();
    }
    
    
    private void showVideoAuditPop() {
        VideoAuditPop pop = new VideoAuditPop(getActivity());
        pop.setBackPressEnable(true);
        // The button disables itself while verification runs, so it cannot start twice. Success
        // closes the popup and failure enables the button again.
        pop.setListener(view -> {
            view.setEnabled(false);
            VideoVerifyHelper.getInstance(getActivity()).start().setListener(new VideoVerifyHelper.VideoVerifyListener() {
                @Override
                public void onSuccess() {
                    pop.dismiss();
                }
                
                @Override
                public void onFail() {
                    view.setEnabled(true);
                }
            });
        });
        pop.showPopupWindow();
    }
    
    // Shows the prompt that leads the user to the location settings
    private void showGetLocationView() {
        if (mHolder != null && mHolder.mRlLocation != null) {
            mHolder.mRlLocation.setVisibility(View.VISIBLE);
        }
        // A tap has three cases. With permission and service on, it fetches a location with isNext
        // true. With permission but the service off, it opens the system location settings.
        // Without permission, it opens this app's details page. Both settings screens use request
        // code 48, which onActivityResult checks.
        mHolder.mTvOpenLocation.setOnClickListener(view -> {
            boolean isGranted = PermissionUtils.isPermissionGranted(getActivity(), Constants.PERMISSION_LOCATIONS);
            if (isGranted) {
                if (Util.isLocServiceEnable(getActivity())) {
                    if (PermissionUtils.isPermissionGranted(getActivity(), Constants.PERMISSION_LOCATIONS) &&
                            Util.isLocServiceEnable(getActivity())) {
                        mHolder.mRlLocation.setVisibility(View.GONE);
                        LocationUtil.getInstance(getActivity()).getLocation(new MyLocationListener(true));
                    }
                } else {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 48);
                }
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, 48);
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks both conditions again on return from either settings screen, since the user may
        // leave without changing anything. If either is still off, nothing happens and the prompt
        // stays visible.
        if (requestCode == 48) {
            if (PermissionUtils.isPermissionGranted(getActivity(), Constants.PERMISSION_LOCATIONS) &&
                    Util.isLocServiceEnable(getActivity())) {
                mHolder.mRlLocation.setVisibility(View.GONE);
                LocationUtil.getInstance(getActivity()).getLocation(new MyLocationListener(true));
            }
        }
    }
    
    @Override
    public void initView(View contentView) {
        // Binding comes first because every later step, including the card stack setup, reaches
        // views through mHolder.
        mHolder = new ViewHolder(contentView);
        mHolder.mLlLikeMe.setOnClickListener(v -> {
            startActivity(LikeMeActivity.class);
        });
        setCardStackView();
        setPaddingStatusHeight();
        EventBus.getDefault().register(this);
    }
    
    private void setCardStackView() {
        initCardStackAdapter();
        initCardStackView();
    }
    
    private void initCardStackAdapter() {
        mAdapter = new HomeAdapter(R.layout.item_home, mDataList);
        // The item click and onOneClik both open OtherUserActivity, passing the card's account
        // under SpKey.ACCOUNT.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String account = mDataList.get(position).getAccount();
            Intent intent = new Intent(getActivity(), OtherUserActivity.class);
            intent.putExtra(SpKey.ACCOUNT, account);
            ActivityUtils.startActivity(intent);
        });
    }
    
    private void initCardStackView() {
        // Passing this fragment as listener routes card events to onCardSwiped, onCardAppeared,
        // onCardDisappeared and the other callbacks below. The settings that follow show up to
        // three stacked cards and allow both automatic and manual swipes.
        csvManager = new CardStackLayoutManager(getActivity(), this);
        csvManager.setStackFrom(StackFrom.None);
        csvManager.setVisibleCount(3);
        csvManager.setTranslationInterval(15.0f);
        csvManager.setScaleInterval(0.95f);
        csvManager.setSwipeThreshold(0.3f);
        csvManager.setMaxDegree(10.0f);
        csvManager.setDirections(Direction.FREEDOM);
        csvManager.setCanScrollHorizontal(true);
        csvManager.setCanScrollVertical(true);
        csvManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        csvManager.setOverlayInterpolator(new LinearInterpolator());
        
        mHolder.mRvHome.setLayoutManager(csvManager);
        mOnCardScrollListener = new OnCardScrollListener();
        mHolder.mRvHome.addOnScrollListener(mOnCardScrollListener);
        
        mAdapter.setListener(new OnHomeCardClickListener() {
            @Override
            public void onOneClik(DiscoverCardDto dto) {
                String account = dto.getAccount();
                Intent intent = new Intent(getActivity(), OtherUserActivity.class);
                intent.putExtra(SpKey.ACCOUNT, account);
                ActivityUtils.startActivity(intent);
            }
            
            @Override
            public void onDoubleClik(DiscoverCardDto dto) {
                // Each account is liked only once; liked accounts are kept in the preferences
                String s = SPUtils.getInstance("dating").getString(SpKey.LIKE_ACCOUNT_LIST);
                List<String> strings = new ArrayList<>();
                // A missing or empty preference leaves an empty list. For example, the first
                // double tap on account A sends the like and stores a JSON array holding only A; a
                // later double tap on A finds it and sends nothing.
                if (!StringUtil.isEmpty(s)) {
                    strings = GsonUtils.fromJson(s, new TypeToken<List<String>>() {
                    }.getType());
                }
                // The account is recorded only when a presenter exists, so a tap made without one
                // can still send the like later.
                if (mPresenter != null && !strings.contains(dto.getAccount())) {
                    mPresenter.lovedUser(dto.getAccount());
                    strings.add(dto.getAccount());
                    SPUtils.getInstance("dating").put(SpKey.LIKE_ACCOUNT_LIST, GsonUtils.toJson(strings));
                }
            }
        });
        mHolder.mRvHome.setAdapter(mAdapter);
        // With change animations off, notifyItemChanged from the scroll listener rebinds the top
        // card in place instead of running the default change animation.
        RecyclerView.ItemAnimator itemAnimator = mHolder.mRvHome.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        
        // Taps on the iv_chart child view start a chat using that card's user category and
        // account.
        mAdapter.addChildClickViewIds(R.id.iv_chart);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> ChatHelper.startChatActivity(getActivity(),
                mDataList.get(position).getUserCategory(), mDataList.get(position).getAccount()));
        
        
        // Cards loaded before this fragment was created are shown at once. While this list is
        // non-null, checkPremission and MyLocationListener skip their first fetch.
        if (Constants.initCardList != null) {
            mDataList.addAll(Constants.initCardList);
            mAdapter.notifyDataSetChanged();
            
        }
        // Constants.getLoginResponse() must be non-null here; its account is handed to NimUIKit.
        NimUIKit.setAccount(Constants.getLoginResponse().getAccount());
    }
    
    @Override
    public void initListener() {
    
    }
    
    @Override
    public void initData() {
        mPresenter = new HomePresenter(this, getActivity());
    }
    
    @Override
    public void setDiscoverList(List<DiscoverCardDto> list) {
        // Appends the new page through the adapter, then logs the account and nickname of each
        // card in mDataList.
        mAdapter.addData(list);
        for (DiscoverCardDto dto : mDataList) {
            Log.e("cardNickName", dto.getAccount());
            Log.e("cardNickName", dto.getNickName());
        }
    }
    
    // Shows the rotating avatars of users who liked the current user, unless the list is unchanged
    @Override
    public void setListLoveMe(List<ListUserDto> list) {
        if (mHolder != null && mHolder.mRotateAvatarView != null) {
            // Compares the stored JSON string with the JSON of the new list. Equal strings hide
            // the bar and skip the avatar setup. Any difference, including the same users in
            // another order, shows the bar.
            String response = SPUtils.getInstance("dating").getString(SpKey.LISTLOVEME, "");
            if (response.equals(GsonUtils.toJson(list))) {
                mHolder.mLlLikeMe.setVisibility(View.GONE);
                return;
            } else {
                mHolder.mLlLikeMe.setVisibility(View.VISIBLE);
            }
            List<String> avatarList = new ArrayList<>();
            for (ListUserDto dto : list) {
                avatarList.add(dto.getAvatar());
            }
            // Avatars are drawn as 30dp circles with an 8dp divider and a 1dp white border.
            // startLooperAvatar runs each time the list differs from the stored one.
            mHolder.mRotateAvatarView.setCircleRadius(ConvertUtils.dp2px(30));
            mHolder.mRotateAvatarView.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.dp_8));
            mHolder.mRotateAvatarView.setBorderColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
            mHolder.mRotateAvatarView.setBorderWidth(ConvertUtils.dp2px(1));
            mHolder.mRotateAvatarView.setImagesList(avatarList);
            mHolder.mRotateAvatarView.startLooperAvatar();
            
            
        }
        
    }
    
    @Override
    public void startActivity(Class<? extends Activity> clazz) {
        // Starts the activity through ActivityUtils rather than through this fragment.
        ActivityUtils.startActivity(clazz);
    }
    
    @Override
    public void onCardDragging(Direction direction, float ratio) {
        Log.d("HomeFragment", "onCardDragging");
    }
    
    @Override
    public void onCardSwiped(Direction direction) {
        Log.d("HomeFragment", "onCardSwiped");
        Log.d("HomeFragment", "" + cardPosition);
        // Reports the swiped account. cardPosition still holds the card that appeared last, which
        // is the one on top when the swipe ends. The response is ignored on both success and
        // failure.
        List<String> accounts = new ArrayList<>();
        accounts.add(mDataList.get(cardPosition).getAccount());
        RetrofitHandler.getInstance().getAPIService().reportShowVirtualUsers(accounts)
                .compose(RxTransformerHelper.observableIO2Main(getActivity()))
                .subscribe(new BaseObserver<String>(getActivity(), false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                    
                    }
                    
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                    
                    }
                });
    }
    
    @Override
    public void onCardRewound() {
        Log.d("HomeFragment", "onCardRewound");
    }
    
    @Override
    public void onCardCanceled() {
        Log.d("HomeFragment", "onCardCanceled");
    }
    
    @Override
    public void onCardAppeared(View view, int position) {
        Log.d("HomeFragment", "onCardAppeared");
        cardPosition = position;
    }
    
    // Loads more cards when only a few are left
    @Override
    public void onCardDisappeared(View view, int position) {
        Log.e("HomeFragment", "position+mDataList.size():" + position + "+" + mDataList.size());
        // Fetches more cards when three or fewer remain after this one. With 20 cards, position 17
        // gives 20 - 17 = 3 and triggers a fetch. Positions 18 and 19 trigger it again if the list
        // has not grown by then.
        if (mDataList.size() - position <= 3) {
            mPresenter.getDiscoverList();
        }
    }
    
    static class ViewHolder {
        @BindView(R.id.rv_home)
        CardStackView mRvHome;
        @BindView(R.id.tv_location)
        TextView mTvLocation;
        @BindView(R.id.tv_open_location)
        TextView mTvOpenLocation;
        @BindView(R.id.fl_like_me)
        RotateAvatarView mRotateAvatarView;
        @BindView(R.id.ll_like_me)
        LinearLayout mLlLikeMe;
        @BindView(R.id.rl_location)
        RelativeLayout mRlLocation;
        
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    
    // Refreshes the top card once scrolling has come to rest
    class OnCardScrollListener extends RecyclerView.OnScrollListener {
        
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Any other state waits for the scroll to settle.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            // A refresh needs four things: the flag set, no layout pass in progress (RecyclerView
            // throws if notified during one), no running animation, and the top position matching
            // positionNextAppeared.
            int topPosi = csvManager.getTopPosition();
            boolean isNotComputingLayout = !mHolder.mRvHome.isComputingLayout();
            boolean isNotAnimating = !mHolder.mRvHome.isAnimating();
            boolean isTopPosiCheck = topPosi == positionNextAppeared;
            if (isPerformCardAppeared && isNotComputingLayout && isNotAnimating && isTopPosiCheck) {
                // Position 0 is never refreshed, and positions at or past the item count are
                // skipped.
                if (topPosi > 0 && topPosi < csvManager.getItemCount()) {
                    mAdapter.notifyItemChanged(topPosi);
                }
            }
            // The flag is cleared on every idle state, whether or not a refresh ran, so each time
            // it is set it allows at most one refresh.
            isPerformCardAppeared = false;
        }
    }
    
    // Requests the location again until a valid one with a city arrives, then stores and reports it
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * True when a successful report should also load the first cards; retries pass it on
         * unchanged.
         */
        boolean isNext;
        
        public MyLocationListener(boolean isNext) {
            this.isNext = isNext;
        }
        
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Callbacks that arrive in any process other than the app's main one are dropped.
            if (!NIMUtil.isMainProcess(getActivity())) {
                return;
            }
            if (bdLocation != null) {
                double longitude = bdLocation.getLongitude();
                double latitude = bdLocation.getLatitude();
                // A null fix, a coordinate equal to Double.MIN_VALUE, or an empty city starts a
                // new request with a fresh listener. There is no retry limit, so requests continue
                // until a fix with a city arrives.
                if (longitude == Double.MIN_VALUE || latitude == Double.MIN_VALUE
                        || TextUtils.isEmpty(bdLocation.getCity())) {
                    LocationUtil.getInstance(getActivity()).getLocation(new MyLocationListener(isNext));
                    return;
                }
                // Every address field goes into the LBSLocationType singleton, which
                // checkPremission reads for the city label.
                LBSLocationType.getInstance().setLatitude(latitude);
                LBSLocationType.getInstance().setLongitude(longitude);
                LBSLocationType.getInstance().setAddr(bdLocation.getAddrStr());
                LBSLocationType.getInstance().setCountry(bdLocation.getCountry());
                LBSLocationType.getInstance().setProvince(bdLocation.getProvince());
                LBSLocationType.getInstance().setCity(bdLocation.getCity());
                LBSLocationType.getInstance().setDistrict(bdLocation.getDistrict());
                LBSLocationType.getInstance().setStreet(bdLocation.getStreet());
                LBSLocationType.getInstance().setAdcode(bdLocation.getAdCode());
                LBSLocationType.getInstance().setTown(bdLocation.getTown());
                mHolder.mTvLocation.setVisibility(View.VISIBLE);
                mHolder.mTvLocation.setText(LBSLocationType.getInstance().getCity());
                // Only longitude and latitude are sent to the server.
                Map<String, Object> params = new HashMap<>();
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                RetrofitHandler.getInstance().getAPIService().reportLocation(params)
                        .compose(RxTransformerHelper.observableIO2Main(getActivity()))
                        .subscribe(new BaseObserver<String>(getActivity(), false) {
                            @Override
                            protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                                // Cards load here only in the permission-granted flows (isNext
                                // true) and only if nothing was preloaded. The direct path in
                                // checkPremission already fetched them.
                                if (Constants.initCardList == null && isNext) {
                                    mPresenter.getDiscoverList();
                                }
                            }
                            
                            @Override
                            protected void onFailure(int errorCode, String errorMsg) {
                                // A failed report shows the location prompt again, even though a
                                // fix was obtained.
                                showGetLocationView();
                            }
                        });
            } else {
                LocationUtil.getInstance(getActivity()).getLocation(new MyLocationListener(isNext));
            }
        }
    }
}
