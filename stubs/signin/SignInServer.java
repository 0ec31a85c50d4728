/*
 * Stand-in for the sign-in server (a server the app talks to, not rebuilt): phone captcha and
 * WeChat sign-in over HTTP on the loopback, answering JSON with "code" (200 on success) and "msg".
 * A captcha is a random code printed as the SMS would carry it. Signed-in users are never VIP.
 * By hand: java stubs/signin/SignInServer.java [port]   (8866 is the app's setting)
 */
package signin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignInServer {
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public SignInServer(int port, PrintStream sms) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sendCaptcha", exchange -> {
            String phone = params(exchange).getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) {
                reply(exchange, "{\"code\":400,\"msg\":\"手机号码格式错误\"}");
                return;
            }
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(phone, code);
            sms.println(phone + " " + code);
            reply(exchange, "{\"code\":200,\"msg\":\"验证码已发送\"}");
        });
        server.createContext("/phoneLogin", exchange -> {
            Map<String, String> params = params(exchange);
            String phone = params.getOrDefault("phone", "");
            String code = params.get("code");
            if (code == null || !code.equals(captchas.get(phone))) {
                reply(exchange, "{\"code\":400,\"msg\":\"验证码错误\"}");
                return;
            }
            captchas.remove(phone);
            reply(exchange, user("phone", phone));
        });
        server.createContext("/weixinLogin", exchange -> {
            String code = params(exchange).getOrDefault("code", "");
            // WeChat itself turns an authorization code into an openid and accepts each code once;
            // here any non-empty code passes, and the openid comes from the code's hash, so a
            // repeated code gives the same openid.
            reply(exchange, code.isEmpty() ? "{\"code\":400,\"msg\":\"授权失败\"}" : user("openid", "wx" + Integer.toHexString(code.hashCode())));
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static String user(String key, String value) {
        return "{\"code\":200,\"msg\":\"登录成功\",\"data\":{\"" + key + "\":\"" + value + "\",\"vip\":false}}";
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        new SignInServer(port, System.out).start();
        System.out.println("sign-in stand-in on http://localhost:" + port + "/");
    }
}
