/*
 * Drives the login flow against the stub server, which is reseeded for each test. A good login
 * opens MainActivity showing the stub's user for ACCOUNT. Clearing the server's sessions makes the
 * next request send the app back to LoginActivity and clear Constant.IS_LOGIN. Empty fields and a
 * wrong password both keep the login screen up with a toast.
 */
package com.sylevel.pos.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;
import com.sylevel.pos.global.Constant;
import com.sylevel.stub.Db;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void loginOpensMainWithTheUsersTables() {
        MainActivity main = login();
        // The expected name is the stub's seeded user for ACCOUNT.
        assertEquals("Alex Chen", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void expiredSessionBringsTheLoginScreenBack() {
        MainActivity main = login();
        Db.S.getJSONObject("sessions").clear();
        // The unread-message poll is the next request; its 403 ends the session.
        await(() -> {
            // Returns a Boolean, so await keeps polling while it is false, that is until an intent
            // for LoginActivity has been started.
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertFalse(Constant.IS_LOGIN);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginActivity login = (LoginActivity) start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        // With both fields empty the toast is already shown after click, so no await is needed.
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入账号和密码", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_account)).setText(ACCOUNT);
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        click(login.findViewById(R.id.btn_login));
        // The refusal arrives in the server's reply on another thread, so await polls until the
        // toast shows.
        await(() -> "Wrong account or password".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
