package stub.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.store.Json.obj;

/**
 * Stand-in for the referral side of the store: the points page (FillProgressFragmentModel, page atom 126) with its
 * gifts (GiftItem, atom 128) and the invite-friends target (page atom 117), and taking a gift (`gift/take/<id>`).
 * Each user starts with START_POINTS; a gift costs its price and can be taken once per user (a second take gets the
 * app's 462 with a message); taking one with too few points is answered {success: false, message}.
 */
final class Referral {
    static final String POINTS_PAGE = "126";   // fillProgressAtom
    static final String INVITE_PAGE = "117";   // inviteFriendsAtom
    static final String GIFT_ITEM = "128";     // giftItem: GiftItem
    static final String UPDATE_TIME = "139";   // updateCenterTime: UpdateCenterTime
    static final int START_POINTS = 1500;

    /** The gifts: id, title, price in points. */
    static final Object[][] GIFTS = {{"data-1gb", "1 GB of mobile data", 1000}, {"chess-pro", "Chess Pro", 3000}};

    private final Pages pages;
    private final Map<String, Integer> points = new HashMap<>();
    private final Map<String, Long> changed = new HashMap<>();
    private final Map<String, Set<String>> taken = new HashMap<>();
    /** Number -> the invite code the app sent with it (its "ref"). */
    final Map<String, String> invitedBy = new HashMap<>();

    Referral(Pages pages) {
        this.pages = pages;
    }

    Object handle(StoreServer.Call call) {
        if (call.user == null) throw new StoreServer.Failure(400, 440, "sign in first");
        String userId = call.user.id;
        if ("points".equals(call.segment(0))) return page(userId);
        if (!"take".equals(call.segment(1))) throw new StoreServer.Failure(404, 404, "no such request");
        String giftId = call.segment(2);
        Object[] gift = gift(giftId);
        if (gift == null) throw new StoreServer.Failure(404, 404, "no such gift");
        Set<String> mine = taken.computeIfAbsent(userId, k -> new HashSet<>());
        if (mine.contains(giftId)) throw new StoreServer.Failure(400, 462, "You have already taken " + gift[1]);
        int price = (Integer) gift[2];
        if (points(userId) < price) return obj("success", false, "message", "Not enough points for " + gift[1]);
        mine.add(giftId);
        points.put(userId, points(userId) - price);
        changed.put(userId, changed.getOrDefault(userId, 0L) + 1);
        return obj("success", true, "message", gift[1] + " is yours", "np", pointsText(userId));
    }

    int points(String userId) {
        return points.getOrDefault(userId, START_POINTS);
    }

    /**
     * The user's points as the update center's element (its id is the user's; each change raises its time); the
     * page's TextValue "%s points" is filled with its text.
     */
    private Map<String, Object> pointsText(String userId) {
        return obj("e_i", "points-" + userId, "tx", String.valueOf(points(userId)),
                "e_o", List.of(obj("e_a", UPDATE_TIME, "ti", changed.getOrDefault(userId, 0L))));
    }

    private Map<String, Object> page(String userId) {
        List<Object> gifts = new ArrayList<>();
        for (Object[] gift : GIFTS) {
            gifts.add(obj("e_a", GIFT_ITEM, "e_i", "gift-" + gift[0],
                    "t", obj("tx", gift[1]),
                    "p", obj("tx", "%s points", "v", obj("e_i", "gift-price-" + gift[0], "tx", String.valueOf(gift[2]))),
                    "img", pages.image("icons/gift-" + gift[0] + ".png", 0xc05020),
                    "rb", obj("tt", taken.getOrDefault(userId, Set.of()).contains(gift[0]) ? "Taken" : "Take", "at", true,
                            "tc", "#ffffff", "bc", "#3f51b5", "m", "Take " + gift[1] + " for " + gift[2] + " points?",
                            "u", pages.url("gift/take/" + gift[0]))));
        }
        Map<String, Object> model = pages.page(gifts, "points", 1);
        int percent = Math.min(100, points(userId) * 100 / 3000);
        model.putAll(obj("cv", pages.image("icons/points-cover.png", 0x3060a0),
                "pf", obj("v", percent, "bgs", "#202040", "bge", "#404080", "mgc", "#8080ff", "fcs", "#4040c0", "fce", "#6060e0",
                        "tde", "Your points"),
                "up", obj("tx", "%s points", "v", pointsText(userId)),
                "lt", "Gifts", "ltc", "#ffffff", "ltbc", "#3f51b5",
                "if", pages.target(INVITE_PAGE, "invite", "Invite friends", "invite")));
        return model;
    }

    private static Object[] gift(String id) {
        for (Object[] gift : GIFTS) if (gift[0].equals(id)) return gift;
        return null;
    }
}
