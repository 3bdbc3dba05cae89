/*
 * Opens the receivables setting screen with ExtraType 0 and turns member-info collection on
 * through its confirmation dialog. Confirming writes memInfoStatus 1 to the shop in the backend
 * state and checks the switch. Cancelling a second prompt leaves both as they were.
 */
package com.fennotix.shop.activity;

import android.app.Dialog;
import android.content.Intent;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.suke.widget.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReceivablesSettingActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void turnsMemberInfoCollectionOnAfterConfirming() throws Exception {
        backend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceivablesSettingActivity.class);
        intent.putExtra("ExtraType", 0);
        ReceivablesSettingActivity activity = Robolectric.buildActivity(ReceivablesSettingActivity.class, intent).setup().get();
        final SwitchButton switchButton = (SwitchButton) activity.findViewById(R.id.voice_switch);
        assertFalse(switchButton.isChecked());

        // The click goes to the surrounding layout, not the switch, and only opens the dialog;
        // nothing changes yet.
        activity.findViewById(R.id.voice_switch_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
        // The switch turns on only after the backend answers, hence the wait instead of a direct
        // assert.
        StandInRule.waitUntil(switchButton::isChecked);
        assertEquals(1, backend.standIn().state().shops.get(0).memInfoStatus);

        activity.findViewById(R.id.voice_switch_layout).performClick();
        // Cancelling sends nothing, so the switch and the stored status are checked straight away.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(switchButton.isChecked());
        assertEquals(1, backend.standIn().state().shops.get(0).memInfoStatus);
    }
}
