package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the shop's server: the account calls (login with its one-time code, sign-up,
 * forgotten password, profile, profile picture, deleting the account, the contact form), answered
 * from {@link ShopState#customers} and the account data at the end of {@link ShopState}. A code
 * "sent by SMS" is kept in {@link ShopState#smsSent} under the mobile number: a registered
 * customer's code is {@link ShopState.Customer#otp}, a sign-up gets a new one. The options of the
 * profile form, the seeded profile details and a second customer (whose e-mail the forgotten
 * password screen accepts) come from {@code account.json}.
 */
final class AccountCalls implements ShopServer.Area {
    private static final String WRONG_CODE = "The code you entered is not valid.";
    private static final List<String> COUNTRY_CODES = List.of("965", "962", "973", "968");

    private final ShopState state;
    private final JsonObject options;
    /** Sign-ups waiting for their code, by mobile number. */
    private final Map<String, Pending> pending = new ConcurrentHashMap<>();
    private int nextCustomer = 7100;

    private static final class Pending {
        JsonObject identify;
        String code;
    }

    AccountCalls(ShopState state) {
        this.state = state;
        JsonObject seed = ShopServer.seed("account.json");
        this.options = seed.getAsJsonObject("options");
        Map<String, Map<String, String>> profiles = ShopServer.GSON.fromJson(seed.get("profiles"),
                new TypeToken<Map<String, Map<String, String>>>() { }.getType());
        profiles.forEach((id, p) -> state.profiles.put(id, new ConcurrentHashMap<>(p)));
        state.customers.addAll(ShopServer.GSON.fromJson(seed.get("customers"), new TypeToken<List<ShopState.Customer>>() { }.getType()));
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/mobile/api/signin", this::signIn);
        routes.post("/mobile/api/resendOtp", this::resendOtp);
        routes.post("/mobile/api/registerUser", this::register);
        routes.post("/mobile/api/forgotpassword", this::forgotPassword);
        routes.post("/mobile/api/validateresetpasswordtoken", this::validateResetToken);
        routes.post("/mobile/api/resetpassword", this::resetPassword);
        routes.post("/mobile/api/getInterests", this::interests);
        routes.post("/mobile/api/getCustomerDetail", this::customerDetail);
        routes.post("/mobile/api/updateCustomerDetail", this::updateCustomer);
        routes.post("/mobile/api/uploadCustomerProfilePicture", this::uploadPicture);
        routes.post("/mobile/api/removeCustomerProfilePicture", this::removePicture);
        routes.post("/mobile/api/verifiedProfile", this::verifyProfile);
        routes.post("/mobile/api/deleteAccount", this::deleteAccount);
        routes.post("/mobile/api/sendQuery", this::sendQuery);
    }

    /**
     * {@code signIn}: query username or phone, password (Base64), quote_id, otp. Without a code
     * the credentials are checked and the code is sent; with it the customer is logged in, the
     * guest cart joins the customer's, and the answer is what LoginSubStoreResponse reads.
     */
    private Reply signIn(Request request) {
        String user = request.param("username", "").isEmpty() ? request.param("phone", "") : request.param("username", "");
        String password = decode(request.param("password", ""));
        Map<String, Object> out = new LinkedHashMap<>();
        ShopState.Customer customer = state.login(user, password);
        if (customer == null) {
            boolean known = state.customers.stream().anyMatch(c -> user.trim().equalsIgnoreCase(c.email) || sameMobile(c.mobile, user));
            out.put("login_status", "0");
            out.put("message", "Invalid login or password.");
            out.put("error", List.of(Map.of("id", known ? "password" : "username",
                    "message", known ? "The password is not correct." : "No account is registered with this e-mail or mobile.")));
            return Reply.json(out);
        }
        String otp = request.param("otp", "");
        if (otp.isEmpty()) {
            state.smsSent.put(customer.mobile, customer.otp);
            out.put("login_status", "1");
            out.put("message", "We sent a code to your mobile.");
            out.put("phone_no", localNumber(customer.mobile));
            return Reply.json(out);
        }
        if (!otp.equals(customer.otp)) {
            out.put("login_status", "0");
            out.put("message", WRONG_CODE);
            return Reply.json(out);
        }
        ShopState.Cart cart = state.adoptGuestCart(request.param("quote_id", ""), customer.id);
        out.put("login_status", "1");
        out.putAll(customerFields(customer));
        out.put("token", customer.token);
        out.put("quote_id", cart.quote_id);
        out.put("show_popup", "0");
        out.put("loyaltycard", profile(customer.id).getOrDefault("loyalty_card_number", ""));
        out.put("message", "You are logged in.");
        return Reply.json(out);
    }

    /** {@code resendOtp}: query store, mobile_number; sends the code again. */
    private Reply resendOtp(Request request) {
        String mobile = request.param("mobile_number", "");
        Pending signUp = pendingFor(mobile);
        ShopState.Customer customer = byMobile(mobile);
        if (signUp == null && customer == null) return Reply.json(Map.of("status", "0", "message", "This mobile number is not known."));
        String number = signUp != null ? signUp.identify.get("phone_number").getAsString() : customer.mobile;
        state.smsSent.put(number, signUp != null ? signUp.code : customer.otp);
        return Reply.json(Map.of("status", "1", "message", "We sent the code again."));
    }

    /**
     * {@code registerCustomer}: a JSON body (sent as octet-stream) with data.identify_customer
     * (names, phone_number with its country code, email, password in Base64) and
     * data.verify_customer.otp. Without a code the details are checked and a code is sent; with
     * the right code the customer is created and the answer is what CustomerDetails reads.
     */
    private Reply register(Request request) {
        JsonObject data = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonObject("data");
        JsonObject identify = data.getAsJsonObject("identify_customer");
        JsonObject verify = data.getAsJsonObject("verify_customer");
        String otp = string(verify, "otp");
        String phone = string(identify, "phone_number");
        if (otp.isEmpty()) {
            List<Object> errors = new ArrayList<>();
            String email = string(identify, "email");
            if (state.customers.stream().anyMatch(c -> c.email.equalsIgnoreCase(email))) {
                errors.add(Map.of("id", "email", "message", "An account with this e-mail already exists."));
            }
            if (byMobile(phone) != null) {
                errors.add(Map.of("id", "phone_number", "message", "An account with this mobile number already exists."));
            }
            if (!errors.isEmpty()) return Reply.json(Map.of("status", "0", "message", "", "error", errors));
            Pending signUp = new Pending();
            signUp.identify = identify;
            signUp.code = String.valueOf(1000 + Math.abs(UUID.randomUUID().hashCode() % 9000));
            pending.put(phone, signUp);
            state.smsSent.put(phone, signUp.code);
            return Reply.json(Map.of("status", "1", "message", "We sent a code to your mobile."));
        }
        Pending signUp = pending.get(phone);
        if (signUp == null || !signUp.code.equals(otp)) return Reply.json(Map.of("status", "0", "message", WRONG_CODE));
        pending.remove(phone);
        ShopState.Customer customer = new ShopState.Customer();
        synchronized (this) {
            customer.id = String.valueOf(nextCustomer++);
        }
        customer.firstname = string(identify, "firstname");
        customer.lastname = string(identify, "lastname");
        customer.email = string(identify, "email");
        customer.password = decode(string(identify, "password"));
        customer.mobile = phone;
        customer.token = "tok-" + customer.id;
        customer.otp = signUp.code;
        state.customers.add(customer);
        Map<String, String> profile = profile(customer.id);
        profile.put("loyalty_card_number", string(identify, "loyalty_card_number"));
        profile.put("civil_id", string(identify, "civil_id"));
        Map<String, Object> out = new LinkedHashMap<>(customerFields(customer));
        out.put("status", "1");
        out.put("message", "Your account has been created.");
        out.put("token", customer.token);
        out.put("loyalty_card_number", profile.get("loyalty_card_number"));
        out.put("is_loyalty_verified", "0");
        return Reply.json(out);
    }

    /** {@code forgotPassword}: query store, email; keeps a reset token for the link it e-mails. */
    private Reply forgotPassword(Request request) {
        String email = request.param("email", "").trim();
        ShopState.Customer customer = state.customers.stream().filter(c -> c.email.equalsIgnoreCase(email)).findFirst().orElse(null);
        if (customer == null) return Reply.json(Map.of("status", "0", "response", "No account is registered with this e-mail."));
        state.resetTokens.put(UUID.randomUUID().toString().replace("-", ""), customer.id);
        return Reply.json(Map.of("status", "1", "response", "We sent a link to reset your password to " + customer.email + "."));
    }

    /** {@code validateResetPasswordToken}: JSON resetPasswordToken, storeId; answers the customer it belongs to. */
    private Reply validateResetToken(Request request) {
        ShopState.Customer customer = byResetToken(request.param("resetPasswordToken"));
        if (customer == null) return Reply.json(Map.of("status", "0", "message", "This link has expired. Please ask for a new one."));
        return Reply.json(Map.of("status", "1", "data", Map.of("userId", customer.id, "userEmail", customer.email)));
    }

    /** {@code resetPassword}: JSON resetPasswordToken, email, password; sets the password and spends the token. */
    private Reply resetPassword(Request request) {
        String token = request.param("resetPasswordToken");
        ShopState.Customer customer = byResetToken(token);
        if (customer == null || !customer.email.equalsIgnoreCase(request.param("email", ""))) {
            return Reply.json(Map.of("status", "0", "message", "This link has expired. Please ask for a new one."));
        }
        String password = request.param("password", "");
        if (password.length() < 6) return Reply.json(Map.of("status", "0", "message", "The password must have at least 6 characters."));
        customer.password = password;
        state.resetTokens.remove(token);
        return Reply.json(Map.of("status", "1", "message", "Your password has been reset."));
    }

    /** {@code getInterests}: the options of the profile form, each {"options":[{label,value}]}. */
    private Reply interests(Request request) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : options.entrySet()) {
            JsonObject field = new JsonObject();
            field.add("options", e.getValue());
            out.add(e.getKey(), field);
        }
        return Reply.json(out);
    }

    /** {@code getCustomerInfo}: query store, customer_id; answers {"status":"1","customer_info":{...}}. */
    private Reply customerDetail(Request request) {
        ShopState.Customer customer = state.customerById(request.param("customer_id", ""));
        if (customer == null) return Reply.json(Map.of("status", "0", "message", "Customer not found."));
        Map<String, String> profile = profile(customer.id);
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : List.of("civil_id", "date_of_birth", "nationality", "gender", "marital_status", "number_of_kids",
                "income_level", "lifeStyle", "loyalty_card_number", "profilePicture")) {
            info.put(key, profile.getOrDefault(key, ""));
        }
        info.put("loyalty_present", profile.getOrDefault("loyalty_card_number", "").isEmpty() ? "0" : "1");
        info.put("phone_number", customer.mobile);
        info.put("email", customer.email);
        info.put("first_name", customer.firstname);
        info.put("last_name", customer.lastname);
        return Reply.json(Map.of("status", "1", "customer_info", info));
    }

    /**
     * {@code updateCustomer}: a JSON body (octet-stream) with customer_id and data.identify_customer,
     * data.customer_info, data.verify_customer.otp. Without a code the details are checked and a
     * code is sent to the mobile; with the customer's code they are saved.
     */
    private Reply updateCustomer(Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        ShopState.Customer customer = state.customerById(string(body, "customer_id"));
        if (customer == null) return Reply.json(Map.of("status", "0", "message", "Customer not found.", "error", List.of()));
        JsonObject data = body.getAsJsonObject("data");
        JsonObject identify = data.getAsJsonObject("identify_customer");
        JsonObject info = data.getAsJsonObject("customer_info");
        String otp = string(data.getAsJsonObject("verify_customer"), "otp");
        String email = string(identify, "email");
        String phone = string(identify, "phone_number");
        if (otp.isEmpty()) {
            List<Object> errors = new ArrayList<>();
            if (state.customers.stream().anyMatch(c -> c != customer && c.email.equalsIgnoreCase(email))) {
                errors.add(Map.of("id", "email", "message", "Another account uses this e-mail."));
            }
            ShopState.Customer other = byMobile(phone);
            if (other != null && other != customer) {
                errors.add(Map.of("id", "phone_number", "message", "Another account uses this mobile number."));
            }
            if (!errors.isEmpty()) return Reply.json(Map.of("status", "0", "error", errors));
            state.smsSent.put(phone, customer.otp);
            return Reply.json(Map.of("status", "1", "message", "We sent a code to your mobile.", "loyalty_message", ""));
        }
        if (!otp.equals(customer.otp)) return Reply.json(Map.of("status", "0", "message", WRONG_CODE));
        customer.email = email;
        customer.mobile = phone;
        customer.firstname = string(identify, "firstname");
        customer.lastname = string(identify, "lastname");
        if (!string(identify, "new_password").isEmpty()) customer.password = string(identify, "new_password");
        Map<String, String> profile = profile(customer.id);
        profile.put("civil_id", string(identify, "civil_id"));
        profile.put("loyalty_card_number", string(identify, "loyalty_card_number"));
        profile.put("date_of_birth", string(info, "dob"));
        profile.put("nationality", string(info, "nationality"));
        profile.put("gender", string(info, "gender"));
        profile.put("marital_status", string(info, "marital_status"));
        profile.put("number_of_kids", string(info, "number_of_kids"));
        profile.put("income_level", string(info, "incomelevel"));
        profile.put("lifeStyle", string(info, "interests"));
        Map<String, Object> out = new LinkedHashMap<>(customerFields(customer));
        out.put("status", "1");
        out.put("message", "Your profile has been updated.");
        out.put("loyalty_card_number", profile.get("loyalty_card_number"));
        return Reply.json(out);
    }

    /**
     * {@code uploadProfileImage}: a multipart body (store, customerId, imageData, vertical,
     * isProfilePicture) with the customer's token; keeps the picture and answers its imageUrl.
     */
    private Reply uploadPicture(Request request) {
        ShopState.Customer customer = state.customerByToken(request.header("Authorization"));
        Map<String, String> parts = multipart(request);
        if (customer == null || !customer.id.equals(parts.get("customerId"))) {
            return Reply.json(Map.of("status", "0", "message", "Please log in again."));
        }
        String file = parts.getOrDefault("imageData.filename", "");
        if (parts.getOrDefault("imageData", "").isEmpty()) return Reply.json(Map.of("status", "0", "message", "The picture is empty."));
        String url = "http://" + request.header("Host") + "/media/customer/" + customer.id + "/" + file;
        profile(customer.id).put("profilePicture", url);
        return Reply.json(Map.of("status", "1", "message", "Your profile picture has been updated.", "imageUrl", url));
    }

    /** {@code removeProfileImage}: JSON store, vertical, customerId with the customer's token. */
    private Reply removePicture(Request request) {
        ShopState.Customer customer = state.customerByToken(request.header("Authorization"));
        if (customer == null || !customer.id.equals(request.param("customerId"))) {
            return Reply.json(Map.of("status", "0", "message", "Please log in again."));
        }
        profile(customer.id).put("profilePicture", "");
        return Reply.json(Map.of("status", "1", "message", "Your profile picture has been removed."));
    }

    /** {@code verifyProfile}: JSON storeId, customerId; sends the code that deleting the account asks for. */
    private Reply verifyProfile(Request request) {
        ShopState.Customer customer = state.customerById(request.param("customerId", ""));
        if (customer == null) return Reply.json(Map.of("status", "0", "message", "Customer not found."));
        state.smsSent.put(customer.mobile, customer.otp);
        return Reply.json(Map.of("status", "1", "message", "We sent a code to your mobile.",
                "phone", localNumber(customer.mobile), "pageId", "delete-account"));
    }

    /** {@code deleteAccount}: JSON storeId, customerId, otp; removes the customer and their cart. */
    private Reply deleteAccount(Request request) {
        ShopState.Customer customer = state.customerById(request.param("customerId", ""));
        if (customer == null) return Reply.json(Map.of("status", "0", "message", "Customer not found."));
        if (!customer.otp.equals(request.param("otp"))) return Reply.json(Map.of("status", "0", "message", WRONG_CODE));
        state.customers.remove(customer);
        state.carts.removeIf(c -> customer.id.equals(c.customer_id));
        state.profiles.remove(customer.id);
        return Reply.json(Map.of("status", "1", "message", "Your account has been deleted."));
    }

    /** {@code sendQuery}: JSON store, customerId, message with the customer's token. */
    private Reply sendQuery(Request request) {
        ShopState.Customer customer = state.customerByToken(request.header("Authorization"));
        if (customer == null) return Reply.json(Map.of("code", "401", "message", "Please log in again."));
        String message = request.param("message", "").trim();
        if (message.isEmpty()) return Reply.json(Map.of("status", "0", "message", "Please enter your query."));
        state.queries.add(Map.of("store", request.param("store", ""), "customerId", customer.id, "message", message));
        return Reply.json(Map.of("status", "1", "message", "Thank you, we received your query."));
    }

    private Map<String, Object> customerFields(ShopState.Customer customer) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", customer.id);
        out.put("firstname", customer.firstname);
        out.put("lastname", customer.lastname);
        out.put("email", customer.email);
        out.put("username", customer.email);
        out.put("password", "");
        out.put("phone_no", localNumber(customer.mobile));
        out.put("is_owner", "0");
        out.put("is_verified", "1");
        out.put("ageConsent", 0);
        return out;
    }

    private Map<String, String> profile(String customerId) {
        return state.profiles.computeIfAbsent(customerId, id -> new ConcurrentHashMap<>());
    }

    private ShopState.Customer byResetToken(String token) {
        String id = token == null ? null : state.resetTokens.get(token);
        return id == null ? null : state.customerById(id);
    }

    private ShopState.Customer byMobile(String mobile) {
        for (ShopState.Customer c : state.customers) if (sameMobile(c.mobile, mobile)) return c;
        return null;
    }

    private Pending pendingFor(String mobile) {
        for (Map.Entry<String, Pending> e : pending.entrySet()) if (sameMobile(e.getKey(), mobile)) return e.getValue();
        return null;
    }

    /** True when the numbers are the same, with or without the country code. */
    static boolean sameMobile(String a, String b) {
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) return false;
        return localNumber(a).equals(localNumber(b));
    }

    /** The number without its country code, as the app shows it after "+code". */
    private static String localNumber(String mobile) {
        String digits = mobile.replaceAll("\\D", "");
        for (String code : COUNTRY_CODES) if (digits.length() > 9 && digits.startsWith(code)) return digits.substring(3);
        return digits;
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return base64;
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The parts of a multipart/form-data body by name (a file part also gives "name.filename"). */
    private static Map<String, String> multipart(Request request) {
        Map<String, String> parts = new LinkedHashMap<>();
        String type = String.valueOf(request.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : request.body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            parts.put(name.group(1), value);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) parts.put(name.group(1) + ".filename", file.group(1));
        }
        return parts;
    }
}
