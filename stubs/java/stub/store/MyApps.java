package stub.store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.store.Json.obj;

/**
 * Requests of the downloads / my-apps side (part 7): the home-screen widget's categories, the
 * debug log upload and the bundling (promoted app) status report. It keeps what the app posts.
 */
final class MyApps {
    /** Referral atoms: invite button (NetworkElement.Basic), invite row (InviteFriendsItem), invite cover. */
    static final String INVITE_BUTTON = "118";
    static final String INVITE_ITEM = "119";
    static final String INVITE_COVER = "120";

    /** The promoted app of the bundling feature. */
    static final String BUNDLED_PACKAGE = "org.example.partner";

    private final Store store;
    private final Pages pages;
    /** The points page, its gifts and the invite target. */
    final Referral referral;
    /** Debug logs the app uploaded, as the JSON text of each upload ("l"). */
    final List<String> uploadedLogs = new ArrayList<>();
    /** Bundling reports: owner -> {pkg, installed, logging}. */
    final Map<String, Map<String, Object>> bundlingReports = new LinkedHashMap<>();

    MyApps(Store store, Pages pages) {
        this.store = store;
        this.pages = pages;
        this.referral = new Referral(pages);
    }

    /** The widget: one category per store category, [{t: name, e: [AppElement.Basic]}]. */
    List<Object> widget(String owner) {
        Map<String, List<Store.App>> byCategory = new LinkedHashMap<>();
        for (Store.App app : store.apps.values()) {
            byCategory.computeIfAbsent(app.category, k -> new ArrayList<>()).add(app);
        }
        List<Object> categories = new ArrayList<>();
        for (Map.Entry<String, List<Store.App>> e : byCategory.entrySet()) {
            categories.add(obj("t", e.getKey(), "e", pages.apps(e.getValue(), Pages.APP_ROW, owner)));
        }
        return categories;
    }

    /** The invite-friends page: a cover, the invite row and the button whose url hands out the invite link. */
    Map<String, Object> invite() {
        List<Object> elements = new ArrayList<>();
        elements.add(obj("e_a", INVITE_COVER, "e_i", "invite-cover", "i", pages.image("icons/invite-cover.png", 0x30a060)));
        elements.add(obj("e_a", INVITE_ITEM, "e_i", "invite-item", "t", "Invite your friends",
                "s", "Share your invite link", "i", pages.image("icons/invite.png", 0x30a060)));
        elements.add(obj("e_a", INVITE_BUTTON, "e_i", "invite-button", "tt", "Invite", "u", pages.url("invite-link")));
        return pages.page(elements, "invite", 1);
    }

    /** The signed-in user's invite link {s, l, m} (its inviteCode is the one the app's link resolver keeps); the user needs a phone number first. */
    Object inviteLink(Store.User user) {
        if (user.phone == null || user.phone.isEmpty()) return obj("s", false, "l", null, "m", "Add your phone number first");
        return obj("s", true, "l", pages.url("r?inviteCode=" + user.id), "m", null);
    }

    /** Debug logs upload: form field "l" holds a JSON array of log rows. Reply {success}. */
    Object logs(String logs) {
        if (logs == null || logs.isEmpty()) throw new StoreServer.Failure(400, 400, "l is required");
        uploadedLogs.add(logs);
        return obj("success", true);
    }

    /** The bundling message (IconifyDialogElement, atom "140") the app shows when the reply asks for it. */
    static Map<String, Object> bundlingDialog() {
        return obj("e_a", "140", "e_i", "bundling", "msg", "Install Partner to get its offers.", "btn", "OK");
    }

    /**
     * Bundling status (pkg, installed, logging): {success, status: the promoted app is installed,
     * showDialog: ask the user to install it}.
     */
    Object bundling(String owner, String pkg, String installed, String logging) {
        if (!BUNDLED_PACKAGE.equals(pkg)) throw new StoreServer.Failure(400, 400, "unknown package " + pkg);
        bundlingReports.put(owner, obj("pkg", pkg, "installed", installed, "logging", logging));
        boolean isInstalled = Boolean.parseBoolean(installed);
        return obj("success", true, "status", isInstalled, "showDialog", !isInstalled);
    }
}
