package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the shop's server: the product page's calls. The product's details
 * (productdetails), its related products (getrelatedproducts) and the categories and brand the
 * analytics ask for (categoryData), answered from the catalogue, the carts and the wish lists of
 * {@link ShopState}, with each product's images, texts, tags, options and pack sizes from
 * {@code products.json}.
 */
final class ProductCalls implements ShopServer.Area {

    /** What products.json adds to a product of the catalogue. */
    static final class Details {
        String id;
        String brand = "";
        String brand_id = "";
        String measurement = "";
        List<String> images = new ArrayList<>();
        String short_description = "";
        String description = "";
        List<String> description_tags = new ArrayList<>();
        List<Map<String, String>> tags = new ArrayList<>();
        List<String> related = new ArrayList<>();
        /** Products of the same group are the pack sizes of one another; {@link #pack} names each. */
        String pack_group;
        String pack;
        List<Option> configurable = new ArrayList<>();
        List<Option> custom_options = new ArrayList<>();
    }

    /** A configurable attribute (each value a child SKU) or a custom option (each value an add-on). */
    static final class Option {
        String id;
        String label;
        /** radio, checkbox, drop_down, multiple, field or area (custom options). */
        String type;
        boolean required;
        double price;
        String max = "";
        List<Value> values = new ArrayList<>();
    }

    static final class Value {
        String value;
        String label;
        String sku = "";
        String child_id = "";
        double price;
        double special_price;
        int stock;
    }

    private final ShopState state;
    private final Map<String, Details> details = new LinkedHashMap<>();

    ProductCalls(ShopState state) {
        this.state = state;
        JsonObject root = ShopServer.seed("products.json");
        List<Details> list = ShopServer.GSON.fromJson(root.get("details"), new TypeToken<List<Details>>() { }.getType());
        for (Details d : list) details.put(d.id, d);
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/mobile/api/productdetails", this::productDetails);
        routes.post("/mobile/api/getrelatedproducts", this::relatedProducts);
        routes.post("/mobile/api/categoryData", this::categoryData);
    }

    /**
     * {@code getProductDetails}: JSON body store, productid, customer_id (the app sends its quote
     * id there), quote_id, substore_id, currency. Answers {"product_description":{...}}; a product
     * the catalogue lacks answers product_status "0" and the message the app shows.
     */
    private Reply productDetails(Request request) {
        ShopState.Product p = state.product(request.param("productid", ""));
        Map<String, Object> out = new LinkedHashMap<>();
        if (p == null) {
            out.put("product_description", Map.of("product_status", "0"));
            out.put("message", "The product that was requested doesn't exist.");
            return Reply.json(out);
        }
        ShopState.Cart cart = cart(request.param("customer_id", ""), request.param("quote_id", ""));
        ShopState.Customer customer = customer(request.param("customer_id", ""), cart);
        out.put("product_description", description(p, customer, cart, true));
        out.put("substore_id", request.param("substore_id", ""));
        out.put("store_name", "");
        return Reply.json(out);
    }

    /**
     * {@code getRelatedProducts}: query product_id, customer_id (or uid for a guest). Answers
     * RelatedProductResponse: a "Related products" group (products.json) and a group of the other
     * products of the product's category, each group only when it has products.
     */
    private Reply relatedProducts(Request request) {
        ShopState.Product p = state.product(request.param("product_id", ""));
        Map<String, Object> out = new LinkedHashMap<>();
        List<Object> groups = new ArrayList<>();
        if (p != null) {
            ShopState.Customer customer = state.customerById(request.param("customer_id", ""));
            Set<String> related = new LinkedHashSet<>(details(p).related);
            related.remove(p.id);
            addGroup(groups, "Related products", related, customer);
            Set<String> sameCategory = new LinkedHashSet<>();
            for (ShopState.Product other : state.products) {
                if (other.category_id.equals(p.category_id) && !other.id.equals(p.id) && !related.contains(other.id)) sameCategory.add(other.id);
            }
            addGroup(groups, "More in " + categoryName(p.category_id), sameCategory, customer);
        }
        out.put("category_id", p == null ? "" : p.category_id);
        out.put("product_list", new ArrayList<>());
        out.put("suggestedProducts", groups);
        out.put("store_name", "");
        out.put("substore_id", request.param("substore_id", ""));
        return Reply.json(out);
    }

