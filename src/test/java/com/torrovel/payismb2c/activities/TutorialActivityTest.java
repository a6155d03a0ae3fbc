/*
 * Walks the tutorial's four ViewPager pages, checking each page's title, its picture, and a row of
 * dots in which only the current page's dot is red. Next moves from page to page, and both Home on
 * the last page and Skip on the first must open sign-in and finish the tutorial. Every test calls
 * open() first, which sets tutorial and pager; page() takes the pager's child at the given index
 * as that page.
 */
package com.torrovel.payismb2c.activities;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four tutorial pages, their dots, Next/Home and Skip to the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest extends ServerTest {

    private TutorialActivity tutorial;
    private ViewPager pager;

    private View page(int position) {
        return pager.getChildAt(position);
    }

    private void tap(int position, int button) {
        page(position).findViewById(button).performClick();
        // Idling the main looper lets the page change or the activity start run before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the index of the only dot whose text colour is app_red, or -1 if there is none; a
     * second red dot fails the assertion inside the loop.
     */
    private int redDot() {
        ViewGroup dots = tutorial.findViewById(R.id.viewPagerCountDots);
        int red = tutorial.getResources().getColor(R.color.app_red);
        int found = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (((TextView) dots.getChildAt(i)).getCurrentTextColor() == red) {
                assertEquals("one red dot", -1, found);
                found = i;
            }
        }
        return found;
    }

    /** The page's picture once Glide, which loads it on its own threads, has set it. */
    private Drawable picture(int position) {
        ImageView picture = page(position).findViewById(R.id.ImageHere);
        waitFor(() -> picture.getDrawable() != null);
        return picture.getDrawable();
    }

    private void open() {
        tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        pager = tutorial.findViewById(R.id.viewPager);
    }

    @Test
    public void nextWalksTheFourPagesThenHomeOpensSignIn() {
        open();
        String[] titles = {"Watch", "Earn", "Share", "Recharge / Buy"};
        assertEquals(4, ((ViewGroup) tutorial.findViewById(R.id.viewPagerCountDots)).getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, redDot());
            assertEquals(titles[i], ((TextView) page(i).findViewById(R.id.PageNumber)).getText().toString());
            assertNotNull(picture(i));
            // Next is tapped on the first three pages only; on the last page the same button reads
            // Home.
            if (i < 3) {
                tap(i, R.id.next_button);
            }
        }
        Button home = page(3).findViewById(R.id.next_button);
        assertEquals("Home", home.getText().toString());
        // Skip is hidden on the last page.
        assertEquals(View.GONE, page(3).findViewById(R.id.skip_button).getVisibility());
        tap(3, R.id.next_button);
        assertEquals(SigninActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void skipOpensSignIn() {
        open();
        tap(0, R.id.skip_button);
        assertEquals(SigninActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }
}
