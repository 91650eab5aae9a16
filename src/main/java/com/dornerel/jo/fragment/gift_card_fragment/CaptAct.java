/*
 * Inherits all scanning behaviour unchanged from the barcode library's CaptureActivity.
 */
package com.dornerel.jo.fragment.gift_card_fragment;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptAct extends CaptureActivity {
}
