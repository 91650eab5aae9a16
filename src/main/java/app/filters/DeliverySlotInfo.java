/*
 * Holds one shared record of a chosen delivery slot, plus store and zone ids, title and
 * description. It turns that record into either Base64-encoded JSON or a readable map string.
 * Callers get the single instance with getInstance, fill it through setSlot and the setters, then
 * read it back. Every caller sees the same fields, so a later setSlot replaces what earlier
 * callers stored.
 */
package app.filters;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeliverySlotInfo {
  private String date;
  private String price;
  private String endTime;
  private String startTime;
  private String orderType;
  private String timeSlotId;
  private String storeId;
  private String zoneId;
  private String slotTitle;
  private String slotDescription;


  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  private String nowFlag;

  /**
   * Created eagerly when the class loads, so getInstance needs no null check and always returns
   * the same object.
   */
  private static final DeliverySlotInfo INSTANCE = new DeliverySlotInfo();

  private DeliverySlotInfo() {
  }

  public static DeliverySlotInfo getInstance() {
    return INSTANCE;
  }

  public void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }

  public String getDate() {
    return date;
  }
  /**
   * Returns an empty string instead of null, so callers can compare or concatenate without a null
   * check; getZoneId follows the same rule.
   */
  public String getStoreId() {
    return storeId != null ? storeId : "";
  }

  public String getZoneId() {
    return zoneId != null ? zoneId : "";
  }

  public String getEndTime() {
    return endTime;
  }

  public String getSlotTitle() {
    return slotTitle;
  }

  public void setSlotTitle(String slotTitle) {
    this.slotTitle = slotTitle;
  }

  /**
   * Maps the order type code "1" to "5" to a display label. A null code or any other value gives
   * an empty string, for example "6" gives "".
   */
  public String getDeliveryTypeName() {
    String deliveryType = "";
    if (orderType != null) {
      if (orderType.equalsIgnoreCase("1")) {
        deliveryType = "Same Day Delivery";
      } else if (orderType.equalsIgnoreCase("2")) {
        deliveryType = "Standard Delivery";
      } else if (orderType.equalsIgnoreCase("3")) {
        deliveryType = "Click And Collect Same Day";
      } else if (orderType.equalsIgnoreCase("4")) {
        deliveryType = "Express Delivery";
      } else if (orderType.equalsIgnoreCase("5")) {
        deliveryType = "Click And Collect";
      }
    }
    return deliveryType;
  }

  public String getPrice() {
    return price;
  }


  public String getSlotDescription() {
    return slotDescription;
  }
  public void setSlotDescription(String slotDescription) {
    this.slotDescription = slotDescription;
  }


  /**
   * Replaces the seven slot fields together. Store id, zone id, title and description keep their
   * earlier values.
   */
  public void setSlot(String startTime, String endTime, String date, String price, String orderType, String nowFlag, String timeSlotId) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.date = date;
    this.price = price;
    this.orderType = orderType;
    this.nowFlag = nowFlag;
    this.timeSlotId = timeSlotId;
    toJsonEncoded();

  }

  /**
   * Returns an empty string only when the five core fields are all non-null and all empty. If any
   * of them is null or has text, all seven fields are encoded. For example, an empty start time
   * with price "5" still yields Base64 of a JSON object whose start_time is the empty string.
   * now_flag and time_slot_id play no part in the empty check.
   */
  public String toJsonEncoded() {

    if (startTime != null && endTime != null && date != null && price != null && orderType != null && startTime.equals("") && endTime.equals("") && date.equals("") && price.equals("") && orderType.equals("")) {
      return "";
    } else {
      Map<String, String> payload = new HashMap<>();
      payload.put("start_time", this.startTime);
      payload.put("end_time", this.endTime);
      payload.put("date", this.date);
      payload.put("price", this.price);
      payload.put("order_type", this.orderType);
      payload.put("now_flag", this.nowFlag);
      payload.put("time_slot_id", this.timeSlotId);

      JSONObject jsonObject = new JSONObject(payload);
      Base64Util encoder = new Base64Util();
      return encoder.encode(jsonObject.toString());
    }

  }
  /**
   * Uses the same empty check as toJsonEncoded but returns the map's plain toString, not JSON. It
   * swaps the order type code for its label and leaves out now_flag and time_slot_id. A code
   * outside "1" to "5" adds no order_type entry, and entry order follows HashMap, so it is not
   * fixed.
   */
  public String toMapString() {
    if (startTime != null && endTime != null && date != null && price != null && orderType != null && startTime.equals("") && endTime.equals("") && date.equals("") && price.equals("") && orderType.equals("")) {
      return "";
    } else {
      Map<String, String> payload = new HashMap<>();
      payload.put("start_time", startTime);
      payload.put("end_time", endTime);
      payload.put("date", date);
      payload.put("price", price);
      if (orderType.equalsIgnoreCase("1")) {
        payload.put("order_type", "Same Day Delivery");
      } else if (orderType.equalsIgnoreCase("2")) {
        payload.put("order_type", "Standard Delivery");
      } else if (orderType.equalsIgnoreCase("3")) {
        payload.put("order_type", "Click And Collect Same Day");
      } else if (orderType.equalsIgnoreCase("4")) {
        payload.put("order_type", "Express Delivery");
      } else if (orderType.equalsIgnoreCase("5")) {
        payload.put("order_type", "Click And Collect");
      }
      return payload.toString();
    }
  }


  public String getStartTime() {
    return startTime;
  }
}