    /**
     * {@code getCategoryData} (the cart analytics): JSON body productId. Answers the product's
     * categories from the top down (category1..3) and its brand.
     */
    private Reply categoryData(Request request) {
        ShopState.Product p = state.product(request.param("productId", request.param("product_id", "")));
        List<String> path = new ArrayList<>();
        for (String id = p == null ? null : p.category_id; id != null; ) {
            ShopState.Category c = category(id);
            if (c == null) break;
            path.add(0, c.name);
            id = c.parent_id;
        }
        Map<String, Object> categories = new LinkedHashMap<>();
        for (int i = 0; i < 3; i++) categories.put("category" + (i + 1), i < path.size() ? path.get(i) : "");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", p == null ? "0" : "1");
        out.put("categoryData", categories);
        out.put("brandId", p == null ? "" : details(p).brand_id);
        out.put("brandValue", p == null ? "" : details(p).brand);
        return Reply.json(out);
    }

    /** One product as ProductDescription reads it; with its pack sizes when withPacks. */
    private Map<String, Object> description(ShopState.Product p, ShopState.Customer customer, ShopState.Cart cart, boolean withPacks) {
        Details d = details(p);
        ShopState.CartLine line = state.line(cart, p.id);
        boolean configurable = !d.configurable.isEmpty();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", p.id);
        out.put("sku", p.sku);
        out.put("name", p.name);
        out.put("type", configurable ? "configurable" : "simple");
        out.put("status", "1");
        out.put("product_status", "1");
        out.put("price", ShopState.money(p.price));
        out.put("spclprice", special(p.price, p.special_price));
        out.put("is_in_stock", p.stock > 0 ? "1" : "0");
        out.put("manage_stock", "1");
        out.put("quantity", String.valueOf(p.stock));
        out.put("is_in_cart", line == null ? 0 : 1);
        out.put("quantityInCart", line == null ? "" : String.valueOf(line.qty));
        out.put("itemCount", line == null ? "" : String.valueOf(line.qty));
        out.put("quoteItemId", line == null ? "" : String.valueOf(line.quote_item_id));
        out.put("selectedAttributes", new ArrayList<>());
        out.put("has_custom_option", d.custom_options.isEmpty() ? 0 : 1);
        out.put("custom_options_data", customOptions(d));
        out.put("configurable_attribute", configurableOptions(d));
        out.put("additionalImages", additionalImages(d));
        out.put("simplePackData", withPacks ? packs(p, customer, cart) : null);
        out.put("product_substitutions", new ArrayList<>());
        out.put("product_config_attributes", new ArrayList<>());
        out.put("lifestyle_icons", new ArrayList<>());
        ShopState.Category category = category(p.category_id);
        out.put("categoryData", Map.of("id", p.category_id, "name", category == null ? "" : category.name));
        Map<String, Object> brand = new LinkedHashMap<>();
        brand.put("category_id", Integer.parseInt(p.category_id));
        brand.put("attribute_code", "brand");
        brand.put("attribute_value_id", d.brand_id);
        brand.put("attribute_title", "Brand");
        brand.put("attribute_value", d.brand);
        out.put("clickable_attribute_data", brand);
        out.put("price_per_unit", "");
        out.put("description", d.description);
        out.put("shortdes", d.short_description);
        out.put("ageConsent", 0);
        out.put("share_url", "https://www.shop.example/product/" + p.sku.toLowerCase());
        out.put("descriptionTags", d.description_tags);
        out.put("product_measurement", d.measurement);
        out.put("importedFromImage", "");
        out.put("isAddedToWishlist", customer != null && state.inWishlist(customer.id, p.id) ? "1" : "0");
        out.put("tags", d.tags);
        out.put("product_images", d.images.isEmpty() ? List.of(p.image) : d.images);
        return out;
    }

