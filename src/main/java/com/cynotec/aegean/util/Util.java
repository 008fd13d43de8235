/*
 * Shared helpers for display text, system state, reflection-built form maps, age, screen size and
 * image picking and upload. pickImages opens PictureSelector with the shared GlideEngine and
 * passes each chosen file to OnImagePickListener. imageParts then builds the multipart body for
 * one such file. Each method stands alone and keeps no state.
 */
package com.cynotec.aegean.util;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cynotec.aegean.R;
import com.cynotec.service.dto.enums.ImageType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 通用工具
 */
public class Util {

    public static ToastUtils getToastUtils() {
        // Hands back the library's toast builder so callers chain their own settings.
        return ToastUtils.make();
    }

    /**
     * 以html显示文字（服务器下发的文案可带颜色等标签）
     */
    public static void fromHtml(String html, TextView target) {
        // Null text clears the view instead of reaching Html.fromHtml.
        target.setText(html == null ? "" : Html.fromHtml(html));
    }

    /**
     * 保留一位小数，例如 1.25 → "1.3"
     */
    public static String calcdecimalOne(double value) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 1.25 really is 1.25 and
        // rounds up. HALF_UP rounds away from zero, so -1.25 gives "-1.3". toPlainString never
        // uses exponent form.
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 收入的显示文字
     */
    public static String getIncomeName(String income) {
        return income == null || income.isEmpty() ? "" : "月收入" + income;
    }

    /**
     * 应用是否在后台（没有可见的页面）
     */
    public static boolean isBackground(Context context) {
        // The context argument is unused; the answer comes from AppUtils.
        return !AppUtils.isAppForeground();
    }

    /**
     * 定位服务（GPS或网络定位）是否打开
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // No location service gives false; either provider being enabled is enough.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 对象的字段转为表单参数，空值不提交
     */
    public static Map<String, Object> object2Map(Object object) {
        Map<String, Object> map = new HashMap<>();
        // Walks from the object's own class up to, but not including, Object. Because superclasses
        // are visited later, a field of the same name in a superclass overwrites the subclass
        // value in the map.
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(object);
                    if (value != null) {
                        // Null fields are left out, and enum values are sent by constant name.
                        map.put(field.getName(), value instanceof Enum ? ((Enum<?>) value).name() : value);
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is skipped and the rest are still collected.
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    /**
     * 根据生日计算周岁，生日为空时为0
     */
    public static int getAgeFromBirthTime(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Takes a year off when this year's birthday has not come yet. Example: a year gap of 24,
        // same month, today's day 14 against a birthday on the 15th gives 23.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, which is clamped to 0.
        return Math.max(age, 0);
    }

    /**
     * 屏幕分辨率，例如 "1080*1920"
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes first, in pixels for the current orientation.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * 从相册选至多max张图片（不拍照），选中的每个文件交给listener
     */
    public static void pickImages(Activity activity, int max, OnImagePickListener listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(max)
                .isCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // The real path is used when present, otherwise getPath; onPick is
                            // called once per chosen item, in result order.
                            listener.onPick(new File(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath()));
                        }
                    }

                    // Cancelling the picker calls the listener zero times.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    public interface OnImagePickListener {
        void onPick(File file);
    }

    /**
     * 上传图片的表单，依次为imageType、usageScenario、file
     */
    public static List<MultipartBody.Part> imageParts(ImageType imageType, String usageScenario, File file) {
        // Builds a full form body only to take its parts, in the order imageType, usageScenario,
        // file; the file part uses the file's own name.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("imageType", imageType.name())
                .addFormDataPart("usageScenario", usageScenario)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build().parts();
    }
}
