/*
 * Edits the full profile: avatar, nickname, self description and personal pictures. Picking an
 * image records its purpose in mUploadType and uploads the file. setAvatar then sends the url to
 * uploadAvatar or uploadFodder according to that purpose. The picture grid shows mFodderList, and
 * a picture leaves that list only through removeFodderSubccess. Save sends the trimmed nickname
 * and description together as one CompleteInfoDto. initData loads the profile, and setSelfInfo
 * replaces the fields and the picture list with it.
 */
package com.cynotec.aegean.ui.my;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.contract.UserInfoContracat;
import com.cynotec.aegean.presenter.UserInfoPresenter;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CompleteInfoDto;
import com.cynotec.service.dto.UserFodderDto;
import com.cynotec.service.dto.UserInfoResponseEntity;
import com.cynotec.service.dto.enums.ImageType;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 编辑资料：头像、昵称、自我介绍、个人照片（添加、删除），保存时整体提交
 */
public class UserInfoActivity extends BaseActivity implements UserInfoContracat.IView {
    private UserInfoPresenter mPresenter;
    private ImageView mIvAvatar;
    private EditText mEtNickname;
    private EditText mEtSelfDescribe;
    private BaseQuickAdapter<String, BaseViewHolder> mFodderAdapter;
    /**
     * Urls of the personal pictures in display order; the adapter works on this list itself.
     */
    private final List<String> mFodderList = new ArrayList<>();
    /**
     * What the picked image is for: the avatar, or a new personal picture.
     */
    private ImageType mUploadType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init() {
        setLeftBack(null, view -> finish());
        setTitleText("编辑资料", null);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mEtNickname = findViewById(R.id.et_nickname);
        mEtSelfDescribe = findViewById(R.id.et_self_describe);
        mIvAvatar.setOnClickListener(view -> pickImage(ImageType.AVATAR));
        findViewById(R.id.tv_add_fodder).setOnClickListener(view -> pickImage(ImageType.FODDER));
        findViewById(R.id.tv_save).setOnClickListener(view -> {
            CompleteInfoDto dto = new CompleteInfoDto();
            dto.setNickName(mEtNickname.getText().toString().trim());
            dto.setSelfDescribe(mEtSelfDescribe.getText().toString().trim());
            // Only the two text fields go in the dto; the avatar and the pictures are saved by
            // their own calls.
            mPresenter.completeInfo(dto);
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UserInfoPresenter(this, this);
    }

    @Override
    protected void setAdapter() {
        mFodderAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_delete, mFodderList) {
            @Override
            protected void convert(BaseViewHolder helper, String url) {
                GlideUtil.getInstance().loadNormalImg(url, helper.getView(R.id.iv_photo));
            }
        };
        mFodderAdapter.addChildClickViewIds(R.id.iv_delete);
        // The row leaves only when the server confirms, in removeFodderSubccess.
        mFodderAdapter.setOnItemChildClickListener((adapter, view, position) -> mPresenter.removeFodder(mFodderList.get(position)));
        RecyclerView rvFodder = findViewById(R.id.rv_fodder);
        rvFodder.setLayoutManager(new GridLayoutManager(this, 3));
        rvFodder.setAdapter(mFodderAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getSelfInfo();
    }

    private void pickImage(ImageType type) {
        // Set before the upload, so setAvatar knows where the url goes when it comes back.
        mUploadType = type;
        // One image per pick; the part name follows the type, "avatar" for AVATAR and "fodder"
        // otherwise.
        Util.pickImages(this, 1, file -> mPresenter.uploadImage(
                Util.imageParts(type, type == ImageType.AVATAR ? "avatar" : "fodder", file)));
    }

    @Override
    public void setSelfInfo(UserInfoResponseEntity userInfo) {
        mEtNickname.setText(userInfo.getNickName());
        mEtSelfDescribe.setText(userInfo.getSelfDescribe());
        GlideUtil.getInstance().loadNormalImg(userInfo.getAvatar(), mIvAvatar);
        // Cleared first, so a reload replaces the pictures rather than adding to them; a null list
        // leaves the grid empty.
        mFodderList.clear();
        if (userInfo.getUserFodderList() != null) {
            for (UserFodderDto fodder : userInfo.getUserFodderList()) {
                mFodderList.add(fodder.getFodderUrl());
            }
        }
        mFodderAdapter.notifyDataSetChanged();
    }

    /**
     * The url of the uploaded image: it becomes the avatar or is added to the personal pictures.
     */
    @Override
    public void setAvatar(String url) {
        // Any other value, null included, takes the picture branch.
        if (mUploadType == ImageType.AVATAR) {
            mPresenter.uploadAvatar(url);
        } else {
            mPresenter.uploadFodder(url);
            // The url is shown in the grid at once, next to the uploadFodder call.
            mFodderList.add(url);
            mFodderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadAvatarSuccess(String avatarUrl) {
        // Shows the new avatar; the other fields are left as they are.
        GlideUtil.getInstance().loadNormalImg(avatarUrl, mIvAvatar);
    }

    @Override
    public void removeFodderSubccess(String fodderUrl) {
        // Removes the first entry equal to the url; a url not in the list leaves it unchanged.
        mFodderList.remove(fodderUrl);
        mFodderAdapter.notifyDataSetChanged();
    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {
        ActivityUtils.startActivity(cls);
    }
}
