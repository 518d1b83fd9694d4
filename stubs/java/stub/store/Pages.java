package stub.store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.store.Json.obj;

/**
 * Part of the store API stand-in (see StoreServer): turns the Store's data into the JSON the app's models read
 * (universe elements: e_a atom, e_i id, e_t target, tt title, u url; lists {e, p: {s, n}}).
 */
final class Pages {
    /**
     * Atom ids, as registered in ir/quavilin/peltetia/universe/UniverseAtoms.kt.
     * Item atoms: the id of the model and layout that shows one item.
     */
    static final String APP_ROW = "77";        // appHorizontal: AppElement.Basic
    static final String APP_STATEFUL = "78";  // appStatefulHorizontal: AppStatefulView.AppStatefulElement
    static final String APP_CARD = "40";       // appVertSmall: AppElement.Basic
    static final String INFINITE = "43";       // infinite: Infinite.Basic, a titled row of items
    static final String CATEGORY = "51";       // category: Category
    static final String COMMENT = "53";        // commentRow: Comment.Basic
    static final String COMMENT_REPLY = "54";  // commentReplyRow: Comment.Basic
    static final String SEND_REPLY = "57";     // sendReply: NetworkElement.Basic (u: the reply address, tt: the hint)
    static final String INBOX_ITEM = "124";    // inboxMessageItem: InboxMessageItem
    static final String DRAWER_ICON = "61";    // drawerIcon: DrawerIconView.DrawerIcon
    static final String DRAWER_COVER = "62";   // drawerCover: DrawerCover
    static final String DRAWER_DIVIDER = "63"; // drawerDivider: BasicElement
    static final String COMMENT_LIST = "58";   // commentList: CommentList page
    static final String REPORT = "141";        // reportInfo: ReportView.Report
    /** An element that only carries a url (externalLink: opened in a browser if ever clicked). */
    static final String LINK = "52";
    /** Page atoms (UniverseAtoms' named page atoms, which MaFragmentCreator maps to screens). */
    static final String HOME = "28";           // homeAtom
    static final String LIST = "55";           // listAtom
    static final String DETAIL = "1";          // detailAtom
    static final String SEARCH = "83";         // searchAtom
    static final String INBOX = "123";         // inboxAtom
    static final String INBOX_DETAIL = "125";  // inboxDetailAtom
    static final String UPDATES = "79";        // updatesAtom
    static final String DOWNLOADS = "75";      // downloadsAtom
    static final String INSTALLED = "89";      // installedAppsAtom
    static final String WISHED = "94";         // wishedAppsAtom
    static final String UNINSTALLED = "80";    // uninstalledAppsAtom
    static final String DISABLED = "96";       // disabledAppsAtom
    static final String LOGIN = "60";          // loginAtom
    static final String PROFILE = "113";       // profileAtom
    static final String REDEEM = "67";         // redeemAtom
    static final String FILL_PROGRESS = "126"; // fillProgressAtom (points)
    static final String JACKPOT = "129";       // jackpotAtom
    static final String SETTINGS = "81";       // settingsAtom
    static final String CONTACT_US = "70";     // contactUs: ContactUsFragment.ContactUs (a_t: the about-us target)
    static final String ABOUT_US = "69";       // aboutUsAtom

    static final int PAGE_SIZE = 10;

    private final Store store;
    private final String base;

