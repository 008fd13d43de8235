/*
 * Base popup for custom notifications: building it plays the raw sound named in the DTO and may
 * start repeating vibration, showing it starts a countdown to auto-dismiss, and dismissing it
 * stops and releases the player and cancels vibration.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;

import java.lang.reflect.Field;

import razerdp.basepopup.BasePopupWindow;

/**
 * 自定义型
 */
public class BaseCustomNotificationPop extends BasePopupWindow {

    private CustomNotificationPopDto popDto;


    public BaseCustomNotificationPop(Context context, CustomNotificationPopDto popDto) {
        super(context);
        this.popDto = popDto;
        playMusic();
    }


    private void playMusic() {
        boolean isShake = popDto.isShake();
        String soundFileStr = popDto.getSoundFile();
        if (!StringUtils.isEmpty(soundFileStr)) {
            try {
                // A missing or failed sound is caught and printed so construction continues;
                // getresourceId yields 0 for an unknown name.
                mMediaPlayer = MediaPlayer.create(getContext(), getresourceId(soundFileStr));
                //如果不是在后台就播放音乐
                if (!Util.isBackground(getContext())) {
                    mMediaPlayer.start();
                    mMediaPlayer.setLooping(popDto.isSoundLoop());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isShake) {
            mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Off 1000 ms, on 500, off 1000, on 500; repeat index 0 loops from the start until
            // onDismiss cancels it.
            long[] pattern = {1000, 500, 1000, 500};
            mVibrator.vibrate(pattern, 0);
        }
    }

    private MediaPlayer mMediaPlayer;


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying())
                mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    private Vibrator mVibrator;

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Null or 0 means no auto-dismiss; e.g. 5000 dismisses after about 5 s, with the 1 s ticks
        // ignored.
        if (popDto.getShowTime() != null && popDto.getShowTime() != 0) {
            new CountDownTimer(popDto.getShowTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    cancel();
                    dismiss();
                }
            }.start();
        }
    }

    @Override
    public View onCreateContentView() {
        return null;
    }

    /**
     * 根据资源名获得资源ID
     *
     * @param resname
     * @return
     */
    public static int getresourceId(String resname) {
        try {
            // Looks up the public static field of that name in R.raw by reflection; get(null)
            // reads its resource ID, and any failure falls through to 0.
            Field field = R.raw.class.getField(resname);
            return Integer.parseInt(field.get(null).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

}
