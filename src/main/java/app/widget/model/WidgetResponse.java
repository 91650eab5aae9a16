/*
 * Holds the reply of fetchWidgetListInfo as Gson parses it: a status, a substore id and two lists,
 * read through getters only.
 */
package app.widget.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.store.CartItem;

public class WidgetResponse {
	@SerializedName("widgetCount")
	private Integer widgetCount;

	@SerializedName("substore_id")
	private String substoreId;

	@SerializedName("widgetList")
	private List<WidgetListItem> widgetList;

	@SerializedName("message")
	private String message;

	/**
	 * Parsed from the widgets key as CartItem objects, apart from widgetList.
	 */
	@SerializedName("widgets")
	private List<CartItem> widgets;

	@SerializedName("status")
	private Integer status;

	public Integer getStatus() {
		return status;
	}

	public String getSubstoreId() {
		return substoreId;
	}

	public List<WidgetListItem> getWidgetList() {
		return widgetList;
	}

	public List<CartItem> getWidgets() {
		return widgets;
	}
}
