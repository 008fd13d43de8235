package com.cynotec.aegean.util;

import android.content.Context;
import android.location.LocationManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用工具
 */
public class Util {

    public static ToastUtils getToastUtils() {
        return ToastUtils.make();
    }

    /**
     * 以html显示文字（服务器下发的文案可带颜色等标签）
     */
    public static void fromHtml(String html, TextView target) {
        target.setText(html == null ? "" : Html.fromHtml(html));
    }

    /**
     * 保留一位小数，例如 1.25 → "1.3"
     */
    public static String calcdecimalOne(double value) {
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
        return !AppUtils.isAppForeground();
    }

    /**
     * 定位服务（GPS或网络定位）是否打开
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 对象的字段转为表单参数，空值不提交
     */
    public static Map<String, Object> object2Map(Object object) {
        Map<String, Object> map = new HashMap<>();
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(object);
                    if (value != null) {
                        map.put(field.getName(), value instanceof Enum ? ((Enum<?>) value).name() : value);
                    }
                } catch (IllegalAccessException e) {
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
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * 屏幕分辨率，例如 "1080*1920"
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
