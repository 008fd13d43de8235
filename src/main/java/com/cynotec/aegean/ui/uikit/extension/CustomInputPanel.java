/*
 * Wires the chat input bar's views and its action buttons to the session held in container. The
 * constructor finds the views, hooks the text watcher and clicks, builds one button per action and
 * sets the starting button state. reload swaps in a new container and rebuilds the buttons so each
 * action points at it. Sending, opening the panel and forwarding results all go through container
 * or the action list, so container must be non-null before any of them runs.
 */
package com.cynotec.aegean.ui.uikit.extension;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.ui.uikit.NimMessageFragment;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 聊天输入栏：文本框、发送按钮、“更多”按钮和它展开的操作面板（每个action一个按钮）。
 * 发送时把文本消息交给会话的ModuleProxy（NimMessageFragment.sendMessage：先chatCheck，再经IM发出），
 * 发送成功后由fragment清空文本框。本输入栏没有语音输入。
 */
public class CustomInputPanel {
    /**
     * Replaced by reload; initActions then points every action at the new one.
     */
    private Container container;
    /**
     * Held as passed; changes to the list show up on the next initActions.
     */
    private final List<BaseAction> actions;
    private final EditText editTextMessage;
    private final View buttonSendMessage;
    private final View buttonMoreFuntionInText;
    private final LinearLayout actionsLayout;

    /**
     * isTextAudioSwitchShow and the fragment are the kit's signature; with no voice input the switch
     * never shows, and the fragment is reached through container.proxy.
     */
    public CustomInputPanel(Container container, View view, List<BaseAction> actions, boolean isTextAudioSwitchShow,
                            NimMessageFragment fragment) {
        this.container = container;
        this.actions = actions;
        editTextMessage = view.findViewById(R.id.editTextMessage);
        buttonSendMessage = view.findViewById(R.id.buttonSendMessage);
        buttonMoreFuntionInText = view.findViewById(R.id.buttonMoreFuntionInText);
        actionsLayout = view.findViewById(R.id.actionsLayout);
        // Re-checks the send button after every edit, including when the field is cleared.
        editTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        // 点文本框时收起操作面板
        editTextMessage.setOnClickListener(v -> hideActionPanel());
        buttonSendMessage.setOnClickListener(v -> onTextMessageSendButtonPressed());
        buttonMoreFuntionInText.setOnClickListener(v -> toggleActionPanelLayout());
        // initActions uses container.activity to create the buttons, so container must be non-null
        // here.
        initActions();
        updateSendButton();
    }

    /**
     * The customization's actions arrive in the action list already (NimMessageFragment.getActionList);
     * nothing else of it concerns the input bar.
     */
    public void setCustomization(SessionCustomization customization) {
    }

    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        setCustomization(customization);
        initActions();
    }

    private void initActions() {
        // Cleared first so that reload does not add a second set of buttons.
        actionsLayout.removeAllViews();
        for (BaseAction action : actions) {
            // Each action gets this container, replacing any it found for itself through the chat
            // screen.
            action.setContainer(container);
            TextView button = new TextView(container.activity);
            button.setText(action.getTitleId());
            button.setGravity(Gravity.CENTER);
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setOnClickListener(v -> action.onClick());
            // Zero width with weight 1 spreads the buttons evenly: four actions each get a quarter
            // of the row.
            actionsLayout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void onTextMessageSendButtonPressed() {
        String text = editTextMessage.getText().toString();
        // Whitespace-only text is not sent, but other text goes out untrimmed, so " hi " keeps its
        // spaces.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        container.proxy.sendMessage(message);
    }

    // 有文字时显示发送按钮，否则显示“更多”按钮
    private void updateSendButton() {
        // Any character, even a space, counts here, so a field holding only a space shows the send
        // button, yet pressing it sends nothing.
        boolean hasText = !TextUtils.isEmpty(editTextMessage.getText());
        buttonSendMessage.setVisibility(hasText ? View.VISIBLE : View.GONE);
        buttonMoreFuntionInText.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    public void toggleActionPanelLayout() {
        if (actionsLayout.getVisibility() == View.VISIBLE) {
            hideActionPanel();
        } else {
            // The keyboard is hidden before the panel shows so the two never appear together; the
            // proxy is then told that the input area expanded.
            KeyboardUtils.hideSoftInput(editTextMessage);
            actionsLayout.setVisibility(View.VISIBLE);
            container.proxy.onInputPanelExpand();
        }
    }

    private boolean hideActionPanel() {
        // Returns whether it actually closed the panel, which collapse passes on so a back press
        // is used up only in that case.
        boolean shown = actionsLayout.getVisibility() == View.VISIBLE;
        if (shown) {
            actionsLayout.setVisibility(View.GONE);
        }
        return shown;
    }

    /**
     * Hides the keyboard and the action panel; true when the panel was open (a back press is then
     * used up). Both go at once, so `immediately` changes nothing.
     */
    public boolean collapse(boolean immediately) {
        KeyboardUtils.hideSoftInput(editTextMessage);
        return hideActionPanel();
    }

    /** There is no voice input here, so nothing is ever being recorded. */
    public boolean isRecording() {
        return false;
    }

    public void onPause() {
        KeyboardUtils.hideSoftInput(editTextMessage);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every action sees every result, so each must check requestCode to pick out its own.
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }
}
