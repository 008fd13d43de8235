/*
 * Supplies the image grid in feed rows with rounded cells and, on tap, opens a full-screen preview
 * of all the grid's images, starting at the tapped one. DynamicThumbViewInfo wraps each image URL
 * as a Parcelable entry for the preview library, which can then pass the list between screens.
 */
package com.cynotec.aegean.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.cynotec.aegean.R;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicChildImageViewAdapter extends NineGridViewAdapter {
    public DynamicChildImageViewAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    /**
     * One preview entry is built per grid image from its large URL, keeping the grid order.
     * Tapping the third cell passes index 2, so the preview opens on the third image. The context
     * is cast to Activity, so a non-Activity context throws ClassCastException here. Dot
     * indicators are used, and drag-to-close and single fling are off.
     */
    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        super.onImageItemClick(context, nineGridView, index, imageInfo);
        List<IThumbViewInfo> info = new ArrayList<>();
        for (ImageInfo imageInfo1 : imageInfo) {
            info.add(new DynamicThumbViewInfo(imageInfo1.bigImageUrl));
        }
        GPreviewBuilder
                .from(((Activity) context)).setData(info).setCurrentIndex(index).setSingleFling(false).setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }


    @Override
    protected ImageView generateImageView(Context context) {
        QMUIRadiusImageView qmuiRadiusImageView = new QMUIRadiusImageView(context);
        // Cells are QMUIRadiusImageView with 8dp corners; both border colors use the
        // transparentColor resource.
        qmuiRadiusImageView.setCornerRadius(ScreenUtil.dip2px(8));
        qmuiRadiusImageView.setBorderColor(context.getResources().getColor(R.color.transparentColor));
        qmuiRadiusImageView.setSelectedBorderColor(context.getResources().getColor(R.color.transparentColor));
        return qmuiRadiusImageView;
    }

    /**
     * Only the URL is set by the public constructor. Bounds, user and video URL stay null unless
     * their setters are called, so getBounds and getVideoUrl return null for grid images.
     */
    public static class DynamicThumbViewInfo implements IThumbViewInfo, Parcelable {
        private String url;
        private Rect mBounds;
        private String user;
        private String videoUrl;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setBounds(Rect mBounds) {
            this.mBounds = mBounds;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public Rect getBounds() {
            return mBounds;
        }

        @Override
        public String getVideoUrl() {
            return videoUrl;
        }

        public DynamicThumbViewInfo(String url) {
            this.url = url;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the order url, bounds, user, videoUrl; the Parcel constructor
            // must read them back in exactly this order.
            dest.writeString(this.url);
            dest.writeParcelable(this.mBounds, flags);
            dest.writeString(this.user);
            dest.writeString(this.videoUrl);

        }

        /**
         * Reads back in the order writeToParcel writes; the bounds use Rect's class loader to
         * rebuild the Parcelable.
         */
        protected DynamicThumbViewInfo(Parcel in) {
            this.url = in.readString();
            this.mBounds = in.readParcelable(Rect.class.getClassLoader());
            this.user = in.readString();
            this.videoUrl = in.readString();
        }

        /**
         * The static CREATOR is what Android uses to rebuild entries from a Parcel.
         */
        public static final Parcelable.Creator<DynamicThumbViewInfo> CREATOR = new Parcelable.Creator<DynamicThumbViewInfo>() {
            @Override
            public DynamicThumbViewInfo createFromParcel(Parcel source) {
                return new DynamicThumbViewInfo(source);
            }

            @Override
            public DynamicThumbViewInfo[] newArray(int size) {
                return new DynamicThumbViewInfo[size];
            }
        };
    }
}
