package stub.store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static stub.store.Json.obj;

/**
 * Stand-in for the signed-in user's profile pages: `profile` (UserProfile: rows of ProfileItem, atom 109, showing
 * the user's name, e-mail and phone as update-center elements), `profile/edit` (the edit-profile list, atom 138:
 * personal data 114, e-mail 116, phone number 137), `profile/personal` (GET PersonalInfo; POST un, ub birthday
 * millis, ug gender → Response2 {success, message, pi}) and `profile/email` (ChangeEmailInfo) with
 * `profile/email/save` (e, p password → Response2).
 */
final class Profile {
    static final String ITEM = "109";          // profileItem: ProfileItem
    static final String EDIT_PROFILE = "138";  // editProfile
    static final String PERSONAL = "114";      // editPersonalDataAtom
    static final String EMAIL = "116";         // editEmailAtom
    static final String ADD_PHONE = "137";     // addPhoneNumber

    private Profile() {
    }

    static Object handle(Store store, Pages pages, StoreServer.Call call) {
        Store.User user = call.user;
        if (user == null) throw new StoreServer.Failure(400, 440, "sign in first");
        String what = call.segment(1);
        if (what == null) return page(pages, user);
        switch (what) {
            case "edit": return editPage(pages);
            case "personal":
                return "POST".equals(call.exchange.getRequestMethod()) ? savePersonal(pages, call, user) : personalInfo(pages, user);
            case "email":
                return "save".equals(call.segment(2)) ? saveEmail(store, call, user)
                        : obj("e", pages.userText(user, "email", user.email), "sp", user.password != null, "bu", pages.url("profile/email/save"));
            default: throw new StoreServer.Failure(404, 404, "no such request");
        }
    }

    private static Map<String, Object> page(Pages pages, Store.User user) {
        Map<String, Object> edit = pages.target(EDIT_PROFILE, "edit-profile", "Edit profile", "profile/edit");
        List<Object> rows = new ArrayList<>();
        rows.add(row("name", pages.userText(user, "name", user.name == null ? "" : user.name), edit));
        rows.add(row("email", pages.userText(user, "email", user.email == null ? "" : user.email), edit));
        rows.add(row("phone", pages.userText(user, "phone", user.phone == null ? "" : user.phone), addPhone()));
        rows.add(row("password", obj("tx", "Change password"), pages.target("65", "change-password", "Change password", "password/change")));
        Map<String, Object> model = pages.page(rows, "profile", 1);
        model.putAll(obj("n", pages.userText(user, "name", user.name),
                "av", obj("u", obj("tx", pages.url("icons/avatar-" + user.id + ".png")), "e_t", edit),
                "cv", pages.image("icons/profile-cover.png", 0x3060a0),
                "s", pages.iaUser(user), "ti", "profile"));
        return model;
    }

    private static Map<String, Object> editPage(Pages pages) {
        List<Object> rows = new ArrayList<>();
        rows.add(row("personal", obj("tx", "Personal data"), pages.target(PERSONAL, "personal", "Personal data", "profile/personal")));
        rows.add(row("email-edit", obj("tx", "E-mail"), pages.target(EMAIL, "email", "E-mail", "profile/email")));
        rows.add(row("phone-edit", obj("tx", "Phone number"), addPhone()));
        return pages.page(rows, "profile/edit", 1);
    }

    private static Map<String, Object> row(String id, Map<String, Object> title, Map<String, Object> target) {
        return obj("e_a", ITEM, "e_i", "profile-" + id, "t", title, "e_t", target);
    }

    private static Map<String, Object> addPhone() {
        return obj("e_a", ADD_PHONE, "e_i", "add-phone", "tt", "Phone number", "u", "NONE");
    }

    /** PersonalInfo: un name, ub birthday text, ubl birthday millis, ug gender {gs}, their colours, bu where to post. */
    private static Map<String, Object> personalInfo(Pages pages, Store.User user) {
        long birthday = Long.parseLong(user.profile.getOrDefault("ubl", "0"));
        Map<String, Object> gender = pages.userText(user, "gender", "");
        gender.put("gs", Integer.parseInt(user.profile.getOrDefault("ug", "0")));
        return obj("un", pages.userText(user, "name", user.name), "unc", pages.userText(user, "name-color", "#000000"),
                "ub", pages.userText(user, "birthday", birthday == 0 ? "" : date(birthday)),
                "ubc", pages.userText(user, "birthday-color", "#000000"), "ubl", birthday,
                "ug", gender, "ugc", pages.userText(user, "gender-color", "#000000"), "bu", pages.url("profile/personal"));
    }

    private static Object savePersonal(Pages pages, StoreServer.Call call, Store.User user) {
        String name = call.param("un");
        if (name == null || name.trim().isEmpty()) return obj("success", false, "message", "Enter a name");
        user.name = name;
        if (call.param("ub") != null) user.profile.put("ubl", String.valueOf(Long.parseLong(call.param("ub"))));
        if (call.param("ug") != null) user.profile.put("ug", call.param("ug"));
        return obj("success", true, "message", "Saved", "pi", personalInfo(pages, user));
    }

    private static Object saveEmail(Store store, StoreServer.Call call, Store.User user) {
        String email = call.param("e");
        if (user.password != null && !user.password.equals(call.param("p"))) return obj("success", false, "message", "Wrong password");
        if (email == null || !email.contains("@")) return obj("success", false, "message", "Invalid e-mail");
        if (store.userByEmail(email) != null && store.userByEmail(email) != user) {
            return obj("success", false, "message", "This e-mail is already registered");
        }
        user.email = email;
        return obj("success", true, "message", "Saved");
    }

    private static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
