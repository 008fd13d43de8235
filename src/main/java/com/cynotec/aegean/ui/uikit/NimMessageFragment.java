/*
 * Runs a one-to-one chat screen. parseIntent reads the session id, type and customization from the
 * arguments, builds a Container shared by the message list panel and the input panel, creates the
 * actions, and registers the incoming-message and receipt observers. getChatMsgTopInfo then loads
 * the other user's profile and fills a header view inside the message list, and wires four
 * quick-action buttons. Outgoing messages pass a server chatCheck before the IM SDK sends them.
 * parseIntent needs rootView and llHeadRoot, so initView must run before onActivityCreated.
 */
package com.cynotec.aegean.ui.uikit;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cynotec.aegean.R;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.base.BaseFragment;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.listener.OnBeanExecuteListener;
import com.cynotec.aegean.popup.PermissionSetPopup;
import com.cynotec.aegean.ui.dynamic.OtherUserActivity;
import com.cynotec.aegean.ui.uikit.actions.NimImageAction;
import com.cynotec.aegean.ui.uikit.actions.NimLocationAction;
import com.cynotec.aegean.ui.uikit.actions.NimPhotoAction;
import com.cynotec.aegean.ui.uikit.actions.SendGiftAction;
import com.cynotec.aegean.ui.uikit.actions.ShockAction;
import com.cynotec.aegean.ui.uikit.actions.SnapChatAction;
import com.cynotec.aegean.ui.uikit.activity.NimP2PMessageActivity;
import com.cynotec.aegean.ui.uikit.adapter.GiftSendAdapter;
import com.cynotec.aegean.ui.uikit.adapter.ImageTopAdapter;
import com.cynotec.aegean.ui.uikit.extension.CustomInputPanel;
import com.cynotec.aegean.ui.uikit.extension.TipsAttachment;
import com.cynotec.aegean.ui.uikit.extension.WalletAttachment;
import com.cynotec.aegean.ui.uikit.extension.WalletTipsAttachment;
import com.cynotec.aegean.util.DrawableUtils;
import com.cynotec.aegean.util.NumberUtils;
import com.cynotec.aegean.util.PermissionUtils;
import com.cynotec.aegean.util.SizeUtil;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.GiftPopDto;
import com.cynotec.service.dto.GiftVoDto;
import com.cynotec.service.dto.OthersPageDto;
import com.cynotec.service.dto.ShowFodderDto;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天界面基类
 */
public class NimMessageFragment extends BaseFragment implements ModuleProxy, OnBeanExecuteListener<GiftVoDto> {

    // 聊天对象
    protected String sessionId;
    /**
     * Read from the arguments under EXTRA_TYPE in parseIntent. It is passed to the Container and
     * to setChattingAccount in onResume.
     */
    protected SessionTypeEnum sessionType;

    protected static final String TAG = "MessageActivity";
    /**
     * The four quick-action slots. Slot i shows the icon for the key at index i of the list built
     * in setQuickActions, and a click on it dispatches on that same key.
     */
    @BindView(R.id.action1)
    ImageView ivAction1;
    @BindView(R.id.action2)
    ImageView ivAction2;
    @BindView(R.id.action3)
    ImageView ivAction3;
    @BindView(R.id.action4)
    ImageView ivAction4;
    // modules

    protected CustomMessageListPanelEx messageListPanel;

    /**
     * Holds the conversation. onMsgListScrollListener is attached to it in initListener and
     * removed from it in onDestroyView.
     */
    @BindView(R.id.messageListView)
    RecyclerView rlvMsgList;
    /**
     * Horizontal row of quick gifts, filled by setRapidGifts. llHeadGiftRoot may be added to it as
     * a header.
     */
    @BindView(R.id.rlv_nim_fg_p2p_gift)
    RecyclerView rlvGiftSend;
    /**
     * Parent of the four action slots. setQuickActions shows it only when exactly four keys are
     * present.
     */
    @BindView(R.id.quickAction)
    ConstraintLayout actionContian;

    /**
     * Built fresh in each parseIntent from the session id and type, with this fragment as the
     * ModuleProxy. Both panels receive it.
     */
    private Container container;
    private ShockAction shockAction;

    @BindView(R.id.messageActivityLayout)
    View viewParent;
    /**
     * Saved in initView so parseIntent can hand it to both panels.
     */
    private View rootView;

    /**
     * These actions are created in parseIntent. The image, location and photo actions also form
     * the input panel's action list, and setOnActionClick calls onClick on them directly.
     */
    private NimLocationAction lacationAction;
    private NimImageAction imageAction;
    private SendGiftAction sendGiftAction;
    private SnapChatAction snapChatAction;
    private NimPhotoAction nimPhotoAction;

    /**
     * Created on the first parseIntent and reloaded with the new container on later calls.
     * onPause, onBackPressed and onActivityResult all dereference it without a null check.
     */
    protected CustomInputPanel inputPanel;
    /**
     * Taken from the "customization" argument and may be null. When present, it adds actions and a
     * chat background.
     */
    private SessionCustomization customization;
    /**
     * Created in onActivityCreated. requestPermissionsForVerify must not run before that.
     */
    private RxPermissions rxPermissions;
    /**
     * onDestroy releases its resources only when it is non-null.
     */
    private GiftAnimHelper giftAnimHelper;

