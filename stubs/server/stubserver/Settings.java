// Stand-in for the backend's settings acts: a signed-in user changes their password.
package stubserver;

/** mobileapi_set_user_password: checks the old password, then stores the new one. */
class Settings {
    Settings(Backend backend) {
        backend.act("mobileapi_set_user_password", (me, p, uploads) -> {
            String id = me.getString("user_id");
            if (!backend.passwords.get(id).equals(Backend.str(p, "old_password"))) {
                return Backend.fail("The old password is wrong");
            }
            String password = Backend.str(p, "new_password");
            if (password.isEmpty() || !password.equals(Backend.str(p, "new_password_repeat"))) {
                return Backend.fail("The new passwords differ");
            }
            backend.passwords.put(id, password);
            return Backend.ok("", "Password changed");
        });
    }
}
