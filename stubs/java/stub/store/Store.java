package stub.store;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the store API stand-in (see StoreServer): the data it keeps and what the app posts into it.
 * Everything is in memory; a new Store starts from the same small catalogue.
 */
final class Store {

    static final class App {
        final String packageName;
        final String title;
        final String category;
        final String developer;
        final int versionCode;
        final int price;
        final int color;
        final int minSdk;
        final byte[] apk;
        final Map<String, Integer> inAppProducts = new LinkedHashMap<>();
        int installs;

        App(String packageName, String title, String category, String developer, int versionCode, int price, int color, int minSdk) {
            this.packageName = packageName;
            this.title = title;
            this.category = category;
            this.developer = developer;
            this.versionCode = versionCode;
            this.price = price;
            this.color = color;
            this.minSdk = minSdk;
            this.apk = Files.apk(packageName, versionCode, 2048 + (packageName.length() * 97) % 4096);
        }

        String versionName() {
            return (versionCode / 100) + "." + (versionCode / 10 % 10) + "." + (versionCode % 10);
        }

        String md5() {
            return Store.md5(apk);
        }
    }

    static final class User {
        final String id;
        String email;
        String name;
        String password;
        String phone;
        int credit;
        /** bio, gender, birthday as posted by the profile editor */
        final Map<String, String> profile = new LinkedHashMap<>();

        User(String id, String email, String name, String password) {
            this.id = id;
            this.email = email;
            this.name = name;
            this.password = password;
        }
    }

    static final class Comment {
        final int id;
        final String packageName;
        final String userId;
        String body;
        int rating;
        int versionCode;
        String date;
        final Set<String> likes = new HashSet<>();
        final Set<String> dislikes = new HashSet<>();
        final List<Comment> replies = new ArrayList<>();

        Comment(int id, String packageName, String userId, String body, int rating, int versionCode) {
            this.id = id;
            this.packageName = packageName;
            this.userId = userId;
            this.body = body;
            this.rating = rating;
            this.versionCode = versionCode;
            this.date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        }
    }

    static final class Message {
        final int id;
        final String userKey;
        final String title;
        final String body;
        final String targetPackage;
        final String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        boolean read;
        boolean removed;

        Message(int id, String userKey, String title, String body, String targetPackage) {
            this.id = id;
            this.userKey = userKey;
            this.title = title;
            this.body = body;
            this.targetPackage = targetPackage;
        }
    }

    static final class InAppPurchase {
        final String token;
        final String owner;
        final String packageName;
        final String sku;
        final String developerPayload;
        final long time;
        /** false while it is an order from iab/status that was not paid */
        boolean bought;
        boolean consumed;

        InAppPurchase(String token, String owner, String packageName, String sku, String developerPayload) {
            this.token = token;
            this.owner = owner;
            this.packageName = packageName;
            this.sku = sku;
            this.developerPayload = developerPayload;
            this.time = System.currentTimeMillis();
        }
    }

