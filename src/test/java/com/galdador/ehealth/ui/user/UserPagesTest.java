/*
 * Robolectric tests of the account pages reached from the login screen: a three-step registration
 * and password recovery. Each ends with a real login through the stub server for company C000015.
 * type fills a field by id, and loginScreen selects the company before building LoginActivity. The
 * @After hook clears EventBus sticky events, since a sticky event left by one test would otherwise
 * be delivered to subscribers in the next.
 */
package com.galdador.ehealth.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.ui.main.MainActivity;
import com.galdador.utils.Code;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static LoginActivity loginScreen() {
        AppTestSupport.server("C000015");
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void dropStickyLoginId() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void registerThroughThreeStepsThenLogIn() {
        LoginActivity login = loginScreen();
        // Menu item 1 of the login screen opens registration.
        shadowOf(login).clickMenuItem(1);
        RegisterActivity register = AppTestSupport.next(login, RegisterActivity.class);
        type(register, R.id.txtName, "陈七");
        type(register, R.id.txtCertNo, "110101199202020099");
        AppTestSupport.click(register, R.id.btnNext);
        // The first certificate number matches no insured person and is refused. The second
        // matches a seeded person and leads to the second step.
        waitUntil(() -> "未查询到被保险人信息，请核对姓名和证件号".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.txtCertNo, "110101199202020055");
        AppTestSupport.click(register, R.id.btnNext);
        SecondActivity second = AppTestSupport.awaitNext(register, SecondActivity.class);
        type(second, R.id.txtUID, "chen07");
        type(second, R.id.txtPwd, "abc123");
        type(second, R.id.txtPwd2, "abc123");
        // The check field takes the code currently held by the Code singleton.
        type(second, R.id.txtChk, Code.getInstance().getCode());
        AppTestSupport.click(second, R.id.btnNext);
        ThirdActivity third = AppTestSupport.next(second, ThirdActivity.class);
        AppTestSupport.click(third, R.id.btnConfirm);
        // Confirming without a phone number is refused, and the step stays open.
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        assertFalse(third.isFinishing());
        type(third, R.id.txtPhone, "13800138000");
        type(third, R.id.txtEMail, "chen07@example.com");
        type(third, R.id.txtAddr, "北京市东城区");
        type(third, R.id.txtZip, "100010");
        AppTestSupport.click(third, R.id.btnConfirm);
        waitUntil(third::isFinishing);
        assertEquals("注册成功，请登录!", ShadowToast.getTextOfLatestToast());
        // The company's store holds the new user with the contact details entered in step three.
        JSONObject saved = AppTestSupport.server("C000015").store().find("users", "USUS_ID", "chen07");
        assertEquals("13800138000", saved.getString("PHONE_NUM"));
        assertEquals("chen07@example.com", saved.getString("EMAIL"));
        assertEquals("北京市东城区", saved.getString("ADDRESS"));
        assertEquals("100010", saved.getString("ZIP_CODE"));
        // Results are fed back by hand, as Robolectric does not deliver them; each earlier step
        // must finish on RESULT_OK from the next.
        shadowOf(second).receiveResult(new Intent(second, ThirdActivity.class), Activity.RESULT_OK, null);
        assertTrue(second.isFinishing());
        shadowOf(register).receiveResult(new Intent(register, SecondActivity.class), Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());

        MainActivity main = AppTestSupport.login("C000015", "chen07", "abc123");
        assertFalse(main.isFinishing());
        // The name given in step one ends up on the logged-in user.
        assertEquals("陈七", ((AppContext) RuntimeEnvironment.getApplication()).getUserInfo().getUSUS_NAME());
    }

    @Test
    public void findPasswordSetsANewOneAndFillsTheLoginId() {
        LoginActivity login = loginScreen();
        AppTestSupport.click(login, R.id.btnFindPass);
        FindPasswordActivity find = AppTestSupport.next(login, FindPasswordActivity.class);
        type(find, R.id.txtName, "何三");
        type(find, R.id.txtCertNo, "110101199101010103");
        AppTestSupport.click(find, R.id.btnCheck);
        // A matching name and certificate number reveal the new-password fields.
        waitUntil(() -> find.findViewById(R.id.layPwd).getVisibility() == View.VISIBLE);
        type(find, R.id.txtNewPwd, "newpw1");
        type(find, R.id.txtNewPwd2, "newpw2");
        AppTestSupport.click(find, R.id.btnConfirm);
        assertEquals("两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());
        type(find, R.id.txtNewPwd2, "newpw1");
        AppTestSupport.click(find, R.id.btnConfirm);
        waitUntil(find::isFinishing);
        // Once recovery finishes, the login screen's id field holds the account's id, test15fp.
        // Logging in with the new password then reaches MainActivity.
        assertEquals("test15fp", ((TextView) login.findViewById(R.id.txtUID)).getText().toString());

        AppTestSupport.type(login, "test15fp", "newpw1");
        AppTestSupport.click(login, R.id.imgLogin);
        waitUntil(login::isFinishing);
        AppTestSupport.next(login, MainActivity.class);
    }
}
