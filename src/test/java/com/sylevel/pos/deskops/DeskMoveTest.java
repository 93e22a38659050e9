/*
 * Exercises the transfer, merge and copy of an order between tables of the desk grid. Each test
 * seeds orders on the stub server with order(). startOperation then opens a table's panel under a
 * filter, picks an option from its more menu and waits for the grid to reload. dropOn drags one
 * card onto another and returns the dialog that opens. The test confirms that dialog and checks
 * the detail panel, the grid's mask and the server's orders and tables. startOperation must run
 * before dropOn, because the drop is matched only in the grid that the operation reloads.
 */
package com.sylevel.pos.deskops;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

/** Transfer, merge and copy of an order: a drag in the desk grid, then the quantity dialog. */
public class DeskMoveTest extends DeskOpsTestCase {

    @Test
    public void transferAnOrderToAFreeTable() throws Exception {
        MainActivity main = login();
        // Table 1 gets goods 101, two of them at 38.0; the server's order id comes back so that
        // its tableId can be read later.
        int id = order(1, 101, 2, 38.0);
        View panel = startOperation(main, "A01", R.id.tv_option_jump);
        assertEquals(View.VISIBLE, deskList(main).getView().findViewById(R.id.fl_operation_mask).getVisibility());
        // In operation mode the grid lists more than the unpaid filter's single table, so A02 is
        // there to drop on.
        assertEquals(Arrays.asList("A01", "A02", "A03", "A04", "A05"), cards(main).subList(0, 5));

        View dialog = dropOn(main, "A01", "A02", "DeskJumpDialog");
        // The first goods line of the dialog refuses a reduce tap and answers with a toast
        // instead.
        click(((RecyclerView) dialog.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.fl_reduce));
        assertEquals("已达最小数量", lastToast());
        click(dialog.findViewById(R.id.btn_confirm));

        // A successful transfer moves the detail panel to the target table.
        await(() -> detail(main) != null && "A02".equals(text(detail(main).getView(), R.id.tv_desk_name)));
        // Confirming the dialog ends operation mode: the grid's mask and the panel's hint are both
        // hidden again.
        assertEquals(View.GONE, deskList(main).getView().findViewById(R.id.fl_operation_mask).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.ll_operation_hint).getVisibility());
        assertEquals(2, dbFind("orders", id).getIntValue("tableId"));
        // tableStatus 1 is free and 2 is an open order, so the source table is released and the
        // target table is taken.
        assertEquals(1, table(1).getIntValue("tableStatus"));
        assertEquals(2, table(2).getIntValue("tableStatus"));
    }

    @Test
    public void mergeAnOrderIntoAnotherTablesOrder() throws Exception {
        MainActivity main = login();
        order(1, 101, 2, 38.0);
        int target = order(2, 102, 1, 22.0);
        startOperation(main, "A01", R.id.tv_option_merge);

        click(dropOn(main, "A01", "A02", "DeskJumpDialog").findViewById(R.id.btn_confirm));

        await(() -> detail(main) != null && "A02".equals(text(detail(main).getView(), R.id.tv_desk_name)));
        // The target order keeps its own line first and the source's line is added after it.
        assertEquals(Arrays.asList("Mapo Tofu x1", "Kung Pao Chicken x2"), lines(dbFind("orders", target)));
        // The merged total is 22.0 × 1 + 38.0 × 2 = 98.0.
        assertEquals(98.0, dbFind("orders", target).getDoubleValue("totalPrice"), 0.001);
        // After the merge the source table is free.
        assertEquals(1, table(1).getIntValue("tableStatus"));
    }

    @Test
    public void copyAnOrderToAnotherTable() throws Exception {
        MainActivity main = login();
        int source = order(1, 101, 2, 38.0);
        // Adds goods 106 to the source order on the server, so that the copy has two lines to
        // carry over.
        server("/cashier/order/info/operationOrder", body("id", source, "orderInfoGoodsDTOList", Arrays.asList(
                body("comboGoodsId", 106, "comboGoodsNum", 1, "salePrice", 6.0, "comboGoodsCasherType", 2))));
        int target = order(2, 102, 1, 22.0);
        startOperation(main, "A01", R.id.tv_option_copy);

        click(dropOn(main, "A01", "A02", "DeskCopyDialog").findViewById(R.id.btn_confirm));

        await(() -> detail(main) != null && "A02".equals(text(detail(main).getView(), R.id.tv_desk_name)));
        assertEquals(Arrays.asList("Mapo Tofu x1", "Kung Pao Chicken x2", "Cola x1"), lines(dbFind("orders", target)));
        assertEquals(98.0, dbFind("orders", target).getDoubleValue("totalPrice"), 0.001);
        // A copy leaves the source order's lines in place.
        assertEquals(Arrays.asList("Kung Pao Chicken x2", "Cola x1"), lines(dbFind("orders", source)));
    }

    /** Started from the paid filter, the copy's own grid differs: the drop is still matched in it. */
    @Test
    public void copyStartedFromThePaidFilterLandsOnTheTableItIsDroppedOn() throws Exception {
        MainActivity main = login();
        // Table 1 gets an open order and table 3 a paid one, so each filter lists a different
        // table.
        int target = order(1, 102, 1, 22.0);
        pay(order(3, 101, 2, 38.0));
        startOperation(main, R.id.tv_pay, "A03", R.id.tv_option_copy);
        // The copy's grid under the paid filter shows A01 next to the source table.
        assertEquals(Arrays.asList("A01", "A03"), cards(main));

        View dialog = dropOn(main, "A03", "A01", "DeskCopyDialog");
        // The dialog's hint names the source table and then the target table.
        assertEquals("A03复制到A01", text(dialog, R.id.tv_desk_hint));
        click(dialog.findViewById(R.id.btn_confirm));
        // The copy is checked on the server only, by waiting until the target order holds both
        // lines.
        await(() -> lines(dbFind("orders", target)).equals(Arrays.asList("Mapo Tofu x1", "Kung Pao Chicken x2")));
    }

    /** The source card need not be the first of its list: the drop is matched in the list of the operation. */
    @Test
    public void transferFromTheSecondCardOfTheList() throws Exception {
        MainActivity main = login();
        order(1, 101, 2, 38.0);
        int id = order(2, 102, 1, 22.0);
        startOperation(main, "A02", R.id.tv_option_jump);

        click(dropOn(main, "A02", "A03", "DeskJumpDialog").findViewById(R.id.btn_confirm));

        // The order moves from table 2 to table 3 even though A02 is not the first card.
        await(() -> 3 == dbFind("orders", id).getIntValue("tableId"));
    }

    @Test
    public void anOperationCanBeCancelledAndADropOnNoTableDoesNothing() throws Exception {
        MainActivity main = login();
        order(1, 101, 2, 38.0);
        View panel = startOperation(main, "A01", R.id.tv_option_jump);
        RecyclerView grid = grid(main);
        View source = card(main, "A01");

        // Dropping a card on itself opens no dialog and leaves operation mode running.
        drag(grid, source, source);
        assertNull(detail(main).getChildFragmentManager().findFragmentByTag("DeskJumpDialog"));
        assertEquals(View.VISIBLE, deskList(main).getView().findViewById(R.id.fl_operation_mask).getVisibility());

        // The close icon on the panel cancels the operation.
        click(panel.findViewById(R.id.iv_close_select_option));
        assertEquals(View.GONE, panel.findViewById(R.id.ll_operation_hint).getVisibility());
        assertEquals(View.GONE, deskList(main).getView().findViewById(R.id.fl_operation_mask).getVisibility());
        // After the cancel the grid reloads back to the unpaid filter's list, which holds only
        // A01.
        await(() -> cards(main).equals(Arrays.asList("A01")));
    }

    private View startOperation(MainActivity main, String table, int option) {
        // Starts from the unpaid filter, the one that lists tables with an open order.
        return startOperation(main, R.id.tv_no_pay, table, option);
    }

    /** Opens the table's panel from a filter and picks an option of its more menu; the grid is reloaded for the drag. */
    private View startOperation(MainActivity main, int filter, String table, int option) {
        filter(main, filter);
        View panel = openDetail(main, table);
        // A one-element array lets the anonymous observer count the reloads.
        int[] changes = {0};
        // The observer is registered before the option is tapped, so that the reload it sets off
        // is counted.
        grid(main).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        click(panel.findViewById(R.id.ll_more));
        click(panel.findViewById(option));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_operation_hint).getVisibility());
        // Waits for at least one onChanged, which means the grid has been refilled for the
        // operation.
        await(() -> changes[0] > 0);
        // Lets the refilled grid settle so that the card positions read by the drag are current.
        idle(100);
        return panel;
    }

    /** Drags the source card onto the target card and returns the dialog that opens. */
    private View dropOn(MainActivity main, String source, String target, String tag) {
        drag(grid(main), card(main, source), card(main, target));
        // The dialog is a child of the detail fragment under the given tag; await retries until
        // the lookup stops returning null.
        DialogFragment dialog = await(() -> (DialogFragment) detail(main).getChildFragmentManager().findFragmentByTag(tag));
        // Gives the dialog time to lay out its views before they are searched.
        idle(100);
        return dialog.getView();
    }
}
