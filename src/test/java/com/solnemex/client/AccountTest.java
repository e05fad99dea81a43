/*
 * Runs the login, registration and password-reset screens as real activities under Robolectric.
 * Each test checks one of three outcomes: records on the inherited server's backend, the last
 * toast, or the next activity started. The helpers fill in fields and press the submit button
 * through the inherited type and click. Checks that depend on a server answer are awaited with
 * waitFor; checks made before any request are asserted right after the click.
 */
package com.solnemex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;

import com.solnemex.client.module.Login;
import com.solnemex.client.ui.AgreementActivity;
import com.solnemex.client.ui.FindPasswordActivity;
import com.solnemex.client.ui.LoginActivity;
import com.solnemex.client.ui.MainActivity;
import com.solnemex.client.ui.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and accept
     * input.
     */
    private LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns the login activity so the caller can inspect what it started or showed.
     */
    private Activity logIn(String email, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_name, email);
        type(login, R.id.et_login_passwd, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void loginWithARegisteredAccountSavesTheUserAndOpensMain() {
        server.backend.addUser("ann", "ann@example.org", "secret1", "1");
        Activity login = logIn("ann@example.org", "secret1");
        // The next started intent must target MainActivity; the user then becomes the current
        // login, and the backend records the login IP.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("ann", Login.curLoginUser().getUser_name());
        assertEquals("127.0.0.1", server.backend.userByEmail("ann@example.org").getString("login_ip"));
    }

    @Test
    public void loginWithAnEmptyFieldSendsNothing() {
        server.backend.addUser("ann", "ann@example.org", "secret1", "1");
        Activity login = logIn("", "secret1");
        // Each empty field gets its own toast straight after the click, with no wait.
        assertEquals(login.getString(R.string.login_username_toast), toast());
        login = logIn("ann@example.org", "");
        assertEquals(login.getString(R.string.login_pwd_toast), toast());
        // An empty last-login time on the stored user shows that neither attempt reached the
        // backend.
        assertEquals("", server.backend.userByEmail("ann@example.org").getString("lastlogin_datetime"));
    }

    @Test
    public void loginRefusalsShowTheServerMessageOrTheLock() {
        server.backend.addUser("ann", "ann@example.org", "secret1", "1");
        logIn("ann@example.org", "wrong!");
        // Waits because the refusal toast appears only after the server answers.
        waitFor(() -> "Wrong e-mail or password".equals(toast()));

        // Setting is_pass to "0" on the stored user makes a correct login end with the lock
        // message and leaves no current user.
        server.backend.userByEmail("ann@example.org").put("is_pass", "0");
        Activity login = logIn("ann@example.org", "secret1");
        waitFor(() -> login.getString(R.string.login_lock).equals(toast()));
        assertNull(Login.curLoginUser());
    }

    @Test
    public void passwordEyeShowsAndMasksThePassword() {
        LoginActivity login = loginScreen();
        EditText password = login.findViewById(R.id.et_login_passwd);
        click(login, R.id.password_see_normal);
        // The first tap unmasks the password; any transformation other than
        // PasswordTransformationMethod, including none, counts as visible.
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));
        click(login, R.id.password_see_pressed);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void loginScreenOpensRegisterAndPasswordReset() {
        LoginActivity login = loginScreen();
        click(login, R.id.btn_register);
        // Each click is followed by its own nextStarted check, so the started activities are read
        // in order.
        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        click(login, R.id.forgetpwd);
        assertEquals(FindPasswordActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    private RegisterActivity register(String name, String email, String password, String confirm) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edit_username, name);
        type(register, R.id.edit_email, email);
        type(register, R.id.edit_password, password);
        type(register, R.id.edit_confirm_password, confirm);
        // Every registration picks the same gender, so the tests differ only in the four text
        // fields.
        click(register, R.id.gender_male);
        click(register, R.id.btn_register);
        return register;
    }

    @Test
    public void registerCreatesTheAccountAndALoginWithItReachesMain() {
        RegisterActivity register = register("bob", "bob@example.org", "secret1", "secret1");
        // Registration logs the new user straight in and opens MainActivity; the later login shows
        // that the password was stored.
        assertEquals(MainActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        assertEquals("bob", Login.curLoginUser().getUser_name());

        Activity login = logIn("bob@example.org", "secret1");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void registerChecksInputAndRefusesATakenEmail() {
        register("bob", "bob@example.org", "secret1", "secret2");
        // A mismatched confirmation and a three-character password are each refused with their own
        // toast, checked at once with no wait.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.change_password_different), toast());
        register("bob", "bob@example.org", "abc", "abc");
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.change_password_less_6), toast());

        // A stored user already holding the email makes the registration fail; afterwards the
        // backend still holds only that one user.
        server.backend.addUser("ann", "taken@example.org", "secret1", "2");
        RegisterActivity register = register("bob", "taken@example.org", "secret1", "secret1");
        waitFor(() -> register.getString(R.string.register_fail).equals(toast()));
        assertEquals(1, server.backend.users.size());
    }

    @Test
    public void clearIconShowsWhileAFocusedFieldHasTextAndClearsIt() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText name = register.findViewById(R.id.edit_username);
        // Focus comes before the text, since the icon shows only while the field is focused and
        // not empty.
        name.requestFocus();
        name.setText("bob");
        assertNotNull(name.getCompoundDrawables()[2]);
        // An ACTION_UP one pixel inside the right padding lands on the end drawable, which clears
        // the text.
        float x = name.getWidth() - name.getPaddingRight() - 1;
        name.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals("", name.getText().toString());
    }

    @Test
    public void termsLinkOpensTheAgreementWithTheTermsPage() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.regist_agree_service);
        Intent agreement = nextStarted(register);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The content extra carries the terms page as HTML, checked only for an opening html tag.
        assertTrue(agreement.getStringExtra("content").contains("<html"));
    }

    private FindPasswordActivity resetFor(String email) {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_mail, email);
        click(find, R.id.btn_sbumit);
        return find;
    }

    @Test
    public void passwordResetAnswersForARegisteredEmailAndRefusesOthers() {
        server.backend.addUser("ann", "ann@example.org", "secret1", "1");
        FindPasswordActivity find = resetFor("ann@example.org");
        // A successful request finishes the reset screen, and the backend records the email it was
        // asked to write to.
        waitFor(find::isFinishing);
        assertEquals("ann@example.org", server.backend.resetMails.get(0));

        resetFor("nobody@example.org");
        // The refusal for an unknown email is awaited, since it arrives with the server's answer.
        waitFor(() -> "This e-mail is not registered".equals(toast()));

        FindPasswordActivity empty = resetFor("");
        // An empty email shows the tip at once, with no wait.
        assertEquals(empty.getString(R.string.find_password_tip), toast());
    }
}
