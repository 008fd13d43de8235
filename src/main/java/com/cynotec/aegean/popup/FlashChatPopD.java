/*
 * Lists several matched users in a horizontal RecyclerView, lets the viewer tick any of them, and
 * sends each ticked user a preset greeting. setData runs right after the superclass constructor.
 * It parses paramJson into a FlashChatDto, fills the button and title text, and hands mMatchUsers
 * to FlashPopDAdapter. The adapter, the item-click toggle and the chat button all share that one
 * list object, so the check flags set by taps are exactly what the button reads.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.FlashPopDAdapter;
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.FlashChatDto;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

import java.util.ArrayList;
import java.util.List;

public class FlashChatPopD extends BaseCustomNotificationPop {
    private CustomNotificationPopDto popDto;
    private ViewHolder mHolder;
    /**
     * The same list instance the adapter renders. Each bean's check flag records whether the
     * viewer selected that user.
     */
    private List<FlashChatDto.MatchUserBean> mMatchUsers;

    public FlashChatPopD(Context context, CustomNotificationPopDto data) {
        super(context, data);
        this.popDto = data;
        setData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_flash_chat_d);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mHolder = new ViewHolder(contentView);
        mHolder.mBtnChat.setOnClickListener(v -> {
            // Collects the ticked users first, so the last index is known before any send starts.
            // With none ticked, nothing is sent and the popup stays open.
            List<FlashChatDto.MatchUserBean> matchUserBeans = new ArrayList<>();
            for (FlashChatDto.MatchUserBean user : mMatchUsers) {
                if (user.isCheck()) {
                    matchUserBeans.add(user);
                }
            }
            for (int i = 0; i < matchUserBeans.size(); i++) {
                FlashChatDto.MatchUserBean matchUser = matchUserBeans.get(i);
                // The callback needs a final copy of i to compare against the last index of
                // matchUserBeans.
                final int j = i;
                ChatHelper.sendTextMessage(matchUser.getAccostContent(), new RequestCallbackWrapper() {
                    @Override
                    public void onResult(int code, Object result, Throwable exception) {
                        // Close once the message to the last selected user has been sent
                        if (code == 200 && j == matchUserBeans.size() - 1) {
                            // Only the last index returning 200 dismisses the popup; results for
                            // earlier users never do. Example: users A, B and C with B and C
                            // ticked give matchUserBeans [B, C], so C's callback (j = 1) dismisses
                            // on success while B's result is ignored.
                            dismiss();
                        }
                    }
                }, matchUser.getAccount(), matchUser.getAccostCode(), matchUser.getUserCategory());
            }
        });

        mHolder.mIvClose.setOnClickListener(v -> dismiss());
    }

    private void setData() {
        if (popDto == null) return;
        FlashChatDto flashChatDto = GsonUtils.fromJson(popDto.getParamJson(), FlashChatDto.class);
        Util.fromHtml(flashChatDto.getButtonText(), mHolder.mBtnChat);
        Util.fromHtml(flashChatDto.getContent(), mHolder.mTvTitle);

        mHolder.mClMain.setBackgroundColor(Color.parseColor(popDto.getBackgroundColor()));

        mMatchUsers = flashChatDto.getMatchUser();
        // Horizontal, non-reversed layout, so the match users sit in a single row.
        mHolder.mRvMatchUser.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        FlashPopDAdapter flashPopDAdapter = new FlashPopDAdapter(mMatchUsers);
        // Tapping an item flips that bean's check flag and sets the row's CheckBox (id cb) to
        // match, so the model and the view change together without rebinding.
        flashPopDAdapter.setOnItemClickListener((adapter, view, position) -> {
            mMatchUsers.get(position).setCheck(!mMatchUsers.get(position).isCheck());
            ((CheckBox) view.findViewById(R.id.cb)).setChecked(mMatchUsers.get(position).isCheck());
        });
        mHolder.mRvMatchUser.setAdapter(flashPopDAdapter);
    }


    /**
     * Holds the views of pop_flash_chat_d bound by ButterKnife. mRvMatchUser hosts the row of
     * selectable users.
     */
    static class ViewHolder {
        @BindView(R.id.view_main)
        View mViewMain;
        @BindView(R.id.iv_title)
        ImageView mIvTitle;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.btn_chat)
        Button mBtnChat;
        @BindView(R.id.cl_main)
        ConstraintLayout mClMain;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.rv_match_user)
        RecyclerView mRvMatchUser;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
