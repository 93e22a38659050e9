/*
 * Tests MainActivity's mine tab (personal info, password change, logout), the back-office tab,
 * LoginActivity's update check and what MainActivity starts at launch (printer, camera permission,
 * second screen). openMine logs in and taps the user-info tab. awaitLogin polls the started
 * activities until one of them is LoginActivity. Assertions read the stub's Db.S, the shared
 * preferences and Robolectric's shadows.
 */
package com.sylevel.pos.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.LoginActivity;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.activity.SecondScreenPresentation;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.global.PrintManager;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.stub.Db;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, the back-office tab, the update check and what MainActivity starts besides the tabs. */
public class MineTest extends AppTestCase {

    private MainActivity openMine() {
        MainActivity main = login();
        click(main.findViewById(R.id.cl_user_info));
        return main;
    }

    private Intent awaitLogin(MainActivity main) {
        return await(() -> {
            // getNextStartedActivity takes each intent off Robolectric's queue, so a started
            // activity other than login is dropped and the poll goes on.
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && LoginActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    private String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void personalInfoShowsTheSignedInEmployee() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.ll_personal_info));
        // The employee's name arrives asynchronously, so the test waits for it.
        await(() -> "Alex Chen".equals(text(main, R.id.tv_name)));
        assertEquals(ACCOUNT, text(main, R.id.tv_account));
    }

    @Test
    public void changingThePasswordNeedsTheOldOneThenSignsOut() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.ll_modify_password));
        EditText oldPassword = main.findViewById(R.id.et_old_password);
        EditText newPassword = main.findViewById(R.id.et_new_password);
        // With both fields empty the change is refused with a toast before any call is made.
        click(main.findViewById(R.id.btn_modify));
        assertEquals("请输入当前登录密码", lastToast());

        oldPassword.setText("000000");
        newPassword.setText("654321");
        click(main.findViewById(R.id.btn_modify));
        // For a wrong old password the server's message is shown as the toast.
        await(() -> "The old password is wrong".equals(lastToast()));

        // The stored hash is kept so the test can prove it changed.
        String stored = Db.S.getJSONArray("employees").getJSONObject(0).getString("passwordMd5");
        // Only the old password is corrected; the new-password field still holds 654321.
        oldPassword.setText(PASSWORD);
        click(main.findViewById(R.id.btn_modify));
        // A successful change signs the employee out and starts LoginActivity.
        awaitLogin(main);
        assertNotEquals(stored, Db.S.getJSONArray("employees").getJSONObject(0).getString("passwordMd5"));
    }

    @Test
    public void logoutEndsTheSessionAfterConfirming() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.ll_logout));
        // The unread-message poll may put its own dialog up meanwhile.
        Dialog confirm = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.findViewById(R.id.tv_dialog_positive) != null).reduce((a, b) -> b).get();
        // The token is read before the tap because the logout clears it.
        String token = Constant.TOKEN;
        click(confirm.findViewById(R.id.tv_dialog_positive));
        Intent login = awaitLogin(main);
        // The login screen starts with the task cleared, the server session is gone, and the saved
        // Authorization is empty.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(Db.S.getJSONObject("sessions").containsKey(token));
        assertEquals("", SPUtils.getInstance("user_info").getString("Authorization"));
    }

    @Test
    public void backOfficeTabOpensTheWebsite() {
        MainActivity main = login();
        click(main.findViewById(R.id.cl_background));
        Intent browser = await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        });
        // The back-office tab opens a VIEW intent on the back office's login page.
        assertEquals("https://pos.example/user/login", browser.getDataString());
    }

    @Test
    public void loginScreenOffersANewerVersion() {
        // The stub reports a newer version name than the app's, so the check at the login screen
        // shows the update dialog.
        Db.S.getJSONObject("version").put("versionName", "2.0.0");
        LoginActivity login = (LoginActivity) start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        // The test passes once a fragment with that tag exists.
        await(() -> login.getSupportFragmentManager().findFragmentByTag("AppCheckUpdateDialog"));
    }

    @Test
    public void startConnectsThePrinterAsksForTheCameraAndShowsTheSecondScreen() {
        // An extra display and permission to draw overlays give the second screen somewhere to
        // appear.
        ShadowDisplayManager.addDisplay("w800dp-h480dp");
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = login();
        await(() -> PrintManager.getInstance().isConnect());
        // The first permission that MainActivity requests at launch is the camera.
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // The second screen is read from MainActivity's private field.
        SecondScreenPresentation screen = ReflectionHelpers.getField(main, "mSecondScreen");
        View banner = screen.findViewById(R.id.banner);
        // The banner is filled with children once its images are loaded.
        await(() -> ((android.view.ViewGroup) banner).getChildCount() > 0);

        BaseEventModel event = new BaseEventModel();
        event.setFlag("event_show_second_screen_point_order");
        event.setValue(true);
        EventBus.getDefault().post(event);
        // An event flagged for the point-order second screen with value true hides the
        // presentation's window.
        assertEquals(View.GONE, screen.getWindow().getDecorView().getVisibility());
    }
}
