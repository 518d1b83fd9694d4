package stub.store;

import static stub.store.Json.obj;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The payment gateways' stand-in (billing part): wallet charge amounts and MPL card payments.
 * No payment is ever taken: a card payment goes through only for an amount a test set paid (setCardPaid),
 * and then the caller's credit grows by it.
 */
final class Payments {
    /** Amounts whose card payments go through (tests only). */
    private final Set<Long> paidAmounts = new HashSet<>();

    private final Store store;
    private final Map<String, Order> orders = new HashMap<>();

    private static final class Order {
        final long id;
        final String owner;
        final long amount;
        boolean paid;

        Order(long id, String owner, long amount) {
            this.id = id;
            this.owner = owner;
            this.amount = amount;
        }
    }

    Payments(Store store) {
        this.store = store;
    }

    /** Lets card payments of this amount go through, for every caller (tests only). */
    void setCardPaid(long amount) {
        synchronized (paidAmounts) {
            paidAmounts.add(amount);
        }
    }

    /** Whether the card payment of this order went through. */
    boolean isPaid(long id) {
        Order order = orders.get("mpl-" + id);
        return order != null && order.paid;
    }

    Object handle(StoreServer.Call call) {
        switch (call.segment(0) + (call.segment(1) == null ? "" : "/" + call.segment(1))) {
            case "charge/amounts": {
                // {la: amounts [{t text, ca amount}], d: the row selected first, b: the wallet's balance}
                Store.User user = user(call);
                return obj("la", Arrays.asList(obj("t", "10000 Toman", "ca", 10000), obj("t", "20000 Toman", "ca", 20000),
                        obj("t", "50000 Toman", "ca", 50000)), "d", 0, "b", user.credit);
            }
            case "mpl-token": {
                Store.User user = user(call);
                long amount = Long.parseLong(call.param("amount"));
                if (call.param("mobile") == null) throw new StoreServer.Failure(400, 400, "mobile is required");
                Order order = new Order(store.nextId(), user.id, amount);
                orders.put("mpl-" + order.id, order);
                return obj("t", "mpl-" + order.id, "o", order.id);
            }
            case "mpl-verify":
                user(call);
                return call.param("mobile") != null && call.param("mobile").matches("\\+?[0-9]{10,14}");
            case "mpl/card": {
                // the card library's request: JSON {Token, CardNumber} -> {Status}, 0 = paid
                Map<?, ?> body = (Map<?, ?>) Json.parse(call.body);
                Order order = orders.get(String.valueOf(body.get("Token")));
                boolean goesThrough;
                synchronized (paidAmounts) {
                    goesThrough = order != null && paidAmounts.contains(order.amount);
                }
                if (!goesThrough) return obj("Status", -1, "Message", "not paid");
                if (!order.paid) {
                    order.paid = true;
                    store.users.get(order.owner).credit += (int) order.amount;
                }
                return obj("Status", 0);
            }
            default:
                throw new StoreServer.Failure(404, 404, "no such payment request: " + call.path);
        }
    }

    private static Store.User user(StoreServer.Call call) {
        if (call.user == null) throw new StoreServer.Failure(400, 440, "sign in first");
        return call.user;
    }
}
