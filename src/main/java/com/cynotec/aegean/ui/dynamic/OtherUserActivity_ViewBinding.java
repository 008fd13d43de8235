/*
 * Connects OtherUserActivity's annotated fields and click methods to the views of its layout. The
 * one-argument constructor uses the activity window's decor view as the root; the two-argument one
 * looks up each id, casts the view to its field type and stores it in the activity. Three views
 * get click listeners that call onViewClicked, onViewChatClicked and onViewCCClicked, and they are
 * kept here so unbind can detach them. unbind nulls every bound field and works once; a second
 * call throws.
 */
package com.cynotec.aegean.ui.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class OtherUserActivity_ViewBinding implements Unbinder {
    private OtherUserActivity target;
    /**
     * Views carrying click listeners, kept only so unbind can clear those listeners.
     */
    private View ivReportView;
    private View tvCcView;
    private View llBottomView;

    @UiThread
    public OtherUserActivity_ViewBinding(OtherUserActivity target) {
        // The decor view as root lets ids anywhere in the window's content be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherUserActivity_ViewBinding(final OtherUserActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: a missing view fails here, and the quoted description names the field
        // in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        // For views with a click method the raw view is found first, so the same instance gets the
        // cast field, the stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.iv_report, "field 'mIvReport' and method 'onViewClicked'");
        target.mIvReport = Utils.castView(view, R.id.iv_report, "field 'mIvReport'", ImageView.class);
        ivReportView = view;
        // DebouncingOnClickListener forwards clicks through doClick and ignores rapid repeated
        // ones.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.mRvUserDynamic = Utils.findRequiredViewAsType(source, R.id.rv_user_dynamic, "field 'mRvUserDynamic'", RecyclerView.class);
        target.mRefreshOtheruser = Utils.findRequiredViewAsType(source, R.id.refresh_otheruser, "field 'mRefreshOtheruser'", SmartRefreshLayout.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
        target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
        target.mRvUserLike = Utils.findRequiredViewAsType(source, R.id.rv_user_like, "field 'mRvUserLike'", RecyclerView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mViewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'mViewHeaderCommentRoot'", RelativeLayout.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvPostion = Utils.findRequiredViewAsType(source, R.id.tv_postion, "field 'mTvPostion'", TextView.class);
        target.mLlUserLike = Utils.findRequiredViewAsType(source, R.id.ll_user_like, "field 'mLlUserLike'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom' and method 'onViewChatClicked'");
        target.mLlBottom = Utils.castView(view, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewChatClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cc, "field 'mTvCc' and method 'onViewCCClicked'");
        target.mTvCc = Utils.castView(view, R.id.tv_cc, "field 'mTvCc'", TextView.class);
        tvCcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCCClicked();
            }
        });
        target.mLlEmptyDynamic = Utils.findRequiredViewAsType(source, R.id.ll_empty_dynamic, "field 'mLlEmptyDynamic'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherUserActivity target = this.target;
        // A null target means unbind already ran; clearing it first makes any later call fail
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.mBanner = null;
        target.mIvReport = null;
        target.scroll_view = null;
        target.mRvUserDynamic = null;
        target.mRefreshOtheruser = null;
        target.mTvNickname = null;
        target.mTvInfo = null;
        target.mRvTag = null;
        target.mTvSignature = null;
        target.mRvUserLike = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mViewHeaderCommentRoot = null;
        target.mIvAvatar = null;
        target.mTvPostion = null;
        target.mLlUserLike = null;
        target.mLlBottom = null;
        target.mTvCc = null;
        target.mLlEmptyDynamic = null;

        // Listeners are removed because each anonymous listener holds the activity, so the views
        // no longer point back to it.
        ivReportView.setOnClickListener(null);
        ivReportView = null;
        tvCcView.setOnClickListener(null);
        tvCcView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
    }
}
