package stub.store;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stub.store.Json.obj;

/**
 * Stand-in for the store's API server, which can't be had here. Plain JDK (com.sun.net.httpserver): it listens on
 * 127.0.0.1 at the given port and answers under /market/ (the app's base address http://127.0.0.1:8765/market)
 * from its own data (Store): a small catalogue, comments, users, wishes, reports, purchases, inbox, redeem codes.
 * Replies are computed from that data and from what the app posts; files (APKs, icons) are made by Files.
 *
 * Run: java -cp target/classes stub.store.StoreServer 8765. In tests: StoreServer.start(port) ... stop().
 * No payment is ever taken: a paid app or in-app product is owned after a test calls setPaid / setInAppPaid, or is
 * bought from the wallet, whose credit grows only by card payments a test lets through (setCardPaid) and the small
 * redeem codes; bank and operator payments go through only after setPaymentsPaid(true).
 *
 * Errors are replied with a non-2xx status and the body {s: code, m: message} (sword's ErrorBody): 401 for an
 * unknown token or none with no udk (the app then asks /token), 403 to the check of a device not registered (the app then posts /registerdevice),
 * 440 for a request that needs the user signed in.
 */
public final class StoreServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    /** The package of the store's own app (the program's manifest package). */
    static final String CLIENT_PACKAGE = "ir.quavilin.android.iranapp";

    private final HttpServer http;
    private final Store store = new Store();
    private final Payments payments = new Payments(store);
    private final Pages pages;
    private final MyApps myApps;
    private final String base;
    /** The store's own app once a test has published a newer version of it (setClientVersion), else null. */
    private Store.App client;
    /** The line app files go over: "open", "held" (replies wait after their headers) or "cut" (replies end short). */
    private String fileLine = "open";

    private StoreServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/market/";
        pages = new Pages(store, base);
        myApps = new MyApps(store, pages);
        http.createContext("/market/", this::handle);
        // Daemon threads: a test that forgets stop() does not keep its JVM alive.
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "store-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static StoreServer start(int port) throws IOException {
        StoreServer server = new StoreServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The base address, e.g. http://127.0.0.1:8765/market/ */
    public String baseUrl() {
        return base;
    }

    /** Marks a paid app as paid, for every caller (tests only; no payment is ever taken here). */
    public void setPaid(String packageName) {
        synchronized (store) {
            store.paidApps.computeIfAbsent(Store.EVERYONE, k -> new HashSet<>()).add(packageName);
        }
    }

    /** Makes the outside payments (card, bank, operator) succeed from now on (tests only). */
    public void setPaymentsPaid(boolean paid) {
        synchronized (store) {
            store.paymentsPaid = paid;
        }
    }

    /** Lets orders of an in-app product complete as paid, for every caller (tests only). */
    public void setInAppPaid(String packageName, String sku) {
        synchronized (store) {
            store.paidInApp.add(packageName + "/" + sku);
        }
    }

    /** The text of what is new in the client's version (HTML), served at changes (tests only). */
    public void setClientChanges(String html) {
        synchronized (store) {
            store.clientChanges = html;
        }
    }

    /** While on, every request is answered 503, the server's maintenance status (tests only). */
    public void setUnderMaintenance(boolean on) {
        synchronized (store) {
            store.underMaintenance = on;
        }
    }

    /**
     * Publishes this newer version of the store's own app (tests only): from now on every reply offers it in its
     * Update-Available header (SelfUpdate: the app's element, f forced, s silent), and its file is served.
     */
    public void setClientVersion(int versionCode) {
        synchronized (store) {
            client = new Store.App(CLIENT_PACKAGE, "Store", "tools", "Store Team", versionCode, 0, 0x3060a0, 16);
        }
    }

    /** From now on app files send their headers and then wait, as on a stalled line, until released or cut (tests only). */
    public void holdFiles() {
        setFileLine("held");
    }

    /** The waiting app files and later ones go through (tests only). */
    public void releaseFiles() {
        setFileLine("open");
    }

    /** The line drops: the waiting app files and later ones end after their headers (tests only). */
    public void cutFiles() {
        setFileLine("cut");
    }

    private void setFileLine(String line) {
        synchronized (store) {
            fileLine = line;
            store.notifyAll();
        }
    }

    /** Lets card (MPL) payments of this amount go through, for every caller (tests only). */
    public void setCardPaid(long amount) {
        payments.setCardPaid(amount);
    }

    /** What the app posted, for tests: "comments", "wishes", "reports", "devices", "contact", "logs", "bundling", "tokens", "clientids", "referrals". */
    public String posted(String what) {
        synchronized (store) {
            switch (what) {
                case "comments": {
                    List<Object> list = new ArrayList<>();
                    for (Store.Comment c : store.comments) list.add(obj("p", c.packageName, "u", c.userId, "b", c.body, "r", c.rating));
                    return Json.write(list);
                }
                case "replies": {
                    List<Object> list = new ArrayList<>();
                    for (Store.Comment c : store.comments) for (Store.Comment r : c.replies) list.add(obj("to", c.id, "u", r.userId, "b", r.body));
                    return Json.write(list);
                }
                case "wishes": return Json.write(store.wishes);
                case "reports": return Json.write(store.reports);
                case "devices": return Json.write(store.devices);
                case "contact": return Json.write(store.contactMessages);
                case "logs": return Json.write(myApps.uploadedLogs);
                case "bundling": return Json.write(myApps.bundlingReports);
                case "tokens": return Json.write(store.pushTokens);
                case "clientids": return Json.write(store.clientIds);
                case "referrals": return Json.write(myApps.referral.invitedBy);
                default: throw new IllegalArgumentException(what);
            }
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("store stand-in at " + server.baseUrl());
        Thread.currentThread().join(); // serves until the process is stopped
    }

    /** One request: its path under /market/, query, form fields, JSON body and caller. */
    static final class Call {
        final HttpExchange exchange;
        final String path;
        final Map<String, String> query;
        final Map<String, String> form;
        final String body;
        /** The caller: the signed-in user's id, else the device's udk. */
        String owner;
        /** The calling device (the udk its token was given for). */
        String udk;
        Store.User user;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath().substring("/market/".length());
            this.query = decode(exchange.getRequestURI().getRawQuery());
            byte[] bytes = readAll(exchange.getRequestBody());
            this.body = new String(bytes, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            this.form = type != null && type.startsWith("application/x-www-form-urlencoded") ? decode(body) : new LinkedHashMap<>();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A form field, else a query parameter. */
        String param(String name) {
            String value = form.get(name);
            return value != null ? value : query.get(name);
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        String segment(int index) {
            String[] parts = path.split("/");
            return index < parts.length ? parts[index] : null;
        }
    }

    /** An error reply: HTTP status plus ErrorBody {s, m}. */
    static final class Failure extends RuntimeException {
        final int httpStatus;
        final int code;

        Failure(int httpStatus, int code, String message) {
            super(message);
            this.httpStatus = httpStatus;
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Object reply;
            synchronized (store) {
                if (store.underMaintenance) throw new Failure(503, 503, "under maintenance");
                identify(call);
                if (client != null) {
                    Map<String, Object> update = pages.app(client, Pages.APP_ROW, call.owner);
                    update.put("f", false);
                    update.put("s", false);
                    exchange.getResponseHeaders().set("Update-Available", Json.write(update));
                }
                reply = route(call);
            }
            if (reply instanceof byte[]) return; // a file, already sent
            send(exchange, 200, Json.write(reply));
        } catch (Failure f) {
            send(exchange, f.httpStatus, Json.write(obj("s", f.code, "m", f.getMessage())));
        } catch (IllegalArgumentException e) {
            send(exchange, 400, Json.write(obj("s", 400, "m", "bad request: " + e.getMessage())));
        } catch (RuntimeException e) {
            send(exchange, 500, Json.write(obj("s", 500, "m", String.valueOf(e))));
        } finally {
            exchange.close();
        }
    }

    /**
     * Who calls: the Authorization token's device (udk) and signed-in user, or the udk header the app sends before it
     * has a token. As the app's error handlers expect, an unknown token, no token on the check, or neither token nor
     * udk gets 401 (the app then asks /token), and the check of a device that has not
     * registered gets 403 with a Register-Token header (the app then posts /registerdevice). Exempt: token itself,
     * and what the app loads without its headers (icons, the card library's request, the bank page).
     */
    private void identify(Call call) {
        String first = call.segment(0);
        if ("token".equals(first) || "icons".equals(first) || "mpl".equals(first) || "bank".equals(first)) {
            call.owner = call.header("udk");
            return;
        }
        // The app sends either its token or, before it has one, its device id (udk).
        String token = call.header("Authorization");
        // The check, where every start begins, wants a token: without one the app fetches it first.
        boolean tokenNeeded = token == null && (call.header("udk") == null || "check".equals(first));
        if (tokenNeeded || token != null && !store.tokenDevices.containsKey(token)) {
            throw new Failure(401, 401, token == null ? "a token is required" : "unknown token");
        }
        call.udk = token != null ? store.tokenDevices.get(token) : call.header("udk");
        if ("check".equals(first) && !store.devices.containsKey(call.udk)) {
            String registerToken = "rt-" + store.nextId();
            store.registerTokens.add(registerToken);
            call.exchange.getResponseHeaders().set("Register-Token", registerToken);
            throw new Failure(403, 403, "device not registered");
        }
        String userId = token == null ? null : store.tokenUsers.get(token);
        call.user = userId == null ? null : store.users.get(userId);
        call.owner = userId != null ? userId : call.udk;
    }

    /** registerdevice (form device_info, header Register-Token from the 403 that asked for it). */
    private Object registerDevice(Call call) {
        String registerToken = call.header("Register-Token");
        if (registerToken != null && !store.registerTokens.remove(registerToken)) {
            throw new Failure(400, 400, "unknown Register-Token");
        }
        String info = call.param("device_info");
        if (info == null || info.isEmpty()) throw new Failure(400, 400, "device_info is required");
        store.devices.put(call.udk, info);
        return true;
    }

    private Object route(Call call) throws IOException {
        String first = call.segment(0);
        switch (first == null ? "" : first) {
            case "token": return token(call);
            case "check": return check(call);
            case "registerdevice": return registerDevice(call);
            case "page": return "drawer".equals(call.segment(1)) ? pages.drawer(call.user, call.intParam("page", 1)) : pages.home(call.owner);
            case "list": return pages.page(pages.apps(store.appsIn(call.segment(1)), Pages.APP_ROW, call.owner),
                    "list/" + call.segment(1), call.intParam("page", 1));
            case "detail": return pages.detail(app(call.segment(1)), call.owner);
            case "comments": return pages.commentList(app(call.segment(1)), call.owner, call.intParam("page", 1));
            case "comment": return comment(call);
            case "wish": return wish(call);
            case "report": return report(call);
            case "video": return obj("videoshow", obj("file_link", pages.url("files/" + app(call.segment(1)).packageName + ".mp4"), "videovisit", null));
            case "files": return file(call);
            case "icons": return icon(call);
            case "data": return downloadData(call);
            case "download": return download(call);
            case "search": return "suggest".equals(call.segment(1)) ? suggest(call) : search(call);
            case "sync": return sync(call);
            case "uninstalled": return uninstalled(call);
            case "wished": return pages.page(pages.apps(wished(requireUser(call).id), Pages.APP_STATEFUL, call.owner),
                    "wished", call.intParam("page", 1));
            case "tokens":
                for (Object token : (List<?>) Json.parse(call.body)) addPushToken(call, String.valueOf(token));
                return true;
            case "fcm":
                addPushToken(call, call.param("token"));
                return obj("success", true);
            case "clientid":
                store.clientIds.put(requireOwner(call), call.param("client_id"));
                return true;
            case "login": return login(call);
            case "login-number": return phoneNumber(call, "login");
            case "login-verify": return phoneVerify(call, "login");
            case "number": return call.segment(1) != null && call.segment(1).endsWith("verify")
                    ? phoneVerify(call, call.segment(1)) : phoneNumber(call, call.segment(1));
            case "signup": return signUp(call);
            case "user": return pages.iaUser(requireUser(call));
            case "profile": return Profile.handle(store, pages, call);
            case "logout": return logout(call);
            case "password": return password(call);
            case "inbox": return inbox(call);
            case "redeem": return redeem(call);
            case "intent": return intent(call);
            case "app": return appPurchase(call);
            case "bank": return bankPage(call);
            case "mpl-confirm": return mplConfirm(call);
            case "operator-payment-request":
            case "operator-pay":
                return operatorPayment(call);
            case "iab": return inApp(call);
            case "inapp-buy": return inAppBuy(call);
            case "charge": case "mpl-token": case "mpl-verify": case "mpl": return payments.handle(call);
            case "changes": return store.clientChanges;
            case "widget": return myApps.widget(call.owner);
            case "invite": return myApps.invite();
            case "invite-link": return myApps.inviteLink(requireUser(call));
            case "points": case "gift": return myApps.referral.handle(call);
            case "jackpot": return Jackpot.handle(store, pages, myApps.referral, call);
            case "logs": return myApps.logs(call.param("l"));
            case "bundling": return myApps.bundling(call.owner, call.param("pkg"), call.param("installed"), call.param("logging"));
            case "about": return pages.aboutUs();
            case "contact":
                store.contactMessages.add(call.param("email") + ": " + call.param("message"));
                return true;
            default: throw new Failure(404, 404, "no such path: " + call.path);
        }
    }

    // ---- start: token, check ----

    private Object token(Call call) {
        String udk = call.param("udk");
        if (udk == null || udk.isEmpty()) throw new Failure(400, 400, "udk is required");
        String token = "tk-" + UUID.randomUUID();
        store.tokenDevices.put(token, udk);
        return obj("a", token);
    }

    /** Static data newer than the versions the app's Static-Data header names, the signed-in user and commands. */
    private Object check(Call call) {
        int resources = 0, gateways = 0, toc = 0;
        String header = call.header("Static-Data");
        if (header != null) {
            Matcher m = Pattern.compile("Resources=(\\d+); Gateways=(\\d+)-[^;]*; Toc=(\\d+)").matcher(header);
            if (m.find()) {
                resources = Integer.parseInt(m.group(1));
                gateways = Integer.parseInt(m.group(2));
                toc = Integer.parseInt(m.group(3));
            }
        }
        List<Object> staticData = new ArrayList<>();
        if (resources < store.prefixesVersion) {
            staticData.add(obj("t", 1, "v", store.prefixesVersion, "p", obj("m", base)));
        }
        if (gateways < store.gatewaysVersion) {
            staticData.add(obj("t", 2, "v", store.gatewaysVersion, "av", store.gatewaysVersion, "g", Arrays.asList(
                    obj("ty", "WALLET", "t", "Wallet", "d", "Pay from your credit", "i", base + "icons/gateway-wallet.png"),
                    obj("ty", "BANK", "t", "Bank card", "d", "Pay with a bank card", "i", base + "icons/gateway-bank.png"),
                    obj("ty", "MPL", "t", "Card (MPL)", "d", "Pay with a card in the app", "i", base + "icons/gateway-mpl.png"),
                    // dial codes (UssdRequest): %1$s the price and a 0, %3$s the user id, %4$s the in-app order
                    obj("ty", "USSD", "t", "USSD", "d", "Pay by dialling a code", "i", base + "icons/gateway-ussd.png",
                            "bc", "*733*1*%1$s*%3$s#", "ic", "*733*2*%1$s*%4$s#", "cc", "*733*3*%1$s*%3$s#"),
                    obj("ty", "OPERATOR", "t", "Mobile operator", "d", "Pay from your phone bill", "i", base + "icons/gateway-operator.png"))));
        }
        if (toc < store.configVersion) {
            staticData.add(config());
        }
        // The notification is the newest message the app has not pulled yet (ids above last_pull_id).
        Map<String, Object> notification = null;
        int lastPulled = call.intParam("last_pull_id", 0);
        if (call.owner != null) {
            for (Store.Message m : store.messagesOf(call.owner)) {
                if (m.id > lastPulled) {
                    notification = obj("i", String.valueOf(m.id), "tt", m.title, "d", m.body,
                            "nt", pages.target(Pages.INBOX_DETAIL, String.valueOf(m.id), m.title, "inbox/detail"), "nd", true, "tp", 0);
                }
            }
        }
        return obj("n", notification, "s", staticData, "us", call.user == null ? null : pages.iaUser(call.user), "c", new ArrayList<>());
    }

    /** The app's configuration (AppConfig, t=3, with its Toc): every URL points back at this server. */
    private Map<String, Object> config() {
        Map<String, Object> home = pages.target(Pages.HOME, "home", "Home", "page/home");
        Map<String, Object> toc = obj("v", store.configVersion, "id", "toc-" + store.configVersion,
                "drawer", pages.target(Pages.LIST, "drawer", "Menu", "page/drawer"),
                "dataUrl", base + "data",
                "uninstalledDetailsUrl", base + "uninstalled",
                "logoutUrl", base + "logout",
                "productsUrl", base + "iab/products",
                "purchasesUrl", base + "iab/purchases",
                "purchaseHistoriesUrl", base + "iab/histories",
                "consumeUrl", base + "iab/consume",
                "inAppStatusUrl", base + "iab/status",
                "confirmMplUrl", base + "mpl-confirm",
                "widgetUrl", base + "widget",
                "universe", home,
                "bundling", obj("url", base + "bundling", "packageName", MyApps.BUNDLED_PACKAGE, "element", MyApps.bundlingDialog()));
        return obj("t", 3, "v", store.configVersion,
                "home", home,
                "root", home,
                "search", pages.target(Pages.SEARCH, "search", "Search", "search"),
                // the app's own pages: their data is on the device, so their url is the app's placeholder "NONE"
                "updates", obj("e_a", Pages.UPDATES, "e_i", "updates", "tt", "Updates", "u", "NONE"),
                "downloads", obj("e_a", Pages.DOWNLOADS, "e_i", "downloads", "tt", "Downloads", "u", "NONE"),
                "searchParam", obj("u", base + "search/suggest", "p", "q", "qt", null),
                "toc", toc,
                "baseUrl", base,
                "messageTargetUrl", base + "inbox/target",
                "removeMessageUrl", base + "inbox/remove",
                "fcmUrl", base + "fcm",
                "tokenSyncUrl", base + "tokens",
                "appSyncUrl", base + "sync",
                "logsUrl", base + "logs",
                "wishUrl", base + "wish",
                "redeemUrl", base + "redeem",
                // the number the verification codes come from, as SMS (5 digits; t: 103 signed out, 104 signed in)
                "sms", Arrays.asList(obj("n", SMS_SENDER, "l", 5, "t", "103", "p", "[0-9]+", "a", true),
                        obj("n", SMS_SENDER, "l", 5, "t", "104", "p", "[0-9]+", "a", true)),
                "setPasswordUrl", base + "password/set",
                "changePasswordUrl", base + "password/change",
                "recoverPasswordUrl", base + "password/recover",
                "loginUrl", base + "login",
                "registerUrl", base + "signup",
                "userUrl", base + "user",
                "appBuyUrl", base + "app/buy",
                "appStatusUrl", base + "app/status",
                "chargeAmountsUrl", base + "charge/amounts",
                "bankGatewayUrl", base + "bank",
                "clientIdUrl", base + "clientid",
                "lastChangesUrl", base + "changes",
                "addNumberApi", obj("url", base + "number/add", "paramKey", "n"),
                "verifyNumberApi", obj("url", base + "number/verify", "paramKey", "t"),
                "editNumberApi", obj("url", base + "number/edit", "paramName", "n"),
                // no operator here puts the caller's number in the headers
                "headerVerify", obj("enabled", false),
                "registerNumberApi", obj("url", base + "number/register"),
                "registerVerifyApi", obj("url", base + "number/register-verify", "idKey", "t", "phoneKey", "n", "codeKey", "k", "nameKey", "name"),
                "numberRegistration", obj("url", base + "number/register", "phoneKey", "n", "emailKey", "email"));
    }

    // ---- catalogue ----

    private Store.App app(String packageName) {
        Store.App app = packageName == null ? null : store.apps.get(packageName);
        if (app == null && client != null && client.packageName.equals(packageName)) app = client;
        if (app == null) throw new Failure(404, 404, "no such app: " + packageName);
        return app;
    }

    private boolean paid(String owner, Store.App app) {
        return store.isPaid(owner, app.packageName);
    }

    private Object search(Call call) {
        String query = call.param("q");
        List<Object> elements = pages.apps(store.search(query), Pages.APP_ROW, call.owner);
        return pages.page(elements, "search?q=" + encode(query), call.intParam("page", 1));
    }

    /** Suggestions while the user types (ServerQueryTask.SearchResponse): the titles of the apps the query finds. */
    private Object suggest(Call call) {
        List<Object> titles = new ArrayList<>();
        for (Store.App app : store.search(call.param("q"))) titles.add(app.title);
        return obj("e", titles);
    }

    /**
     * The store's apps among the installed ones, each at the catalogue's version (the app marks them installed, and
     * updatable where its own version is older). The body is {i: installed apps, m: monitor events};
     * i is read as a list of {p: package, v: version code} or as an object package -> version code.
     */
    @SuppressWarnings("unchecked")
    private Object sync(Call call) {
        Map<String, Object> installed = new LinkedHashMap<>();
        Object parsed = call.body.isEmpty() ? null : Json.parse(call.body);
        Object info = parsed instanceof Map ? ((Map<String, Object>) parsed).get("i") : parsed;
        if (info instanceof Map) {
            installed.putAll((Map<String, Object>) info);
        } else if (info instanceof List) {
            for (Object item : (List<Object>) info) {
                if (item instanceof Map) installed.put(String.valueOf(((Map<String, Object>) item).get("p")), ((Map<String, Object>) item).get("v"));
            }
        }
        List<Object> updates = new ArrayList<>();
        for (Map.Entry<String, Object> e : installed.entrySet()) {
            Store.App app = store.apps.get(e.getKey());
            if (app != null) {
                updates.add(pages.app(app, Pages.APP_ROW, call.owner));
            }
        }
        return updates;
    }

    /** Apps the caller wished or paid for (for the "not installed" list). */
    private Object uninstalled(Call call) {
        List<Store.App> list = new ArrayList<>();
        for (Store.App app : store.apps.values()) {
            if (store.isWished(call.owner, app.packageName) || app.price > 0 && paid(call.owner, app)) list.add(app);
        }
        return pages.apps(list, Pages.APP_ROW, call.owner);
    }

    /** The user's wished apps (the wished page: stateful rows, signed in only). */
    private List<Store.App> wished(String owner) {
        List<Store.App> list = new ArrayList<>();
        for (Store.App app : store.apps.values()) if (store.isWished(owner, app.packageName)) list.add(app);
        return list;
    }

    private void addPushToken(Call call, String token) {
        if (token == null || token.isEmpty()) throw new Failure(400, 400, "token is required");
        store.pushTokens.computeIfAbsent(requireOwner(call), k -> new HashSet<>()).add(token);
    }

    // ---- comments, wishes, reports ----

    private Object comment(Call call) {
        String action = call.segment(1);
        if ("send".equals(action)) {
            Store.User user = requireUser(call);
            Store.App app = app(call.segment(2));
            int rating = call.intParam("rating", 0);
            if (rating < 0 || rating > 5) throw new Failure(400, 400, "rating must be 0 to 5");
            Store.Comment c = null;
            for (Store.Comment old : store.commentsOf(app.packageName)) if (old.userId.equals(user.id)) c = old;
            int version = call.intParam("installed_version_code", app.versionCode);
            String body = call.param("body");
            if (c == null) {
                c = store.addComment(app.packageName, user.id, body, rating, version);
            } else {
                if (body != null) c.body = body;
                c.rating = rating;
                c.versionCode = version;
            }
            return obj("r", c.rating, "b", c.body, "v", c.versionCode, "c", c.date);
        }
        Store.Comment c = store.comment(Integer.parseInt(call.segment(2)));
        if (c == null) throw new Failure(404, 404, "no such comment");
        switch (action) {
            case "like": {
                String who = requireOwner(call);
                if (c.likes.contains(who) || c.dislikes.contains(who)) throw new Failure(400, 466, "already voted");
                ("1".equals(call.param("like")) ? c.likes : c.dislikes).add(who);
                return pages.rating(c, who);
            }
            case "reply": {
                Store.User user = requireUser(call);
                String body = call.param("body");
                if (body == null || body.trim().isEmpty()) throw new Failure(400, 400, "body is required");
                c.replies.add(new Store.Comment(store.nextId(), c.packageName, user.id, body, 0, c.versionCode));
                return true;
            }
            case "report":
                store.reports.add(reportOf(call, "comment", String.valueOf(c.id)));
                return obj("success", true, "message", "Report received");
            default: throw new Failure(404, 404, "no such comment action");
        }
    }

    private Object wish(Call call) {
        String owner = requireOwner(call);
        Store.App app = app(call.param("packageName"));
        boolean wish = !"0".equals(call.param("wish")) && !"false".equals(call.param("wish"));
        java.util.Set<String> set = store.wishes.computeIfAbsent(owner, k -> new HashSet<>());
        if (wish) set.add(app.packageName);
        else set.remove(app.packageName);
        return wish;
    }

    private Object report(Call call) {
        String appId = call.param("app_id");
        if (appId == null || !store.apps.containsKey(appId)) throw new Failure(404, 404, "no such app: " + appId);
        store.reports.add(reportOf(call, "app", appId));
        return obj("success", true, "message", "Report received");
    }

    private Map<String, String> reportOf(Call call, String kind, String id) {
        Map<String, String> report = new LinkedHashMap<>(call.form);
        report.put("kind", kind);
        report.put("id", id);
        report.put("by", call.owner);
        return report;
    }

    // ---- downloads ----

    /** Download link of an app (query id, app_version_code): the APK unless the app is paid and not bought. */
    private Object downloadData(Call call) {
        Store.App app = app(call.param("id"));
        if (!paid(call.owner, app)) throw new Failure(402, 402, "buy " + app.title + " first");
        return obj("ap", pages.remoteFile(app), "pa", null, "ad", new ArrayList<>(), "cp", obj("c", true, "m", null));
    }

    /** Download link for a download element: {c: has file, ap: file, m: message}. */
    private Object download(Call call) {
        Store.App app = app(call.segment(1));
        boolean paid = paid(call.owner, app);
        return obj("c", paid, "ap", paid ? pages.remoteFile(app) : null, "m", paid ? null : "buy " + app.title + " first");
    }

    /** GET files/<package>-<version>.apk, with HTTP Range. */
    private Object file(Call call) throws IOException {
        String name = call.segment(1);
        if (client != null && (client.packageName + "-" + client.versionCode + ".apk").equals(name)) {
            return sendBytes(call.exchange, client.apk, "application/vnd.android.package-archive", true);
        }
        for (Store.App app : store.apps.values()) {
            if ((app.packageName + "-" + app.versionCode + ".apk").equals(name)) {
                if (!paid(call.owner, app)) throw new Failure(402, 402, "buy " + app.title + " first");
                app.installs++;
                return sendBytes(call.exchange, app.apk, "application/vnd.android.package-archive", true);
            }
        }
        throw new Failure(404, 404, "no such file");
    }

    private Object icon(Call call) throws IOException {
        String name = call.segment(1);
        if (name == null || !name.endsWith(".png")) throw new Failure(404, 404, "no such icon");
        String key = name.substring(0, name.length() - 4);
        Store.App app = store.apps.get(key);
        int color = app != null ? app.color : key.hashCode() & 0xffffff;
        return sendBytes(call.exchange, Files.png(color, 48, 48), "image/png");
    }

    // ---- account ----

    private Object login(Call call) {
        Store.User user = store.userByEmail(call.param("email"));
        // The app tells these apart: 444 no such e-mail, 445 wrong password.
        if (user == null) throw new Failure(400, 444, "no account with this email");
        if (user.password == null || !user.password.equals(call.param("password"))) {
            throw new Failure(400, 445, "wrong password");
        }
        return signIn(call, user);
    }

    private Object signUp(Call call) {
        String email = call.param("email");
        String password = call.param("password");
        if (email == null || !email.contains("@")) throw new Failure(400, 444, "invalid email");
        if (password == null || password.length() < 6) throw new Failure(400, 445, "password is too short");
        if (store.userByEmail(email) != null) throw new Failure(400, 442, "email already registered");
        Store.User user = new Store.User("u" + store.nextId(), email, call.param("name"), password);
        store.users.put(user.id, user);
        return signIn(call, user);
    }

    private Object signIn(Call call, Store.User user) {
        String token = call.header("Authorization");
        if (token == null) throw new Failure(401, 401, "a token is required");
        store.tokenUsers.put(token, user.id);
        return pages.iaUser(user);
    }

    /**
     * A phone number (form "n") for login, registration or adding: a code is "sent" (kept here; a test reads it
     * with verificationCode), and the reply carries the verification token. With "vn" (login) the code comes
     * in the same request. Replies are EditNumberResponse {success, verified, type, action, message, error, token, ...}.
     */
    private Object phoneNumber(Call call, String mode) {
        String phone = call.param("n");
        if ("edit".equals(mode) && (phone == null || phone.isEmpty())) {
            Store.User user = requireUser(call);
            user.phone = null;
            return obj("success", true, "action", "remove", "user", pages.iaUser(user));
        }
        String kind = "edit".equals(mode) ? "add" : mode;
        String type = "add".equals(kind) ? kind : kind + "-number";  // the step the verify page restarts its timer for
        if (!validPhone(phone)) {
            return obj("success", false, "error", "invalid phone number", "action", mode, "type", type);
        }
        if (call.param("ref") != null) myApps.referral.invitedBy.put(phone, call.param("ref"));
        String verifyCode = call.param("vn");
        if (verifyCode != null && !verifyCode.isEmpty()) {
            String pendingToken = null;
            for (Map.Entry<String, String[]> e : store.phoneCodes.entrySet()) {
                if (e.getValue()[0].equals(phone)) pendingToken = e.getKey();
            }
            return verify(call, pendingToken, verifyCode, null);
        }
        String token = null;  // a new code for a number still waiting keeps its key (the verify page's "resend" keeps the one it has)
        for (Map.Entry<String, String[]> e : store.phoneCodes.entrySet()) {
            if (e.getValue()[0].equals(phone) && e.getValue()[2].equals(kind)) token = e.getKey();
        }
        if (token == null) token = "vt-" + store.nextId();
        String code = String.valueOf(10000 + new java.util.Random().nextInt(90000));
        store.phoneCodes.put(token, new String[]{phone, code, kind});
        return obj("success", true, "verified", false, "action", "add", "needs_verification", true, "expires_in", 120, "token", token,
                "type", type, "message", "code sent to " + phone);
    }

    /**
     * The verify page posts the typed code under the api's first key (t) and the verification key under "k";
     * the reply's type names the request (verify, login-verify, register-verify) and its account holds the user.
     */
    @SuppressWarnings("unchecked")
    private Object phoneVerify(Call call, String mode) {
        Map<String, Object> reply = (Map<String, Object>) verify(call, call.param("k"), call.param("t"), call.param("name"));
        reply.put("type", "login".equals(mode) ? "login-verify" : mode);
        reply.put("account", obj("user", reply.get("user")));
        return reply;
    }

    private Object verify(Call call, String token, String code, String name) {
        String[] pending = token == null ? null : store.phoneCodes.get(token);
        if (pending == null || !pending[1].equals(code)) {
            return obj("success", false, "verified", false, "error", "wrong code", "message", "wrong code");
        }
        store.phoneCodes.remove(token);
        String phone = pending[0];
        Store.User user;
        if ("add".equals(pending[2])) {
            user = requireUser(call);
            user.phone = phone;
        } else {
            user = store.userByPhone(phone);
            if (user == null) {
                user = new Store.User("u" + store.nextId(), null, name, null);
                user.phone = phone;
                store.users.put(user.id, user);
            }
            signIn(call, user);
        }
        return obj("success", true, "verified", true, "type", pending[2], "message", "verified", "user", pages.iaUser(user));
    }

    /** The sender of the verification SMS (the app's AppConfig "sms" entries name it). */
    public static final String SMS_SENDER = "300012345";

    /** The last code "sent" to a phone number (tests only: the stand-in of the SMS). */
    public String verificationCode(String phone) {
        synchronized (store) {
            String code = null;
            for (String[] pending : store.phoneCodes.values()) if (pending[0].equals(phone)) code = pending[1];
            return code;
        }
    }

    private Object logout(Call call) {
        requireUser(call);
        store.tokenUsers.remove(call.header("Authorization"));
        return true;
    }

    private Object password(Call call) {
        String action = call.segment(1);
        if ("recover".equals(action)) {
            if (store.userByEmail(call.param("email")) == null) throw new Failure(400, 444, "no account with this email");
            return true;
        }
        Store.User user = requireUser(call);
        // The app tells these apart: 447 no password yet (change) or one already (set), 445 wrong password.
        if ("change".equals(action) == (user.password == null)) {
            throw new Failure(400, 447, user.password == null ? "no password set" : "password already set");
        }
        if ("change".equals(action) && !user.password.equals(call.param("password"))) throw new Failure(400, 445, "wrong password");
        String next = call.param("new_password");
        if (next == null || next.length() < 6) throw new Failure(400, 446, "password is too short");
        if (!next.equals(call.param("new_password_repeat"))) throw new Failure(400, 446, "passwords differ");
        user.password = next;
        return true;
    }

    // ---- inbox, redeem ----

    /**
     * inbox: the caller's messages (InboxModel {e, p}); inbox/detail (i) one message, now read; inbox/target (id, iid)
     * where a message leads {t, umc, btn} (its app's detail page, or for a message without an app its message page, atom 125); inbox/remove (i, iid) {success, umc}. umc is the unread count as a text element (the app stores it by id for the badges that show it).
     */
    private Object inbox(Call call) {
        String owner = requireOwner(call);
        String action = call.segment(1);
        if (action == null) {
            List<Object> items = new ArrayList<>();
            for (Store.Message m : store.messagesOf(owner)) items.add(pages.message(m));
            return pages.page(items, "inbox", call.intParam("page", 1));
        }
        Store.Message m = store.message(call.intParam(action.equals("target") ? "id" : "i", -1));
        if (m == null || m.removed || m.userKey != null && !m.userKey.equals(owner)) throw new Failure(404, 404, "no such message");
        switch (action) {
            case "remove":
                m.removed = true;
                return obj("success", true, "umc", unreadText(owner));
            case "detail":
                m.read = true;
                return pages.message(m);
            case "target": {
                m.read = true;
                Store.App app = m.targetPackage == null ? null : store.apps.get(m.targetPackage);
                return obj("t", app == null ? pages.target(Pages.INBOX_DETAIL, String.valueOf(m.id), m.title, "inbox/detail")
                        : pages.detailTarget(app), "umc", unreadText(owner), "btn", null);
            }
            default: throw new Failure(404, 404, "no such inbox request");
        }
    }

    /**
     * A link the app was opened with (form url): the detail page of the app it names (?id= or its last segment); 444 for
     * the store's own list pages (search, list), which the app opens as a list; any other link is no page of the store:
     * the intent chooser (intentChooserAtom "107"), whose button opens the link in another app.
     */
    private Object intent(Call call) {
        String url = call.param("url");
        String pkg = null;
        if (url != null) {
            java.net.URI uri = java.net.URI.create(url);
            if (uri.getQuery() != null)
                for (String pair : uri.getQuery().split("&"))
                    if (pair.startsWith("id=")) pkg = pair.substring(3);
            if (pkg == null && uri.getPath() != null) pkg = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
        }
        Store.App app = pkg == null ? null : store.apps.get(pkg);
        if (app == null && url != null && url.matches("https?://127\\.0\\.0\\.1(:\\d+)?/market/(search|list/)[^#]*"))
            throw new Failure(404, 444, "no page for this link");
        if (app == null) return obj("e_a", "107", "e_i", url, "u", url);
        Map<String, Object> target = pages.detailTarget(app);
        target.put("p", app.packageName);
        return target;
    }

    private Map<String, Object> unreadText(String owner) {
        return obj("e_i", "inbox-unread", "tx", String.valueOf(store.unreadCount(owner)));
    }

    private Object redeem(Call call) {
        Store.User user = requireUser(call);
        String code = call.param("code");
        Integer amount = store.redeemCodes.remove(code);
        if (amount == null && store.usedRedeemCodes.contains(code)) throw new Failure(400, 449, "code already used");
        if (amount == null) throw new Failure(400, 444, "wrong code");
        store.usedRedeemCodes.add(code);
        user.credit += amount;
        return obj("b", obj("e_i", "credit", "tx", amount + " added, credit " + user.credit), "ra", amount);
    }

    // ---- buying ----

    /**
     * app/status and app/buy (?packageName=&appVersionCode=), signed in only (440). No payment is taken here: a paid
     * app is owned after setPaid, or bought from the wallet's credit; with too little credit buying fails with 458.
     */
    private Object appPurchase(Call call) {
        if (call.user == null) throw new Failure(400, 440, "sign in first");
        Store.App app = app(call.param("packageName"));
        boolean owned = paid(call.owner, app);
        Map<String, Object> billingApp = obj("ap", pages.remoteFile(app), "pa", null, "ad", new ArrayList<>(),
                "cp", obj("c", true, "m", null), "e", new ArrayList<>());
        if ("status".equals(call.segment(1))) {
            return obj("b", call.user.credit, "o", owned, "p", false, "a", owned ? billingApp : null);
        }
        if (owned) return billingApp;
        // Bought from the wallet: its credit comes only from card payments a test set paid, or redeem codes.
        if (call.user.credit < app.price) throw new Failure(400, 458, "not enough credit");
        call.user.credit -= app.price;
        store.paidApps.computeIfAbsent(call.owner, k -> new HashSet<>()).add(app.packageName);
        return billingApp;
    }

    /**
     * operator-payment-request (mobile, amount): a code is "sent" to the number (verificationCode reads it) and the
     * reply asks for it; operator-pay (mobile, otp, amount): with that code, the amount is added to the wallet (a
     * purchase then buys from it) only after setPaymentsPaid(true), otherwise the payment is refused.
     */
    private Object operatorPayment(Call call) {
        Store.User user = requireUser(call);
        String phone = call.param("mobile");
        if (!validPhone(phone)) return obj("success", false, "message", "invalid phone number", "otp", false, "mvf", true);
        if ("operator-payment-request".equals(call.segment(0))) {
            String code = String.valueOf(10000 + new java.util.Random().nextInt(90000));
            store.phoneCodes.put("op-" + store.nextId(), new String[]{phone, code, "operator"});
            return obj("success", true, "otp", true, "mvf", false, "pon", phone, "ext", 120, "message", "code sent to " + phone);
        }
        String token = null;
        for (Map.Entry<String, String[]> e : store.phoneCodes.entrySet()) {
            String[] p = e.getValue();
            if (p[0].equals(phone) && p[2].equals("operator") && p[1].equals(call.param("otp"))) token = e.getKey();
        }
        if (token == null) return obj("success", false, "message", "wrong code");
        store.phoneCodes.remove(token);
        if (!store.paymentsPaid) return obj("success", false, "message", "not paid: no payment is taken here");
        user.credit += call.intParam("amount", 0);
        return obj("success", true, "message", "paid", "s", pages.iaUser(user));
    }

    private boolean validPhone(String phone) {
        return phone != null && phone.matches("\\+?\\d{10,13}");
    }

    /** Toc confirmMplUrl (orderNumber, packageName): {success, a: the app, now owned}. */
    private Object mplConfirm(Call call) {
        boolean paid = payments.isPaid(call.intParam("orderNumber", -1));
        Store.App app = call.param("packageName") == null ? null : store.apps.get(call.param("packageName"));
        if (paid && app != null) {
            store.paidApps.computeIfAbsent(requireOwner(call), k -> new HashSet<>()).add(app.packageName);
        }
        return obj("success", paid, "a", paid && app != null ? pages.app(app, Pages.APP_ROW, call.owner) : null);
    }

    /** AppConfig bankGatewayUrl?amount= : the page the bank web view opens; no payment is taken here. */
    private Object bankPage(Call call) throws IOException {
        String html = "<html><body><h3>Bank payment stand-in</h3><p>Amount: " + call.intParam("amount", 0)
                + "</p><p>" + (store.paymentsPaid ? "Paid." : "Not paid: no payment is taken here.") + "</p></body></html>";
        return sendBytes(call.exchange, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /**
     * The in-app billing requests (?packageName=): iab/products (form sku: JSON array) -> SKU details JSON strings;
     * iab/status (product_id, form d payload) -> Product {t, d, p, pt, rp, b, br}; iab/purchases and iab/histories
     * -> PurchaseResponse; iab/consume?purchaseToken= -> true. Codes: 440 sign in, 420/454 unknown package,
     * 404 unknown sku, 457 not owned.
     */
    private Object inApp(Call call) {
        String action = call.segment(1);
        if (call.user == null) throw new Failure(400, 440, "sign in first");
        if ("consume".equals(action)) {
            Store.InAppPurchase purchase = store.inAppPurchases.get(call.param("purchaseToken"));
            if (purchase == null || purchase.consumed || !purchase.owner.equals(call.owner)) throw new Failure(400, 457, "item not owned");
            purchase.consumed = true;
            return true;
        }
        Store.App app = store.apps.get(call.param("packageName"));
        if (app == null) throw new Failure(400, "products".equals(action) || "status".equals(action) ? 420 : 454, "unknown package");
        switch (action == null ? "" : action) {
            case "products": {
                List<Object> list = new ArrayList<>();
                Object skus = call.param("sku") == null ? null : Json.parse(call.param("sku"));
                for (Map.Entry<String, Integer> p : app.inAppProducts.entrySet()) {
                    if (skus instanceof List && ((List<?>) skus).contains(p.getKey())) {
                        list.add(Json.write(obj("productId", p.getKey(), "type", "inapp", "price", p.getValue() + " IRR",
                                "price_amount_micros", p.getValue() * 1000000L, "price_currency_code", "IRR",
                                "title", p.getKey(), "description", app.title + ": " + p.getKey())));
                    }
                }
                return list;
            }
            case "status": {
                String sku = call.param("product_id");
                Integer price = app.inAppProducts.get(sku);
                if (price == null) throw new Failure(404, 404, "unknown sku");
                for (Store.InAppPurchase p : store.inAppPurchases.values()) {
                    if (p.bought && !p.consumed && p.owner.equals(call.owner) && p.packageName.equals(app.packageName) && p.sku.equals(sku)) {
                        return product(app, sku, price, call.user, p);
                    }
                }
                Store.InAppPurchase order = new Store.InAppPurchase("pt" + store.nextId(), call.owner, app.packageName, sku, call.param("d"));
                store.inAppPurchases.put(order.token, order);
                return product(app, sku, price, call.user, order);
            }
            case "purchases":
            case "histories": {
                ArrayList<String> items = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
                for (Store.InAppPurchase p : store.inAppPurchases.values()) {
                    if (p.bought && p.owner.equals(call.owner) && p.packageName.equals(app.packageName) && (!p.consumed || "histories".equals(action))) {
                        items.add(p.sku);
                        data.add(purchaseData(p));
                        signatures.add("");
                    }
                }
                return obj("purchase_item_list", items, "purchase_data_list", data, "data_signature_list", signatures, "continuation_token", null);
            }
            default: throw new Failure(404, 404, "no such in-app request");
        }
    }

    private Map<String, Object> product(Store.App app, String sku, int price, Store.User user, Store.InAppPurchase purchase) {
        return obj("t", sku, "d", app.title + ": " + sku, "p", price, "pt", purchase.token, "rp", false, "b", user.credit,
                "br", purchase.bought ? obj("purchase_data", purchaseData(purchase), "data_signature", "") : null);
    }

    /** inapp-buy?purchaseToken= : completes an order from iab/status, for a product set paid by setInAppPaid or from the wallet's credit. */
    private Object inAppBuy(Call call) {
        if (call.user == null) throw new Failure(400, 440, "sign in first");
        Store.InAppPurchase order = store.inAppPurchases.get(call.param("purchaseToken"));
        if (order == null || !order.owner.equals(call.owner)) throw new Failure(404, 404, "no such order");
        if (!order.bought) {
            if (!store.paidInApp.contains(order.packageName + "/" + order.sku)) {
                int price = store.apps.get(order.packageName).inAppProducts.get(order.sku);
                if (call.user.credit < price) throw new Failure(400, 458, "not enough credit");
                call.user.credit -= price;
            }
            order.bought = true;
        }
        return obj("purchase_data", purchaseData(order), "data_signature", "");
    }

    private static String purchaseData(Store.InAppPurchase p) {
        return Json.write(obj("orderId", p.token, "packageName", p.packageName, "productId", p.sku, "purchaseTime", p.time,
                "purchaseState", 0, "developerPayload", p.developerPayload, "purchaseToken", p.token));
    }

    // ---- helpers ----

    private static String requireOwner(Call call) {
        if (call.owner == null) throw new Failure(401, 401, "a token or udk is required");
        return call.owner;
    }

    private static Store.User requireUser(Call call) {
        if (call.user == null) throw new Failure(400, 440, "sign in first");
        return call.user;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", "application/json; charset=utf-8");
        headers.set("Server-Time", String.valueOf(System.currentTimeMillis()));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private byte[] sendBytes(HttpExchange exchange, byte[] data, String type) throws IOException {
        return sendBytes(exchange, data, type, false);
    }

    /**
     * Sends a file, or the part of it that a Range header asks for (206), or 416 for a range outside it. An app's file
     * (held) waits after its headers while files are held, and ends short when the line is cut meanwhile.
     */
    private byte[] sendBytes(HttpExchange exchange, byte[] data, String type, boolean held) throws IOException {
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", type);
        headers.set("Accept-Ranges", "bytes");
        int from = 0;
        int to = data.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, data.length - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from >= data.length || from > to) {
                headers.set("Content-Range", "bytes */" + data.length);
                exchange.sendResponseHeaders(416, -1);
                return data;
            }
            status = 206;
            headers.set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        int length = to - from + 1;
        exchange.sendResponseHeaders(status, length);
        if (held && !lineOpen()) return data;
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, length);
        }
        return data;
    }

    /** Waits (giving up the store's lock) while the line is held; false when it is cut. */
    private boolean lineOpen() {
        try {
            while ("held".equals(fileLine)) store.wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return !"cut".equals(fileLine);
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(key, value);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static String encode(String s) {
        try {
            return s == null ? "" : java.net.URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
