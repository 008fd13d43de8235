/*
 * Builds view and like records between several accounts through the API. It then opens the
 * who-viewed-me, who-liked-me and whom-I-like screens and checks their rows, the like badge, and
 * the profile each row opens. rowsOf, also used by MyBlockActivityTest, opens a screen and waits
 * until its list and empty view match an expected row count. The second test also checks that the
 * value stored under SpKey.LISTLOVEME matches the JSON of the API's three-item first page.
 */
package com.cynotec.aegean.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.ui.dynamic.OtherUserActivity;
import com.cynotec.service.ObservableAPI;
import com.cynotec.service.dto.LoginSmsResponseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Who viewed me, who liked me, whom I like; a row opens that user's profile. */
@RunWith(RobolectricTestRunner.class)
public class SeenMeActivityTest {
    /**
     * Requests made through this field run as whichever account is current at call time.
     */
    private final ObservableAPI api = RetrofitHandler.getInstance().getAPIService();

    @Before
    public void setUp() {
        TestEnv.loggedOut();
    }

    /**
     * Package-visible so other tests in this package can reuse it.
     */
    static RecyclerView rowsOf(Class<? extends Activity> screen, int rows) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_user_list);
        // All three conditions must hold at once: the adapter count, the laid-out children, and
        // tv_empty visible only when rows is 0. For example, rows 2 needs two children and a gone
        // empty view.
        TestEnv.await(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows
                && activity.findViewById(R.id.tv_empty).getVisibility() == (rows == 0 ? View.VISIBLE : View.GONE));
        return rv;
    }

    @Test
    public void seenMeListsViewersAfterAnEmptyFirstPage() {
        LoginSmsResponseEntity me = TestEnv.login(true);
        // Opening the screen before any visits covers the empty view; the same screen is opened
        // again after the records exist.
        rowsOf(SeenMeActivity.class, 0);

        // liked views me once, then fan views me twice and likes me, and me finally likes liked.
        // The two viewer rows therefore differ in both count and like.
        String liked = TestEnv.login(true).getAccount();
        api.getOtherUserPage(me.getAccount()).blockingFirst();
        String fan = TestEnv.login(true).getAccount();
        api.getOtherUserPage(me.getAccount()).blockingFirst();
        api.getOtherUserPage(me.getAccount()).blockingFirst();
        api.praiseUser(me.getAccount(), "HOME_PAGE", null).blockingFirst();
        Constants.setLoginResponse(me);
        api.praiseUser(liked, "HOME_PAGE", null).blockingFirst();
        RecyclerView rv = rowsOf(SeenMeActivity.class, 2);
        // the badge marks the viewer who liked me, not the one whom I like
        Map<String, View> rows = new HashMap<>();
        // Rows are keyed by their count text, so the assertions do not depend on the order in
        // which the screen lists them.
        for (int i = 0; i < 2; i++)
            rows.put(((TextView) rv.getChildAt(i).findViewById(R.id.tv_item_see_me_count)).getText().toString(), rv.getChildAt(i));
        assertEquals(View.VISIBLE, rows.get("看过你2次").findViewById(R.id.tv_item_see_me_prise).getVisibility());
        assertEquals(View.GONE, rows.get("看过你1次").findViewById(R.id.tv_item_see_me_prise).getVisibility());
        rows.get("看过你2次").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), next.getComponent().getClassName());
        // The viewer's account reaches OtherUserActivity in the SpKey.ACCOUNT extra.
        assertEquals(fan, next.getStringExtra(SpKey.ACCOUNT));
    }

    @Test
    public void likeListsAndSeenLikesStoredForDiscover() {
        String liked = TestEnv.login(true).getAccount();
        LoginSmsResponseEntity me = TestEnv.login(true);
        String fan = TestEnv.login(true).getAccount();
        // fan, the last login, likes me; after switching to me, me likes liked. That leaves one
        // row in the like-me list and one in the I-like list.
        api.praiseUser(me.getAccount(), "HOME_PAGE", null).blockingFirst();
        Constants.setLoginResponse(me);
        api.praiseUser(liked, "HOME_PAGE", null).blockingFirst();

        RecyclerView rv = rowsOf(LikeMeActivity.class, 1);
        rv.getChildAt(0).performClick();
        assertEquals(fan, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(SpKey.ACCOUNT));
        // HomeFragment hides its "liked me" entry while its own query answers exactly what was seen here
        Map<String, Object> query = new HashMap<>();
        query.put("page", 0);
        query.put("pageSize", 3);
        assertEquals(GsonUtils.toJson(api.listLoveMe(query).blockingFirst().getData()),
                SPUtils.getInstance("dating").getString(SpKey.LISTLOVEME));

        rv = rowsOf(ILikeActivity.class, 1);
        rv.getChildAt(0).performClick();
        assertEquals(liked, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(SpKey.ACCOUNT));
    }
}
