/*
 * Checks the first-run flow. The first MainActivity launches GuideAc, whose three-page pager shows
 * the start button only on the last page, and the button finishes the activity. A second
 * MainActivity then starts nothing, relying on state left by the first run, so the order of the
 * two launches matters.
 */
package com.selmenex.loan.lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selmenex.AppSupport;
import com.selmenex.loan.MainActivity;
import com.selmenex.universityloan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideAcTest extends AppSupport {

    @Test
    public void firstStartShowsTheGuidePagesAndASecondDoesNot() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The guide is expected as the very first started intent; a null here would fail with a
        // NullPointerException.
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideAc.class.getName(), guide.getComponent().getClassName());

        GuideAc guideAc = Robolectric.buildActivity(GuideAc.class, guide).setup().get();
        ViewPager pager = (ViewPager) guideAc.findViewById(R.id.vPager);
        assertEquals(3, pager.getAdapter().getCount());
        View start = guideAc.findViewById(R.id.btn_start);
        assertEquals(View.GONE, start.getVisibility());
        // Page indexes start at 0, so 2 is the last of the three pages, and only there does the
        // start button appear.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertTrue(pager.getChildAt(0).findViewById(R.id.imageView).getBackground() != null);
        start.performClick();
        assertTrue(guideAc.isFinishing());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null next intent shows that the second launch started no guide.
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
