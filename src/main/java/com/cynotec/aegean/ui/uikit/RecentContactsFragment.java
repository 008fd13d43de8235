/*
 * Shows the IM recent-session list and keeps it current. onLazyLoad fetches the stored sessions
 * once, and the observer registered in initListener calls setContacts with each list it delivers.
 * setContacts replaces the adapter list and asks the server for the profile of each account it has
 * not requested yet. Each profile that arrives is cached in users and triggers a full redraw, so a
 * row shows the raw account until then. The observer is unregistered in onDestroyView, and
 * setContacts does nothing until setAdapter has created the adapter.
 */
package com.cynotec.aegean.ui.uikit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.base.BaseLazyFragment;
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.OthersPageDto;
import com.cynotec.service.dto.enums.UserCategoryEnum;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 消息主页：最近会话（IM本地存储里每个会话的最新一条消息，新的在前），显示对方昵称头像、
 * 最后一条消息、时间和未读数；点一行进入聊天。
 */
public class RecentContactsFragment extends BaseLazyFragment {
    private RecyclerView rvRecent;
    private TextView tvEmpty;
    private RecentAdapter mAdapter;
    // 会话对方的资料，按账号缓存（getOtherUser）
    private final Map<String, OthersPageDto> users = new HashMap<>();
    /**
     * Accounts whose profile request has been started; set.add returning true is what limits each
     * account to one request, and a failure removes the account so a later list retries it.
     */
    private final Set<String> requested = new HashSet<>();
    /**
     * Kept in one field so the same object is passed to register in initListener and to unregister
     * in onDestroyView.
     */
    private final Observer<List<RecentContact>> recentObserver = this::setContacts;

    @Override
    public int getContentView() {
        return R.layout.im_fragment_recent_contacts;
    }

    @Override
    public void initView(View view) {
        setPaddingStatusHeight();
        rvRecent = view.findViewById(R.id.rv_im_recent);
        tvEmpty = view.findViewById(R.id.tv_im_recent_empty);
    }

    @Override
    public void initListener() {
        // true registers; onDestroyView passes false with the same observer to undo it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setAdapter() {
        super.setAdapter();
        mAdapter = new RecentAdapter();
        rvRecent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String account = mAdapter.getItem(position).getContactId();
            OthersPageDto user = users.get(account);
            // Falls back to NORMAL when the profile has not loaded or has no category, so a tap
            // opens a chat even before loadUser answers.
            ChatHelper.startChatActivity(getActivity(),
                    user == null || user.getUserCategory() == null ? UserCategoryEnum.NORMAL : user.getUserCategory(), account);
        });
    }

    /** Later changes arrive through the recent-contact observer. */
    @Override
    public void onLazyLoad() {
        // The result code is not checked: any non-null list is shown, and a null list is ignored.
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        if (result != null) {
                            setContacts(result);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
    }

    private void setContacts(List<RecentContact> contacts) {
        // A call that arrives while there is no adapter is dropped, not queued.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setList(contacts);
        tvEmpty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        for (RecentContact contact : contacts) {
            // For contacts [a, b, a], only the first a and b start a request; a later list holding
            // a again adds nothing unless a's request failed.
            if (requested.add(contact.getContactId())) {
                loadUser(contact.getContactId());
            }
        }
    }

    private void loadUser(String account) {
        RetrofitHandler.getInstance().getAPIService().getOtherUser(account)
                .compose(RxTransformerHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<OthersPageDto>(getContext(), false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<OthersPageDto> response) {
                        // A success with null data leaves the account in requested, so it is not
                        // asked again and the row keeps showing the account.
                        if (response.getData() != null) {
                            users.put(account, response.getData());
                            // Redraws all rows so that convert picks up the newly cached profile.
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // 资料没取到时这一行显示账号，下次打开本页再取
                        requested.remove(account);
                    }
                });
    }

    private class RecentAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
        RecentAdapter() {
            super(R.layout.im_item_recent_contact);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecentContact item) {
            // The cache is read each time a row binds, so a profile that arrives later shows on
            // the next redraw.
            OthersPageDto user = users.get(item.getContactId());
            helper.setText(R.id.tv_im_recent_name, user == null ? item.getContactId() : user.getNickName());
            ImageView ivAvatar = helper.getView(R.id.iv_im_recent_avatar);
            if (user != null) {
                GlideUtil.getInstance().loadNormalImg(user.getAvatar(), ivAvatar);
            }
            helper.setText(R.id.tv_im_recent_content,
                    CustomMessageListPanelEx.describe(item.getMsgType(), item.getContent(), item.getAttachment()));
            // The pattern gives month-day and 24-hour hour:minute, with no year.
            helper.setText(R.id.tv_im_recent_time, TimeUtils.millis2String(item.getTime(), "MM-dd HH:mm"));
            helper.setText(R.id.tv_im_recent_unread, String.valueOf(item.getUnreadCount()));
            // The count text is set even at zero and then hidden, so a recycled row never shows a
            // stale count.
            helper.setGone(R.id.tv_im_recent_unread, item.getUnreadCount() == 0);
        }
    }
}
