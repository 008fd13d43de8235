/*
 * Takes DynamicIssueActivity through a whole post against ApiStubServer. An empty publish is
 * refused with a toast, typing updates the counter, and two picked pictures are uploaded before
 * one is removed. A topic is chosen from a dialog, a publish the server fails keeps the screen
 * open, and a second publish closes it. MyDynamicActivity then shows the single stored post.
 */
package com.cynotec.aegean.ui.dynamic;

import static com.cynotec.aegean.ui.main.DynamicFragmentTest.find;
import static com.cynotec.aegean.ui.main.DynamicFragmentTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.adapter.DynamicAdapter;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.service.dto.ShowDynamicDto;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Text with its count, pictures uploaded and removable, a topic from the popup, publish. */
@RunWith(RobolectricTestRunner.class)
public class DynamicIssueActivityTest {
    private DynamicIssueActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void publishesTextPicturesAndTopic() throws IOException {
        TestEnv.loggedOut();
        TestEnv.login(true);
        // the start-up chain keeps the own info; the topic request reads the own sex from it
        Constants.setUserInfoDta(RetrofitHandler.getInstance().getAPIService().getSelfInfo().blockingFirst().getData());
        activity = Robolectric.buildActivity(DynamicIssueActivity.class).setup().get();
        View publish = activity.findViewById(R.id.tv_publish);
        publish.performClick();
        assertTrue(toasted("说点什么吧"));

        ((EditText) activity.findViewById(R.id.et_dynamic_issue_input)).setText("今天去海边");
        // The counter shows the number of characters typed over 200: the five-character text gives
        // 5/200.
        assertEquals("5/200", text(R.id.tv_dynamic_issue_words));
        // the picker (a library screen) answers two pictures; each is uploaded
        activity.findViewById(R.id.rl_dynamic_issue_add).performClick();
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = File.createTempFile("pic", ".png");
            Files.write(file.toPath(), new byte[]{(byte) i, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            picked.add(media);
        }
        // Calling the library's static result listener directly hands back two temp files, as the
        // picker screen would; their first bytes differ.
        PictureSelectionConfig.listener.onResult(picked);
        RecyclerView photos = activity.findViewById(R.id.rlv_moment_add_photos);
        // Uploads answer on other threads, so the counter and the two grid cells are awaited
        // together; 2/9 counts the pictures against nine.
        TestEnv.await(() -> "2/9".equals(text(R.id.tv_dynamic_issue_pics)) && photos.getChildCount() == 2);
        photos.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // The count drops right after the first cell is deleted, with no wait on the looper.
        assertEquals("1/9", text(R.id.tv_dynamic_issue_pics));

        // The tap is repeated on each pass of the wait until a dialog is showing, so an early tap
        // that opens nothing is tried again.
        TestEnv.await(() -> {
            activity.findViewById(R.id.tv_add_label).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog topics = ShadowDialog.getLatestDialog();
        // The topics come from a server request, so the 美食 entry is awaited before it is tapped.
        TestEnv.await(() -> find(topics.getWindow().getDecorView(), "美食") != null);
        find(topics.getWindow().getDecorView(), "美食").performClick();
        TestEnv.await(() -> !topics.isShowing());
        // Choosing a topic closes the dialog and writes the topic into the button's text with a
        // leading "# ".
        assertEquals("# 美食", text(R.id.tv_add_label));

        // a refused publish keeps the screen and lets the user try again
        TestEnv.server().failNext("dating-app-user/user/publishDynamic", 400, "发布失败");
        publish.performClick();
        // The button stays disabled while the publish request is in flight and is enabled again
        // once the request fails.
        assertFalse(publish.isEnabled());
        TestEnv.await(() -> publish.isEnabled() && toasted("发布失败"));
        assertFalse(activity.isFinishing());

        publish.performClick();
        // The second publish is not failed, so it finishes the activity.
        TestEnv.await(() -> activity.isFinishing());
        // it shows in my posts
        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_base_recycler);
        // The fresh account has exactly one post, because the refused attempt stored nothing.
        TestEnv.await(() -> list.getAdapter().getItemCount() == 1);
        ShowDynamicDto post = ((DynamicAdapter) list.getAdapter()).getData().get(0);
        assertEquals("今天去海边", post.getContent());
        assertEquals("美食", post.getTags());
        // Only one picture is left after the delete, so images holds a single address on the
        // server with no comma separator.
        assertTrue(post.getImages().startsWith(TestEnv.server().baseUrl()) && !post.getImages().contains(","));
    }
}
