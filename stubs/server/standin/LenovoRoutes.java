/*
 * Serves payment and account routes on the shared server, keeping accounts (keyed by mobile), SMS
 * codes, pending scans (keyed by sn) and orders in concurrent in-memory maps. An order is created
 * only when its sign matches the MD5 of the other non-empty parameters, sorted by key with values
 * URL-encoded. It then takes an id from the counter that account ids also draw on, and gets a QR
 * page that polls its status every 2 seconds until paid. A login scan, whether from the control
 * route or the phone page's POST, stores an account under its sn, and the next status check
 * removes it, so each scan logs in once. The control pay route marks every order with the given
 * outTradeNo as paid, and also matches its qrPayMode when one is given. It calls AppRoutes.pay
 * once for each order it marks.
 */
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

/**
 * Stand-in for the servers of the payment and account module (com/lenovo/**): the LePay order
 * server with its QR pay pages, and the Lenovo ID account server (QR login, SMS register code,
 * password login, real-name check). Accounts, codes, scans and orders live in memory.
 * Host side: /__control/lenovo/scan (a phone scans the TV's login QR), /__control/lenovo/regcode
 * (the SMS the phone receives), /__control/lenovo/order (an order's state), /__control/lenovo/pay
 * (the buyer pays an order, which pays the app's order of its outTradeNo too).
 */
final class LenovoRoutes {
    private LenovoRoutes() {}

    static final class Account {
        String accountId, mobile, password, realname;
    }

    static final class Order {
        String orderId, outTradeNo, partner, qrPayMode, subject, totalFee, buyerId, returnUrl;
        boolean paid;
    }

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> REG_CODES = new ConcurrentHashMap<>();
    private static final Map<String, Account> SCANS = new ConcurrentHashMap<>();
    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(10000000);
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        StandInServer.route("/lepay/createOrder", LenovoRoutes::createOrder);
        StandInServer.route("/lepay/qrpage/", call -> qrPage(ORDERS.get(last(call, "/lepay/qrpage/"))));
        StandInServer.route("/lepay/cashier/", call -> {
            Order order = ORDERS.get(last(call, "/lepay/cashier/"));
            return order == null ? notFound(call) : order.subject + " " + order.totalFee + (order.paid ? " 已支付" : " 待支付");
        });
        StandInServer.route("/lepay/orderStatus", call -> {
            Order order = ORDERS.get(call.param("orderId", ""));
            return order == null ? notFound(call) : orderState(order);
        });
        StandInServer.route("/stv-payment/notify/sync_cms", call ->
                "outTradeNo=" + call.param("outTradeNo", "") + " tradeStatus=" + call.param("tradeStatus", ""));