    Pages(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    String url(String path) {
        return base + path;
    }

    Map<String, Object> target(String atom, String id, String title, String path) {
        return obj("e_a", atom, "e_i", id, "tt", title, "u", url(path));
    }

    Map<String, Object> detailTarget(Store.App app) {
        return target(DETAIL, app.packageName, app.title, "detail/" + app.packageName);
    }

    Map<String, Object> image(String path, int color) {
        return obj("u", url(path), "bc", String.format("#%06x", color));
    }

    Map<String, Object> remoteFile(Store.App app) {
        String name = app.packageName + "-" + app.versionCode + ".apk";
        return obj("u", url("files/" + name), "s", app.apk.length, "h", app.md5(), "n", name);
    }

    /** Offer {p price, f free, dp discounted price, pt text, l the label of the app's button: the price of a paid app}. */
    Map<String, Object> offer(Store.App app) {
        return obj("p", String.valueOf(app.price), "f", app.price == 0, "dp", null, "pt", app.price == 0 ? "Free" : app.price + " IRR",
                "l", app.price == 0 ? "Install" : app.price + " IRR");
    }

    /** An app as AppElement.Basic (atoms 40, 77), also the base of the detail page; its file (ap) has its link u only for a free app or one the owner bought. */
    Map<String, Object> app(Store.App app, String atom, String owner) {
        Map<String, Object> e = obj(
                "e_a", atom,
                "e_i", app.packageName,
                "e_t", detailTarget(app),
                "p", app.packageName,
                "v", app.versionCode,
                "n", app.title,
                "i", image("icons/" + app.packageName + ".png", app.color),
                "o", offer(app),
                "r", store.rating(app.packageName),
                "c", obj("u", url("icons/" + app.packageName + ".png"), "bc", String.format("#%06x", app.color), "vu", url("video/" + app.packageName)),
                "d", obj("n", app.developer, "e", "dev@" + app.developer.toLowerCase().replace(' ', '-') + ".example",
                        "w", app.developer.toLowerCase().replace(' ', '-') + ".example",
                        "e_t", target(LIST, "developer", app.developer, "search?q=" + app.developer.replace(' ', '+'))),
                "ap", remoteFile(app),
                "apr", obj("e_a", LINK, "e_i", app.packageName, "u", url("download/" + app.packageName)),
                "cp", obj("c", true, "m", null),
                "MD5", app.md5());
        if (app.price != 0 && !store.isPaid(owner, app.packageName)) ((Map<?, ?>) e.get("ap")).remove("u");
        return e;
    }

    List<Object> apps(List<Store.App> apps, String atom, String owner) {
        List<Object> list = new ArrayList<>();
        for (Store.App app : apps) list.add(app(app, atom, owner));
        return list;
    }

    /** One page of a list (a list element, atom LIST): {e, p: {s: this page's url, n: the next page's url or null}}. */
    Map<String, Object> page(List<Object> all, String path, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        String self = url(path + (path.contains("?") ? "&" : "?") + "page=" + page);
        String next = to < all.size() ? url(path + (path.contains("?") ? "&" : "?") + "page=" + (page + 1)) : null;
        return obj("e_a", LIST, "e", new ArrayList<>(all.subList(from, to)), "p", obj("s", self, "n", next));
    }

    /** The home page: one titled row per category, then the categories. */
    Map<String, Object> home(String owner) {
        List<Object> elements = new ArrayList<>();
        List<Object> categories = new ArrayList<>();
        for (String category : categories()) {
            List<Store.App> apps = store.appsIn(category);
            Map<String, Object> more = target(LIST, category, title(category), "list/" + category);
            elements.add(obj("e_a", INFINITE, "e_i", "row-" + category,
                    "h", obj("tl", title(category), "m", "more", "e_t", more),
                    "e", apps(apps.subList(0, Math.min(8, apps.size())), APP_CARD, owner)));
            categories.add(obj("e_a", CATEGORY, "e_i", category, "e_t", more, "n", title(category),
                    "i", image("icons/category-" + category + ".png", 0x4a7bd0 + category.length() * 0x101010 & 0xffffff)));
        }
        elements.addAll(categories);
        return page(elements, "page/home", 1);
    }

    /** The drawer: a cover (it opens the log-in page, or the profile of the signed-in user), then an item per page. */
    Map<String, Object> drawer(Store.User user, int page) {
        List<Object> elements = new ArrayList<>();
        elements.add(obj("e_a", DRAWER_COVER, "e_i", "cover", "c", image("icons/drawer-cover.png", 0x3060a0),
                "e_t", user == null ? target(LOGIN, "login", "Log in", "login") : target(PROFILE, "profile",
                        user.name != null ? user.name : user.phone != null ? user.phone : user.email, "profile"),  // a phone sign-up has no name
                "n", user == null ? null : userText(user, "name", user.name)));
        elements.add(drawerItem("Home", target(HOME, "home", "Home", "page/home")));
        elements.add(drawerItem("Inbox", target(INBOX, "inbox", "Inbox", "inbox")));
        elements.add(drawerItem("Points", target(FILL_PROGRESS, "points", "Points", "points")));
        elements.add(drawerItem("Jackpot", target(JACKPOT, "jackpot", "Jackpot", "jackpot")));
        // pages whose data is on the device or only posted: the app's placeholder url "NONE"
        elements.add(drawerItem("Redeem a code", obj("e_a", REDEEM, "e_i", "redeem", "tt", "Redeem a code", "u", "NONE")));
        elements.add(drawerItem("Settings", obj("e_a", SETTINGS, "e_i", "settings", "tt", "Settings", "u", "NONE")));
        Map<String, Object> about = target(ABOUT_US, "about", "About us", "about");
        elements.add(drawerItem("Contact us", obj("e_a", CONTACT_US, "e_i", "contact", "tt", "Contact us", "u", url("contact"), "a_t", about)));
        elements.add(drawerItem("About us", about));
        // the my-apps pages: their data is on the device, so their url is the app's placeholder "NONE" (the wishes excepted)
        elements.add(drawerItem("Downloads", obj("e_a", DOWNLOADS, "e_i", "downloads", "tt", "Downloads", "u", "NONE")));
        elements.add(drawerItem("Installed apps", obj("e_a", INSTALLED, "e_i", "installed", "tt", "Installed apps", "u", "NONE")));
        elements.add(drawerItem("Wished apps", target(WISHED, "wished", "Wished apps", "wished")));  // the user's wishes, kept here
        elements.add(drawerItem("Uninstalled apps", obj("e_a", UNINSTALLED, "e_i", "uninstalled", "tt", "Uninstalled apps", "u", "NONE")));
        elements.add(drawerItem("Disabled apps", obj("e_a", DISABLED, "e_i", "disabled", "tt", "Disabled apps", "u", "NONE")));
        elements.add(obj("e_a", DRAWER_DIVIDER, "e_i", "divider"));
        for (String category : categories()) {
            elements.add(drawerItem(title(category), target(LIST, category, title(category), "list/" + category)));
        }
        return page(elements, "page/drawer", page);
    }

    /** The about-us page (AboutUs: au text, c cover image). */
    Map<String, Object> aboutUs() {
        return obj("au", "A store of " + store.apps.size() + " apps in " + categories().size() + " categories.",
                "c", image("icons/about-cover.png", 0x3060a0));
    }

    private Map<String, Object> drawerItem(String title, Map<String, Object> target) {
        return obj("e_a", DRAWER_ICON, "e_i", target.get("e_i"), "e_t", target, "tt", title,
                "i", image("icons/drawer-" + target.get("e_i") + ".png", 0x606060));
    }

    List<String> categories() {
        List<String> list = new ArrayList<>();
        for (Store.App app : store.apps.values()) if (!list.contains(app.category)) list.add(app.category);
        return list;
    }

    static String title(String category) {
        return Character.toUpperCase(category.charAt(0)) + category.substring(1);
    }

    /** The signed-in account as IaUser {i, un, pn, p: {e}} (name, phone and email as text elements {e_i, tx, e_o}). */
    Map<String, Object> iaUser(Store.User user) {
        return obj("i", user.id, "un", userText(user, "name", user.name), "pn", userText(user, "phone", user.phone),
                "p", obj("e", userText(user, "email", user.email)));
    }

    /** One of the user's values as an update-center text element: its id names the user and field, its time is this reply's. */
    Map<String, Object> userText(Store.User user, String field, String text) {
        return text == null ? null : obj("e_i", field + "-" + user.id, "tx", text,
                "e_o", List.of(obj("e_a", Referral.UPDATE_TIME, "ti", System.currentTimeMillis())));
    }

    /** A comment's author as User.UserBasic {i, e, n, v, c}. */
    Map<String, Object> author(Store.User user) {
        return obj("i", user.id, "e", user.email, "n", user.name, "v", null, "c", null);
    }

    /** A comment as Comment.Basic (atoms 53, 54). */
    Map<String, Object> comment(Store.Comment c, String atom, String owner) {
        Store.User user = store.users.get(c.userId);
        return obj(
                "e_a", atom,
                "e_i", String.valueOf(c.id),
                "u", user == null ? null : author(user),
                "c", c.date,
                "ri", rating(c, owner),
                "r", c.rating,
                "v", c.versionCode,
                "vi", versionInfo(c),
                "cmr", obj("e_a", LINK, "e_i", String.valueOf(c.id), "u", url("comment/report/" + c.id)),
                "b", c.body,
                "i", c.replies.size() + " replies",
                "ru", url("comment/reply/" + c.id),
                "cmi", String.valueOf(c.id));
    }

    private String versionInfo(Store.Comment c) {
        Store.App app = store.apps.get(c.packageName);
        return app != null && app.versionCode == c.versionCode ? app.versionName() : String.valueOf(c.versionCode);
    }

    /** Likes of a comment as Rating {li, di, l, d, lu, du}. */
    Map<String, Object> rating(Store.Comment c, String owner) {
        return obj("li", c.likes.contains(owner), "di", c.dislikes.contains(owner), "l", c.likes.size(), "d", c.dislikes.size(),
                "lu", url("comment/like/" + c.id + "?like=1"), "du", url("comment/like/" + c.id + "?like=0"));
    }

    /** Rating counts as Rates {r, c, 1..5, t}. */
    Map<String, Object> rates(String packageName) {
        int[] counts = new int[6];
        int total = 0;
        for (Store.Comment c : store.commentsOf(packageName)) {
            if (c.rating >= 1 && c.rating <= 5) {
                counts[c.rating]++;
                total++;
            }
        }
        return obj("r", store.rating(packageName), "c", total, "1", counts[1], "2", counts[2], "3", counts[3],
                "4", counts[4], "5", counts[5], "t", target(COMMENT_LIST, packageName, "Comments", "comments/" + packageName));
    }

    Map<String, Object> userComment(String packageName, String owner) {
        for (Store.Comment c : store.commentsOf(packageName)) {
            if (c.userId.equals(owner)) return comment(c, COMMENT, owner);
        }
        return null;
    }

    /** The app detail page (Detail). */
    Map<String, Object> detail(Store.App app, String owner) {
        Map<String, Object> d = app(app, DETAIL, owner);
        List<Object> comments = new ArrayList<>();
        for (Store.Comment c : store.commentsOf(app.packageName)) {
            if (comments.size() < 3) comments.add(comment(c, COMMENT, owner));
        }
        d.put("ib", !app.inAppProducts.isEmpty());
        d.put("cu", url("comment/send/" + app.packageName));
        d.put("ce", url("comment/send/" + app.packageName));
        d.put("uc", userComment(app.packageName, owner));
        d.put("rt", rates(app.packageName));
        // ScreenshotView.Screenshot: "t" its title, "i" its picture (one-colour PNGs from icons/), "d" its size
        List<Object> shots = new ArrayList<>();
        for (int n = 1; n <= 3; n++) {
            String shot = url("icons/" + app.packageName + "-shot-" + n + ".png");
            shots.add(obj("e_i", "shot-" + n, "t", app.title + " screenshot " + n, "i", shot, "d", obj("w", 48, "h", 48)));
        }
        d.put("s", shots);
        d.put("cs", comments);
        // the permissions the developer row's dialog lists (ps, one a line), and a review in media (ReviewItem {t, i, u})
        d.put("ps", "android.permission.INTERNET" + (app.inAppProducts.isEmpty() ? "" : "\ncom.android.vending.BILLING"));
        d.put("rs", new ArrayList<Object>(java.util.Collections.singletonList(obj("t", String.format(java.util.Locale.ENGLISH, "%s rated %.1f of 5", app.title, store.rating(app.packageName)),
                "i", url("icons/" + app.packageName + ".png"), "u", url("comments/" + app.packageName)))));
        d.put("ct", target(COMMENT_LIST, app.packageName, "Comments", "comments/" + app.packageName));
        d.put("w", store.isWished(owner, app.packageName));
        d.put("m", obj("m", app.title + ", " + app.category + " from " + app.developer));  // the motto; a tap opens the description
        d.put("dc", app.title + " by " + app.developer + ".");
        d.put("ut", "2026-01-01");
        d.put("ic", String.valueOf(app.installs));
        d.put("ms", app.minSdk);
        d.put("vn", app.versionName());
        d.put("e", new ArrayList<Object>(java.util.Collections.singletonList(obj("e_a", REPORT, "e_i", "report-" + app.packageName,
                "apr", obj("e_a", LINK, "e_i", app.packageName, "u", url("report")),
                "app_id", app.packageName, "version_code", app.versionCode))));
        return d;
    }

    /** The comments page of an app (CommentList). */
    Map<String, Object> commentList(Store.App app, String owner, int page) {
        List<Object> all = new ArrayList<>();
        for (Store.Comment c : store.commentsOf(app.packageName)) {
            all.add(comment(c, COMMENT, owner));
            for (Store.Comment r : c.replies) all.add(comment(r, COMMENT_REPLY, owner));
            all.add(obj("e_a", SEND_REPLY, "e_i", "reply-" + c.id, "tt", "Your reply", "u", url("comment/reply/" + c.id)));
        }
        Map<String, Object> list = page(all, "comments/" + app.packageName, page);
        list.put("e_a", COMMENT_LIST);
        list.put("pn", app.packageName);
        list.put("v", app.versionCode);
        list.put("cu", url("comment/send/" + app.packageName));
        list.put("rt", rates(app.packageName));
        list.put("uc", userComment(app.packageName, owner));
        return list;
    }

    /** An inbox message as InboxMessageItem; it opens its detail page, and its button the app it names. */
    Map<String, Object> message(Store.Message m) {
        Store.App app = m.targetPackage == null ? null : store.apps.get(m.targetPackage);
        return obj("e_a", INBOX_ITEM, "e_t", target(INBOX_DETAIL, String.valueOf(m.id), m.title, "inbox/detail"),
                "i", String.valueOf(m.id), "iid", String.valueOf(m.id), "t", m.title, "dc", m.body, "cd", m.date,
                "tp", "text", "is", m.read, "btn", app == null ? null : detailTarget(app),
                // its option: the picture shown (iv) and, as its id, the icon's address
                "op", obj("e_i", url("icons/inbox-" + m.id + ".png"), "i", String.valueOf(m.id),
                        "iv", image("icons/inbox-" + m.id + ".png", 0x2080c0 + m.id % 8 * 0x1800)));
    }
}
