/*
 * Walks RegisterActivity through its birthday, weight and avatar fragments for a user logged in
 * with login(false). It drives the wheel pickers with synthetic touch events and gives
 * PictureSelector's listener a real 8x8 PNG as the avatar. The main path waits for MainActivity to
 * start, then checks the stored birthday and weight and the uploaded avatar's bytes. The other
 * tests make the upload fail or deny storage permission and check that the flow stays on the
 * avatar step. The controller is kept so tearDown can destroy the activity after each test.
 */
package com.cynotec.aegean.ui.register;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.main.MainActivity;
import com.cynotec.service.dto.UserInfoResponseEntity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Birthday, weight and avatar steps, then register and the start-up chain to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Kept for tearDown, which must destroy the same activity that setUp built.
     */
    private ActivityController<RegisterActivity> controller;
    private RegisterActivity activity;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        TestEnv.login(false);
        controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        activity = controller.get();
        // Idles so the first step's fragment is attached before step() is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // RegisterActivity leaves EventBus only when destroyed
        controller.pause().stop().destroy();
    }

    private Fragment step() {
        // The current step is whichever fragment occupies fl_register.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_register);
    }

    private void next() {
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the wheel by whole rows (down brings earlier entries) and returns where it settled. */
    private int drag(int rows) {
        WheelPicker wheel = activity.findViewById(R.id.picker_login_birthday_year);
        // The finger starts at the wheel's centre and moves a fifth of its height per row; for
        // example, a 500px wheel with rows -2 moves it up 200px.
        float y = wheel.getHeight() / 2f, dy = rows * wheel.getHeight() / 5f;
        // All three events share downTime t, with the move and the release 50 and 60 ms later, so
        // the wheel receives one short drag.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, y + dy, 0));
        return wheel.getCurrentItemPosition();
    }

    /** On the avatar step: a tap on the avatar opens the gallery, which hands back a real small picture. */
    private File pickAvatar() throws Exception {
        assertTrue(step() instanceof UploadHeadFragment);
        File png = File.createTempFile("avatar", ".png");
        // A real decodable PNG, because the avatar is later downloaded and compared byte for byte
        // with this file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Granted first so the click opens the gallery rather than a permission prompt, the case
        // the last test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Thread.sleep(800); // the gallery ignores an opening within 800 ms of the last one
        activity.findViewById(R.id.iv_avatar).performClick();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // forResult(listener) is PictureSelector's callback mode: the gallery hands its cropped pick to this listener
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // The cut path equals the source and isCut is true, so the pick is presented as a cropped
        // image.
        media.setCutPath(png.getPath());
        media.setCut(true);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        return png;
    }

    @Test
    public void registersThroughThreeStepsAndStartsMain() throws Exception {
        assertTrue(step() instanceof BirthdayFragment);
        // Worked example: the start index is 35 (60 - 25), and two rows up gives 37, which is 60 -
        // 37 = 23 years back. That is the year checked below as thisYear - 23.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(37, drag(-2)); // starts on the year of a 25-year-old, among the years 60 to 18 years back
        next();
        assertTrue(step() instanceof WeightFragment);
        assertEquals("你的体重", ((TextView) activity.findViewById(R.id.tv_complete_info_title_name)).getText().toString());
        assertEquals(17, drag(-2)); // starts on the 16th entry, "50kg"
        // From 50kg at index 15, two rows on is index 17, labelled 52kg, which is checked at the
        // end as the saved weight.
        next();
        File png = pickAvatar();
        next();

        Intent[] started = new Intent[1];
        // The start is polled because it follows the avatar upload to the server.
        TestEnv.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        UserInfoResponseEntity me = Constants.getUserInfoDta();
        assertEquals((thisYear - 23) + "-01-01", me.getBirthday().substring(0, 10));
        assertEquals("52", me.getWeight()); // the label "52kg" is sent without its unit
        // Downloads the avatar URL the server stored and compares its bytes with the picked file.
        try (InputStream in = new URL(me.getAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void refusedUploadKeepsUserOnAvatarStep() throws Exception {
        next();
        next();
        pickAvatar();
        // Makes the next uploadImage answer 400 with this message, which the toast below is
        // expected to show.
        TestEnv.server().failNext("dating-app-user/app/uploadImage", 400, "图片格式不支持");
        // Index into the call log, so the assertion below sees only what the failing Next sent.
        int before = TestEnv.server().calls().size();
        next();
        // utilcode's toast shows its text in its own view
        TestEnv.await(() -> ShadowToast.getLatestToast() != null && "图片格式不支持".equals(((TextView) ShadowToast
                .getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
        assertTrue(step() instanceof UploadHeadFragment);
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled()); // until a new pick
        // The upload is the only request, so no registration call follows a refused upload.
        assertEquals(Collections.singletonList("dating-app-user/app/uploadImage"),
                TestEnv.server().calls().subList(before, TestEnv.server().calls().size()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void refusedStoragePermissionExplainsInsteadOfOpeningGallery() {
        next();
        next();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With storage denied, the avatar step must explain the refusal instead of opening the
        // gallery.
        next(); // no picture yet: Next asks for one
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(((TextView) popup.findViewById(R.id.tv_permission_content)).getText().toString().contains("图库"));
        // The started intent is the permission request; the next poll returning null shows the
        // gallery never opened.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction()); // not the gallery
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
