package shopserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the shop's server: its data, held in memory and seeded from the small JSON files
 * beside this class ({@code catalogue.json}, {@code stores.json}, {@code customers.json}). Each
 * {@link ShopServer} has its own copy, so calls that change it change only that server.
 */
public final class ShopState {

    public static final class Category {
        public String id;
        public String name;
        public String name_ar;
        /** Null for a top-level category. */
        public String parent_id;
        public String image;
    }

    public static final class Product {
        public String id;
        public String sku;
        public String name;
        public String name_ar;
        public String category_id;
        public double price;
        /** 0 when there is no offer price. */
        public double special_price;
        public int stock;
        public String image;
    }

    public static final class Store {
        public String id;
        public String code;
        public String name;
        public String name_ar;
        /** Country code as the app saves it: KWT, BAH, OMN, JOR. */
        public String country;
    }

    public static final class Area {
        public String id;
        public String area;
        public String area_ar;
        public String governorate;
        public String governorate_ar;
        public String area_code;
        public String store_id;
    }

    public static final class Slot {
        public String id;
        public String store_id;
        public String date;
        public String from;
        public String to;
        public int capacity;
        public int booked;
    }

    public static final class Customer {
        public String id;
        public String firstname;
        public String lastname;
        public String email;
        public String password;
        public String mobile;
        public String country;
        /** Sent back by the app in the Authorization header. */
        public String token;
    }

    public final List<Category> categories = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Store> stores = new ArrayList<>();
    public final List<Area> areas = new ArrayList<>();
    public final List<Slot> slots = new ArrayList<>();
    public final List<Customer> customers = new ArrayList<>();
    /** The search tracker's events, each as the query the app sent ({@link TrackerCalls}). */
    public final List<java.util.Map<String, String>> trackerEvents = new ArrayList<>();

    /** A fresh state read from the seed files. */
    static ShopState seeded() throws IOException {
        ShopState state = new ShopState();
        state.categories.addAll(read("catalogue.json", "categories", new TypeToken<List<Category>>() { }.getType()));
        state.products.addAll(read("catalogue.json", "products", new TypeToken<List<Product>>() { }.getType()));
        state.stores.addAll(read("stores.json", "stores", new TypeToken<List<Store>>() { }.getType()));
        state.areas.addAll(read("stores.json", "areas", new TypeToken<List<Area>>() { }.getType()));
        state.slots.addAll(read("stores.json", "slots", new TypeToken<List<Slot>>() { }.getType()));
        state.customers.addAll(read("customers.json", "customers", new TypeToken<List<Customer>>() { }.getType()));
        return state;
    }

    private static <T> List<T> read(String file, String key, Type type) throws IOException {
        try (InputStream in = ShopState.class.getResourceAsStream(file)) {
            if (in == null) throw new IOException("seed file missing from the class path: shopserver/" + file);
            com.google.gson.JsonObject root = com.google.gson.JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return ShopServer.GSON.fromJson(root.get(key), type);
        }
    }

    public Customer customerByToken(String authorization) {
        if (authorization == null) return null;
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
        for (Customer c : customers) if (token.equals(c.token)) return c;
        return null;
    }

    public Customer customerById(String id) {
        for (Customer c : customers) if (c.id.equals(id)) return c;
        return null;
    }

    public Product productById(String id) {
        for (Product p : products) if (p.id.equals(id)) return p;
        return null;
    }

    public List<Category> childrenOf(String parentId) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories) if (parentId == null ? c.parent_id == null : parentId.equals(c.parent_id)) out.add(c);
        return out;
    }
}
