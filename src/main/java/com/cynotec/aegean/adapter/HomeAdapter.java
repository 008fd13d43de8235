/*
 * Binds discover cards, each with a main photo, distance, nickname, profile summary line, online
 * and about-me markers, photo count, and a horizontal strip of up to four thumbnails. Tapping a
 * thumbnail swaps the main photo and records it on the item. Like-view taps are forwarded to the
 * OnHomeCardClickListener passed to setListener, which must be set before any tap because the
 * callbacks call it without a null check. A pulsing chat-button animation is started on bind but
 * kept to one per button through its tag.
 */
package com.cynotec.aegean.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.listener.OnHomeCardClickListener;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.PositionTools;
import com.cynotec.aegean.util.Util;
import com.cynotec.aegean.view.LikeView;
import com.cynotec.aegean.view.SpacesItemDecoration;
import com.cynotec.aegean.view.WaveView;
import com.cynotec.service.dto.DiscoverCardDto;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.cynotec.service.dto.enums.OnlineEnum;
import com.cynotec.service.dto.enums.Sex;

import java.util.HashMap;
import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<DiscoverCardDto, BaseViewHolder> {


    /**
     * Receives single and double taps on a card's like view, each with the bound item.
     */
    private OnHomeCardClickListener mListener;

    public void setListener(OnHomeCardClickListener mListener) {
        this.mListener = mListener;
    }

    public HomeAdapter(int layoutResId, @Nullable List<DiscoverCardDto> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DiscoverCardDto item) {
//        头像
        GlideUtil.getInstance().loadNormalImg(item.getShowFodderUrl(), helper.getView(R.id.iv_photo));
//        距离
        double distance = PositionTools.getDistance(LBSLocationType.getInstance().getLongitude(), LBSLocationType.getInstance().getLatitude(), item.getLocation()[0], item.getLocation()[1]);
        String distanceText = Util.calcdecimalOne(distance);
        helper.setText(R.id.tv_nickname, item.getNickName());
        helper.setText(R.id.btn_location, distanceText + "Km");
//        底部数据
        setBottomRecyclerView(helper, item);
//        点赞取消点赞
        LikeView likeView = helper.getView(R.id.rl_like);
//        是否是视频验证通过

        helper.setGone(R.id.iv_video_pass, !item.getVideoAuthStatus().equals(AuditStatusEnum.PASS));


        // Child views left in the reused like view by an earlier bind are removed before new
        // listeners are attached.
        if (likeView.getChildCount() > 0) {
            likeView.removeAllViews();
        }
        likeView.setOnLikeListener(() -> {
            mListener.onDoubleClik(item);
        });
        likeView.setOnPlayPauseListener(() -> {
            mListener.onOneClik(item);
        });

//        基本信息
        String baseInfoText = "" + item.getAge();
        if (item.getHeight() != null && item.getHeight() != 0) {
            baseInfoText = baseInfoText + " / " + item.getHeight() + "cm";
        }
        if (item.getSex() != null && item.getSex().equals(Sex.FEMALE)) {
            if (item.getWeight() != null && item.getWeight() != 0) {
                baseInfoText = baseInfoText + " / " + item.getWeight() + "kg";
            }
        }
        if (item.getSex() != null && item.getSex().equals(Sex.MALE)) {
            if (item.getIncome() != null) {
                baseInfoText = baseInfoText + " / " + Util.getIncomeName(item.getIncome());
            }
        }
        if (item.getCityName() != null) {
            baseInfoText = baseInfoText + " / " + item.getCityName();
        }
        helper.setText(R.id.tv_info, baseInfoText);
        WaveView waveView = helper.getView(R.id.wave_item_fg_home);
        // The wave animation is started again on each bind of the card.
        waveView.start();
//        是否在线
        if (item.getOnline() == null || !item.getOnline().equals(OnlineEnum.ONLINE)) {
            helper.setGone(R.id.tv_online, true);
        } else {
            helper.setGone(R.id.tv_online, false);
        }
        if (TextUtils.isEmpty(item.getSelfDescribe())) {
            helper.setGone(R.id.iv_about_me, true);
            helper.setGone(R.id.tv_signature, true);
        } else {
            helper.setGone(R.id.iv_about_me, false);
            helper.setGone(R.id.tv_signature, false);
            helper.setText(R.id.tv_signature, item.getSelfDescribe());
        }

        // The count badge appears only with more than one photo and shows the full list size, even
        // though the strip holds at most four.
        if (item.getFodderDtoList().size() > 1) {
            helper.setGone(R.id.tv_img_count, false);
        } else {
            helper.setGone(R.id.tv_img_count, true);
        }
        helper.setText(R.id.tv_img_count, item.getFodderDtoList().size() + "");
    }

    /**
     * Rebuilt on each bind of a card: change animations are turned off, a scroll listener and a
     * horizontal layout manager are installed, and a new child adapter is set. Only the spacing
     * decoration is added once.
     */
    private void setBottomRecyclerView(BaseViewHolder baseViewHolder, DiscoverCardDto item) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_bottom);
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // The strip is rebound with each card, so the listener of the last bind is dropped first.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        HashMap<String, Integer> values = new HashMap<>();
        values.put("top_space", 0);
        values.put("bottom_space", ConvertUtils.dp2px(3));
        values.put("left_space", ConvertUtils.dp2px(4));
        values.put("right_space", ConvertUtils.dp2px(0));
        // The tag marks that the spacing decoration (3dp bottom, 4dp left) is already attached, so
        // rebinding a reused card does not stack decorations.
        if (recyclerView.getTag() == null) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(values));
            recyclerView.setTag("true");
        }
        startChatButtonAnim(baseViewHolder.getView(R.id.iv_chart), true);
        // At most the first four photos go to the strip; with six photos, subList(0, 4) shows
        // photos 0–3. Because the sublist starts at 0, a strip position is also the photo's index
        // in the full list.
        HomeChildBottomAdapter homeChildBottomAdapter = new HomeChildBottomAdapter(R.layout.item_home_bottom_imageview, item.getFodderDtoList().size() > 4 ? item.getFodderDtoList().subList(0, 4) : item.getFodderDtoList(), item.getShowFodderUrl());
        homeChildBottomAdapter.setHasStableIds(true);
        recyclerView.setAdapter(homeChildBottomAdapter);
        // The chosen photo is stored on the item, so a later rebind of this card shows the same
        // photo.
        homeChildBottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
