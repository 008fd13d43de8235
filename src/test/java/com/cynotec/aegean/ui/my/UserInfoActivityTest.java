/*
 * Exercises UserInfoActivity and EditAvatarAndNickNameActivity for a freshly logged-in user and
 * reads the results back through the API's getSelfInfo. open waits for the nickname field to be
 * filled. pick clicks the opener and hands a temporary file to PictureSelectionConfig.listener.
 * callsSince slices the server's call log from a saved index. The tests cover adding and deleting
 * a profile picture, saving the nickname and description, a blank, refused or unchanged nickname,
 * and replacing the avatar.
 */
package com.cynotec.aegean.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.service.dto.UserInfoResponseEntity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** Edit the profile (pictures added and removed, the whole saved) and the avatar and nickname. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void setUp() {
        // Each test runs as a new logged-in user, after the previous session is cleared.
        TestEnv.loggedOut();
        TestEnv.login(true);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        EditText nickname = activity.findViewById(R.id.et_nickname);
        // An empty nickname means the profile is not shown yet; waiting keeps later reads and
        // edits from starting on a blank field.
        TestEnv.await(() -> nickname.length() > 0);
        return activity;
    }

    /** Picks a picture in the gallery that the view at clickId opened. */
    private static void pick(Activity activity, int clickId) throws Exception {
        Thread.sleep(800); // the gallery ignores an opening within 800 ms of the last one
        activity.findViewById(clickId).performClick();
        File file = File.createTempFile("pick", ".png");
        // The content is three bytes, not a decodable image.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        // Calls the listener that the click registered, as the gallery would when a pick
        // completes.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    private static UserInfoResponseEntity server() {
        // Each call fetches the profile from the server again, so awaits poll the stored state
        // rather than the screen.
        return RetrofitHandler.getInstance().getAPIService().getSelfInfo().blockingFirst().getData();
    }

    @Test
    public void picturesAddedAndRemovedAndProfileSaved() throws Exception {
        UserInfoActivity activity = open(UserInfoActivity.class);
        RecyclerView fodders = activity.findViewById(R.id.rv_fodder);
        pick(activity, R.id.tv_add_fodder);
        // Waits until the server list and the on-screen list both hold the one picture.
        TestEnv.await(() -> server().getUserFodderList().size() == 1 && fodders.getChildCount() == 1);
        fodders.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        TestEnv.await(() -> fodders.getAdapter().getItemCount() == 0);
        assertTrue(server().getUserFodderList().isEmpty());

        ((EditText) activity.findViewById(R.id.et_nickname)).setText("新名字");
        ((EditText) activity.findViewById(R.id.et_self_describe)).setText("喜欢旅行");
        activity.findViewById(R.id.tv_save).performClick();
        // The activity finishing marks the save as completed.
        TestEnv.await(activity::isFinishing);
        assertEquals("新名字", server().getNickName());
        assertEquals("喜欢旅行", server().getSelfDescribe());
    }

    /** The paths called since the given count of calls. */
    private static List<String> callsSince(int start) {
        List<String> calls = TestEnv.server().calls();
        // Returns the tail of the log from index start; for example, with 12 calls and start 9 it
        // holds the last three paths.
        return calls.subList(start, calls.size());
    }

    @Test
    public void nicknameRulesOfSaving() {
        UserInfoActivity activity = open(UserInfoActivity.class);
        EditText nickname = activity.findViewById(R.id.et_nickname);
        String name = nickname.getText().toString();
        int start = TestEnv.server().calls().size();
        nickname.setText(" ");
        activity.findViewById(R.id.tv_save).performClick();
        // utilcode's toast shows its text in a view of its own
        TestEnv.await(() -> ShadowToast.getLatestToast() != null && "昵称不能为空".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        // A blank nickname is rejected before any request, so no rename call is sent.
        assertFalse(callsSince(start).contains("dating-app-user/user/modifyNickName"));

        // a refused rename stops the save
        nickname.setText("加微信");
        activity.findViewById(R.id.tv_save).performClick();
        // Waiting for getSkipPop marks the refused rename as handled. The server's nickname is
        // unchanged and completeInfo is not sent.
        TestEnv.await(() -> callsSince(start).contains("dating-app-user/app/getSkipPop"));
        assertEquals(name, server().getNickName());
        assertFalse(callsSince(start).contains("dating-app-user/user/completeInfo"));

        // an unchanged nickname is saved without a rename
        nickname.setText(name);
        activity.findViewById(R.id.tv_save).performClick();
        TestEnv.await(activity::isFinishing);
        // One modifyNickName across the three saves: the blank save sent none, and the unchanged
        // save sends none, so the single call is the refused rename.
        assertEquals(1, Collections.frequency(callsSince(start), "dating-app-user/user/modifyNickName"));
        assertTrue(callsSince(start).contains("dating-app-user/user/completeInfo"));
    }

    @Test
    public void avatarAndNicknameEdited() throws Exception {
        EditAvatarAndNickNameActivity activity = open(EditAvatarAndNickNameActivity.class);
        String avatar = Constants.getUserInfoDta().getAvatar();
        pick(activity, R.id.iv_avatar);
        // Waits until the server holds an avatar different from the one read before the pick.
        TestEnv.await(() -> !avatar.equals(server().getAvatar()));
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("换个名字");
        activity.findViewById(R.id.btn_save).performClick();
        TestEnv.await(activity::isFinishing);
        assertEquals("换个名字", server().getNickName());
    }
}
