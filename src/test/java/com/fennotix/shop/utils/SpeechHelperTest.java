/*
 * Checks that SpeechHelper hands each text to the synthesizer in call order. The test clears the
 * synthesizer's static record, makes two calls and compares the whole list.
 */
package com.fennotix.shop.utils;

import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SpeechHelperTest {

    @Test
    public void speaksEachNoticeThroughTheSynthesizer() {
        SpeechSynthesizer.getSpokenTexts().clear();
        SpeechHelper.getInstance().speak("收款到账88.00元");
        SpeechHelper.getInstance().speak("3号桌下单了");
        assertEquals(Arrays.asList("收款到账88.00元", "3号桌下单了"), SpeechSynthesizer.getSpokenTexts());
    }
}