    /** The products of the product's pack group, each with its own details; null when it has none. */
    private List<Object> packs(ShopState.Product p, ShopState.Customer customer, ShopState.Cart cart) {
        String group = details(p).pack_group;
        if (group == null) return null;
        List<Object> out = new ArrayList<>();
        for (ShopState.Product other : state.products) {
            Details d = details(other);
            if (!group.equals(d.pack_group)) continue;
            Map<String, Object> pack = new LinkedHashMap<>();
            pack.put("packSize", d.pack);
            pack.put("sku", other.sku);
            pack.put("productId", other.id);
            pack.put("data", description(other, customer, cart, false));
            out.add(pack);
        }
        return out;
    }

    /** The configurable attributes: one row per value and child SKU (ConfigurableOptionItem). */
    private List<Object> configurableOptions(Details d) {
        List<Object> out = new ArrayList<>();
        for (Option o : d.configurable) {
            List<Object> rows = new ArrayList<>();
            for (Value v : o.values) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("selected_value", v.value);
                row.put("data_label", v.label);
                row.put("sku", v.sku);
                row.put("name", v.label);
                row.put("childId", v.child_id);
                row.put("price", ShopState.money(v.price));
                row.put("spclprice", special(v.price, v.special_price));
                row.put("is_in_stock", v.stock > 0 ? "1" : "0");
                row.put("stock_quantity", String.valueOf(v.stock));
                row.put("type", "simple");
                row.put("swatch_value", "");
                rows.add(row);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", o.id);
            item.put("title", o.label);
            item.put("label", o.label);
            item.put("is_required", "1");
            item.put("attributeData", rows);
            out.add(item);
        }
        return out;
    }

