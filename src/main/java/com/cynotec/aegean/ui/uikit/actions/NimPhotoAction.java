/*
 * Camera variant of the image action: it reuses the gallery action's flow, path choice and image
 * message, changing only the title and the picker source.
 */
package com.cynotec.aegean.ui.uikit.actions;

import com.cynotec.aegean.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 拍照：用相机拍一张照片，作为图片消息发给当前会话
 */
public class NimPhotoAction extends NimImageAction {

    public NimPhotoAction() {
        super(R.drawable.icon_action_picture, R.string.im_action_camera);
    }

    @Override
    protected PictureSelectionModel open(PictureSelector selector) {
        return selector.openCamera(PictureMimeType.ofImage());
    }
}