    final Map<String, App> apps = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    /** token -> udk of the device it was given to */
    final Map<String, String> tokenDevices = new HashMap<>();
    /** token -> id of the user signed in with it */
    final Map<String, String> tokenUsers = new HashMap<>();
    /** Register-Token values handed out with a 403, each good for one registerdevice */
    final Set<String> registerTokens = new HashSet<>();
    /** udk -> device_info JSON posted by registerdevice */
    final Map<String, String> devices = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    /** owner (user id or udk) -> wished package names */
    final Map<String, Set<String>> wishes = new HashMap<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    /** Owner key under which paidApps holds what is paid for every caller. */
    static final String EVERYONE = "*";
    /** owner -> paid package names; filled only by StoreServer.setPaid */
    final Map<String, Set<String>> paidApps = new HashMap<>();
    final Map<String, InAppPurchase> inAppPurchases = new LinkedHashMap<>();
    /** Whether outside payments (card, bank, operator) succeed: only a test sets it (StoreServer.setPaymentsPaid). */
    boolean paymentsPaid;
    /** "package/sku" of in-app products set paid by StoreServer.setInAppPaid */
    final Set<String> paidInApp = new HashSet<>();
    final List<Message> messages = new ArrayList<>();
    /** redeem code -> credit it gives; a used code is removed */
    final Map<String, Integer> redeemCodes = new HashMap<>();
    /** redeem codes already used (the app tells "already used", 449, from "wrong code", 444) */
    final Set<String> usedRedeemCodes = new HashSet<>();
    /** owner -> push tokens posted by the app (FCM and app-sync tokens) */
    final Map<String, Set<String>> pushTokens = new HashMap<>();
    /** owner -> RTMQ client ids posted by the app */
    final Map<String, String> clientIds = new HashMap<>();
    final List<String> contactMessages = new ArrayList<>();
    /** verification token -> {phone, code, mode} of a phone number waiting for its code */
    final Map<String, String[]> phoneCodes = new LinkedHashMap<>();
    /** What is new in the client's current version, shown once after an update (none yet). */
    String clientChanges = "";
    /** Whether the server is under maintenance (every request 503): only a test sets it (StoreServer.setUnderMaintenance). */
    boolean underMaintenance;
    /** Versions of the static data the check reply hands out (Resources, Gateways, Toc). */
    final int prefixesVersion = 1;
    final int gatewaysVersion = 1;
    final int configVersion = 1;

    private final AtomicInteger ids = new AtomicInteger(1000);

    Store() {
        String[][] seed = {
                {"org.example.notes", "Notes", "tools", "Example Labs"},
                {"org.example.calculator", "Calculator", "tools", "Example Labs"},
                {"org.example.flashlight", "Flashlight", "tools", "Bright Co"},
                {"org.example.weather", "Weather", "tools", "Sky Soft"},
                {"org.example.compass", "Compass", "tools", "Bright Co"},
                {"org.example.recorder", "Voice Recorder", "tools", "Sound Works"},
                {"org.example.scanner", "QR Scanner", "tools", "Example Labs"},
                {"org.example.clock", "World Clock", "tools", "Sky Soft"},
                {"org.example.chess", "Chess", "games", "Board Games Ltd"},
                {"org.example.sudoku", "Sudoku", "games", "Board Games Ltd"},
                {"org.example.racing", "Racing", "games", "Fast Studio"},
                {"org.example.puzzle", "Block Puzzle", "games", "Fast Studio"},
                {"org.example.solitaire", "Solitaire", "games", "Board Games Ltd"},
                {"org.example.snake", "Snake", "games", "Retro Play"},
                {"org.example.words", "Word Search", "education", "Learn Inc"},
                {"org.example.math", "Math Trainer", "education", "Learn Inc"},
                {"org.example.dictionary", "Dictionary", "education", "Learn Inc"},
                {"org.example.quran", "Quran", "education", "Noor Apps"},
                {"org.example.atlas", "Atlas", "education", "Sky Soft"},
                {"org.example.typing", "Typing Tutor", "education", "Retro Play"},
                {"org.example.piano", "Piano", "education", "Sound Works"},
                {"org.example.kids", "Kids Colours", "education", "Noor Apps"},
                // tools has more apps than a list's page (10)
                {"org.example.stopwatch", "Stopwatch", "tools", "Tick Tools"},
                {"org.example.level", "Spirit Level", "tools", "Tick Tools"},
                {"org.example.converter", "Unit Converter", "tools", "Tick Tools"},
        };
        for (int i = 0; i < seed.length; i++) {
            String[] s = seed[i];
            // Every fourth app is paid; version codes and colours differ per app.
            int price = i % 4 == 3 ? 15000 + 5000 * (i % 3) : 0;
            int color = hue(i / (float) seed.length);
            App app = new App(s[0], s[1], s[2], s[3], 100 + 7 * i, price, color, 16);
            app.installs = 1000 * (seed.length - i);
            apps.put(app.packageName, app);
        }
        apps.get("org.example.chess").inAppProducts.put("hints_10", 5000);
        apps.get("org.example.chess").inAppProducts.put("premium", 30000);
        apps.get("org.example.racing").inAppProducts.put("coins_100", 10000);

        User demo = new User("u1", "demo@example.org", "Demo User", "demo-pass");
        demo.phone = "09120000000";
        users.put(demo.id, demo);
        addComment("org.example.notes", demo.id, "Simple and quick.", 5, 100);
        addComment("org.example.notes", demo.id, "Needs a dark theme.", 3, 100);
        addComment("org.example.chess", demo.id, "Good engine.", 4, 156);
        messages.add(new Message(ids.incrementAndGet(), null, "Welcome", "Welcome to the store.", null));
        messages.add(new Message(ids.incrementAndGet(), null, "New game", "Try Chess, new this week.", "org.example.chess"));
        redeemCodes.put("GIFT-1000", 1000);
        redeemCodes.put("GIFT-2000", 2000);
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    Comment addComment(String packageName, String userId, String body, int rating, int versionCode) {
        Comment comment = new Comment(nextId(), packageName, userId, body, rating, versionCode);
        comments.add(comment);
        return comment;
    }

    List<App> appsIn(String category) {
        List<App> list = new ArrayList<>();
        for (App app : apps.values()) {
            if (category == null || category.equals(app.category)) list.add(app);
        }
        return list;
    }

    List<App> search(String query) {
        List<App> list = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ENGLISH);
        if (q.isEmpty()) return list;
        for (App app : apps.values()) {
            if (app.title.toLowerCase(Locale.ENGLISH).contains(q) || app.packageName.contains(q)
                    || app.developer.toLowerCase(Locale.ENGLISH).contains(q)) {
                list.add(app);
            }
        }
        return list;
    }

