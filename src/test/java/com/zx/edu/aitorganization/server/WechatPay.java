/*
 * Moves a user's newest pending order into orders with status 1, under a new id. When the order's
 * source matches a share code owned by another user, it also records a promotion earnings flow for
 * that code's owner. Everything runs under the ApiStandIn class lock, as MoreRows does.
 */
package com.zx.edu.aitorganization.server;

import static com.zx.edu.aitorganization.server.ApiStandIn.add;
import static com.zx.edu.aitorganization.server.ApiStandIn.cents;
import static com.zx.edu.aitorganization.server.ApiStandIn.coll;
import static com.zx.edu.aitorganization.server.ApiStandIn.d;
import static com.zx.edu.aitorganization.server.ApiStandIn.find;
import static com.zx.edu.aitorganization.server.ApiStandIn.first;
import static com.zx.edu.aitorganization.server.ApiStandIn.n;
import static com.zx.edu.aitorganization.server.ApiStandIn.now;
import static com.zx.edu.aitorganization.server.ApiStandIn.o;
import static com.zx.edu.aitorganization.server.ApiStandIn.s;
import static com.zx.edu.aitorganization.server.ApiStandIn.where;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * WeChat Pay's notice that the user's latest unpaid order is paid. WeChat can't be reached here, so
 * the API stand-in keeps every order unpaid (pending); a test gives this notice, and then the order
 * counts as bought.
 */
public final class WechatPay {

    private WechatPay() {
    }

    public static void paysLatestOrder(int userId) {
        synchronized (ApiStandIn.class) {
            List<JsonObject> pending = where("pending_orders", x -> n(x, "user_id") == userId);
            // The last matching row counts as the latest; a user with no pending order makes
            // get(-1) throw.
            JsonObject p = pending.get(pending.size() - 1);
            coll("pending_orders").remove(p);
            JsonObject ord = p.deepCopy();
            // Dropping the id lets add give the order a new one, which the flow below reads back
            // from ord.
            ord.remove("id");
            ord.addProperty("status", 1);
            add("orders", ord);
            JsonObject c = find("vcourses", s(ord, "goods_id"));
            // An empty source means no share code is looked up.
            JsonObject share = s(ord, "source").isEmpty() ? null : first("sharecodes", x -> s(x, "code").equals(s(ord, "source")));
            // A buyer who used their own code earns nothing.
            if (share != null && n(share, "user_id") != userId) {
                // royalty is a percentage of total, for example a total of 199 with a royalty of
                // 10 gives 19.9 before cents.
                double royalty = cents(d(s(ord, "total")) * d(s(c, "royalty")) / 100);
                add("flows", o("user_id", n(share, "user_id"), "order_id", n(ord, "id"), "single_amount", royalty,
                        "status", 1, "type_txt", "推广收益", "time", now(), "buyer_id", userId));
            }
        }
    }
}
