/*
 * Walks one SMS login end to end with a fresh phone number. On the number-entry screen, the
 * get-code button enables only for a number of full length. On the code screen, one failed send
 * and one wrong code are checked before the right code logs in. Server replies arrive off the main
 * thread, so the test waits on them with TestEnv.await.
 */
package com.cynotec.aegean.ui.login;

import static com.cynotec.aegean.ui.login.LoginMainActivityTest.nextStarted;
import static com.cynotec.aegean.ui.login.LoginMainActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.register.RegisterActivity;
import com.cynotec.aegean.view.VerificationCodeInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStubServer;

/** One-key screen → SMS login → number entry (11 characters) → code sent, countdown, code typed → logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginMobileActivityTest {

    @Test
    public void smsLoginHandsOverToStartUpChain() {
        ApiStubServer server = TestEnv.loggedOut();
        // Builds an 11-digit number from "137" and the low eight digits of nanoTime, zero-padded.
        // For example, nanoTime 123456789042017 gives 89042017, so the number is 13789042017 and
        // reruns most likely use an account the server has not seen.
        String phone = String.format("137%08d", System.nanoTime() % 100_000_000L);
        LoginMainActivityTest.openHeld(LoginMobileActivity.class).findViewById(R.id.tv_sms).performClick();
        LoginInputMobileActivity input = Robolectric.buildActivity(LoginInputMobileActivity.class, nextStarted()).setup().get();
        EditText number = input.findViewById(R.id.et_mobile);
        Button getCode = input.findViewById(R.id.btn_get_checkcode);

        // Dropping the first character leaves ten digits, so the button stays disabled and a click
        // only shows the mobile_error toast.
        number.setText(phone.substring(1));
        assertFalse(getCode.isEnabled());
        getCode.performClick();
        assertEquals(input.getString(R.string.mobile_error), toast());
        assertNull(nextStarted());
        number.setText(phone);
        assertTrue(getCode.isEnabled());
        // The delete icon empties the field, and the button goes back to disabled.
        input.findViewById(R.id.iv_edit_delete).performClick();
        assertEquals("", number.getText().toString());
        assertFalse(getCode.isEnabled());
        number.setText(phone);
        getCode.performClick();

        // the first code request fails: the button comes back; the second one starts the countdown
        server.failNext("dating-auth/app/auth/sendSms", 400, "发送太频繁");
        LoginSmsActivity sms = Robolectric.buildActivity(LoginSmsActivity.class, nextStarted()).setup().get();
        Button again = sms.findViewById(R.id.btn_ok);
        TestEnv.await(() -> again.isEnabled() && "发送太频繁".equals(toast()));
        again.performClick();
        // Waits until the server holds a code for this number and the button label has switched to
        // its countdown form. While the countdown runs, the button stays disabled.
        TestEnv.await(() -> server.lastSmsCode(phone) != null && again.getText().toString().startsWith("重新获取("));
        assertFalse(again.isEnabled());

        VerificationCodeInputView code = sms.findViewById(R.id.input_act_login_code);
        String right = server.lastSmsCode(phone);
        // Picks a six-digit value that always differs from the real code, so the wrong-code toast
        // appears and no login response is stored.
        code.mEditText.setText(right.equals("000000") ? "111111" : "000000");
        TestEnv.await(() -> "验证码错误".equals(toast()));
        assertNull(Constants.getLoginResponse());
        code.mEditText.setText(right);
        // a new account has not registered yet, so the start-up chain ends at registration
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it consumed, since nextStarted
        // removes it from the queue.
        TestEnv.await(() -> (next[0] = nextStarted()) != null);
        assertEquals(RegisterActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(Constants.getLoginResponse().getAccessToken());
    }
}
