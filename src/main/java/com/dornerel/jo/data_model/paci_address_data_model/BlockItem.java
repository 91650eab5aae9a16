/*
 * Describes one block entry inside the address lookup data, mapped by Gson from snake_case keys
 * such as block_id and store_id onto camelCase fields.
 */
package com.dornerel.jo.data_model.paci_address_data_model;

import com.google.gson.annotations.SerializedName;

public class BlockItem {

	@SerializedName("block_arabic")
	private String blockArabic;

	@SerializedName("block_english")
	private String blockEnglish;

	@SerializedName("block_id")
	private String blockId;

	@SerializedName("blocknumber")
	private String blocknumber;

	/**
	 * The only numeric field here; a record lacking store_id gets 0, so that case cannot be told
	 * apart from a real store id of 0.
	 */
	@SerializedName("store_id")
	private int storeId;

	public String getBlockArabic(){
		return blockArabic;
	}

	public String getBlockEnglish(){
		return blockEnglish;
	}

	public String getBlockId(){
		return blockId;
	}

	public String getBlocknumber(){
		return blocknumber;
	}

	public int getStoreId(){
		return storeId;
	}

	public void setBlockArabic(String blockArabic) {
		this.blockArabic = blockArabic;
	}

	public void setBlockEnglish(String blockEnglish) {
		this.blockEnglish = blockEnglish;
	}

	public void setBlockId(String blockId) {
		this.blockId = blockId;
	}

	public void setBlocknumber(String blocknumber) {
		this.blocknumber = blocknumber;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
}
