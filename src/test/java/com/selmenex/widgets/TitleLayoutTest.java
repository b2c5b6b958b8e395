/*
 * Checks that TitleLayout's first child, the title bar, goes GONE when hidden, and that setTitle
 * makes it VISIBLE again and writes its text into main_title_name. The hide comes after a show, so
 * setTitle must undo an explicit hide.
 */
package com.selmenex.widgets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.selmenex.universityloan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitleLayoutTest {

    @Test
    public void aTitleShowsTheBarAgainAfterItWasHidden() {
        TitleLayout layout = new TitleLayout(RuntimeEnvironment.getApplication());
        layout.showTitleBar();
        layout.hideTitleBar();
        assertEquals(View.GONE, layout.getChildAt(0).getVisibility());
        layout.setTitle("借款进度");
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());
        assertEquals("借款进度", ((TextView) layout.findViewById(R.id.main_title_name)).getText().toString());
    }
}
