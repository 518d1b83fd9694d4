package stub.store;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import static stub.store.Json.obj;

/**
 * Stand-in for the store's jackpot (page atom 129, the app's universe/jackpot): the page (`jackpot`, the model Jackpot:
 * four reels of images, four prizes in the corners) and a spin (`jackpot/spin`, form id = the chosen prize).
 * A prize's locked reels stay on their start image ("seven"), the others turn to a random image; the prize is won
 * when all four reels show the same image. Each signed-in user may spin once a day; each spin is recorded.
 */
final class Jackpot {
    static final String MESSAGE_DIALOG = "132";  // messageDialog: MessageDialogModel
    static final String[] IMAGES = {"seven", "cherry", "bell", "lemon", "star"};
    /** The prizes: id, title, locked reels (more locks: easier to win, smaller prize). */
    static final Object[][] PRIZES = {
            {"chess-pro", "Chess Pro", new boolean[]{false, false, false, false}},
            {"data-1gb", "1 GB of mobile data", new boolean[]{true, false, false, false}},
            {"data-100mb", "100 MB of mobile data", new boolean[]{true, true, false, false}},
            {"wallpapers", "A wallpaper pack", new boolean[]{true, true, true, false}}};
    private static final Map<Store, Jackpot> OF_STORE = new WeakHashMap<>();

    private final Pages pages;
    private final Referral referral;
    private final Random random = new Random();
    private final Map<String, LocalDate> lastSpin = new HashMap<>();
    /** The spins: user, prize, reels, won. */
    final List<Object> spins = new ArrayList<>();

    private Jackpot(Pages pages, Referral referral) {
        this.pages = pages;
        this.referral = referral;
    }

    static Object handle(Store store, Pages pages, Referral referral, StoreServer.Call call) {
        Jackpot jackpot = OF_STORE.computeIfAbsent(store, s -> new Jackpot(pages, referral));
        if (call.user == null) throw new StoreServer.Failure(400, 440, "sign in first");
        if (call.segment(1) == null) return jackpot.page(call.user.id);
        if ("spin".equals(call.segment(1))) return jackpot.spin(call.user.id, call.param("id"));
        throw new StoreServer.Failure(404, 404, "no such request");
    }

    private Map<String, Object> spin(String userId, String prizeId) {
        Object[] prize = prize(prizeId);
        if (prize == null) throw new StoreServer.Failure(404, 404, "no such prize");
        if (LocalDate.now().equals(lastSpin.get(userId))) {
            return obj("success", false, "message", "You have had your spin today; come back tomorrow");
        }
        lastSpin.put(userId, LocalDate.now());
        boolean[] locks = (boolean[]) prize[2];
        String[] reels = new String[4];
        for (int i = 0; i < 4; i++) reels[i] = locks[i] ? IMAGES[0] : IMAGES[random.nextInt(IMAGES.length)];
        boolean won = Arrays.stream(reels).allMatch(reels[0]::equals);
        spins.add(obj("u", userId, "p", prizeId, "r", String.join(" ", reels), "w", won));
        return obj("success", true, "ids", List.of(reels), "pt", pointsText(userId),
                "message", String.join(" ", reels) + ": " + (won ? "you won " + prize[1] : "no prize this time"));
    }

    private Map<String, Object> page(String userId) {
        List<Object> corners = new ArrayList<>();
        for (Object[] prize : PRIZES) {
            boolean[] locks = (boolean[]) prize[2];
            int turning = 0;
            for (boolean lock : locks) if (!lock) turning++;
            corners.add(obj("i", prize[0], "t", text(prize[1] + ""), "st", text(turning + " reels turn"), "s", false, "pc", "#303f9f", "nc", "#3f51b5",
                    "l", List.of(locks[0], locks[1], locks[2], locks[3])));
        }
        List<Object> images = new ArrayList<>();
        for (String id : IMAGES) images.add(image(id));
        return obj("t", pointsText(userId), "it", text("Pick a prize, then spin"),
                "st", obj("t", text("Spin"), "pc", "#303f9f", "nc", "#3f51b5", "u", pages.url("jackpot/spin")),
                "h", obj("e_a", MESSAGE_DIALOG, "e_i", "jackpot-help", "ms", "Pick a prize and spin once a day: "
                        + "the prize is yours when all four reels show the same image.", "pt", "OK"),
                "jps", corners,
                "jp", obj("us", images, "si", List.of("seven", "seven", "seven", "seven"), "l", image("last"), "e", image("end")),
                "at", 1000, "in", "Pick a prize first");
    }

    private Map<String, Object> image(String id) {
        return obj("i", id, "u", pages.url("icons/jackpot-" + id + ".png"));
    }

    private static Map<String, Object> text(String text) {
        return obj("tx", text, "c", "#ffffff", "sc", "#ffeb3b");
    }

    /** The user's points (the referral's) as the update center's element the page's title shows. */
    private Map<String, Object> pointsText(String userId) {
        return obj("tx", "You have %s points", "v", obj("e_i", "points-" + userId, "tx", String.valueOf(referral.points(userId))));
    }

    private static Object[] prize(String id) {
        for (Object[] prize : PRIZES) if (prize[0].equals(id)) return prize;
        return null;
    }
}
