/*
 * Lets the user change the avatar and the nickname. The avatar takes presenter steps in order.
 * First the picked file is uploaded. setAvatar receives the url and passes it to uploadAvatar.
 * Then uploadAvatarSuccess shows the new image and updates the profile cached in Constants. The
 * nickname is sent straight through the API service; on success the cached profile takes the new
 * name and the screen closes. initData fills both fields from the profile.
 */
package com.cynotec.aegean.ui.my;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.UserInfoContracat;
import com.cynotec.aegean.presenter.UserInfoPresenter;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.UserInfoResponseEntity;
import com.cynotec.service.dto.enums.ImageType;


/**
 * @Description: 修改头像和昵称：新头像上传后设为头像，昵称单独改名
 */
public class EditAvatarAndNickNameActivity extends BaseActivity implements UserInfoContracat.IView {
    private UserInfoPresenter mPresenter;
    private ImageView mIvAvatar;
    private EditText mEtNickname;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_avatar_nickname;
    }

    @Override
    protected void init() {
        setLeftBack(null, view -> finish());
        setTitleText("修改头像", null);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mEtNickname = findViewById(R.id.et_nickname);
        mIvAvatar.setOnClickListener(view -> pickAvatar());
        findViewById(R.id.btn_save).setOnClickListener(view -> modifyNickName());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UserInfoPresenter(this, this);
    }

    @Override
    protected void initData() {
        mPresenter.getSelfInfo();
    }

    private void pickAvatar() {
        // One image only, sent with ImageType.AVATAR and the part name "avatar".
        Util.pickImages(this, 1, file -> mPresenter.uploadImage(Util.imageParts(ImageType.AVATAR, "avatar", file)));
    }

    /**
     * An empty nickname is refused; an unchanged one needs no request.
     */
    private void modifyNickName() {
        // Trimmed, so a name of only spaces counts as empty.
        String nickName = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            Util.getToastUtils().show("昵称不能为空");
            return;
        }
        UserInfoResponseEntity userInfo = Constants.getUserInfoDta();
        // Compared with the cached profile; when nothing is cached the request is always sent.
        if (userInfo != null && nickName.equals(userInfo.getNickName())) {
            finish();
            return;
        }
        RetrofitHandler.getInstance().getAPIService()
                .modifyNickName(nickName)
                .compose(RxTransformerHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        if (userInfo != null) {
                            // Keeps the cached profile in step with the server; it may be null
                            // when nothing was cached.
                            userInfo.setNickName(nickName);
                        }
                        Util.getToastUtils().show("昵称修改成功");
                        finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Shows the server's message; the screen stays open for another try.
                        Util.getToastUtils().show(msg);
                    }
                });
    }

    @Override
    public void setSelfInfo(UserInfoResponseEntity userInfo) {
        mEtNickname.setText(userInfo.getNickName());
        GlideUtil.getInstance().loadNormalImg(userInfo.getAvatar(), mIvAvatar);
    }

    /**
     * The uploaded image's url becomes the new avatar.
     */
    @Override
    public void setAvatar(String url) {
        mPresenter.uploadAvatar(url);
    }

    @Override
    public void uploadAvatarSuccess(String avatarUrl) {
        GlideUtil.getInstance().loadNormalImg(avatarUrl, mIvAvatar);
        UserInfoResponseEntity userInfo = Constants.getUserInfoDta();
        if (userInfo != null) {
            userInfo.setAvatar(avatarUrl);
        }
    }

    @Override
    public void removeFodderSubccess(String fodderUrl) {

    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {
        ActivityUtils.startActivity(cls);
    }
}
