/*
 * Shows the user's own avatar, nickname and three counts, plus a menu of nine rows that open other
 * screens. initView builds the menu from MENU_NAMES. A row click opens the activity at the same
 * position in mMenuClasses, so the two lists must keep the same length and order. The presenter is
 * created in initListener and asked for the profile each time onLazyResume runs. setSelfInfo then
 * fills the header from the answer.
 */
package com.cynotec.aegean.ui.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.MyAdapter;
import com.cynotec.aegean.base.BaseLazyFragment;
import com.cynotec.aegean.contract.MyContracat;
import com.cynotec.aegean.dto.MyItemDto;
import com.cynotec.aegean.presenter.MyPresenter;
import com.cynotec.aegean.ui.dynamic.MyDynamicActivity;
import com.cynotec.aegean.ui.my.CertificationActivity;
import com.cynotec.aegean.ui.my.EditAvatarAndNickNameActivity;
import com.cynotec.aegean.ui.my.ILikeActivity;
import com.cynotec.aegean.ui.my.LikeMeActivity;
import com.cynotec.aegean.ui.my.MyBlockActivity;
import com.cynotec.aegean.ui.my.SeenMeActivity;
import com.cynotec.aegean.ui.my.SettingActivity;
import com.cynotec.aegean.ui.my.UserInfoActivity;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.service.dto.InitFVBioDto;
import com.cynotec.service.dto.UserInfoResponseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 我的：头像、昵称、看过我/喜欢我/我喜欢的人数，和通往各个页面的菜单
 */
public class MyFragment extends BaseLazyFragment implements MyContracat.IView {
    /**
     * Menu rows in the order of mMenuClasses; labels as AppPageCode names the screens (shortened).
     */
    private static final String[] MENU_NAMES = {"看过我", "喜欢我", "我喜欢", "编辑资料", "修改头像", "我的动态", "黑名单", "认证中心", "设置"};
    /**
     * A row added to MENU_NAMES without a class added here makes get(position) throw
     * IndexOutOfBoundsException when that row is clicked.
     */
    private final List<Class<? extends Activity>> mMenuClasses = Arrays.asList(SeenMeActivity.class, LikeMeActivity.class,
            ILikeActivity.class, UserInfoActivity.class, EditAvatarAndNickNameActivity.class, MyDynamicActivity.class,
            MyBlockActivity.class, CertificationActivity.class, SettingActivity.class);
    private MyPresenter mPresenter;
    private ImageView mIvAvatar;
    private TextView mTvNickname;
    private TextView mTvWatchMeCount;
    private TextView mTvLoveMeCount;
    private TextView mTvLovedCount;

    @Override
    public int getContentView() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {
        setPaddingStatusHeight();
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvNickname = view.findViewById(R.id.tv_nickname);
        mTvWatchMeCount = view.findViewById(R.id.tv_watch_me_count);
        mTvLoveMeCount = view.findViewById(R.id.tv_love_me_count);
        mTvLovedCount = view.findViewById(R.id.tv_loved_count);
        List<MyItemDto> items = new ArrayList<>();
        // The adapter loads icons by url; every row shows the app's own logo drawable.
        String icon = "android.resource://" + view.getContext().getPackageName() + "/" + R.drawable.ic_logo;
        for (String name : MENU_NAMES) {
            items.add(new MyItemDto(name, icon));
        }
        MyAdapter adapter = new MyAdapter(R.layout.item_my, items);
        // position indexes mMenuClasses, e.g. row 5, "我的动态", opens MyDynamicActivity.
        adapter.setOnItemClickListener((a, v, position) -> startActivity(mMenuClasses.get(position)));
        RecyclerView rvMy = view.findViewById(R.id.rv_my);
        rvMy.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMy.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // onLazyResume calls this presenter, so initListener must run before the tab is first
        // shown.
        mPresenter = new MyPresenter(this, getActivity());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Reloaded whenever the tab is shown, so the counts and an edited profile are current.
     */
    @Override
    public void onLazyResume() {
        super.onLazyResume();
        mPresenter.getSelfInfo();
    }

    @Override
    public void setSelfInfo(UserInfoResponseEntity dto) {
        GlideUtil.getInstance().loadNormalImg(dto.getAvatar(), mIvAvatar);
        mTvNickname.setText(dto.getNickName());
        // A count that the server leaves out shows as 0 rather than "null".
        mTvWatchMeCount.setText(String.valueOf(count(dto.getWatchMeCount())));
        mTvLoveMeCount.setText(String.valueOf(count(dto.getLoveMeCount())));
        mTvLovedCount.setText(String.valueOf(count(dto.getLovedCount())));
    }

    private int count(Integer value) {
        // Unboxes a nullable count: null gives 0, and 12 gives 12.
        return value == null ? 0 : value;
    }

    @Override
    public void setFVBToken(InitFVBioDto tokenDto) {

    }

    @Override
    public void setFVBioResult(String result) {

    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {
        // Opens the screen with no extras.
        ActivityUtils.startActivity(cls);
    }
}
