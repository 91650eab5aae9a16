/*
 * Builds a partner group from JSON with Gson, marks the group and its second option selected,
 * round-trips it through a Parcel as a one-item typed list read back with CREATOR, and checks each
 * field on the copy.
 */
package com.dornerel.jo.data_model.partner_campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** The partner filter groups that the filter sheet hands back to the campaign screen in a parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartnerCampaignFilterModelTest {

    /** A group parsed as the campaign screen parses it keeps its options and their selection through the parcel. */
    @Test
    public void optionsAndSelectionSurviveTheParcel() {
        PartnerCampaignFilterModel group = new Gson().fromJson("{\"id\":\"partner\",\"name\":\"Partners\",\"data\":["
                + "{\"id\":\"1\",\"name\":\"Cafe\",\"code\":\"CAFE\",\"icon\":\"cafe.png\"},"
                + "{\"id\":\"2\",\"name\":\"Cinema\",\"code\":\"CINE\",\"icon\":\"cine.png\"}]}", PartnerCampaignFilterModel.class);
        // Only the second option is selected, so the copy must keep each option's flag apart, not
        // one flag for the whole list.
        group.getData().get(1).setSelected(true);
        group.setSelected(true);

        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(Collections.singletonList(group));
        // Reading starts at the current data position, so it must be rewound to the start after
        // writing.
        parcel.setDataPosition(0);
        List<PartnerCampaignFilterModel> back = parcel.createTypedArrayList(PartnerCampaignFilterModel.CREATOR);
        parcel.recycle();

        PartnerCampaignFilterModel read = back.get(0);
        assertEquals("Partners", read.getName());
        assertTrue(read.isSelected());
        // Options must come back in written order: index 0 is Cafe, index 1 Cinema.
        PartnerCampaignOptionFilterModel cafe = read.getData().get(0);
        PartnerCampaignOptionFilterModel cinema = read.getData().get(1);
        assertEquals("CAFE", cafe.getCode());
        assertEquals("cafe.png", cafe.getIcon());
        assertFalse(cafe.isSelected());
        assertEquals("2", cinema.getId());
        assertEquals("CINE", cinema.getCode());
        assertTrue(cinema.isSelected());
    }
}