        StandInServer.route("/lid/qrcode/mobile/login.html", LenovoRoutes::phoneLoginPage);
        StandInServer.route("/lid/lidcloud/checkeScanLoginStatus", call -> {
            Account account = SCANS.remove(call.param("sn", ""));
            return account == null ? answer(200, "unscanned", "请使用手机扫码登录") : loginData(account);
        });
        StandInServer.route("/lid/lidcloud/sendRegCode", call -> {
            String mobile = call.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) return answer(400, "failed", "手机号格式不正确");
            if (ACCOUNTS.containsKey(mobile)) return answer(400, "failed", "该手机号已注册");
            REG_CODES.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return answer(200, "success", "验证码已发送");
        });
        StandInServer.route("/lid/lidcloud/registerWithPswCode", call -> {
            String mobile = call.param("mobile", "");
            String code = REG_CODES.get(mobile);
            if (code == null || !code.equals(call.param("code"))) return answer(400, "failed", "验证码错误");
            if (ACCOUNTS.containsKey(mobile)) return answer(400, "failed", "该手机号已注册");
            REG_CODES.remove(mobile);
            return loginData(newAccount(mobile, call.param("password", "")));
        });
        StandInServer.route("/lid/lidcloud/loginByPsw", call -> {
            Account account = ACCOUNTS.get(call.param("mobile", ""));
            if (account == null || !account.password.equals(call.param("password"))) {
                return answer(401, "failed", "手机号或密码错误");
            }
            return loginData(account);
        });
        StandInServer.route("/lid/realIdentity", LenovoRoutes::realIdentity);

        StandInServer.route("/__control/lenovo/scan", call -> {
            String mobile = call.param("mobile", "13900000000");
            Account account = ACCOUNTS.containsKey(mobile) ? ACCOUNTS.get(mobile) : newAccount(mobile, call.param("password", mobile));
            SCANS.put(call.param("sn", "unknown"), account);
            return account.accountId;
        });
        StandInServer.route("/__control/lenovo/regcode", call -> REG_CODES.getOrDefault(call.param("mobile", ""), ""));
        StandInServer.route("/__control/lenovo/order", call -> ordersOf(call.param("outTradeNo", "")));
        StandInServer.route("/__control/lenovo/pay", call -> {
            List<Map<String, Object>> paid = new ArrayList<>();
            for (Order order : ORDERS.values()) {
                if (order.outTradeNo.equals(call.param("outTradeNo")) && order.qrPayMode.equals(call.param("qrPayMode", order.qrPayMode))) {
                    order.paid = true;
                    AppRoutes.pay(order.outTradeNo);
                    paid.add(orderState(order));
                }
            }
            return paid;
        });
    }

    private static Object createOrder(Call call) throws Exception {
        Map<String, String> params = new TreeMap<>(call.params());
        String sign = params.remove("sign");
        if (sign == null || !sign.equals(md5(linkString(params)))) {
            Map<String, Object> refused = new LinkedHashMap<>();
            refused.put("code", 1001);
            refused.put("message", "签名错误");
            return refused;
        }
        for (String key : new String[] {"partner", "outTradeNo", "totalFee", "subject", "buyerId", "qrPayMode"}) {
            if (params.getOrDefault(key, "").isEmpty()) {
                Map<String, Object> refused = new LinkedHashMap<>();
                refused.put("code", 1002);
                refused.put("message", key + " 不能为空");
                return refused;
            }
        }
        Order order = new Order();
        order.orderId = "LP" + IDS.incrementAndGet();
        order.outTradeNo = params.get("outTradeNo");
        order.partner = params.get("partner");
        order.qrPayMode = params.get("qrPayMode");
        order.subject = params.get("subject");
        order.totalFee = params.get("totalFee");
        order.buyerId = params.get("buyerId");
        order.returnUrl = params.getOrDefault("returnUrl", "");
        ORDERS.put(order.orderId, order);
        Map<String, Object> created = orderState(order);
        created.put("code", 0);
        created.put("qrCode", "https://" + call.host() + "/lepay/qrpage/" + order.orderId);
        return created;
    }

    /** The pay page shown on the TV: the QR a phone scans to pay, polling until paid, then the return URL. */
    private static Object qrPage(Order order) throws Exception {
        if (order == null) return "<!DOCTYPE html><html><body>订单不存在</body></html>";
        BitMatrix matrix = new MultiFormatWriter().encode("https://pay.vendor.example/lepay/cashier/" + order.orderId,
                BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String done = order.returnUrl + "?outTradeNo=" + URLEncoder.encode(order.outTradeNo, StandardCharsets.UTF_8)
                + "&tradeStatus=TRADE_SUCCESS";
        return "<!DOCTYPE html><html><body style=\"margin:0;text-align:center\">"
                + "<img src=\"data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"/>"
                + "<div>" + order.subject + " ￥" + order.totalFee + "</div><script>"
                + "setInterval(function(){var r=new XMLHttpRequest();r.open('GET','/lepay/orderStatus?orderId=" + order.orderId + "');"
                + "r.onload=function(){if(JSON.parse(r.responseText).tradeStatus=='TRADE_SUCCESS')location.href='" + done + "';};"
                + "r.send();},2000);</script></body></html>";
    }

    /** The page a phone opens from the TV's login QR: the person signs in and the TV is logged in. */
    private static Object phoneLoginPage(Call call) {
        String sn = call.param("sn", "");
        if ("POST".equals(call.method())) {
            Account account = ACCOUNTS.get(call.param("mobile", ""));
            if (account == null || !account.password.equals(call.param("password"))) {
                return "<!DOCTYPE html><html><body>手机号或密码错误</body></html>";
            }
            SCANS.put(sn, account);
            return "<!DOCTYPE html><html><body>电视已登录</body></html>";
        }
        return "<!DOCTYPE html><html><body><form method=\"post\">登录电视 " + call.param("model", "") + "<br/>"
                + "<input type=\"hidden\" name=\"sn\" value=\"" + sn + "\"/>"
                + "<input name=\"mobile\" placeholder=\"手机号\"/><input name=\"password\" type=\"password\"/>"
                + "<button>确认登录</button></form></body></html>";
    }

    private static Object realIdentity(Call call) {
        Account account = null;
        for (Account a : ACCOUNTS.values()) {
            if (a.accountId.equals(call.param("lenovoId"))) account = a;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (account == null) {
            result.put("code", 1);
            result.put("msg", "账号未登录");
        } else if (!idChecksumValid(call.param("idnumber", ""))) {
            result.put("code", 2);
            result.put("msg", "身份证号码校验失败");
        } else {
            account.realname = call.param("realname");
            result.put("code", 0);
            result.put("msg", "认证成功");
        }
        return result;
    }

    /** The check character of an 18-character resident ID number (weights 2^(17-i) mod 11). */
    static boolean idChecksumValid(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static Account newAccount(String mobile, String password) {
        Account account = new Account();
        account.accountId = String.valueOf(IDS.incrementAndGet());
        account.mobile = mobile;
        account.password = password;
        ACCOUNTS.put(mobile, account);
        return account;
    }

    private static Map<String, Object> loginData(Account account) {
        long now = System.currentTimeMillis();
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("accountID", account.accountId);
        userInfo.put("userName", account.mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accountId", account.accountId);
        data.put("userInfo", userInfo);
        data.put("tgt", "TGT-" + Long.toHexString(RANDOM.nextLong()));
        data.put("tgtTime", now);
        data.put("tgtTTL", 30L * 24 * 3600 * 1000);
        data.put("st", "ST-" + Long.toHexString(RANDOM.nextLong()));
        data.put("stTime", now);
        data.put("stTTL", 2L * 3600 * 1000);
        Map<String, Object> result = answer(200, "success", "登录成功");
        result.put("data", data);
        return result;
    }

    private static Map<String, Object> answer(int code, String status, String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("status", status);
        result.put("message", message);
        return result;
    }

    private static Map<String, Object> orderState(Order order) {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("orderId", order.orderId);
        state.put("outTradeNo", order.outTradeNo);
        state.put("qrPayMode", order.qrPayMode);
        state.put("buyerId", order.buyerId);
        state.put("totalFee", order.totalFee);
        state.put("tradeStatus", order.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
        return state;
    }

    private static List<Map<String, Object>> ordersOf(String outTradeNo) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order order : ORDERS.values()) {
            if (order.outTradeNo.equals(outTradeNo)) list.add(orderState(order));
        }
        return list;
    }

    private static String last(Call call, String prefix) {
        String[] tail = call.tail(prefix);
        return tail.length == 0 ? "" : tail[0];
    }

    private static Object notFound(Call call) {
        call.status(404);
        return "no such order";
    }

    /** The order request's signature: MD5 of the sorted non-empty parameters, values URL-encoded. */
    private static String linkString(Map<String, String> sorted) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty()) continue;
            if (s.length() > 0) s.append('&');
            s.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return s.toString();
    }

    private static String md5(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
