/*
 * Binds feed posts into list rows, each showing either a looping video player or a grid of images,
 * along with text, location, like count, avatar, nickname, publish date, tags and optional badges.
 * convert fills the text fields and their visibility, then passes the media to initAdapter, which
 * splits the post's comma-separated images field. Each row is marked non-recyclable and reports
 * its own position as both view type and id. As a result, a holder bound at one position, with its
 * player, is never handed to another post.
 */
package com.cynotec.aegean.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.gsy.GSYExoSubTitleVideoView;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.service.dto.ShowDynamicDto;
import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.cynotec.service.dto.enums.DynamicTypeEnum;
import com.cynotec.service.dto.enums.VIPStatusEnum;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<ShowDynamicDto, BaseViewHolder> {
    public DynamicAdapter(int id, @Nullable List<ShowDynamicDto> data) {
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowDynamicDto item) {
        // Together with the per-position view type below, this keeps a bound holder out of the
        // shared pool, so its video player is not rebound to another post.
        helper.setIsRecyclable(false);
        NineGridView nineGridView = helper.getView(R.id.rv_img);
        GSYExoSubTitleVideoView gsyVideoPlayer = helper.getView(R.id.detail_player);
//        举报或者删除
        if (item.getAccount().equals(Constants.getLoginResponse().getAccount())) {
            helper.setVisible(R.id.iv_report, false);
            helper.setVisible(R.id.tv_delete_dynamic, false);
        } else {
            // Delete stays hidden in both branches; only the report icon depends on whether the
            // post's account equals the logged-in account.
            helper.setVisible(R.id.iv_report, true);
            helper.setVisible(R.id.tv_delete_dynamic, false);
        }

        if (TextUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.tv_content, true);
        } else {
            helper.setGone(R.id.tv_content, false);
        }
        helper.setText(R.id.tv_content, item.getContent());
        // The holder's layout position is passed on as the player's play position, so the player
        // library can tell which row owns the playback.
        initAdapter(item, nineGridView, gsyVideoPlayer, helper.getLayoutPosition(), helper.getView(R.id.cv_item_moving));

//        位置信息
        if (TextUtils.isEmpty(item.getPosition())) {
            helper.setGone(R.id.tv_tradingArea, true);
        } else {
            helper.setGone(R.id.tv_tradingArea, false);
            // A location is shown with a spaced separator character in front of it; an empty one
            // hides the view instead.
            helper.setText(R.id.tv_tradingArea, " \u318d " + item.getPosition());
        }
//        点赞个数
        helper.setText(R.id.tv_like_dynamic, item.getLikeNum() + "");
        // The selected state mirrors the item's like flag, so the view can render liked and
        // unliked states from one drawable.
        helper.getView(R.id.tv_like_dynamic).setSelected(item.isLike());
//        头像
        GlideUtil.getInstance().loadNormalImg(item.getAvatar(), helper.getView(R.id.iv_avatar));
//        昵称
        helper.setText(R.id.tv_nickname, item.getNickName());
//        时间
        helper.setText(R.id.tv_time, item.getPublishTime().substring(5, 10));
        helper.setText(R.id.tv_location, item.getPosition());
//        标签
        if (TextUtils.isEmpty(item.getTags())) {
            helper.setGone(R.id.tv_lable, true);
        } else {
            helper.setGone(R.id.tv_lable, false);
        }
        helper.setText(R.id.tv_lable, item.getTags());
        // Only some row layouts contain the day and month views, so both are looked up with
        // getViewOrNull before being filled.
        if (helper.getViewOrNull(R.id.tv_day) != null && helper.getViewOrNull(R.id.tv_month) != null) {
            // Day takes characters 8–9 and month takes characters 5–6 plus 月; for a time starting
            // yyyy-MM-dd, that is dd and MM. A publish time shorter than 10 characters throws
            // here, as it does for tv_time above.
            helper.setText(R.id.tv_day, item.getPublishTime().substring(8, 10));
            helper.setText(R.id.tv_month, item.getPublishTime().substring(5, 7) + "月");
        }
        // Badges are set only when the layout has both badge views; a null status hides the badge,
        // as any non-matching value does.
        if (helper.getViewOrNull(R.id.iv_video_pass) != null && helper.getViewOrNull(R.id.iv_vip) != null) {
            if (item.getVideoAuthStatus() != null && item.getVideoAuthStatus().equals(AuditStatusEnum.PASS)) {
                helper.setGone(R.id.iv_video_pass, false);
            } else {
                helper.setGone(R.id.iv_video_pass, true);
            }

//        是否是vip
            if (item.getVipStatus() != null && item.getVipStatus().equals(VIPStatusEnum.VIP_VALIDITY)) {
                helper.setGone(R.id.iv_vip, false);
            } else {
                helper.setGone(R.id.iv_vip, true);
            }

        }
    }

    /**
     * 动态适配器
     *
     * @param item
     * @param nineGridView
     * @param gsyVideoPlayer
     * @param position
     * @param cardView
     */
    private void initAdapter(ShowDynamicDto item, NineGridView nineGridView, GSYExoSubTitleVideoView
            gsyVideoPlayer, int position, CardView cardView) {
        // Every type other than IMAGETXT takes the video path. Only the first comma entry is used,
        // split on '|' into the video URL and an optional cover URL. For example, "v.mp4|c.jpg,x"
        // gives video v.mp4 and cover c.jpg.
        if (!item.getDynamicType().equals(DynamicTypeEnum.IMAGETXT)) {
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // This sets the player library's display type through a static call, so it applies to
            // every player and not only this row.
            GSYVideoType.setShowType(0);
            String videoUrls[] = item.getImages().split(",")[0].split("\\|");
            String videoUrl = videoUrls[0];
            String videoCoverUrl = "";
            if (videoUrls.length > 1) {
                videoCoverUrl = videoUrls[1];
            }

            nineGridView.setVisibility(View.GONE);
            gsyVideoPlayer.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
            // A fresh thumbnail ImageView is built on each bind and handed to the player, which
            // shows it until playback starts.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(videoCoverUrl).into(imageView);
            // The tag and row position identify this player to the library's list playback;
            // looping restarts the video when it ends.
            gsyVideoOption.setUrl(videoUrl).
                    setPlayTag("video").
                    setThumbImageView(imageView).
                    setPlayPosition(position).
                    setLooping(true).
                    build(gsyVideoPlayer);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        } else {
            nineGridView.setVisibility(View.VISIBLE);
            gsyVideoPlayer.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            List<ImageInfo> imageInfo = new ArrayList<>();
            // For image posts, each comma entry becomes one grid cell, used as both the thumbnail
            // URL and the large URL.
            String[] imageList = item.getImages().split(",");
            for (String url : imageList) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                imageInfo.add(info);
            }
            nineGridView.setAdapter(new DynamicChildImageViewAdapter(getContext(), imageInfo));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView creates a new holder per position
        // instead of reusing one across positions.
        return position;
    }
}
