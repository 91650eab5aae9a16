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

/**
 * Stands in for the shop's server: the calls of the delivery area, the saved addresses and the
 * time slots. The delivery choices (substoredetails) come from {@link ShopState#stores},
 * {@link ShopState#areas} and {@link ShopState#rushStores}; a customer's addresses
 * (customerprofile, customerprofileupdate, removeaddress) are {@link ShopState.Customer#addresses};
 * the blocks of an area (getblock) come from {@code addresses.json}; the dates and slots
 * (getdeliverydate, setTimeSlot) from {@link ShopState#slots}, at the checkout's delivery charge
 * ({@code checkout.json}).
 * The app keeps an area's code as the area it shows and sends back, so the code answered for an
 * area is its name, which {@link ShopState#areaByName} resolves.
 */
final class AddressCalls implements ShopServer.Area {
    private final ShopState state;
    /** Block numbers by area id (addresses.json). */
    private final Map<String, List<String>> blocks = new LinkedHashMap<>();
    private final double deliveryCharge;
    /** What an address holds beyond {@link ShopState.Address}: its title and landmark, by address id. */
    private final Map<String, String[]> extras = new LinkedHashMap<>();

    AddressCalls(ShopState state) {
        this.state = state;
        JsonObject root = ShopServer.seed("addresses.json");
        deliveryCharge = ShopServer.seed("checkout.json").get("delivery_charge").getAsDouble();
        for (JsonElement e : root.getAsJsonArray("blocks")) {
            JsonObject area = e.getAsJsonObject();
            blocks.put(area.get("area_id").getAsString(),
                    ShopServer.GSON.fromJson(area.get("blocks"), new TypeToken<List<String>>() { }.getType()));
        }
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/mobile/api/substoredetails", this::deliveryChoices);
        routes.post("/mobile/api/getblock", this::blocks);
        routes.post("/mobile/api/customerprofile", this::profile);
        routes.post("/mobile/api/customerprofileupdate", this::saveAddress);
        routes.post("/mobile/api/removeaddress", this::removeAddress);
        routes.post("/mobile/api/getdeliverydate", this::deliveryDates);
        routes.post("/mobile/api/setTimeSlot", this::setTimeSlot);
    }

