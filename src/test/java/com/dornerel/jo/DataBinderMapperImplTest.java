/*
 * Checks the app's generated data-binding mapper under Robolectric with a plain Application. The
 * first test inflates a delivery-location row the way its adapter does. It checks that the binding
 * is the layout's own subclass, that its fields point at the views with the matching ids, and that
 * it is stored on the root. The second test calls the mapper directly to show how it treats a root
 * without a tag, a root tagged for another layout, and a layout it does not know.
 */
package com.dornerel.jo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.AreaItemBinding;
import app.databinding.ImageRelativeLabelBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Layouts inflated through DataBindingUtil get the app's own bindings from its mapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBinderMapperImplTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aDeliveryLocationRowIsBoundToItsViews() {
        // A parent for inflate to measure the row against; attachToRoot is false, so the row is
        // not added to it.
        FrameLayout list = new FrameLayout(context);

        // As DeliveryLocationAdapter creates its rows.
        ImageRelativeLabelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.row_delivery_location, list, false);

        assertTrue(binding instanceof AreaItemBinding);
        assertTrue(binding.getRoot() instanceof LinearLayout);
        assertSame(binding.getRoot().findViewById(R.id.rlContent), binding.relativeLayout);
        assertSame(binding.getRoot().findViewById(R.id.imgSelected), binding.imageView);
        assertSame(binding.getRoot().findViewById(R.id.txtArea), binding.textView);
        // getBinding finds the same object from the root view, so code that holds only the view
        // can get its binding back.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void aViewWithoutTheLayoutsTagIsRejectedAndAnUnknownLayoutIsLeftToOthers() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(context);

        // Must run before the tag is set below.
        try {
            mapper.getDataBinder(null, view, R.layout.row_delivery_location);
            fail("a known layout whose root has no tag must throw");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        view.setTag("layout/row_sort_item_0");
        try {
            mapper.getDataBinder(null, view, R.layout.row_delivery_location);
            fail("another layout's tag must throw");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().endsWith("Received: layout/row_sort_item_0"));
        }
        // A layout that is not one of the app's own gives null rather than an exception, leaving
        // it to other mappers.
        assertNull(mapper.getDataBinder(null, view, R.layout.design_bottom_sheet_dialog));
        // The tag a layout writes on its root maps back to that layout's id.
        assertEquals(R.layout.row_delivery_location, mapper.getLayoutId("layout/row_delivery_location_0"));
    }
}
