/*
 * Describes one customer order as Gson reads it from an order-history reply: amounts, dates,
 * shipping details, status fields and the ordered items. Nested objects carry the shipping address
 * and payment method, and each ordered item is a ProductItem that may hold its own selected
 * options. Objects come either from Gson, through the empty constructor and field mapping, or from
 * the long constructor; setters can then change any field. No value is checked or derived here.
 */
package com.dornerel.jo.data_model.my_orders_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem{

	/**
	 * Set only by Gson or its setter; the long constructor takes no argument for it, so orders
	 * built that way leave it null.
	 */
	@SerializedName("vertical")
	private String vertical;

	/**
	 * Tax, shipping, delivery, sub-total, grand-total, discount, wallet and refund amounts are all
	 * strings, so the class never adds them up; a caller that checks totals must parse each one
	 * and cope with null when a key is missing.
	 */
	@SerializedName("tax_amount")
	private String taxAmount;

	/**
	 * The ordered items; null when the reply has no product key, so loops over it need a null
	 * check.
	 */
	@SerializedName("product")
	private List<ProductItem> product;

	@SerializedName("order_currency")
	private String orderCurrency;

	@SerializedName("shipping_amount")
	private String shippingAmount;

	@SerializedName("order_date")
	private String orderDate;

	@SerializedName("delivery_charge")
	private String deliveryCharge;

	/**
	 * The only int among the order's scalar fields; a missing key gives 0.
	 */
	@SerializedName("couponUsed")
	private int couponUsed;

	@SerializedName("shipping_arrival_slot")
	private String shippingArrivalSlot;

	@SerializedName("shipping_method")
	private String shippingMethod;

	@SerializedName("sub_total")
	private String subTotal;

	@SerializedName("shipping_arrival_date")
	private String shippingArrivalDate;

	@SerializedName("currency")
	private String currency;

	@SerializedName("id")
	private String id;

	@SerializedName("grand_total")
	private String grandTotal;

	/**
	 * Nested JSON object mapped to ShippingAddress; null when the key is absent.
	 */
	@SerializedName("shipping_address")
	private ShippingAddress shippingAddress;

	@SerializedName("order_currency_symbol")
	private String orderCurrencySymbol;

	@SerializedName("order_id")
	private String orderId;

	@SerializedName("deliveryComments")
	private String deliveryComments;

	/**
	 * Nested object with the method code and title; null when the key is absent.
	 */
	@SerializedName("payment_method")
	private PaymentMethod paymentMethod;

	/**
	 * Separate from status below, each read from its own key, so the two can differ; the getter
	 * and setter keep the underscore name.
	 */
	@SerializedName("order_state")
	private String order_state;

	@SerializedName("status")
	private String status;

	@SerializedName("discount_amount")
	private String discountAmount;

	@SerializedName("wallet_amount")
	private String walletAmount;

	@SerializedName("refund_wallet")
	private String refundWallet;

	/**
	 * Lets Gson create the object before setting fields by reflection; every reference field
	 * starts null and couponUsed starts 0.
	 */
	public DataItem() {
	}

	public int getCouponUsed() {
		return couponUsed;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDeliveryCharge() {
		return deliveryCharge;
	}

	public String getDeliveryComments() {
		return deliveryComments;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public String getGrandTotal() {
		return grandTotal;
	}

	public String getId() {
		return id;
	}

	public String getOrderCurrency() {
		return orderCurrency;
	}

	public String getOrderCurrencySymbol() {
		return orderCurrencySymbol;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrder_state() {
		return order_state;
	}

	public PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	/**
	 * Returns the held list, not a copy, so changes made through it reach this order.
	 */
	public List<ProductItem> getProduct() {
		return product;
	}

	public String getRefundWallet() {
		return refundWallet;
	}

	public ShippingAddress getShippingAddress() {
		return shippingAddress;
	}

	public String getShippingAmount() {
		return shippingAmount;
	}

	public String getShippingArrivalDate() {
		return shippingArrivalDate;
	}

	public String getShippingArrivalSlot() {
		return shippingArrivalSlot;
	}

	public String getShippingMethod() {
		return shippingMethod;
	}

	public String getStatus() {
		return status;
	}

	public String getSubTotal() {
		return subTotal;
	}

	public String getTaxAmount() {
		return taxAmount;
	}

	public String getVertical() {
		return vertical;
	}

	public String getWalletAmount() {
		return walletAmount;
	}

	public void setCouponUsed(int couponUsed) {
		this.couponUsed = couponUsed;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDeliveryCharge(String deliveryCharge) {
		this.deliveryCharge = deliveryCharge;
	}

	public void setDeliveryComments(String deliveryComments) {
		this.deliveryComments = deliveryComments;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setGrandTotal(String grandTotal) {
		this.grandTotal = grandTotal;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrderCurrency(String orderCurrency) {
		this.orderCurrency = orderCurrency;
	}

	public void setOrderCurrencySymbol(String orderCurrencySymbol) {
		this.orderCurrencySymbol = orderCurrencySymbol;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}

	public void setPaymentMethod(PaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setProduct(List<ProductItem> product) {
		this.product = product;
	}

	public void setRefundWallet(String refundWallet) {
		this.refundWallet = refundWallet;
	}

	public void setShippingAddress(ShippingAddress shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	public void setShippingAmount(String shippingAmount) {
		this.shippingAmount = shippingAmount;
	}

	public void setShippingArrivalDate(String shippingArrivalDate) {
		this.shippingArrivalDate = shippingArrivalDate;
	}

	public void setShippingArrivalSlot(String shippingArrivalSlot) {
		this.shippingArrivalSlot = shippingArrivalSlot;
	}

	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

	public void setTaxAmount(String taxAmount) {
		this.taxAmount = taxAmount;
	}

	public void setVertical(String vertical) {
		this.vertical = vertical;
	}

	public void setWalletAmount(String walletAmount) {
		this.walletAmount = walletAmount;
	}

	/**
	 * Sets every field except vertical from its arguments in the listed order; since most
	 * parameters are Strings next to each other, swapping two of them, for example orderCurrency
	 * and shippingAmount, still compiles and silently stores the wrong values.
	 */
	public DataItem(String taxAmount, List<ProductItem> product, String orderCurrency, String shippingAmount, String orderDate, String deliveryCharge, int couponUsed, String shippingArrivalSlot, String shippingMethod, String subTotal, String shippingArrivalDate, String currency, String id, String grandTotal, ShippingAddress shippingAddress, String orderCurrencySymbol, String orderId, String deliveryComments, PaymentMethod paymentMethod, String order_state, String status, String discountAmount, String walletAmount, String refundWallet) {
		this.taxAmount = taxAmount;
		this.product = product;
		this.orderCurrency = orderCurrency;
		this.shippingAmount = shippingAmount;
		this.orderDate = orderDate;
		this.deliveryCharge = deliveryCharge;
		this.couponUsed = couponUsed;
		this.shippingArrivalSlot = shippingArrivalSlot;
		this.shippingMethod = shippingMethod;
		this.subTotal = subTotal;
		this.shippingArrivalDate = shippingArrivalDate;
		this.currency = currency;
		this.id = id;
		this.grandTotal = grandTotal;
		this.shippingAddress = shippingAddress;
		this.orderCurrencySymbol = orderCurrencySymbol;
		this.orderId = orderId;
		this.deliveryComments = deliveryComments;
		this.paymentMethod = paymentMethod;
		this.order_state = order_state;
		this.status = status;
		this.discountAmount = discountAmount;
		this.walletAmount = walletAmount;
		this.refundWallet = refundWallet;
	}
}