    private GiftSendAdapter giftSendAdapter;
    /**
     * Checked by the gift-row click handler. When it is false, clicks on gift items are ignored.
     */
    private boolean isGiftItemClickAble = true;
    /**
     * Gift-row header. The field isAdded ensures it is added to giftSendAdapter at most once.
     */
    private LinearLayout llHeadGiftRoot;
    private View ivHeadGift;//礼物面板判断用
    private LinearLayoutCompat llAnimRoot;
    private boolean isAddWeChat = false;
    /**
     * Number of bag gifts in the last setRapidGifts payload. The header is added only when this is
     * above zero.
     */
    private int bagNum = 0;
    /**
     * A plain field. Without parentheses, isAdded reads this flag. isAdded() is the Fragment check
     * for being attached to an activity.
     */
    private boolean isAdded = false;
    private boolean isShowedVipPop = false;
    private boolean isFirstChatGuide;
    private String onlineState;
    private String myVideoAuthStatus;
    /**
     * The view that MsgListScrollListener slides sideways. Every animation step first checks that
     * it is non-null and visible.
     */
    private ConstraintLayout ctlVipHintRoot;
    private List<BaseAction> actions;
    private String marketingGotoUrl;
    /**
     * Kept in a field so onDestroyView removes the same instance that initListener added.
     */
    private MsgListScrollListener onMsgListScrollListener;

    /**
     * Header layout of the message list. It is inflated in initHeaderView and passed to
     * CustomMessageListPanelEx in parseIntent, so it must exist before parseIntent runs.
     */
    LinearLayout llHeadRoot;
    @BindView(R.id.iv_nim_p2p_vip_retain_img)
    ImageView ivRetainImg;
    /**
     * These views are found inside llHeadRoot. setTopDataInfo and setOtherUserInfo return early
     * while they are still null.
     */
    ConstraintLayout ctlTopContainer;
    LinearLayout llTopRealAuthContainer;
    ImageView ivTopRealAuthSign;
    TextView tvTopRealAuthDesc;
    RecyclerView rlvTopGallery;
    TextView tvTopDataMore;
    View viewTopFSBg;
    TextView tvTopFSTitle;
    TextView tvTopFSContent;
    private TextView tvTopFSAge;
    private TextView tvTopFSConstellation;
    private TextView tvTopCity;
    private TextView tvTopInfo;
    private ImageTopAdapter adapterImg;
    /**
     * Last loaded profile of the other user. sendMessage reads its user category to tag outgoing
     * messages.
     */
    private OthersPageDto userBean;
    private TextView tvHeaderTitle;
    private String mVipStatus;

    /**
     * The order matters. rxPermissions must exist before any permission request. parseIntent sets
     * sessionId before getChatMsgTopInfo, which returns without a request when sessionId is empty.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        parseIntent();
        getChatMsgTopInfo();
    }

    /**
     * initHeaderView must run before initTopImgAdapter, because it looks up rlvTopGallery. It must
     * also run before parseIntent, which hands llHeadRoot to the message list panel.
     */
    @Override
    public void initView(View rootView) {
        this.rootView = rootView;
        initMemberAttribute();
        initGiftSendAdapter();
        initHeaderView();
        initTopImgAdapter();
    }

    @Override
    public void initListener() {
        onMsgListScrollListener = new MsgListScrollListener();
        rlvMsgList.addOnScrollListener(onMsgListScrollListener);
    }

    @Override
    public void initData() {
        isFirstChatGuide = true;
    }

