/*
 * Lists codes for app pages and actions, each constant given the screen class it refers to, or
 * null, and a Chinese label. A codes name screens such as the discovery, dynamic, message and
 * profile tabs and various activities; B codes name actions.
 */
package com.cynotec.aegean.dto.enums;

import com.cynotec.aegean.ui.dynamic.MyDynamicActivity;
import com.cynotec.aegean.ui.dynamic.OtherUserActivity;
import com.cynotec.aegean.ui.login.LoginMainActivity;
import com.cynotec.aegean.ui.main.DynamicFragment;
import com.cynotec.aegean.ui.main.HomeFragment;
import com.cynotec.aegean.ui.main.MyFragment;
import com.cynotec.aegean.ui.my.CertificationActivity;
import com.cynotec.aegean.ui.my.EditAvatarAndNickNameActivity;
import com.cynotec.aegean.ui.my.ILikeActivity;
import com.cynotec.aegean.ui.my.LikeMeActivity;
import com.cynotec.aegean.ui.my.MyBlockActivity;
import com.cynotec.aegean.ui.my.SeenMeActivity;
import com.cynotec.aegean.ui.my.SettingActivity;
import com.cynotec.aegean.ui.my.UserInfoActivity;
import com.cynotec.aegean.ui.uikit.P2PMessageActivity;
import com.cynotec.aegean.ui.uikit.RecentContactsFragment;

public enum AppPageCode {

    A0000(HomeFragment.class, "发现"),
    A0001(DynamicFragment.class, "动态"),
    A0002(RecentContactsFragment.class, "消息主页"),
    A0003(MyFragment.class, "我的"),
    A0004(OtherUserActivity.class, "他人主页"),
    A0005(P2PMessageActivity.class, "聊天页面"),
    A0006(SeenMeActivity.class, "看过我"),
    A0007(LikeMeActivity.class, "喜欢我"),
    A0008(ILikeActivity.class, "我喜欢"),
    A0009(UserInfoActivity.class, "编辑资料"),
    A0010(MyDynamicActivity.class, "我的动态"),
    A0011(MyBlockActivity.class, "黑名单"),
    /**
     * A0012 has no screen class, like the three B codes below.
     */
    A0012(null, "联系客服"),
    A0013(CertificationActivity.class, "认证中心"),
    A0014(LoginMainActivity.class, "登陆页面"),
    A0015(SettingActivity.class, "设置页面"),
    A0016(EditAvatarAndNickNameActivity.class, "修改头像页面"),

    B0000(null, "继续"),
    B0001(null, "跳转相册页面"),
    B0002(null, "跳转拍照页面");

    /**
     * Neither argument is stored in a field, so constants differ only by name and ordinal;
     * reordering them changes each ordinal().
     */
    AppPageCode(Class relativeClass, String name) {
    }


}
