// Stand-in for the bank's server: the OTPService routes on 127.0.0.1, answering from its own data file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A small HTTP server in place of the bank's: the routes of the app's OTPService under the base
 * path of di/AppModule's URL ("/IMGWEB/"), on 127.0.0.1.
 *
 * getPublicKey and saveSecretKey speak plain JSON. Every other route takes and answers a body
 * encrypted as the app's network/Cliper does: AES/CBC/PKCS5Padding, 16-character key as UTF-8
 * bytes, IV of sixteen 0x01 bytes, Base64; the key is the client key saved for the request's udId
 * header, or the protocol key while none was saved. A body that does not decrypt gets HTTP 400; a
 * wrong value gets success:false with message.errorNumber and message.description.
 *
 * State (client keys, activation codes, seeds, disabled serials, advice messages) lives in memory
 * for the life of the instance; the accessors below let tests read it.
 */
public final class BankServer {

    /** Base path of the URL in di/AppModule. */
    public static final String BASE_PATH = "/IMGWEB/";

    /** Path of the data file, relative to the working directory. */
    public static final String DATA_FILE = "stubs/server/customers.json";

    // Cliper's protocol key (network/Cliper.kt), for bodies sent before a client key is saved.
    static final String PROTOCOL_KEY = "q7Vn2LcR8wYx4KpD";

    static final int ERR_REQUEST = 101;
    static final int ERR_SECRET_KEY = 102;
    static final int ERR_MOBILE = 103;
    static final int ERR_CUSTOMER = 104;
    static final int ERR_FOREIGN_CUSTOMER = 105;
    static final int ERR_CID = 106;
    static final int ERR_SERIAL = 107;
    static final int ERR_ACTIVATION_PASSWORD = 108;
    static final int ERR_SERIAL_DISABLED = 109;
    static final int ERR_UNKNOWN_SERIAL = 110;
    static final int ERR_MOBILE_MISMATCH = 111;
    static final int ERR_ADVICE = 112;

    private static final String SEED_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    private final HttpServer http;
    private final ExecutorService executor;
    private final KeyPair rsa;
    private final String publicKey;

    private final List<Customer> customers;

    private final Map<String, String> clientKeys = new ConcurrentHashMap<>();
    private final Map<String, String> activationCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> confirmations = new ConcurrentHashMap<>();
    private final Map<String, String> seeds = new ConcurrentHashMap<>();
    private final Set<String> disabledSerials = ConcurrentHashMap.newKeySet();
    private final List<Map<String, String>> advices = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private volatile long clockOffset;

    private BankServer(int port, Path dataFile) throws IOException {
        DataFile data = readData(dataFile);
        customers = data.customers;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            rsa = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // X.509 SubjectPublicKeyInfo in one line of Base64, as RSAUtil.getPublicKey reads it.
        publicKey = Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());

