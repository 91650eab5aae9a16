package com.dornerel.jo.data_model.menu_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the menu call: {"menu": {"categories": [...]}}, the top-level categories with their
 * children nested inside.
 */
public class MenuResponse {
	@SerializedName("menu")
	private Menu menu;

	public Menu getMenu() {
		return menu;
	}

	public static class Menu {
		/**
		 * Only the top level; each CategoriesItem carries its own children. Null when the key is
		 * absent.
		 */
		@SerializedName("categories")
		private List<CategoriesItem> categories;

		public List<CategoriesItem> getCategories() {
			return categories;
		}
	}
}
