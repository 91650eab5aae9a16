package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the shop's server: the catalogue calls (category menu), answered from
 * {@link ShopState#categories}.
 */
final class CatalogueCalls implements ShopServer.Area {
    private final ShopState state;

    CatalogueCalls(ShopState state) {
        this.state = state;
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/mobile/api/menu", this::menu);
    }

    /** {@code getMenu}: query store, service=menu; answers {"menu":{"categories":[...]}}, the tree of categories. */
    private Reply menu(Request request) {
        String store = request.param("store", "1");
        List<Object> categories = new ArrayList<>();
        boolean known = state.stores.stream().anyMatch(s -> s.id.equals(store));
        if (known) {
            for (ShopState.Category top : state.childrenOf(null)) categories.add(node(top));
        }
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("categories", categories);
        return Reply.json(Map.of("menu", menu));
    }

    /** One category as CategoriesItem / ChildrenItem read it, with its children nested. */
    private Map<String, Object> node(ShopState.Category category) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", category.id);
        node.put("name", category.name);
        node.put("menu", category.name);
        node.put("label", 0);
        node.put("ageConsent", 0);
        node.put("thumbnail", category.image);
        node.put("category_img", category.image);
        List<Object> children = new ArrayList<>();
        for (ShopState.Category child : state.childrenOf(category.id)) children.add(node(child));
        node.put("children", children);
        return node;
    }
}
