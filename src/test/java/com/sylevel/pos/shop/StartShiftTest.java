/*
 * Checks the start-of-work dialog that appears after login against the cashier's latest shift in
 * the stub database. A shift's status is 0 before the float is confirmed and 1 after, and the
 * entered float is stored as actualImprest.
 */
package com.sylevel.pos.shop;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.fragment.mine.MineFragment;
import com.sylevel.pos.weidgt.dialog.mine.MineOpenWorkDialog;

import org.junit.Test;

import static org.junit.Assert.*;

/** Start a shift with the opening float, reached through the shift check at start. */
public class StartShiftTest extends ShopTestBase {

    @Test
    public void shiftCheckAtStartAsksForTheFloatAndStartsTheShift() {
        MainActivity main = login();
        MineOpenWorkDialog dialog = workDialog(main);
        // The float proposed is the store's imprest, for the cashier on screen.
        assertEquals("200.0", ((TextView) view(dialog, R.id.et_amount)).getText().toString());
        assertEquals("Alex Chen", ((TextView) view(dialog, R.id.tv_name)).getText().toString());
        // Status 0 is the shift not yet started; the confirm below turns it to 1.
        assertEquals(0, shift().getIntValue("status"));

        ((TextView) view(dialog, R.id.et_amount)).setText("150");
        click(view(dialog, R.id.btn_confirm));
        // Page 0 is awaited as the sign that the dialog has finished and the main screen is back.
        await(() -> page(main) == 0);
        JSONObject shift = shift();
        assertEquals(1, shift.getIntValue("status"));
        assertEquals(150.0, shift.getDoubleValue("actualImprest"), 0.001);
    }

    @Test
    public void emptyFloatIsRefusedAndAShiftOnDutyIsNotStartedAgain() {
        MainActivity main = login();
        MineOpenWorkDialog dialog = workDialog(main);
        ((TextView) view(dialog, R.id.et_amount)).setText("");
        click(view(dialog, R.id.btn_confirm));
        await(() -> toasted("请输入金额"));
        // The dialog is still added, so it stays open for another try, and the server shift is
        // still unstarted.
        assertTrue(dialog.isAdded());
        assertEquals(0, shift().getIntValue("status"));

        ((TextView) view(dialog, R.id.et_amount)).setText("80");
        click(view(dialog, R.id.btn_confirm));
        await(() -> shift().getIntValue("status") == 1);
        // The Mine tab's start-of-work entry finds the shift already started.
        click(main.findViewById(R.id.cl_user_info));
        click(view(fragment(main, MineFragment.class), R.id.ll_work));
        await(() -> toasted("已上班"));
        // Still 80.0: the second start attempt is refused and the stored float is unchanged.
        assertEquals(80.0, shift().getDoubleValue("actualImprest"), 0.001);
    }
}
