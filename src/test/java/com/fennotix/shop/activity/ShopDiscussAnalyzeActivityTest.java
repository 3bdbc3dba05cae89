/*
 * Drives the review screen for shop s2001 against three seeded reviews. The header shows the
 * average rating, the per-star percentages and the tab counts. A reply typed into the bottom box
 * is stored on the review and updates its row and the unreplied count. The tabs, including a
 * floating copy, filter the list, and a photo opens AlbumActivity at its index. An empty reply is
 * refused. The header's tab bar has no id, so helpers reach it by walking up from a known view.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.DiscussStarAdapter;
import com.fennotix.shop.adapter.ShopDiscussAdapter;
import com.fennotix.shop.bean.ShopDiscussBean;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.activity.AlbumActivity;
import com.fennotix.uiwidgetutillib.common.bean.AlbumData;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.widget.MenuView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopDiscussAnalyzeActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void signIn() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    @After
    public void signOut() {
        AppConfig.currentShopId = "";
    }

    private static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.xlistview);
    }

    private static ShopDiscussAdapter reviews(android.app.Activity activity) {
        // Unwraps the list's HeaderViewListAdapter, so positions and counts refer to reviews only.
        return (ShopDiscussAdapter) ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter();
    }

    /** The tab bar at the foot of the list's head. */
    private static MenuView tabs(android.app.Activity activity) {
        // Starts at a view known to sit in the list's header and climbs parents until reaching the
        // list's direct child, which is the header; the header's last child is the tab bar.
        View head = activity.findViewById(R.id.progressBarTwo);
        while (head.getParent() != list(activity)) {
            head = (View) head.getParent();
        }
        ViewGroup group = (ViewGroup) head;
        return (MenuView) group.getChildAt(group.getChildCount() - 1);
    }

    private static String tab(MenuView menu, int index) {
        // A tab's label is the first child of the tab at that index in the menu's first row.
        ViewGroup row = (ViewGroup) menu.getChildAt(0);
        return ((TextView) ((ViewGroup) row.getChildAt(index)).getChildAt(0)).getText().toString();
    }

    private static ShopDiscussAnalyzeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDiscussAnalyzeActivity.class);
        intent.putExtra("ExtraTitle", "评价管理");
        return Robolectric.buildActivity(ShopDiscussAnalyzeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheScoresAndRepliesToAReview() throws Exception {
        final ShopDiscussAnalyzeActivity activity = open();
        StandInRule.waitUntil(() -> reviews(activity).getCount() == 3);
        assertEquals("评价管理", ((TextView) activity.findViewById(R.id.base_title_tv_center)).getText().toString());
        // The average is 3.5 stars; with three reviews one review makes 33.33% of bucket 0, and
        // 0.00% means none falls in bucket 4.
        assertEquals(3.5f, ((RatingBar) activity.findViewById(R.id.ratingbar)).getRating(), 0f);
        DiscussStarAdapter stars = (DiscussStarAdapter) ((GridView) activity.findViewById(R.id.grid)).getAdapter();
        assertEquals("33.33%", stars.getItemAt(0).getPercent());
        assertEquals("0.00%", stars.getItemAt(4).getPercent());
        MenuView tabs = tabs(activity);
        assertEquals("全部评价(3)", tab(tabs, 0));
        // Index 2 is the unreplied tab, which counts two of the three reviews.
        assertEquals("未回复(2)", tab(tabs, 2));

        View row = reviews(activity).getView(1, null, list(activity));
        assertEquals("阿梅", ((TextView) row.findViewById(R.id.discovery_name)).getText().toString());
        // The row's reply button opens the shared reply box at the foot of the screen; the box's
        // own button, with the same id, sends the text.
        row.findViewById(R.id.reply).performClick();
        View replyBox = activity.findViewById(R.id.ll_reply);
        assertEquals(View.VISIBLE, replyBox.getVisibility());
        ((EditText) replyBox.findViewById(R.id.edit_reply)).setText("感谢建议，我们会加快上菜。");
        replyBox.findViewById(R.id.reply).performClick();
        final State.Discuss discuss = backend.standIn().state().discusses.get(1);
        StandInRule.waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("感谢建议，我们会加快上菜。", discuss.reply);
        // After the success the unreplied count drops by one, and the rebuilt row shows the reply
        // and hides its reply button.
        assertEquals("未回复(1)", tab(tabs, 2));
        View replied = reviews(activity).getView(1, null, list(activity));
        assertEquals("感谢建议，我们会加快上菜。", ((TextView) replied.findViewById(R.id.reply_content)).getText().toString());
        assertEquals(View.GONE, replied.findViewById(R.id.reply).getVisibility());
    }

    @Test
    public void theTabsListTheBadAndTheUnrepliedReviewsAndAPhotoOpensTheAlbum() throws Exception {
        final ShopDiscussAnalyzeActivity activity = open();
        StandInRule.waitUntil(() -> reviews(activity).getCount() == 3);
        View row = reviews(activity).getView(1, null, list(activity));
        GridView photos = (GridView) row.findViewById(R.id.grid_comment_image);
        assertEquals(2, photos.getAdapter().getCount());
        // Clicking photo 1 passes the whole picture list with index 1, so the album opens on that
        // photo.
        photos.performItemClick(null, 1, 1);
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        AlbumData data = (AlbumData) album.getSerializableExtra("EXTRA_ALBUM_DATA");
        assertEquals(1, data.getIndex());
        assertEquals("http://img.shop.example/discuss/r2b.jpg", data.getAlbumPics().get(1).getUrl());

        ViewGroup tabRow = (ViewGroup) tabs(activity).getChildAt(0);
        // Tab 1 filters the list down to the bad reviews, one of the three.
        tabRow.getChildAt(1).performClick();
        StandInRule.waitUntil(() -> reviews(activity).getCount() == 1);
        assertEquals("路人甲", ((ShopDiscussBean) reviews(activity).getItem(0)).getNickname());

        // the copy of the tabs that floats over the scrolled list switches the list too
        MenuView floating = (MenuView) ((ViewGroup) activity.findViewById(R.id.layout_list)).getChildAt(1);
        ((ViewGroup) floating.getChildAt(0)).getChildAt(2).performClick();
        // The floating copy's tab 2 shows the two unreplied reviews, and the header's tab row
        // makes tab 2's second child visible, so both bars stay in step.
        StandInRule.waitUntil(() -> reviews(activity).getCount() == 2);
        assertEquals(View.VISIBLE, ((ViewGroup) tabRow.getChildAt(2)).getChildAt(1).getVisibility());
    }

    @Test
    public void anEmptyReplyIsNotSent() throws Exception {
        final ShopDiscussAnalyzeActivity activity = open();
        StandInRule.waitUntil(() -> reviews(activity).getCount() == 3);
        reviews(activity).getView(2, null, list(activity)).findViewById(R.id.reply).performClick();
        activity.findViewById(R.id.ll_reply).findViewById(R.id.reply).performClick();
        // The empty-reply check is local, so the toast is there without any wait.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
    }
}
