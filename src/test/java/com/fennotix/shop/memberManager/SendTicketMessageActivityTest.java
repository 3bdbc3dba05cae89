/*
 * Opens SendTicketMessageActivity with DATA 3 and checks the count sentence built from it. A
 * Listener is then registered on the default EventBus only around the btn_commit click. The click
 * must finish the activity and post the String "ticketSuccess" to the bus.
 */
package com.fennotix.shop.memberManager;

import android.content.Intent;
import android.widget.TextView;

import com.fennotix.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SendTicketMessageActivityTest {

    /** Stands where the member selection listens. */
    public static class Listener {
        final List<String> events = new ArrayList<>();

        public void onEventMainThread(String message) {
            events.add(message);
        }
    }

    @Test
    public void showsHowManyMembersGotTheCouponAndClosesTheSelection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendTicketMessageActivity.class).putExtra("DATA", 3);
        SendTicketMessageActivity activity = Robolectric.buildActivity(SendTicketMessageActivity.class, intent).setup().get();
        assertEquals("已向3位会员发放优惠券", ((TextView) activity.findViewById(R.id.ticket_member_count)).getText().toString());

        Listener selection = new Listener();
        EventBus.getDefault().register(selection);
        try {
            activity.findViewById(R.id.btn_commit).performClick();
        } finally {
            // Unregistering in finally keeps the shared default bus free of this listener for
            // later tests, even when the click throws.
            EventBus.getDefault().unregister(selection);
        }
        assertTrue(activity.isFinishing());
        // The event must already have arrived during the click, because the listener was
        // unregistered before this check.
        assertEquals("ticketSuccess", selection.events.get(0));
    }
}
