package com.cynotec.aegean.util;

import android.net.Uri;

import com.bumptech.glide.request.target.Target;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图片尺寸工具
 */
public class DrawableUtils {
    //文件名里的尺寸，例如 banner_750x300.png
    private static final Pattern NAME_SIZE = Pattern.compile("(\\d+)[xX*](\\d+)");

    /**
     * The size to load an image at, read from its url: query parameters w and h, or a
     * "750x300" part of the file name. With scaleToWidth the height follows the given width at
     * the image's ratio. Without a size in the url (or a usable width) the original size is used.
     *
     * @return {width, height}
     */
    public static int[] getOverrideSizeByImgUrl(String url, int width, boolean scaleToWidth) {
        int[] size = {Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL};
        if (url == null) {
            return size;
        }
        int imgWidth = 0;
        int imgHeight = 0;
        Uri uri = Uri.parse(url);
        try {
            String w = uri.getQueryParameter("w");
            String h = uri.getQueryParameter("h");
            if (w != null && h != null) {
                imgWidth = Integer.parseInt(w);
                imgHeight = Integer.parseInt(h);
            }
        } catch (UnsupportedOperationException | NumberFormatException e) {
            imgWidth = 0;
        }
        if (imgWidth <= 0 && uri.getLastPathSegment() != null) {
            Matcher matcher = NAME_SIZE.matcher(uri.getLastPathSegment());
            if (matcher.find()) {
                imgWidth = Integer.parseInt(matcher.group(1));
                imgHeight = Integer.parseInt(matcher.group(2));
            }
        }
        if (imgWidth <= 0 || imgHeight <= 0) {
            return size;
        }
        if (scaleToWidth && width > 0) {
            size[0] = width;
            size[1] = Math.round(width * (float) imgHeight / imgWidth);
        } else {
            size[0] = imgWidth;
            size[1] = imgHeight;
        }
        return size;
    }
}
