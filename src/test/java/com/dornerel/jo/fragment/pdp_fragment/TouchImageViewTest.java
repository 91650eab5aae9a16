package com.dornerel.jo.fragment.pdp_fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchImageViewTest {

    /** Product images zoom between their normal fit and four times, and return to the fit. */
    @Test
    public void productImageZoomStaysWithinItsLimits() {
        TouchImageView image = new TouchImageView(RuntimeEnvironment.getApplication());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.zoomBy(10f, 0, 0);
        assertEquals(TouchImageView.MAX_ZOOM, image.getZoom(), 0f);
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());

        image.zoomBy(0.01f, 0, 0);
        assertEquals(1f, image.getZoom(), 0f);
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
    }

}
