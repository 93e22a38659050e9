package com.sylevel.pos.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void loginOpensMainWithTheUsersTables() {
        MainActivity main = login();
        assertEquals("Alex Chen", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_login));
        assertNull(shadowOf(login).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_account)).setText(ACCOUNT);
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        click(login.findViewById(R.id.btn_login));
        await(() -> "Wrong account or password".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