    /**
     * getSubstoreDetails / getDeliveryAreas, query: store, customer_id, email, store_type,
     * quote_id, device_id, currency... Answers DeliveryResponse for the country of the currency:
     * its areas for home delivery (an area's id is the sub-store that serves it), each of its
     * areas of a rush sub-store for rush delivery, its stores for pick-up, and a logged-in
     * customer's saved addresses.
     */
    private Reply deliveryChoices(Request request) {
        String country = country(request.param("currency", ""));
        List<Object> home = new ArrayList<>();
        List<Object> rush = new ArrayList<>();
        for (ShopState.Area a : state.areas) if (inCountry(a, country)) home.add(area(a, a.store_id));
        for (ShopState.RushStore r : state.rushStores) {
            for (String id : r.area_ids) {
                ShopState.Area a = areaById(id);
                if (a != null && inCountry(a, country)) rush.add(area(a, r.id));
            }
        }
        List<Object> stores = new ArrayList<>();
        for (ShopState.Store s : state.stores) {
            if (s.country.equals(country)) stores.add(Map.of("store_id", s.id, "store_name", s.name, "store_name_ar", s.name_ar));
        }
        List<Object> addresses = new ArrayList<>();
        ShopState.Customer customer = state.customerById(request.param("customer_id", ""));
        if (customer != null) {
            for (ShopState.Address a : customer.addresses) {
                ShopState.Area area = areaById(a.area_id);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("address_id", a.id);
                item.put("address_value", area.area + ", Block " + a.block + ", " + a.street + ", Building " + a.building);
                item.put("address_set_value", area.area);
                addresses.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("is_ecom_enabled", "1");
        answer.put("is_rush_enabled", rush.isEmpty() ? "0" : "1");
        answer.put("is_telriren_enabled", "0");
        answer.put("is_ctc_enabled", stores.isEmpty() ? "0" : "1");
        answer.put("home_delivery", home);
        answer.put("rush_delivery", rush);
        answer.put("click_to_collect", stores);
        answer.put("address", addresses);
        answer.put("telriren_delivery", new ArrayList<>());
        answer.put("telriren_address", new ArrayList<>());
        return Reply.json(answer);
    }

    /** getBlock / getBlocks, query: governorate, area (the area's code). Answers BlockResponse. */
    private Reply blocks(Request request) {
        ShopState.Area area = state.areaByName(request.param("area", ""));
        List<Object> list = new ArrayList<>();
        if (area != null) {
            for (String b : blocks.getOrDefault(area.id, List.of())) {
                Map<String, Object> block = new LinkedHashMap<>();
                block.put("block_id", area.id + "-" + b);
                block.put("blocknumber", b);
                block.put("block_english", b);
                block.put("block_arabic", b);
                block.put("store_id", Integer.parseInt(area.store_id));
                list.add(block);
            }
        }
        return Reply.json(Map.of("status", area == null ? "0" : "1", "block", list));
    }

    /** getCustomerProfile, query: customer_id. Answers the customer with "savedAddresses". */
    private Reply profile(Request request) {
        ShopState.Customer c = state.customerById(request.param("customer_id", ""));
        if (c == null) return Reply.json(Map.of("status", "0", "message", "Customer not found."));
        List<Object> saved = new ArrayList<>();
        for (ShopState.Address a : c.addresses) saved.add(savedAddress(c, a));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("firstname", c.firstname);
        answer.put("lastname", c.lastname);
        answer.put("email", c.email);
        answer.put("savedAddresses", saved);
        return Reply.json(answer);
    }

    /**
     * updateCustomerProfile, query: customer_id, shipbillchoice, billaddress (Base64 of the JSON of
     * bill* fields; billid empty adds, else updates that address; default_address "1" makes it the
     * default). Refuses, with status "0" and a message, an address with a required field empty or
     * an area the shop does not deliver to.
     */
    private Reply saveAddress(Request request) {
        ShopState.Customer c = state.customerById(request.param("customer_id", ""));
        if (c == null) return refused("message", "Customer not found.");
        JsonObject bill;
        try {
            bill = JsonParser.parseString(new String(Base64.getDecoder().decode(request.param("billaddress", "")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return refused("message", "The address could not be read.");
        }
        String[][] required = {{"billarea", "area"}, {"billblock_number", "block"}, {"billstreet1", "street"},
                {"billbuilding", "building"}, {"billfloor", "floor"}, {"billflat", "flat"}, {"billphone", "phone number"}};
        for (String[] field : required) {
            if (text(bill, field[0]).isEmpty()) return refused("message", "Please enter the " + field[1] + ".");
        }
        ShopState.Area area = state.areaByName(text(bill, "billarea"));
        if (area == null) return refused("message", "We do not deliver to " + text(bill, "billarea") + ".");
        String id = text(bill, "billid");
        ShopState.Address address = id.isEmpty() ? null : addressOf(c, id);
        if (!id.isEmpty() && address == null) return refused("message", "The address was not found.");
        synchronized (state) {
            if (address == null) {
                address = new ShopState.Address();
                address.id = newAddressId();
                c.addresses.add(address);
            }
            address.firstname = text(bill, "billfname");
            address.lastname = text(bill, "billlname");
            address.mobile = text(bill, "billphone");
            address.area_id = area.id;
            address.block = text(bill, "billblock_number");
            address.street = text(bill, "billstreet1");
            address.building = text(bill, "billbuilding");
            address.floor = text(bill, "billfloor");
            address.flat = text(bill, "billflat");
            extras.put(address.id, new String[] {text(bill, "billtitle"), text(bill, "billlandmark")});
            if ("1".equals(text(bill, "default_address"))) {
                for (ShopState.Address a : c.addresses) a.is_default = a == address;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("message", "The address was saved.");
        answer.put("address_id", address.id);
        return Reply.json(answer);
    }

    /** removeAddress, JSON body: customer_id, address_id. Status "1" when removed, else "0" with "msg". */
    private Reply removeAddress(Request request) {
        ShopState.Customer c = state.customerById(request.param("customer_id", ""));
        ShopState.Address a = c == null ? null : addressOf(c, request.param("address_id", ""));
        if (a == null) return refused("msg", "The address was not found.");
        if (a.is_default) return refused("msg", "The default address cannot be removed.");
        synchronized (state) {
            c.addresses.remove(a);
            extras.remove(a.id);
        }
        return Reply.json(Map.of("status", "1", "msg", "The address was removed."));
    }

    /**
     * getdeliverydate (executeMobileService), JSON body: store, customer_id, totalPrice,
     * delivery_type, store_type. Answers TimeSlotResponse: the dates of the customer's sub-store
     * with their slots, a full slot with limitStatus 0; when no slot has room left, status 0 with
     * no dates and the message the sheet shows.
     */
    private Reply deliveryDates(Request request) {
        String substore = substoreOf(request.param("customer_id", ""));
        Map<String, List<Object>> dates = new LinkedHashMap<>();
        boolean room = false;
        for (ShopState.Slot s : state.slots) {
            if (!s.store_id.equals(substore)) continue;
            room |= s.booked < s.capacity;
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("timeSlotId", s.id);
            time.put("startTime", s.from);
            time.put("endTime", s.to);
            time.put("displayTime", s.from + " - " + s.to);
            time.put("limitStatus", s.booked < s.capacity ? 1 : 0);
            time.put("orderPrice", ShopState.money(deliveryCharge));
            time.put("nowFlag", "0");
            time.put("message", s.booked < s.capacity ? "" : "This slot is full.");
            dates.computeIfAbsent(s.date, d -> new ArrayList<>()).add(time);
        }
        List<Object> data = new ArrayList<>();
        if (room) {
            for (Map.Entry<String, List<Object>> d : dates.entrySet()) {
                Map<String, Object> date = new LinkedHashMap<>();
                // As the date strip and the slot analytics read it: "15/January/2030 Tue".
                java.time.LocalDate day = java.time.LocalDate.parse(d.getKey());
                date.put("dateValue", day.format(java.time.format.DateTimeFormatter.ofPattern("dd/MMMM/yyyy EEE", java.util.Locale.US)));
                date.put("code", d.getKey());
                date.put("orderType", 2);
                date.put("slotType", "");
                date.put("time", d.getValue());
                data.add(date);
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderType", 0);
        item.put("orderTypeName", "Standard Delivery");
        item.put("status", room ? 1 : 0);
        item.put("errorMessage", room ? "" : "No delivery slots are left. Please try again later.");
        item.put("data", data);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("message", "");
        answer.put("substore_id", substore);
        answer.put("store_name", "");
        answer.put("timeslot", List.of(item));
        return Reply.json(answer);
    }

    /**
     * setTimeSlot, JSON body: customer_id, timeslot (Base64 of the JSON with time_slot_id...).
     * Keeps the slot for the customer's cart ({@link ShopState#chosenSlots}) and answers the totals
     * with its delivery charge; a full or unknown slot is refused with status "0" and a message.
     */
    private Reply setTimeSlot(Request request) {
        String customerId = request.param("customer_id", "");
        ShopState.Customer c = state.customerById(customerId);
        if (c == null) return refused("message", "Please log in to choose a delivery slot.");
        ShopState.Slot slot;
        try {
            JsonObject chosen = JsonParser.parseString(new String(Base64.getDecoder().decode(request.param("timeslot", "")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            slot = slotById(text(chosen, "time_slot_id"));
        } catch (RuntimeException e) {
            slot = null;
        }
        if (slot == null || !slot.store_id.equals(substoreOf(customerId))) return refused("message", "Please choose a delivery slot.");
        if (slot.booked >= slot.capacity) return refused("message", "This slot is full. Please choose another slot.");
        ShopState.Cart cart = state.openCart(customerId, null);
        state.chosenSlots.put(cart.quote_id, slot);
        // The credits that checkout has applied stay applied and keep lowering what is left to pay.
        CheckoutCalls.Credits applied = state.checkoutCredits.getOrDefault(c.id, new CheckoutCalls.Credits());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("quote_id", cart.quote_id);
        data.put("subtotal", ShopState.money(state.subtotal(cart)));
        data.put("shipping_amount", ShopState.money(deliveryCharge));
        data.put("total_amount", ShopState.money(state.leftToPay(cart, c, deliveryCharge)));
        data.put("grand_total", ShopState.money(state.grandTotal(cart) + deliveryCharge));
        data.put("wallet_applied", ShopState.money(applied.wallet));
        data.put("loyalty_applied", ShopState.money(applied.loyalty));
        data.put("giftcard_applied", ShopState.money(applied.gift));
        data.put("remainingWalletAmount", ShopState.money(c.wallet_balance - applied.wallet));
        data.put("remainingLoyaltyAmount", "0");
        data.put("remainingGiftCardAmount", ShopState.money(applied.card == null ? 0 : applied.card.balance - applied.gift));
        data.put("priceSummary", state.checkoutSummary(cart, c, deliveryCharge));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("message", "");
        answer.put("substore_id", slot.store_id);
        answer.put("data", data);
        return Reply.json(answer);
    }

    /** The country of the currency the app sends (CountryConfig.getCurrencyCode): OMR, BHD, JOD, else Kuwait's KD. */
    private static String country(String currency) {
        switch (currency) {
            case "OMR": return "OMN";
            case "BHD": return "BAH";
            case "JOD": return "JOR";
            default: return "KWT";
        }
    }

    /** True when the store that serves the area is in the country. */
    private boolean inCountry(ShopState.Area a, String country) {
        for (ShopState.Store s : state.stores) if (s.id.equals(a.store_id)) return s.country.equals(country);
        return false;
    }

    /** An area as the delivery lists carry it, with the sub-store that delivers there as its id. */
    private static Map<String, Object> area(ShopState.Area a, String substoreId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", substoreId);
        item.put("area", a.area);
        item.put("area_ar", a.area_ar);
        item.put("area_code", a.area);
        item.put("governorate", a.governorate);
        item.put("governorate_ar", a.governorate_ar);
        return item;
    }

    /** One saved address as AdditionalAddressItem reads it. */
    private Map<String, Object> savedAddress(ShopState.Customer c, ShopState.Address a) {
        ShopState.Area area = areaById(a.area_id);
        String[] more = extras.getOrDefault(a.id, new String[] {"", ""});
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", a.id);
        item.put("title", more[0]);
        item.put("firstname", a.firstname == null ? c.firstname : a.firstname);
        item.put("lastname", a.lastname == null ? c.lastname : a.lastname);
        item.put("contactno", a.mobile);
        item.put("area", area.area);
        item.put("area_code", area.area);
        item.put("governorate", area.governorate);
        item.put("block_number", a.block);
        item.put("street", a.street);
        item.put("building", a.building);
        item.put("floor", a.floor);
        item.put("flat", a.flat);
        item.put("landmark", more[1]);
        item.put("city", "");
        item.put("countryid", c.country);
        item.put("isDefault", a.is_default ? "1" : "0");
        return item;
    }

    /**
     * The sub-store whose slots the customer books: the one of the default address's area (as the
     * checkout's slot, {@link CheckoutCalls}), else the one set by setsubstoreconfigurations.
     */
    private String substoreOf(String customerId) {
        ShopState.Customer c = state.customerById(customerId);
        if (c != null) for (ShopState.Address a : c.addresses) if (a.is_default) return areaById(a.area_id).store_id;
        return state.substoreConfigs.getOrDefault(customerId, "");
    }

    private ShopState.Area areaById(String id) {
        for (ShopState.Area a : state.areas) if (a.id.equals(id)) return a;
        return null;
    }

    private ShopState.Slot slotById(String id) {
        for (ShopState.Slot s : state.slots) if (s.id.equals(id)) return s;
        return null;
    }

    private static ShopState.Address addressOf(ShopState.Customer c, String id) {
        for (ShopState.Address a : c.addresses) if (a.id.equals(id)) return a;
        return null;
    }

    /** One more than the highest address id any customer holds. */
    private String newAddressId() {
        int max = 0;
        for (ShopState.Customer c : state.customers) for (ShopState.Address a : c.addresses) max = Math.max(max, Integer.parseInt(a.id));
        return String.valueOf(max + 1);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** Status "0" with the message under the key the caller reads ("message" or "msg"). */
    private static Reply refused(String key, String message) {
        return Reply.json(Map.of("status", "0", key, message));
    }
}
