/*
 * Builds the member manager screen and walks its three tool rows in adapter order. Each row is
 * clicked, and the click must start MyMemberActivity in selection mode (boolean ExtraType true)
 * with messageType "message", "push" or "ticket". Only the first row's title is checked.
 */
package com.fennotix.shop.memberManager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fennotix.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberManagerActivityTest {

    @Test
    public void eachToolPicksMembersForItsKindOfMessage() {
        MemberManagerActivity activity = Robolectric.buildActivity(MemberManagerActivity.class).setup().get();
        RecyclerView tools = (RecyclerView) activity.findViewById(R.id.recycler);
        assertEquals(3, tools.getAdapter().getItemCount());
        // The array is indexed by adapter position, so reordering the tools changes which
        // messageType each row must send.
        String[] kinds = {"message", "push", "ticket"};
        for (int i = 0; i < kinds.length; i++) {
            RecyclerView.ViewHolder row = tools.findViewHolderForAdapterPosition(i);
            if (i == 0) {
                assertEquals("短信群发", ((TextView) row.itemView.findViewById(R.id.item_title)).getText().toString());
            }
            row.itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the activity its own click started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyMemberActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("ExtraType", false));
            assertEquals(kinds[i], next.getStringExtra("messageType"));
        }
    }
}
