/*
 * Wraps the JSON configurable array as a list of option groups, which is exposed through a setter
 * only.
 */
package com.dornerel.jo.data_model.pdp_model.internal_configurable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigurableOptions{

	@SerializedName("configurable")
	private List<NewConfigurableItem> configurable;

	public void setConfigurable(List<NewConfigurableItem> configurable) {
		this.configurable = configurable;
	}
}