        route("GET", "ClientGateManager/getPublicKey", false, this::getPublicKey);
        route("POST", "ClientGateManager/saveSecretKey", false, this::saveSecretKey);
        route("POST", "ClientGateManager/sendActivationCode", true, this::sendActivationCode);
        route("POST", "ClientGateManager/inqueryRealCustomer", true, this::inquireRealCustomer);
        route("POST", "ClientGateManager/inqueryForeignCustomer", true, this::inquireForeignCustomer);
        route("POST", "ClientGateManager/confirmActivation", true, this::confirmActivation);
        route("POST", "ASManagerBranch/activateTotpKey", true, this::activateTotpKey);
        route("POST", "ASManagerBranch/sendOTPAdvice", true, this::sendOtpAdvice);
        route("POST", "ASManagerBranch/synchronizeTotp", true, this::synchronizeTotp);
        route("PUT", "ASManagerBranch/deleteTotpSerial", true, this::deleteTotpSerial);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "bank-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext(BASE_PATH, this::handle);
        http.start();
    }

    /**
     * Starts a server on 127.0.0.1 at the given port (0 = any free port), with the data file
     * {@link #DATA_FILE}.
     */
    public static BankServer start(int port) {
        try {
            return new BankServer(port, Paths.get(DATA_FILE));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts a server and prints its base URL (the value for the system property "otp.base.url").
     * The optional argument is the port.
     */
    public static void main(String[] args) {
        BankServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    /** The full base URL, ending in "/", for the system property "otp.base.url". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- accessors for tests

    /** The last activation code sent to a mobile number (98 and ten digits), or null. */
    public String activationCode(String mobile) {
        return activationCodes.get(mobile);
    }

    /** The CID whose activation a device confirmed, or null. */
    public Long confirmedCid(String udId) {
        return confirmations.get(udId);
    }

    /** The seed issued at the last activation of a serial, or null. */
    public String seed(String serial) {
        return seeds.get(serial);
    }

    public boolean isDisabled(String serial) {
        return disabledSerials.contains(serial);
    }

    /** The advice messages received, oldest first: the request's fields plus "udId". */
    public List<Map<String, String>> advices() {
        synchronized (advices) {
            return new ArrayList<>(advices);
        }
    }

    /** Sets the server clock ahead of (or behind) this machine's clock. */
    public void setClockOffset(long millis) {
        clockOffset = millis;
    }

    // ---------------------------------------------------------------- routes

    // The server's clock, in epoch milliseconds.
    private long serverTime() {
        return System.currentTimeMillis() + clockOffset;
    }

    private JsonObject getPublicKey(Call call) {
        JsonObject answer = ok();
        answer.addProperty("publicKey", publicKey);
        return answer;
    }

    private JsonObject saveSecretKey(Call call) {
        String secretKey = text(call.request, "secretKey");
        if (call.udId == null) {
            return fail(ERR_REQUEST, "The device id (udId) is missing.");
        }
        if (secretKey == null) {
            return fail(ERR_SECRET_KEY, "The secret key is missing.");
        }
        String clientKey;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            clientKey = new String(cipher.doFinal(Base64.getDecoder().decode(secretKey)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return fail(ERR_SECRET_KEY, "The secret key does not decrypt with the server's key.");
        }
        clientKeys.put(call.udId, clientKey);
        return ok();
    }

    private JsonObject sendActivationCode(Call call) {
        String mobile = text(call.request, "mobile");
        if (mobile == null || !mobile.matches("98[0-9]{10}")) {
            return fail(ERR_MOBILE, "The mobile number must be 98 followed by ten digits.");
        }
        String code = String.format("%04d", random.nextInt(10000));
        activationCodes.put(mobile, code);
        JsonObject answer = ok();
        answer.addProperty("activationCode", code);
        return answer;
    }

    private JsonObject inquireRealCustomer(Call call) {
        String nationalCode = text(call.request, "nationalCode");
        String birthDate = text(call.request, "birthDate");
        Customer customer = find(c -> c.nationalCode != null && c.nationalCode.equals(nationalCode) && c.birthDate.equals(birthDate));
        if (customer == null) {
            return fail(ERR_CUSTOMER, "No customer has this national code and birth date.");
        }
        JsonObject realCustomer = person(customer);
        realCustomer.addProperty("nationalCode", Long.parseLong(customer.nationalCode));
        JsonObject answer = ok();
        answer.add("realCustomer", realCustomer);
        return answer;
    }

    private JsonObject inquireForeignCustomer(Call call) {
        Long universalId = number(call.request, "universalId");
        Customer customer = find(c -> c.universalId != null && c.universalId.equals(universalId));
        if (customer == null) {
            return fail(ERR_FOREIGN_CUSTOMER, "No customer has this universal id.");
        }
        JsonObject foreignCustomer = person(customer);
        foreignCustomer.addProperty("latinFirstName", customer.latinFirstName);
        foreignCustomer.addProperty("latinLastName", customer.latinLastName);
        foreignCustomer.addProperty("universalId", customer.universalId);
        JsonObject answer = ok();
        answer.add("foreignRealCustomer", foreignCustomer);
        return answer;
    }

    // The fields both customer inquiries answer with.
    private static JsonObject person(Customer customer) {
        JsonObject person = new JsonObject();
        person.addProperty("birthDate", customer.birthDate);
        person.addProperty("cId", customer.cId);
        person.addProperty("fathername", customer.fathername);
        person.addProperty("firstname", customer.firstname);
        person.addProperty("lastname", customer.lastname);
        person.addProperty("genderType", customer.genderType);
        return person;
    }

    private JsonObject confirmActivation(Call call) {
        Customer customer = byCid(number(call.request, "cId"));
        if (customer == null) {
            return fail(ERR_CID, "No customer has this client number.");
        }
        if (!customer.phone.equals(text(call.request, "mobile"))) {
            return fail(ERR_MOBILE_MISMATCH, "This mobile number is not the customer's.");
        }
        if (call.udId != null) {
            confirmations.put(call.udId, customer.cId);
        }
        Date now = new Date(serverTime());
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("firstname", customer.firstname);
        userInfo.addProperty("lastname", customer.lastname);
        userInfo.addProperty("fathername", customer.fathername);
        userInfo.addProperty("mobile", customer.phone);
        JsonObject appInfo = new JsonObject();
        appInfo.addProperty("activationIP", call.remoteAddress);
        appInfo.addProperty("activationMobile", customer.phone);
        appInfo.addProperty("active", true);
        appInfo.addProperty("cId", customer.cId);
        appInfo.addProperty("clientVersion", text(call.request, "clientVersion"));
        appInfo.addProperty("deviceModel", text(call.request, "deviceModel"));
        appInfo.addProperty("installDate", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(now)));
        appInfo.addProperty("installTime", new SimpleDateFormat("HH:mm:ss").format(now));
        appInfo.addProperty("name", customer.firstname + " " + customer.lastname);
        appInfo.addProperty("osVersion", text(call.request, "osVersion"));
        appInfo.add("userInfo", userInfo);
        JsonObject answer = ok();
        answer.add("appInfo", appInfo);
        return answer;
    }

    private JsonObject activateTotpKey(Call call) {
        Customer customer = byCid(number(call.request, "cId"));
        if (customer == null) {
            return fail(ERR_CID, "No customer has this client number.");
        }
        String serial = text(call.request, "totpSerial");
        if (!customer.serial.equals(serial)) {
            return fail(ERR_SERIAL, "This serial is not the customer's token.");
        }
        if (disabledSerials.contains(serial)) {
            return fail(ERR_SERIAL_DISABLED, "This token has been disabled.");
        }
        if (!customer.activationPassword.equals(text(call.request, "activationPassword"))) {
            return fail(ERR_ACTIVATION_PASSWORD, "The activation password is wrong.");
        }
        StringBuilder seed = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            seed.append(SEED_CHARS.charAt(random.nextInt(SEED_CHARS.length())));
        }
        seeds.put(serial, seed.toString());
        JsonObject key = new JsonObject();
        key.add("errorMessageList", new JsonArray());
        key.addProperty("getUTC", serverTime());
        key.addProperty("key", seed.toString());
        JsonObject answer = ok();
        answer.add("totpActivationKey", key);
        return answer;
    }

    private JsonObject sendOtpAdvice(Call call) {
        String content = text(call.request, "content");
        if (content == null || content.trim().isEmpty()) {
            return fail(ERR_ADVICE, "The message is empty.");
        }
        Map<String, String> advice = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : call.request.entrySet()) {
            advice.put(field.getKey(), text(call.request, field.getKey()));
        }
        advice.put("udId", call.udId);
        advices.add(advice);
        JsonObject answer = ok();
        answer.addProperty("time", serverTime());
        return answer;
    }

    private JsonObject synchronizeTotp(Call call) {
        JsonObject refused = checkToken(call.request);
        if (refused != null) {
            return refused;
        }
        JsonObject answer = ok();
        answer.addProperty("time", serverTime());
        return answer;
    }

    private JsonObject deleteTotpSerial(Call call) {
        JsonObject refused = checkToken(call.request);
        if (refused != null) {
            return refused;
        }
        disabledSerials.add(text(call.request, "totpSerial"));
        return ok();
    }

    // A known serial, of the customer named by cId, not disabled: null; otherwise the refusal.
    private JsonObject checkToken(JsonObject request) {
        String serial = text(request, "totpSerial");
        Customer customer = find(c -> c.serial.equals(serial));
        if (customer == null) {
            return fail(ERR_UNKNOWN_SERIAL, "No token has this serial.");
        }
        Long cId = number(request, "cId");
        if (cId == null || cId != customer.cId) {
            return fail(ERR_CID, "This serial is not the client number's token.");
        }
        if (disabledSerials.contains(serial)) {
            return fail(ERR_SERIAL_DISABLED, "This token has been disabled.");
        }
        return null;
    }

    // ---------------------------------------------------------------- transport

    private interface Action {
        JsonObject answer(Call call);
    }

    private static final class Route {
        final String method;
        final boolean encrypted;
        final Action action;

        Route(String method, boolean encrypted, Action action) {
            this.method = method;
            this.encrypted = encrypted;
            this.action = action;
        }
    }

    private static final class Call {
        final JsonObject request;
        final String udId;
        final String remoteAddress;

        Call(JsonObject request, String udId, String remoteAddress) {
            this.request = request;
            this.udId = udId;
            this.remoteAddress = remoteAddress;
        }
    }

    private void route(String method, String path, boolean encrypted, Action action) {
        routes.put(path, new Route(method, encrypted, action));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            Route route = routes.get(path);
            if (route == null) {
                reply(exchange, 404, "No route " + path);
                return;
            }
            if (!route.method.equals(exchange.getRequestMethod())) {
                reply(exchange, 405, path + " takes " + route.method);
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            String udId = exchange.getRequestHeaders().getFirst("udId");
            if (udId != null && udId.isEmpty()) {
                udId = null;
            }
            String key = clientKeys.getOrDefault(udId == null ? "" : udId, PROTOCOL_KEY);
            if (route.encrypted) {
                try {
                    body = decrypt(body, key);
                } catch (GeneralSecurityException | IllegalArgumentException e) {
                    reply(exchange, 400, "The body does not decrypt with the device's key.");
                    return;
                }
            }
            JsonObject answer;
            JsonElement request = body.isEmpty() ? new JsonObject() : parseOrNull(body);
            if (request == null || !request.isJsonObject()) {
                answer = fail(ERR_REQUEST, "The request is not a JSON object.");
            } else {
                String remote = exchange.getRemoteAddress().getAddress().getHostAddress();
                answer = route.action.answer(new Call(request.getAsJsonObject(), udId, remote));
            }
            String json = gson.toJson(answer);
            reply(exchange, 200, route.encrypted ? encrypt(json, key) : json);
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- Cliper's cipher, mirrored

    static String encrypt(String plain, String key) throws GeneralSecurityException {
        Cipher cipher = aes(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String encoded, String key) throws GeneralSecurityException {
        Cipher cipher = aes(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encoded)), StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode, String key) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 0x1);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(padToLength(key, 16).getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    // AesCrypto.padToLength: longer keys keep their last len characters, shorter ones get leading '0's.
    private static String padToLength(String key, int len) {
        if (key == null) {
            key = "";
        }
        if (key.length() > len) {
            return key.substring(key.length() - len);
        }
        StringBuilder padded = new StringBuilder();
        for (int i = key.length(); i < len; i++) {
            padded.append('0');
        }
        return padded.append(key).toString();
    }

    // ---------------------------------------------------------------- helpers

    private static final class DataFile {
        List<Customer> customers;
    }

    private DataFile readData(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonReader json = new JsonReader(reader);
            // Lenient, for the comment on the file's first line.
            json.setLenient(true);
            DataFile data = gson.fromJson(json, DataFile.class);
            if (data == null || data.customers == null) {
                throw new IOException("No customers in " + file);
            }
            return data;
        }
    }

    private static JsonElement parseOrNull(String json) {
        try {
            return JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject ok() {
        return answer(true, 0, "0", "OK");
    }

    private static JsonObject fail(int errorNumber, String description) {
        return answer(false, errorNumber, "E" + errorNumber, description);
    }

    private static JsonObject answer(boolean success, int errorNumber, String errorCode, String description) {
        JsonObject message = new JsonObject();
        message.addProperty("errorNumber", errorNumber);
        message.addProperty("errorCode", errorCode);
        message.addProperty("description", description);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.add("message", message);
        return answer;
    }

    // A field as text (numbers keep their digits), or null when missing or null.
    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        return element.getAsString();
    }

    // A field holding a whole number, as a JSON number or as text, or null.
    private static Long number(JsonObject object, String name) {
        String value = text(object, name);
        if (value == null || !value.trim().matches("[0-9]{1,18}")) {
            return null;
        }
        return Long.parseLong(value.trim());
    }

    private Customer byCid(Long cId) {
        return find(c -> cId != null && c.cId == cId);
    }

    // The first customer that matches, or null.
    private Customer find(Predicate<Customer> match) {
        for (Customer customer : customers) {
            if (match.test(customer)) {
                return customer;
            }
        }
        return null;
    }
}
