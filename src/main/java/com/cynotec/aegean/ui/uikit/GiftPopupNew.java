/*
 * Popup that lists gifts in a four-column grid under two tabs and sends the chosen gift as a
 * custom message to the chat. The constructor wires the views, shows tab 0 at once and starts
 * loadGifts. When the answer arrives, gifts is replaced and seletePage re-filters for the current
 * tab, so a tab switch made while loading is kept. Tapping a gift sets selected, which send reads,
 * and the listener, if one is set, is told of the gift on each send past the selection check.
 */
package com.cynotec.aegean.ui.uikit;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.listener.OnBeanExecuteListener;
import com.cynotec.aegean.ui.uikit.activity.NimP2PMessageActivity;
import com.cynotec.aegean.ui.uikit.adapter.GiftSendAdapter;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.GiftVoDto;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 礼物面板：两页，“礼物”是listGiftPack的全部礼物，“背包”是其中背包里的。点一个礼物选中，
 * “赠送”把它作为礼物消息发给会话对方（经聊天页，先chatCheck），再回报给监听者并关闭。
 */
public class GiftPopupNew extends BasePopupWindow {
    private final AppCompatActivity activity;
    private final String sessionId;
    private OnBeanExecuteListener<GiftVoDto> listener;
    /**
     * Starts with no data; seletePage fills it through setList.
     */
    private final GiftSendAdapter adapter = new GiftSendAdapter(null);
    private final TextView tvTabGift;
    private final TextView tvTabBag;
    private final TextView tvRecharge;
    private final TextView btnSend;
    /**
     * Full list from the server; after loadGifts succeeds it is never null, because a null payload
     * becomes an empty list.
     */
    private List<GiftVoDto> gifts = new ArrayList<>();
    /**
     * Current tab: 0 shows every gift, and 1 shows only those whose isCheckBag is true.
     */
    private int page;
    /**
     * Stays set across tab switches, so a gift chosen on one tab can be sent from the other.
     */
    private GiftVoDto selected;

    public GiftPopupNew(AppCompatActivity activity, String sessionId) {
        super(activity);
        this.activity = activity;
        this.sessionId = sessionId;
        RecyclerView rvGifts = findViewById(R.id.rv_im_gift_list);
        tvTabGift = findViewById(R.id.tv_im_gift_tab_gift);
        tvTabBag = findViewById(R.id.tv_im_gift_tab_bag);
        tvRecharge = findViewById(R.id.tv_im_gift_recharge);
        btnSend = findViewById(R.id.btn_im_gift_send);
        rvGifts.setLayoutManager(new GridLayoutManager(activity, 4));
        rvGifts.setAdapter(adapter);
        // position indexes the filtered list on screen, not gifts.
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = adapter.getItem(position);
            btnSend.setText("赠送 " + selected.getGiftName());
        });
        tvTabGift.setOnClickListener(v -> seletePage(0));
        tvTabBag.setOnClickListener(v -> seletePage(1));
        btnSend.setOnClickListener(v -> send());
        // Tab 0 is shown before any data arrives, so the grid stays empty until loadGifts returns.
        seletePage(0);
        loadGifts();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.im_pop_gift);
    }

    public void setOnBeanExecuteListener(OnBeanExecuteListener<GiftVoDto> listener) {
        this.listener = listener;
    }

    /** 0 礼物, 1 背包 */
    public void seletePage(int page) {
        this.page = page;
        tvTabGift.setSelected(page == 0);
        tvTabBag.setSelected(page == 1);
        List<GiftVoDto> shown = new ArrayList<>();
        for (GiftVoDto gift : gifts) {
            // Example: with gift A in the bag and gift B not, page 0 shows A and B, and page 1
            // shows only A.
            if (page == 0 || gift.isCheckBag()) {
                shown.add(gift);
            }
        }
        adapter.setList(shown);
    }

    /** 余额不足时打开：直接显示充值提示 */
    public void setImmediatelyPopCoinBuy(boolean immediately) {
        tvRecharge.setVisibility(immediately ? View.VISIBLE : View.GONE);
    }

    private void loadGifts() {
        RetrofitHandler.getInstance().getAPIService().listGiftPack()
                .compose(RxTransformerHelper.observableIO2Main(activity))
                .subscribe(new BaseObserver<List<GiftVoDto>>(activity, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<List<GiftVoDto>> response) {
                        // A null payload becomes an empty list so that seletePage can iterate over
                        // it.
                        gifts = response.getData() == null ? new ArrayList<>() : response.getData();
                        // Re-filters for the tab the user is on, not always tab 0.
                        seletePage(page);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // On failure the gift list stays as it was and only a toast shows the
                        // message.
                        Util.getToastUtils().show(message);
                    }
                });
    }

    private void send() {
        if (selected == null) {
            Util.getToastUtils().show("请先选择礼物");
            return;
        }
        // chatOf finds the chat container for the activity. When it finds none, no message goes
        // out, yet the listener is still called and the popup still closes.
        Container chat = NimP2PMessageActivity.chatOf(activity);
        if (chat != null) {
            // The text is [礼物] followed by the gift name; describe in CustomMessageListPanelEx
            // falls back to this content for custom messages, while the attachment carries the
            // whole gift.
            chat.proxy.sendMessage(MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P,
                    "[礼物]" + selected.getGiftName(), new GiftAttachment(selected)));
        }
        if (listener != null) {
            listener.onExecuteBeanSuccessfully(selected);
        }
        dismiss();
    }

    /** 礼物消息 */
    public static class GiftAttachment implements MsgAttachment {
        private final GiftVoDto gift;

        public GiftAttachment(GiftVoDto gift) {
            this.gift = gift;
        }

        /**
         * The attachment's JSON is the gift object as Gson serializes it; the send flag is not
         * used.
         */
        @Override
        public String toJson(boolean send) {
            return GsonUtils.toJson(gift);
        }
    }
}