    /** The custom options (CustomOptionItemNew), each value an add-on with its own price. */
    private List<Object> customOptions(Details d) {
        List<Object> out = new ArrayList<>();
        for (Option o : d.custom_options) {
            List<Object> values = new ArrayList<>();
            for (Value v : o.values) {
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("selectedValue", v.value);
                value.put("dataLabel", v.label);
                value.put("sku", v.sku);
                value.put("price", ShopState.money(v.price));
                value.put("spclprice", "0.00");
                value.put("isInStock", "1");
                value.put("stockQuantity", "");
                value.put("isSelectedAsSubstitute", 0);
                values.add(value);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("attributeId", o.id);
            item.put("attributeType", o.type);
            item.put("label", o.label);
            item.put("price", ShopState.money(o.price));
            item.put("isRequired", o.required ? "1" : "0");
            item.put("maxCharacters", o.max);
            item.put("attributeData", values);
            out.add(item);
        }
        return out;
    }

    /** The images of each child SKU of a configurable product: the product's own images. */
    private List<Object> additionalImages(Details d) {
        List<Object> out = new ArrayList<>();
        for (Option o : d.configurable) {
            for (Value v : o.values) out.add(Map.of("sku", v.sku, "images", d.images));
        }
        return out;
    }

    private void addGroup(List<Object> groups, String label, Set<String> ids, ShopState.Customer customer) {
        List<Object> products = new ArrayList<>();
        for (String id : ids) {
            ShopState.Product p = state.product(id);
            if (p != null) products.add(row(p, customer));
        }
        if (products.isEmpty()) return;
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("lable", label);
        group.put("products", products);
        groups.add(group);
    }

    /** One related product as RelatedProductListItem reads it. */
    private Map<String, Object> row(ShopState.Product p, ShopState.Customer customer) {
        Details d = details(p);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", p.id);
        row.put("sku", p.sku);
        row.put("name", p.name);
        row.put("type", d.configurable.isEmpty() ? "simple" : "configurable");
        row.put("hasoptions", d.custom_options.isEmpty() ? 0 : 1);
        row.put("price", ShopState.money(p.price));
        row.put("spclprice", special(p.price, p.special_price));
        row.put("image_url", p.image);
        row.put("isInWishlist", customer != null && state.inWishlist(customer.id, p.id) ? 1 : 0);
        row.put("is_in_stock", p.stock > 0 ? "1" : "0");
        row.put("stock_quantity", String.valueOf(p.stock));
        row.put("product_measurement", d.measurement);
        row.put("price_per_unit", "");
        row.put("currencysymbol", "");
        row.put("offer_label", "");
        row.put("importedFromImage", "");
        row.put("tags", d.tags);
        return row;
    }

    /** The cart a page call names: the customer's, or the cart of the quote id sent in either field. */
    private ShopState.Cart cart(String customerIdOrQuote, String quoteId) {
        if (state.customerById(customerIdOrQuote) != null) return state.cart(customerIdOrQuote, null);
        for (ShopState.Cart c : state.carts) {
            if (!c.quote_id.isEmpty() && (c.quote_id.equals(customerIdOrQuote) || c.quote_id.equals(quoteId))) return c;
        }
        return null;
    }

    private ShopState.Customer customer(String customerIdOrQuote, ShopState.Cart cart) {
        ShopState.Customer customer = state.customerById(customerIdOrQuote);
        return customer != null || cart == null || cart.customer_id == null ? customer : state.customerById(cart.customer_id);
    }

    /**
     * The product as the options chosen on its page price it, from the add call's _productDetails
     * (key: the option's id, value: the value chosen or the text typed): a configurable product's
     * child (its id, sku, price and offer price), or the product with the add-ons of its custom
     * options on its price and offer price. Each option found goes into shown, as the cart shows
     * it (SelectedAttributesModel). Null when none is found.
     */
    ShopState.Product chosen(ShopState.Product p, JsonArray picked, List<Map<String, String>> shown) {
        Details d = details(p);
        ShopState.Product out = ShopServer.GSON.fromJson(ShopServer.GSON.toJson(p), ShopState.Product.class);
        double addOns = 0;
        for (JsonElement e : picked) {
            String key = text(e, "key");
            String value = text(e, "value");
            for (Option o : d.configurable) {
                for (Value v : o.values) {
                    if (!o.id.equals(key) || !v.value.equals(value)) continue;
                    out.id = v.child_id;
                    out.sku = v.sku;
                    out.price = v.price;
                    out.special_price = v.special_price;
                    shown.add(attribute(o, v.value, v.label));
                }
            }
            for (Option o : d.custom_options) {
                if (!o.id.equals(key) || value.isEmpty()) continue;
                if (o.values.isEmpty()) {
                    addOns += o.price;
                    shown.add(attribute(o, value, value));
                }
                for (Value v : o.values) {
                    if (!v.value.equals(value)) continue;
                    addOns += v.price;
                    shown.add(attribute(o, v.value, v.label));
                }
            }
        }
        if (shown.isEmpty()) return null;
        out.price += addOns;
        if (out.special_price > 0) out.special_price += addOns;
        return out;
    }

    /** An option chosen, as the cart shows it: "label: the value's label". */
    private static Map<String, String> attribute(Option o, String value, String label) {
        return Map.of("productAttributeId", o.id, "selected_value", value, "attribute_label", o.label, "attribute_value", label);
    }

    private static String text(JsonElement o, String key) {
        JsonElement e = o.isJsonObject() ? o.getAsJsonObject().get(key) : null;
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    Details details(ShopState.Product p) {
        Details d = details.get(p.id);
        return d != null ? d : new Details();
    }

    private ShopState.Category category(String id) {
        for (ShopState.Category c : state.categories) if (c.id.equals(id)) return c;
        return null;
    }

    private String categoryName(String id) {
        ShopState.Category c = category(id);
        return c == null ? "" : c.name;
    }

    /** An offer price as the page reads it: "0.00" when there is none below the price. */
    private static String special(double price, double special) {
        return special > 0 && special < price ? ShopState.money(special) : "0.00";
    }
}
