/*
 * Lets the user pick one image from the gallery or camera, crop it to a circle, and upload it as
 * the registration avatar. Tapping the avatar, or tapping Next before anything is picked, checks
 * storage permission and opens the picker. The picker callback stores the cropped file in mFile,
 * shows it and enables Next. Next then sends mFile to the presenter as multipart parts. setAvatar,
 * which is part of the view contract, takes an avatar URL, writes it into the shared registration
 * request and then asks the presenter to register.
 */
package com.cynotec.aegean.ui.register;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.base.BaseLazyFragment;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.InputUserInfoContracat;
import com.cynotec.aegean.event.JumpPhotoEvent;
import com.cynotec.aegean.popup.PermissionSetPopup;
import com.cynotec.aegean.presenter.InputUserInfoPresenter;
import com.cynotec.aegean.util.GlideEngine;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.PermissionUtils;
import com.cynotec.service.dto.RegisterRequestEntity;
import com.cynotec.service.dto.enums.ImageType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Description: 上传头像
 */
public class UploadHeadFragment extends BaseLazyFragment implements InputUserInfoContracat.IView {
    /**
     * Built in initView; every listener and the picker callback reach the views through it.
     */
    private ViewHolder mHolder;
    private RxPermissions mRxPermissions;
    /**
     * The cropped file from the last completed pick, or null until a pick finishes. The Next
     * button uploads it when set and otherwise reopens the picker.
     */
    private File mFile;
    private InputUserInfoPresenter mPresenter;

    @Override
    public void initView(View view) {
        mHolder = new ViewHolder(view);
        mPresenter = new InputUserInfoPresenter(this, getActivity());
        // Bound to this fragment, so permission requests run against the fragment's host.
        mRxPermissions = new RxPermissions(this);
    }

    /**
     * Only read permission is checked before skipping the request. When it is missing, read and
     * write are requested together, and RxPermissions emits true only if both are granted.
     * Otherwise a popup explains the storage permission.
     */
    private void selectorPhoto() {
        if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startGalleryAct(null);
        } else {
            mRxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            startGalleryAct(null);
                        } else {
                            // The message is a format string filled with the gallery label and the
                            // storage-permission name.
                            showPermissionPop(getString(R.string.permission_show_desc, "图库", getString(R.string.sd_permission)));
                        }
                    });
        }
    }

    private void showPermissionPop(String content) {
        PermissionSetPopup pop = new PermissionSetPopup(getActivity());
        pop.setContent(content);
        pop.showPopupWindow();
    }

    /**
     * Single-selection picker with a one-image minimum and maximum, a camera button, cropping at a
     * 3:3 ratio under a circular dimmed layer, and compression at quality 90. The event argument
     * is not read.
     */
    public void startGalleryAct(JumpPhotoEvent event) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isCamera(true)// 是否显示拍照按钮
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compressQuality(90)//图片质量
                .compress(true)
                .minimumCompressSize(700)//小于多少KB压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .withAspectRatio(3, 3)
                .circleDimmedLayer(true)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The cut path is used because cropping is on. With single selection and
                        // min/max of 1, the first item is the only one. Cancelling leaves mFile
                        // and the button as they were.
                        mFile = new File(result.get(0).getCutPath());
                        GlideUtil.getInstance().loadNormalImg(result.get(0).getCutPath(), mHolder.mIvAvatar);
                        mHolder.mTvUpdate.setVisibility(View.VISIBLE);
                        // Next becomes usable only after a pick. upLoadImage disables it again.
                        mHolder.mBtnNext.setEnabled(true);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void upLoadImage(File file) {
        // Disabled while the upload is sent. Within this class, only a new pick turns it back on.
        mHolder.mBtnNext.setEnabled(false);
        // The form carries three parts in this order: imageType, usageScenario, then the file
        // under the field name "file".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imageType", ImageType.AVATAR.name());
        builder.addFormDataPart("usageScenario", "register");//注册头像场景 register
        //上传的图片
        builder.addFormDataPart("file", file.getName(), image);
        // parts holds 3 entries, and parts.get(0) is the imageType part, so the log shows that
        // part and the count.
        List<MultipartBody.Part> parts = builder.build().parts();
        LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
        mPresenter.uploadImage(parts);

    }

    @Override
    public void initListener() {
        mHolder.mIvAvatar.setOnClickListener(view -> selectorPhoto());
        mHolder.mBtnNext.setOnClickListener(view -> {
            if (mFile != null) {
                upLoadImage(mFile);
            } else {
                selectorPhoto();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_upload_head;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void setAvatar(String url) {
        // Strips unit suffixes so only numbers reach the request, e.g. "60kg" becomes "60" and
        // "170cm" becomes "170". Null weight or height is left as is. The entity is written back
        // before register() is called.
        RegisterRequestEntity registerEntity = Constants.getRegisterRequest();
        registerEntity.setAvatar(url);
        if (registerEntity.getWeight() != null) {
            registerEntity.setWeight(registerEntity.getWeight().replace("kg", ""));
        }
        if (registerEntity.getHeight() != null) {
            registerEntity.setHeight(registerEntity.getHeight().replace("cm", ""));
        }
        Constants.setRegisterRequest(registerEntity);
        mPresenter.register();
    }

    /**
     * Empty, so any navigation requested through the contract does nothing in this fragment.
     */
    @Override
    public void startActivity(Class<? extends Activity> cls) {

    }

    /**
     * Binds the named views from the root view passed in. It must be built from the inflated
     * layout before any listener runs.
     */
    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.btn_next)
        Button mBtnNext;
        @BindView(R.id.tv_update)
        TextView mTvUpdate;
        @BindView(R.id.tv_complete_info_title_name)
        TextView mTvCompleteInfoTitleName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
