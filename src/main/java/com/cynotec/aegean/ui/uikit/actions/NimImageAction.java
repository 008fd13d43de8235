/*
 * Input-panel action that picks one image from the gallery and sends it as an image message to the
 * current session. onClick first makes sure the action has a container, then opens the picker
 * through open() and hands the chosen file path to send(). Subclasses change the source by
 * overriding open and the message by overriding send. The static attachToChat is shared with the
 * sibling actions.
 */
package com.cynotec.aegean.ui.uikit.actions;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.ui.uikit.activity.NimP2PMessageActivity;
import com.cynotec.aegean.util.GlideEngine;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.util.List;

/**
 * 图片：从相册选一张图片，作为图片消息发给当前会话
 */
public class NimImageAction extends BaseAction {
    private String sessionId;

    public NimImageAction() {
        this(R.drawable.icon_action_picture, R.string.im_action_picture);
    }

    protected NimImageAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The session: the one set, else the container's. */
    protected String getSessionId() {
        // An empty string counts as unset, just like null, so setSessionId("") falls back to the
        // container account.
        return TextUtils.isEmpty(sessionId) ? getAccount() : sessionId;
    }

    @Override
    public void onClick() {
        // The click is dropped when no chat container can be found.
        if (!attachToChat(this)) {
            return;
        }
        open(PictureSelector.create(getActivity()))
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first pick is used; maxSelectNum(1) keeps the list to one in
                        // any case.
                        if (result != null && !result.isEmpty()) {
                            LocalMedia media = result.get(0);
                            // Prefers the real file path and falls back to getPath when the picker
                            // gives none.
                            send(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    protected PictureSelectionModel open(PictureSelector selector) {
        return selector.openGallery(PictureMimeType.ofImage());
    }

    protected void send(String path) {
        sendMessage(MessageBuilder.createImageMessage(getSessionId(), getSessionType(), new File(path)));
    }

    /**
     * An action that no input panel holds (or whose panel holds an older copy) takes the chat screen
     * on top as its container. False when there is none.
     */
    static boolean attachToChat(BaseAction action) {
        // An existing container is kept; only a missing one is looked up from the top activity.
        if (action.getContainer() == null) {
            action.setContainer(NimP2PMessageActivity.chatOf(ActivityUtils.getTopActivity()));
        }
        return action.getContainer() != null;
    }
}