    List<Comment> commentsOf(String packageName) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.packageName.equals(packageName)) list.add(c);
        }
        return list;
    }

    Comment comment(int id) {
        for (Comment c : comments) {
            if (c.id == id) return c;
            for (Comment r : c.replies) if (r.id == id) return r;
        }
        return null;
    }

    /** Average rating of an app's comments, 0 when it has none. */
    float rating(String packageName) {
        int sum = 0;
        int n = 0;
        for (Comment c : commentsOf(packageName)) {
            if (c.rating > 0) {
                sum += c.rating;
                n++;
            }
        }
        return n == 0 ? 0f : sum / (float) n;
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) return u;
        }
        return null;
    }

    boolean isWished(String owner, String packageName) {
        Set<String> set = wishes.get(owner);
        return set != null && set.contains(packageName);
    }

    boolean isPaid(String owner, String packageName) {
        App app = apps.get(packageName);
        if (app != null && app.price == 0) return true;
        Set<String> set = paidApps.get(owner);
        Set<String> all = paidApps.get(EVERYONE);
        return set != null && set.contains(packageName) || all != null && all.contains(packageName);
    }

    List<Message> messagesOf(String owner) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (!m.removed && (m.userKey == null || m.userKey.equals(owner))) list.add(m);
        }
        return list;
    }

    Message message(int id) {
        for (Message m : messages) if (m.id == id) return m;
        return null;
    }

    int unreadCount(String owner) {
        int n = 0;
        for (Message m : messagesOf(owner)) if (!m.read) n++;
        return n;
    }

    /** A saturated colour on the colour wheel at position h in [0, 1). */
    private static int hue(float h) {
        float x = h * 6;
        int sector = (int) x;
        int up = Math.round(200 * (x - sector)) + 40;
        int down = 240 - up + 40;
        int[][] rgb = {{240, up, 40}, {down, 240, 40}, {40, 240, up}, {40, down, 240}, {up, 40, 240}, {240, 40, down}};
        int[] c = rgb[sector % 6];
        return c[0] << 16 | c[1] << 8 | c[2];
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
