/*
 * Checks the collect-money screen. A typed amount must lie between 0.01 and 50000 and is handed to
 * ScanCodeActivity as the "money" extra. Quick amounts saved in the backend appear in a grid whose
 * cells start the same scan.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.fennotix.shop.R;
import com.fennotix.shop.zxing.ScanCodeActivity;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeReceiptsActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void anAmountOrAQuickAmountGoesToTheScanner() throws Exception {
        backend.login();
        final CodeReceiptsActivity activity = Robolectric.buildActivity(CodeReceiptsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_money)).setText("");
        activity.findViewById(R.id.btn_ok).performClick();
        // An empty amount is refused with a toast that states the allowed range.
        assertEquals("请输入0.01-50000元", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_money)).setText("60000");
        // An amount above the limit is clamped in the field itself: 60000 becomes 50000.
        assertEquals("50000", ((EditText) activity.findViewById(R.id.edit_money)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_money)).setText("12.50");
        activity.findViewById(R.id.btn_ok).performClick();
        // getNextStartedActivity takes the intent off the queue, so the later call sees only the
        // quick-amount launch.
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("12.50", scan.getStringExtra("money"));

        // a quick amount is added through the grid's last cell, kept by the stand-in, and collects
        final GridView grid = (GridView) activity.findViewById(R.id.grid_quick);
        // Before any quick amount exists, the grid loads with one cell, the one used to add an
        // amount.
        StandInRule.waitUntil(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        dialog.getInputField().setText("8.80");
        dialog.findViewById(R.id.positiveButton).performClick();
        // After the save the grid reloads with the new amount plus the add cell, and position 0 is
        // now the 8.80 amount.
        StandInRule.waitUntil(() -> grid.getAdapter().getCount() == 2);
        State.QuickMoney saved = backend.standIn().state().quickMoneys.get(0);
        assertEquals("8.80", saved.quickMoney);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("8.80", shadowOf(activity).getNextStartedActivity().getStringExtra("money"));
    }
}
