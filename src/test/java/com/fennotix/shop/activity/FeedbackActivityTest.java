/*
 * Submits feedback through FeedbackActivity in three cases. With a login, the text reaches the
 * backend state and the screen closes with a success toast. Text under 10 characters, or empty
 * text, is refused on the screen. Without a login, the answer is posted on the default EventBus as
 * a MessageEvent with code -1.
 */
package com.fennotix.shop.activity;

import android.widget.EditText;

import com.fennotix.common.event.MessageEvent;
import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /**
     * Each call opens a fresh activity, so every submit starts from an empty form.
     */
    private FeedbackActivity submit(String text) {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_feedback)).setText(text);
        activity.findViewById(R.id.btn_commit).performClick();
        return activity;
    }

    @Test
    public void sendsFeedbackToTheBackend() throws Exception {
        backend.login();
        final FeedbackActivity activity = submit("收银时经常卡顿，希望优化速度");
        StandInRule.waitUntil(() -> activity.isFinishing());
        assertEquals("意见提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("收银时经常卡顿，希望优化速度", backend.standIn().state().feedbacks.get(0).content);
    }

    @Test
    public void refusesTooShortOrEmptyFeedback() {
        // Three characters is under the 10-character minimum.
        submit("太慢了");
        assertEquals("意见反馈不得小于10个字", ShadowToast.getTextOfLatestToast());
        submit("");
        assertEquals("意见反馈不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the backend.
        assertTrue(backend.standIn().state().feedbacks.isEmpty());
    }

    @Test
    public void withoutLoginTheServerAnswerIsPostedAsNotLoggedIn() throws Exception {
        final EventCollector subscriber = new EventCollector();
        final List<MessageEvent> events = subscriber.events;
        // The subscriber is registered before submitting so the posted answer is not missed; the
        // finally block unregisters it so the default bus holds no subscriber after the test.
        EventBus.getDefault().register(subscriber);
        try {
            submit("收银时经常卡顿，希望优化速度");
            StandInRule.waitUntil(() -> !events.isEmpty());
            assertEquals(-1, events.get(0).getCode());
            assertTrue(backend.standIn().state().feedbacks.isEmpty());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * The greenrobot EventBus used here delivers to public methods named onEvent, matched by the
     * event's parameter type.
     */
    public static class EventCollector {
        final List<MessageEvent> events = new ArrayList<>();

        public void onEvent(MessageEvent event) {
            events.add(event);
        }
    }
}