//                切换头像并且加载大图
                item.setShowFodderUrl(item.getFodderDtoList().get(position).getFodderUrl());
//                将展示的图片加载
                GlideUtil.getInstance().loadNormalImg(item.getShowFodderUrl(), baseViewHolder.getView(R.id.iv_photo));
            }
        });
    }

    /**
     * Only called with start true in this adapter; the false branch clears the view's own
     * animation.
     */
    private void startChatButtonAnim(ImageView imageButton, boolean start) {
        if (start) {
            // The button pulses in scale 1.0→0.9→1.0 every 2000ms, repeating forever. Its running
            // pulse is kept in its tag, so a rebind of the card starts no second one.
            if (imageButton.getTag() instanceof AnimatorSet) return;
            ObjectAnimator animatorSetX = ObjectAnimator.ofFloat(imageButton, "scaleX", 1.0f, 0.9f, 1.0f);
            ObjectAnimator animatorSetY = ObjectAnimator.ofFloat(imageButton, "scaleY", 1.0f, 0.9f, 1.0f);

            animatorSetX.setRepeatCount(ValueAnimator.INFINITE);
            animatorSetY.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet set = new AnimatorSet();
            set.setDuration(2000);
            set.setInterpolator(new LinearInterpolator());
            set.playTogether(animatorSetX, animatorSetY);
            set.start();
            imageButton.setTag(set);
        } else {
            imageButton.clearAnimation();
        }
    }
}
