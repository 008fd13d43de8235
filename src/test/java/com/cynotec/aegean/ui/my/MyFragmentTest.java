/*
 * Sets up view and like records on the server, opens MainActivity's my tab, and checks the
 * nickname and the three counters. It then checks the menu rows, that GlideUtil decodes images for
 * row icons and for a view under a wrapped context, and which activities two menu rows start.
 * Another account views the first user's page twice and likes it. The session is then switched
 * back with Constants.setLoginResponse, and the first user likes that account. find, text and
 * nextStarted locate the fragment's view, read a TextView, and pop the next started intent from
 * the shadow application.
 */
package com.cynotec.aegean.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.adapter.MyAdapter;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.dynamic.MyDynamicActivity;
import com.cynotec.aegean.ui.main.MainActivity;
import com.cynotec.aegean.ui.main.MyFragment;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.service.ObservableAPI;
import com.cynotec.service.dto.LoginSmsResponseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "me" tab shows the own info and counts; its menu opens the screens of the area. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() {
        TestEnv.loggedOut();
    }

    @Test
    public void showsOwnInfoAndCountsAndMenuOpensScreens() {
        LoginSmsResponseEntity me = TestEnv.login(true);
        String other = TestEnv.login(true).getAccount();
        ObservableAPI api = RetrofitHandler.getInstance().getAPIService();
        // The second login made the other account current, so these two views and the like below
        // come from it, aimed at me's page.
        api.getOtherUserPage(me.getAccount()).blockingFirst();
        api.getOtherUserPage(me.getAccount()).blockingFirst();
        api.praiseUser(me.getAccount(), "HOME_PAGE", null).blockingFirst();
        // Switches the session back to me, so the next like is made by me and gives the loved
        // count its 1.
        Constants.setLoginResponse(me);
        api.praiseUser(other, "HOME_PAGE", null).blockingFirst();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_my).performClick();
        // Right after the click the fragment may not be attached yet, so find is checked again on
        // each poll until it returns a view whose nickname is filled.
        TestEnv.await(() -> Constants.getUserInfoDta() != null && find(activity) != null
                && ((TextView) find(activity).findViewById(R.id.tv_nickname)).length() > 0);
        View view = find(activity);
        assertEquals(Constants.getUserInfoDta().getNickName(), text(view, R.id.tv_nickname));
        // The other account viewed the page twice, yet the expected watch count is 1.
        assertEquals("1", text(view, R.id.tv_watch_me_count));
        assertEquals("1", text(view, R.id.tv_love_me_count));
        assertEquals("1", text(view, R.id.tv_loved_count));

        RecyclerView rv = view.findViewById(R.id.rv_my);
        MyAdapter adapter = (MyAdapter) rv.getAdapter();
        assertEquals(9, adapter.getItemCount());
        // each row's icon is the logo picture, decoded (not Glide's error shape)
        ImageView icon = rv.getChildAt(0).findViewById(R.id.iv_icon);
        TestEnv.await(() -> icon.getDrawable() instanceof BitmapDrawable);
        // a view whose context wraps the activity (as in a dialog) loads as well
        ImageView wrapped = new ImageView(new ContextThemeWrapper(activity, R.style.AppTheme));
        GlideUtil.getInstance().loadNormalImg(TestEnv.server().baseUrl() + "art/E57373.png", wrapped);
        TestEnv.await(() -> wrapped.getDrawable() != null);
        while (nextStarted() != null) ;
        // The listener is called directly with positions 0 and 5 instead of touching the rows.
        adapter.getOnItemClickListener().onItemClick(adapter, rv, 0);
        assertEquals(SeenMeActivity.class.getName(), nextStarted().getComponent().getClassName());
        adapter.getOnItemClickListener().onItemClick(adapter, rv, 5);
        assertEquals(MyDynamicActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static View find(MainActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first MyFragment found, or null while none is attached,
            // which the await above tolerates.
            if (f instanceof MyFragment) return f.getView();
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