    /**
     * Inflates against each list's parent with attachToRoot false. The views get matching layout
     * params but are not attached here. They are only used later as headers.
     */
    private void initHeaderView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        llHeadRoot = (LinearLayout) layoutInflater.inflate(R.layout.nim_chat_p2p_header_view, (ViewGroup) rlvMsgList.getParent(), false);
        llTopRealAuthContainer = llHeadRoot.findViewById(R.id.ll_act_nim_p2p_real_auth_container);
        ivTopRealAuthSign = llHeadRoot.findViewById(R.id.iv_act_nim_p2p_real_auth_sign);
        tvTopRealAuthDesc = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_real_auth_desc);
        ctlTopContainer = llHeadRoot.findViewById(R.id.ctl_act_nim_p2p_top_container);
        rlvTopGallery = llHeadRoot.findViewById(R.id.rlv_act_nim_p2p_gallery);
        tvTopDataMore = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_data_more);
        viewTopFSBg = llHeadRoot.findViewById(R.id.view_act_nim_p2p_friend_say_bg);
        tvTopFSTitle = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_friend_say);
        tvTopFSContent = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_friend_say_content);
        tvTopFSAge = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_age);
        tvTopFSConstellation = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_constellation);
        tvTopCity = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_city);
        tvTopInfo = llHeadRoot.findViewById(R.id.tv_act_nim_p2p_info);


        llHeadGiftRoot = (LinearLayout) layoutInflater.inflate(R.layout.gift_head_layout, (ViewGroup) rlvGiftSend.getParent(), false);
        ivHeadGift = llHeadGiftRoot.findViewById(R.id.iv_gift_header);
        // Opens the full gift popup on page 1. Chosen gifts report back through
        // onExecuteBeanSuccessfully.
        llHeadGiftRoot.setOnClickListener(v -> {
            GiftPopupNew popupNew = new GiftPopupNew((AppCompatActivity) getActivity(), sessionId);
            popupNew.setOnBeanExecuteListener(NimMessageFragment.this);
            popupNew.seletePage(1);
            popupNew.showPopupWindow();
            isGiftItemClickAble = true;

        });
    }


    /**
     * The adapter starts with no data. setRapidGifts later fills it and adds llHeadGiftRoot as a
     * header.
     */
    private void initGiftSendAdapter() {
        rlvGiftSend.setVisibility(View.VISIBLE);
        giftSendAdapter = new GiftSendAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rlvGiftSend.setLayoutManager(linearLayoutManager);
        rlvGiftSend.setAdapter(giftSendAdapter);
        // 7 dp converted to pixels. Item 0 gets padding p on both sides and every later item gets
        // p on the right only, so the row opens with p and each gap is p. With three items the
        // offsets are p,p / 0,p / 0,p.
        int padding = SizeUtil.dipTopx(getActivity(), 7);
        rlvGiftSend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = padding;
                    outRect.right = padding;
                } else {
                    outRect.left = 0;
                    outRect.right = padding;
                }
            }
        });
        // Of the gifts shown, only the placeholder built by generateLocalFakeGift opens the popup
        // when clicked. Null items and clicks while isGiftItemClickAble is false are ignored.
        giftSendAdapter.setOnItemClickListener((adapter, view, position) -> {
            GiftVoDto giftVoDto = giftSendAdapter.getItem(position);
            if (isGiftItemClickAble && giftVoDto != null) {
                if (giftVoDto.isMoreButtonBean()) {
                    GiftPopupNew popupNew = new GiftPopupNew((AppCompatActivity) getActivity(), sessionId);
                    popupNew.setOnBeanExecuteListener(NimMessageFragment.this);
                    popupNew.showPopupWindow();
                    isGiftItemClickAble = true;
                }
            }

        });
    }

    /**
     * Starts empty. setTopDataInfo supplies the image URLs when the profile has any.
     */
    private void initTopImgAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rlvTopGallery.setLayoutManager(linearLayoutManager);
        adapterImg = new ImageTopAdapter(null);
        rlvTopGallery.setAdapter(adapterImg);
    }

    /**
     * Returns when detached, because the popup needs the activity. Code 112 opens the gift popup
     * straight into the coin purchase. Every other code is ignored.
     */
    private void dealConsumeGiftCoinRes(int code, String message, GiftVoDto giftVoDto) {
        if (!isAdded()) {
            return;
        }
        // 112：余额不足，直接弹出充值
        if (code == 112) {
            GiftPopupNew popupNew = new GiftPopupNew((AppCompatActivity) getActivity(), sessionId);
            popupNew.setImmediatelyPopCoinBuy(true);
            popupNew.setOnBeanExecuteListener(NimMessageFragment.this);
            popupNew.showPopupWindow();
        }
    }


    /**
     * Needs sessionId from parseIntent. On success the profile goes to setUserTopInfo. On failure
     * the server message is shown as a toast.
     */
    public void getChatMsgTopInfo() {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        RetrofitHandler.getInstance().getAPIService().getOtherUser(sessionId)
                .compose(RxTransformerHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<OthersPageDto>(getContext()) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<OthersPageDto> response) {
                        setUserTopInfo(response.getData());
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        Util.getToastUtils().show(message);
                    }

                });
    }


    /**
     * Builds the gallery list from the fodder URLs; a null list gives an empty one. The profile is
     * stored before anything else, so sendMessage can read it. It is passed to the host activity
     * only when that activity is a NimP2PMessageActivity. Then the header and top data are filled
     * and the quick actions are set up.
     */
    private void setUserTopInfo(OthersPageDto bean) {
        userBean = bean;
        String describe = bean.getSelfDescribe();
        List<String> lists = new ArrayList<>();
        if (bean.getFodderDtoList() != null) {
            for (ShowFodderDto fodderDto : bean.getFodderDtoList()) {
                lists.add(fodderDto.getFodderUrl());
            }
        }
        if (getActivity() instanceof NimP2PMessageActivity) {
            NimP2PMessageActivity activity = (NimP2PMessageActivity) getActivity();
            activity.setOtherUserInfo(bean);
        }
        setOtherUserInfo(bean);
        setTopDataInfo(lists, describe, bean);
        setQuickActions();
    }

    /**
     * Has three outcomes. With no images and empty text, the block is hidden. With images, the
     * gallery and the age, city, height and second stat are shown. With text only, the text block
     * is shown and the stats turn INVISIBLE, which keeps their space. The real-auth row is hidden
     * only when the video auth enum's name is "PASS".
     */
    public void setTopDataInfo(List<String> topImageList, String topWord, OthersPageDto dto) {
        if (ctlTopContainer == null) {
            return;
        }
        ctlTopContainer.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), OtherUserActivity.class);
            intent.putExtra(SpKey.ACCOUNT, sessionId);
            ActivityUtils.startActivity(intent);
        });
        if (dto.getVideoAuthStatus().name().equals("PASS")) {
            llTopRealAuthContainer.setVisibility(View.GONE);
        } else {
            llTopRealAuthContainer.setVisibility(View.VISIBLE);
        }
        boolean isImageNull = topImageList == null || topImageList.isEmpty();
        if (isImageNull && TextUtils.isEmpty(topWord)) {
            ctlTopContainer.setVisibility(View.GONE);
        } else {
            ctlTopContainer.setVisibility(View.VISIBLE);
            if (!isImageNull) {
                //有图不显示文字
                rlvTopGallery.setVisibility(View.VISIBLE);
                tvTopDataMore.setVisibility(View.VISIBLE);
                viewTopFSBg.setVisibility(View.GONE);
                tvTopFSTitle.setVisibility(View.GONE);
                tvTopFSContent.setVisibility(View.GONE);
                adapterImg.setNewData(topImageList);
                tvTopFSAge.setVisibility(View.VISIBLE);
                tvTopFSConstellation.setVisibility(View.VISIBLE);
                tvTopFSAge.setText(dto.getAge() + "岁");
                tvTopCity.setText(dto.getCityName());
                // A height of zero or less hides this field rather than showing "0cm".
                if (dto.getHeight() > 0) {
                    tvTopFSConstellation.setText(dto.getHeight() + "cm");
                } else {
                    tvTopFSConstellation.setVisibility(View.GONE);
                }
                // Ordinal 0 shows income mapped through Util.getIncomeName, and hides the field
                // when income is empty. Any other ordinal shows the weight, for example 50 becomes
                // "50kg".
                if (dto.getSex().ordinal() == 0) {
                    //男性
                    if (TextUtils.isEmpty(dto.getIncome())) {
                        tvTopInfo.setVisibility(View.GONE);
                    } else {
                        tvTopInfo.setText(Util.getIncomeName(dto.getIncome()));
                    }
                } else {
                    tvTopInfo.setText(dto.getWeight() + "kg");
                }

            } else {
                //显示文字
                rlvTopGallery.setVisibility(View.GONE);
                viewTopFSBg.setVisibility(View.VISIBLE);
                tvTopFSTitle.setVisibility(View.VISIBLE);
                tvTopFSContent.setVisibility(View.VISIBLE);
                tvTopFSContent.setText(topWord);
                tvTopFSAge.setVisibility(View.INVISIBLE);
                tvTopCity.setVisibility(View.INVISIBLE);
                tvTopInfo.setVisibility(View.INVISIBLE);
                tvTopFSConstellation.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * The four keys are fixed in the order picture, location, giftbig, snapchat. initActions loads
     * their icons. Each click lambda captures this local list, so slot 2 always dispatches
     * "giftbig" to sendGiftAction.
     */
    private void setQuickActions() {
        List<String> actions = new ArrayList<>();
        actions.add("picture");
        actions.add("location");
        actions.add("giftbig");
        actions.add("snapchat");
        if (actions.size() != 4) {
            actionContian.setVisibility(View.GONE);
        } else {
            actionContian.setVisibility(View.VISIBLE);
            initActions(actions);
            ivAction1.setOnClickListener(view -> setOnActionClick(actions, 0));
            ivAction2.setOnClickListener(view -> setOnActionClick(actions, 1));
            ivAction3.setOnClickListener(view -> setOnActionClick(actions, 2));
            ivAction4.setOnClickListener(view -> setOnActionClick(actions, 3));

        }
    }


    /**
     * Returns while the header views are not yet inflated. With a panel present, a non-empty
     * avatar URL gives head status true and an empty one gives false.
     */
    public void setOtherUserInfo(OthersPageDto otherUserInfo) {
        if (llTopRealAuthContainer == null) {
            return;
        }
        if (messageListPanel != null) {
            if (TextUtils.isEmpty(otherUserInfo.getAvatar())) {
                messageListPanel.setHeadStatus(false);
            } else {
                messageListPanel.setHeadStatus(true);
            }
        }
    }

    /**
     * Returns unless the fragment is resumed and has arguments. The popup reports gifts back to
     * this fragment.
     */
    private void setGiftPopAbility() {
        if (!isResumed()) return;
        if (getArguments() == null) return;
        // A missing flag counts as false. This runs on every onResume, so the flag is cleared once
        // the popup shows: it opens on entry only.
        boolean popImmediate = getArguments().getBoolean("gift_pop_immediately", false);
        if (popImmediate) {
            getArguments().putBoolean("gift_pop_immediately", false);
            // 一进聊天页弹出礼物列表
            GiftPopupNew popupNew = new GiftPopupNew((AppCompatActivity) getActivity(), sessionId);
            popupNew.setOnBeanExecuteListener(NimMessageFragment.this);
            popupNew.showPopupWindow();
        }
    }


    /**
     * The URL is stored in any case. An empty image URL hides the view. Otherwise the load is
     * posted so ivRetainImg has been laid out and getWidth returns its real width. That width
     * drives the override size: size[0] is the width and size[1] the height.
     */
    public void setLeftTopMarketData(String imgRetainUrl, String marketingGotoUrl) {
        this.marketingGotoUrl = marketingGotoUrl;
        if (TextUtils.isEmpty(imgRetainUrl)) {
            ivRetainImg.setVisibility(View.GONE);
        } else {
            ivRetainImg.post(() -> {
                int[] size = DrawableUtils.getOverrideSizeByImgUrl(imgRetainUrl, ivRetainImg.getWidth(), true);
                RequestBuilder<Drawable> bdr = Glide.with(this)
                        .load(imgRetainUrl).override(size[0], size[1]);
                // Both callbacks return false. This leaves Glide's default handling in place: it
                // sets the drawable on success and handles the error itself on failure.
                bdr.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(ivRetainImg);
            });
        }
    }

    /**
     * Returns when detached. "send" is parsed with a default of false. When realGift is non-empty,
     * newDatas gets the bag gifts, then the no-send gifts as they stand before the placeholder is
     * appended below. For example, with 2 bag and 3 no-send gifts and send=true, the row shows
     * those 5 items. With send=false it shows the 3 no-send gifts followed by the placeholder.
     */
    private void setRapidGifts(GiftPopDto popDto) {
        if (!isAdded()) {
            return;
        }
        boolean isSendGift = NumberUtils.parseBoolean(popDto.getSend(), false);
        giftSendAdapter.setHadSend(isSendGift);
        if (popDto.getBagGifts() != null) {
            bagNum = popDto.getBagGifts().size();
        }
        List<GiftVoDto> realGift = popDto.getQuickGiftProducts();
        List<GiftVoDto> noSendGifts = popDto.getNoSendQuickGiftProducts();
        List<GiftVoDto> newDatas = new ArrayList<>();
        if (realGift != null && !realGift.isEmpty()) {
            realGift.add(generateLocalFakeGift());
            if (popDto.getBagGifts() != null && popDto.getBagGifts().size() != 0) {
                bagNum = popDto.getBagGifts().size();
                newDatas.addAll(popDto.getBagGifts());
            }
            newDatas.addAll(noSendGifts);
        }
        if (noSendGifts != null && !noSendGifts.isEmpty()) {
            noSendGifts.add(generateLocalFakeGift());
        }
        // In both branches the header is added only when bag gifts exist and the isAdded field is
        // still false, so repeated payloads never stack headers.
        if (isSendGift) {
            if (bagNum > 0) {//背包数量大于0时，显示背包
                if (!isAdded) {
                    giftSendAdapter.addHeaderView(llHeadGiftRoot, 0, LinearLayout.HORIZONTAL);
                    isAdded = true;
                }
            }
            giftSendAdapter.setNewData(newDatas);

        } else {
            if (bagNum > 0) {//背包数量大于0时，显示背包
                if (!isAdded) {
                    giftSendAdapter.addHeaderView(llHeadGiftRoot, 0, LinearLayout.HORIZONTAL);
                    isAdded = true;
                }
            }
            giftSendAdapter.setNewData(noSendGifts);
        }
        // Scrolls the conversation to its end after the gift row changes.
        messageListPanel.scrollToBottom();
    }

    /**
     * The placeholder carries only the more-button flag. The gift-row click handler recognises it
     * with isMoreButtonBean and opens the full popup.
     */
    private GiftVoDto generateLocalFakeGift() {
        GiftVoDto giftVoDto = new GiftVoDto();
        giftVoDto.setMoreButtonBean(true);
        return giftVoDto;
    }


    /**
     * Clears the chatting account with MSG_CHATTING_ACCOUNT_NONE and SessionTypeEnum.None, so the
     * SDK no longer treats this session as open while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);

        inputPanel.onPause();
        messageListPanel.onPause();
    }

    /**
     * Marks this session as the one being chatted in, the counterpart of onPause. The volume keys
     * then control the voice-call stream. The pending gift popup check comes last, after the
     * panels have resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        setFirstGreetGuide();
        setGiftPopAbility();
    }

    /**
     * The listener is tied to the view, so it is removed here, not in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rlvMsgList.removeOnScrollListener(onMsgListScrollListener);
    }

    /**
     * registerObservers(false) passes the same observer instances that were registered, which is
     * what lets the SDK drop them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        messageListPanel.onDestroy();
        registerObservers(false);

        if (giftAnimHelper != null) {
            giftAnimHelper.releaseResources();
        }
    }

    /**
     * A back press first collapses the input panel and is consumed if that did anything. Otherwise
     * the message list panel decides.
     */
    public boolean onBackPressed() {
        if (inputPanel.collapse(true)) {
            return true;
        }

        return messageListPanel.onBackPressed();
    }

    public void refreshMessageList() {
        messageListPanel.refreshMessageList();
    }

    /**
     * Needs non-null arguments. The panels are built once and reloaded on later calls, so repeated
     * calls reuse them. The actions must exist before getActionList runs inside the
     * CustomInputPanel constructor.
     */
    private void parseIntent() {
        sessionId = this.getArguments().getString(NimP2PMessageActivity.EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) this.getArguments().getSerializable(NimP2PMessageActivity.EXTRA_TYPE);
        customization = (SessionCustomization) this.getArguments().getSerializable("customization");
        container = new Container(getActivity(), sessionId, sessionType, this, true);

        if (messageListPanel == null) {
            messageListPanel = new CustomMessageListPanelEx(container, rootView, false, false, llHeadRoot);
        } else {
            messageListPanel.reload(container, null);
        }

        imageAction = new NimImageAction();
        imageAction.setSessionId(sessionId);
        lacationAction = new NimLocationAction();
        lacationAction.setSessionId(sessionId);
        sendGiftAction = new SendGiftAction(sessionId, this);
        snapChatAction = new SnapChatAction();
        nimPhotoAction = new NimPhotoAction();
        shockAction = new ShockAction(sessionId);

        if (inputPanel == null) {
            inputPanel = new CustomInputPanel(container, rootView, getActionList(), true, this);

            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reload(container, customization);
        }

        registerObservers(true);

        // The chat background is set only when the arguments carried a customization.
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }
    }

    /**
     * Returns when there is no view or no button. Otherwise it resets the button background and
     * makes a click reset it again and toggle the input panel's action area.
     */
    private void setMoreFunctionBtnAnim(int visibility) {
        View view = getView();
        ImageView buttonMoreFuntionInText = null;
        if (view != null) {
            buttonMoreFuntionInText = (ImageView) view.findViewById(R.id.buttonMoreFuntionInText);
        }
        if (buttonMoreFuntionInText == null) return;
        buttonMoreFuntionInText.setBackgroundResource(R.drawable.nim_message_button_bottom_add_selector);
        final ImageView finalButtonMoreFuntionInText = buttonMoreFuntionInText;
        buttonMoreFuntionInText.setOnClickListener(v -> {
            finalButtonMoreFuntionInText.setBackgroundResource(R.drawable.nim_message_button_bottom_add_selector);
            inputPanel.toggleActionPanelLayout();
        });
    }

    /**
     * When camera and read-storage permissions are already granted, it goes straight to
     * startVideoAuthAct. requestEachCombined emits one result, which is granted only when every
     * requested permission is granted.
     */
    public void requestPermissionsForVerify() {
        boolean
                cameraPermissionGranted = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA),
                storagePermissionGranted = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (cameraPermissionGranted && storagePermissionGranted) {
            startVideoAuthAct();
        } else {
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            startVideoAuthAct();
                        } else {
                            // The message lists only the permissions missing at the first check,
                            // joined by "、". The trailing separator is removed. For example, with
                            // only the camera missing, sb holds the camera text alone.
                            String verifyTitle = getString(R.string.video_verify);
                            StringBuilder sb = new StringBuilder();
                            if (!cameraPermissionGranted) {
                                sb.append(getString(R.string.camera_permission));
                                sb.append("、");
                            }
                            if (!storagePermissionGranted) {
                                sb.append(getString(R.string.sd_permission));
                                sb.append("、");
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            showPermissionPop(getString(R.string.permission_show_desc, verifyTitle, String.valueOf(sb)));
                        }
                    });
        }
    }

    private void startVideoAuthAct() {
    }

    /**
     * The parameter is the popup's text content, not a drawable.
     */
    private void showPermissionPop(CharSequence drawableRight) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(getActivity());
        permissionSetPopup.setContent(drawableRight);
        permissionSetPopup.showPopupWindow();
    }


    /**
     * The same method registers and unregisters, so both directions use the same observer objects.
     * Receipts are observed only when the UIKit options enable receipt handling.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
    }

    /**
     * Any batch of receipts refreshes the read state in the message list panel.
     */
    private Observer<List<MessageReceipt>> messageReceiptObserver =
            new Observer<List<MessageReceipt>>() {
                @Override
                public void onEvent(List<MessageReceipt> messageReceipts) {
                    messageListPanel.receiveReceipt();
                }
            };


    /**
     * Starts true. checkMyMessage clears it the first time its query finds an outgoing message.
     */
    private boolean isFirstReceiveMessage = true;

    /**
     * 消息接收观察者
     */
    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                // An empty batch is ignored. Only the first message is used for the log, the tips
                // check and the session match. All messages in the batch, after
                // checkMessageAntiSpam, go to the panel. A read receipt is sent unless the first
                // message carries a TipsAttachment.
                @Override
                public void onEvent(List<IMMessage> messages) {
                    if (messages.isEmpty()) {
                        return;
                    }
                    IMMessage message = messages.get(0);
                    LogUtil.e("incomingMessageObserver", message.getContent());

                    // 判断是否有敏感词后 再添加message到adapter中
                    messageListPanel.onIncomingMessage(checkMessageAntiSpam(messages));
                    if (message.getAttachment() instanceof TipsAttachment) {
                        //不发送已读
                    } else {
                        messageListPanel.sendReceipt();
                    }
                    // isFirstReceiveMessage turns false only after the query below finds an
                    // outgoing message. Until then, every incoming batch of this session repeats
                    // the query, including after a failed query.
                    if (isFirstReceiveMessage && sessionId.equals(message.getSessionId())) {//第一次接收到消息才去检测，已读
                        checkMyMessage(message);
                    }
                }
            };

    /**
     * Queries up to 10 messages older than the anchor. Each outgoing one is set to read locally,
     * and the SDK record is updated. receiveReceipt is passed true for the first such message and
     * false for any later ones. Failures and exceptions change nothing, so the flag stays true.
     */
    private void checkMyMessage(final IMMessage message) {
        NIMClient.getService(MsgService.class).queryMessageListExTime(message, 0, QueryDirectionEnum.QUERY_OLD, 10)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        for (int i = 0; i < param.size(); i++) {
                            if (param.get(i).getDirect() == MsgDirectionEnum.Out) {//已读
                                param.get(i).setStatus(MsgStatusEnum.read);
                                NIMClient.getService(MsgService.class)
                                        .updateIMMessageStatus(param.get(i));//已读
                                messageListPanel.receiveReceipt(isFirstReceiveMessage);
                                isFirstReceiveMessage = false;
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }


    /**
     * When this is null or empty, the text-message check in checkMessageAntiSpam is skipped.
     */
    private List<String> mAntiSpamList;

    // 检查是否存在敏感词
    private List<IMMessage> checkMessageAntiSpam(List<IMMessage> messages) {
        boolean isAntiSpamList = mAntiSpamList != null && !mAntiSpamList.isEmpty();
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage item : messages) {
            list.add(item);
            String accid = item.getFromAccount();
            boolean isMyMessage = messageListPanel.isMyMessage(item);
            boolean isFromMe = TextUtils.equals(accid, Constants.getLoginResponse().getAccount());
            boolean isTextType = item.getMsgType() == MsgTypeEnum.text;
            boolean isCustomWalletType = item.getMsgType() == MsgTypeEnum.custom && item.getAttachment() instanceof WalletAttachment;

            if (isMyMessage) {
                if (isAntiSpamList && isTextType) {
                    String itemMsg = item.getContent();
                    if (!TextUtils.isEmpty(itemMsg)) {
                        for (String antiSpam : mAntiSpamList) {
                            if (itemMsg.contains(antiSpam)) {
                                break;
                            }
                        }
                    }
                } else if (isCustomWalletType) {//钱包消息
                    WalletTipsAttachment walletTipsAttachment = new WalletTipsAttachment();
                    // The tip type depends on the sender. It is 1 when the sender is the logged-in
                    // account and 2 otherwise.
                    if (isFromMe) {//走共同接口消息，和自己是同一个id
                        walletTipsAttachment.setTipsType(1);
                    } else {//走红包接口消息
                        walletTipsAttachment.setTipsType(2);
                    }
                    //构造成自定义消息体
                    IMMessage tempCustomMessage = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, walletTipsAttachment);
                    //设置自定义消息消息体配置类
                    CustomMessageConfig tempCustomMessageConfig = new CustomMessageConfig();
                    // 是否需要计入最近聊天的未读条数
                    tempCustomMessageConfig.enableUnreadCount = false;
                    // The tip does not count toward unread numbers. It is marked success because
                    // it is never sent, only saved locally with notification enabled.
                    tempCustomMessage.setConfig(tempCustomMessageConfig);
                    //如果SDK内部没有调用sendMessage接口，需要串后先设置状态为success
                    tempCustomMessage.setStatus(MsgStatusEnum.success);
                    //保存消息到本地
                    NIMClient.getService(MsgService.class)
                            .saveMessageToLocal(tempCustomMessage, true);
                }
            }
        }
        Log.d("TAGK", "Temp.size=" + list.size());
        return list;
    }

    /**
     * Messages rejected by isAllowSendMessage stop here. Push content is added before the server
     * check, so it is already on the message when the SDK sends it.
     */
    @Override
    public boolean sendMessage(final IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }

        // send message to server and save to db
        appendPushConfig(message);

        // chatCheck must succeed before anything is shown or sent. On failure the message is not
        // added to the list and the input is not cleared.
        RetrofitHandler.getInstance().getAPIService().chatCheck(sessionId)
                .compose(RxTransformerHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<String>(getContext(), false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> response) {
                        Log.i("result", response.getData());
                        // When the other user's category name is "VIRTUAL" or "TEST", the message
                        // is tagged with userCategory "VIRTUAL" in its remote extension. A null
                        // userBean means no tag.
                        if (userBean != null && (userBean.getUserCategory().name().equals("VIRTUAL") || userBean.getUserCategory().name().equals("TEST"))) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("userCategory", "VIRTUAL");
                            message.setRemoteExtension(map);
                        }
                        // The message is shown in the list and the input is reset before the SDK
                        // send. The second argument false marks this as a first send, not a
                        // resend.
                        messageListPanel.onMsgSend(message);
                        restoreEditText(message);
                        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
                            @Override
                            public void onResult(int code, Void result, Throwable exception) {
                            }
                        });
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                    }

                });
        return false;
    }


    // 发送完消息以后，恢复editText初始状态
    private void restoreEditText(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            View view = getView();
            if (view != null) {
                EditText editText = (EditText) view.findViewById(R.id.editTextMessage);
                if (editText != null) {
                    editText.setText("");
                }
                View sendBtn = view.findViewById(R.id.buttonSendMessage);
                if (sendBtn != null) {
                    sendBtn.setVisibility(View.GONE);
                }
                View moreFuncBtn = view.findViewById(R.id.buttonMoreFuntionInText);
                if (moreFuncBtn != null) {
                    moreFuncBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Leaves the message unchanged when no provider is set. Empty content and a null payload are
     * skipped, so they never overwrite existing push values.
     */
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig == null) {
            return;
        }

        String content = customConfig.getPushContent(message);
        Map<String, Object> payload = customConfig.getPushPayload(message);
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
        if (payload != null) {
            message.setPushPayload(payload);
        }
    }

    private void initMemberAttribute() {

    }


    private String nickNameOld;
    private String mOtherAuthStatus;
    private int mSendMsgCount;

    private void setFirstGreetGuide() {

    }


    @Override
    public void onExecuteBeanSuccessfully(GiftVoDto... beans) {
    }

    /**
     * Keeps the newest messages visible after the input panel expands.
     */
    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    /**
     * Long clicks are off while the input panel is recording.
     */
    @Override
    public boolean isLongClickEnabled() {
        return !inputPanel.isRecording();
    }


    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    /**
     * Results are forwarded to the input panel after the superclass has handled them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onReplyMessage(IMMessage anchor) {

    }

    /**
     * Slides ctlVipHintRoot tlMax pixels to the side while the list moves and back when it
     * settles. Vertical movement at rest starts the slide out. When it ends, or when the list
     * later goes idle with the hint fully out, the hint slides back. For example, with tlMax at 80
     * dp, a scroll drives translationX from 0 to 80 dp and back to 0.
     */
    class MsgListScrollListener extends RecyclerView.OnScrollListener {

        int newState = RecyclerView.SCROLL_STATE_IDLE;
        /**
         * Resolved to pixels once, when the listener is built in initListener. The fragment must
         * be attached at that point.
         */
        float tlMax = getResources().getDimension(R.dimen.dp_80);
        boolean isOutAnimRunning = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Kept so the end of the slide-out can tell whether the list is already idle.
            this.newState = newState;

            if (ctlVipHintRoot != null && ctlVipHintRoot.getVisibility() == View.VISIBLE){
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    float trl = ctlVipHintRoot.getTranslationX();
                    if (trl >= tlMax) {
                        invokeScrollInAnim(tlMax);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (ctlVipHintRoot != null && ctlVipHintRoot.getVisibility() == View.VISIBLE){
                if (dy != 0) {
                    // Starts only when the hint is at rest, with translationX below 1 pixel, and
                    // no slide-out is running, so continuous scrolling does not restart it.
                    if (!isOutAnimRunning && ctlVipHintRoot.getTranslationX() < 1) {
                        isOutAnimRunning = true;
                        invokeScrollOutAnim(tlMax);
                    }
                }
            }
        }

        private void invokeScrollInAnim(float trlXMax) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(ctlVipHintRoot, View.TRANSLATION_X, trlXMax, 0);
            animator.setDuration(500);
            animator.start();
        }

        /**
         * The flag is cleared on both cancel and end, so a cancelled slide-out does not block
         * future ones.
         */
        private void invokeScrollOutAnim(float trlXMax) {
            isOutAnimRunning = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(ctlVipHintRoot, View.TRANSLATION_X, 0, trlXMax);
            animator.setDuration(500);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    isOutAnimRunning = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isOutAnimRunning = false;
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        invokeScrollInAnim(trlXMax);
                    }
                }
            });
        }

    }


    /**
     * Layout that BaseFragment inflates for this screen.
     */
    @Override
    public int getContentView() {
        return R.layout.nim_chat_p2p_fragment;
    }


    /**
     * A hook for subclasses. This base version lets every message through.
     */
    protected boolean isAllowSendMessage(final IMMessage message) {
        return true;
    }


    /**
     * Builds the image, location and photo actions, then appends any customization actions. The
     * list is stored in the actions field and given to CustomInputPanel.
     */
    protected List<BaseAction> getActionList() {

        actions = new ArrayList<BaseAction>();
        actions.add(imageAction);
        actions.add(lacationAction);
        actions.add(nimPhotoAction);

        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }


    /**
     * Loads the icon for each of the four slots from its key. A key with no case here leaves that
     * slot's image unchanged. Needs at least four keys.
     */
    private void initActions(List<String> actions) {
        switch (actions.get(0)) {
            case "picture":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_picture)
                        .into(ivAction1);
                break;
            case "location":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_location)
                        .into(ivAction1);
                break;
            case "snapchat":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_readafter)
                        .into(ivAction1);
                break;
            case "giftbig":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_gift_big)
                        .into(ivAction1);
                break;
            case "shock":
                Glide.with(getActivity()).
                        load(R.drawable.msg_shock)
                        .into(ivAction1);
                break;
            default:
                break;

        }
        switch (actions.get(1)) {
            case "picture":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_picture)
                        .into(ivAction2);
                break;
            case "location":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_location)
                        .into(ivAction2);
                break;
            case "snapchat":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_readafter)
                        .into(ivAction2);
                break;
            case "giftbig":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_gift_big)
                        .into(ivAction2);
                break;
            case "shock":
                Glide.with(getActivity()).
                        load(R.drawable.msg_shock)
                        .into(ivAction2);
                break;
            default:
                break;

        }
        switch (actions.get(2)) {
            case "picture":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_picture)
                        .into(ivAction3);
                break;
            case "location":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_location)
                        .into(ivAction3);
                break;
            case "snapchat":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_readafter)
                        .into(ivAction3);
                break;
            case "giftbig":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_gift_big)
                        .into(ivAction3);
                break;
            case "shock":
                Glide.with(getActivity()).
                        load(R.drawable.msg_shock)
                        .into(ivAction3);
                break;
            default:
                break;

        }
        switch (actions.get(3)) {
            case "picture":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_picture)
                        .into(ivAction4);
                break;
            case "location":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_location)
                        .into(ivAction4);
                break;
            case "snapchat":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_readafter)
                        .into(ivAction4);
                break;
            case "giftbig":
                Glide.with(getActivity()).
                        load(R.drawable.icon_action_gift_big)
                        .into(ivAction4);
                break;
            case "shock":
                Glide.with(getActivity()).
                        load(R.drawable.msg_shock)
                        .into(ivAction4);
                break;
            default:
                break;

        }
    }

    /**
     * "giftbig" and "giftsmall" both open the gift action, and "camara" opens the photo action.
     * Unknown keys do nothing.
     */
    private void setOnActionClick(List<String> actions, int index) {
        switch (actions.get(index)) {
            case "picture":
                imageAction.onClick();
                break;
            case "location":
                lacationAction.onClick();
                break;
            case "snapchat":
                snapChatAction.onClick();
                break;
            case "giftbig":
                sendGiftAction.onClick();
                break;
            case "giftsmall":
                sendGiftAction.onClick();
                break;
            case "camara":
                nimPhotoAction.onClick();
                break;
            case "shock":
                shockAction.onClick();
                break;
            default:
                break;
        }
    }


    private boolean isOtherWxActionAble(int currentScore) {
        return false;
    }

    private void getRapidGifts() {
    }


}
