/*
 * Runs a four-page swipeable introduction and then hands off to SigninActivity. onCreate fills the
 * page data, attaches the inner pager adapter and then builds one dot indicator per page, so
 * initViews must run before setViewPagerItemsWithAdapter, and that before setUiPageViewController.
 * The adapter inflates each page with its own Next and Skip buttons and stores them in shared
 * activity fields, which the page-change listener then relabels or hides. The Skip button, or Next
 * on the last page, starts the sign-in screen and finishes this activity.
 */
package com.torrovel.payismb2c.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrovel.payismb2c.R;

import java.util.ArrayList;

public class TutorialActivity extends AppCompatActivity {
    private ViewPager viewPager;
    /**
     * Parallel lists: the entry at each index gives the page number text and the image resource
     * for that page, and listOfItems also sets the page count.
     */
    private ArrayList<Integer> listOfItems, listofImageIds;


    private TutorialViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    /**
     * One bullet TextView per page, indexed by page position; dotsCount equals the adapter count
     * at the time the dots are built.
     */
    private TextView[] dots;
    private int dotsCount;
    private Animation textAnimation;
    /**
     * These hold the buttons of whichever page the adapter instantiated most recently, because
     * each inflated page overwrites them; the page listener acts on these references.
     */
    private Button nextButton;
    private Button skipButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        initViews();

        setViewPagerItemsWithAdapter();

        setUiPageViewController();

        // The translucent status bar is applied only on API 19 and above, where this flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }


    /**
     * Adds a large grey bullet to the dots layout for each adapter page, then colours the first
     * one red to match the initial page 0. It needs at least one page, because dots[0] is indexed
     * directly.
     */
    private void setUiPageViewController() {
        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        dotsCount = myViewPagerAdapter.getCount();
        dots = new TextView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(50);
            dots[i].setTextColor(getResources().getColor(android.R.color.darker_gray));
            dotsLayout.addView(dots[i]);
        }

        //activate the first dot
        dots[0].setTextColor(getResources().getColor(R.color.app_red));


    }

    /**
     * Must run after initViews, which fills the lists and finds the pager. An offscreen limit of 5
     * is more than the four pages, so once a page is created the pager keeps it alive instead of
     * destroying pages far from the current one.
     */
    private void setViewPagerItemsWithAdapter() {

        myViewPagerAdapter = new TutorialViewPagerAdapter(listOfItems, listofImageIds);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(viewPagerPageChangeListener);
    }

    private void initViews() {
        //load the animation
        textAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.text_animation);

        viewPager = (ViewPager) findViewById(R.id.viewPager);


        // Four entries give four pages. The values 1 to 4 are shown only briefly, because
        // instantiateItem replaces the label for positions 0 to 3.
        listOfItems = new ArrayList<>();
        listOfItems.add(1);
        listOfItems.add(2);
        listOfItems.add(3);
        listOfItems.add(4);
        listofImageIds = new ArrayList<>();
        listofImageIds.add(R.mipmap.abarlogo);
        listofImageIds.add(R.mipmap.audi);
        listofImageIds.add(R.mipmap.bus);
        listofImageIds.add(R.mipmap.bus);
    }

    /**
     * Keeps the dot indicator and the buttons in step with the visible page.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Resets every dot to light grey and then marks only the selected one red; for
            // example, selecting page 2 leaves dots 0, 1 and 3 grey.
            for (int i = 0; i < dotsCount; i++) {
                dots[i].setTextColor(getResources().getColor(R.color.light_grey));
            }
            dots[position].setTextColor(getResources().getColor(R.color.app_red));

            // Position 3 is the last of the four pages, so the Next button reads Home and Skip is
            // hidden; any earlier page restores the Next label and shows Skip.
            if (position == 3) {
                nextButton.setText("Home");
                skipButton.setVisibility(View.GONE);

            } else {
                nextButton.setText("Next");
                skipButton.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Inner and non-static so it can reach the activity's fields, resources and navigation. It
     * keeps the lists it is given, but instantiateItem reads the activity's lists directly; both
     * point to the same objects when the adapter is built from setViewPagerItemsWithAdapter.
     */
    public class TutorialViewPagerAdapter extends PagerAdapter {

        private ArrayList<Integer> items, imageIds;

        private LayoutInflater layoutInflater;


        public TutorialViewPagerAdapter(ArrayList<Integer> listOfItems, ArrayList<Integer> listofImageIds) {
            items = listOfItems;
            imageIds = listofImageIds;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            try {

                layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The page is inflated without attaching, then added to the container by hand
                // before being returned as its own key. If any exception occurs, the stack trace
                // is printed and null is returned.
                View view = layoutInflater.inflate(R.layout.tutorial_view_pager_item, container, false);

                final TextView tutorialTextView = (TextView) view.findViewById(R.id.PageNumber);
                tutorialTextView.setText(listOfItems.get(position).toString());


                ImageView pageImage = (ImageView) view.findViewById(R.id.ImageHere);
                // Overwrites the activity-wide button fields with this page's buttons, so later
                // onPageSelected calls act on the page inflated last.
                nextButton = (Button) view.findViewById(R.id.next_button);
                skipButton = (Button) view.findViewById(R.id.skip_button);


                Glide.with(getApplicationContext())
                        .load(listofImageIds.get(position))
                        .into(pageImage);
                // Advances one page. On position 3 it also opens SigninActivity with a slide-in
                // transition and finishes this activity, so pressing back does not return here.
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        viewPager.setCurrentItem(position + 1);

                        if (position == 3) {
                            Intent intent = new Intent(getApplicationContext(), SigninActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.trans_right_in,
                                    R.anim.trans_stable);
                            finish();
                        }

                    }
                });
                skipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getApplicationContext(), SigninActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.trans_right_in,
                                R.anim.trans_stable);
                        finish();
                    }
                });
                // Replaces the numeric label with the page heading; every page background is set
                // to white.
                switch (position) {

                    case 0:
                        tutorialTextView.setText("Watch");
                        view.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        tutorialTextView.setText("Earn");
                        view.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 2:
                        tutorialTextView.setText("Share");
                        view.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 3:
                        tutorialTextView.setText("Recharge / Buy");
                        view.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 4:
                        tutorialTextView.setText("");
                        view.setBackgroundColor(getResources().getColor(R.color.white));
                        break;

                }


                ((ViewPager) container).addView(view);

                return view;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public int getCount() {
            // The page count comes from items, the list passed to the constructor.
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as the key, so an identity comparison
            // matches a page to its object.
            return view == ((View) object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same View that instantiateItem added to the container.
            View view = (View) object;
            ((ViewPager) container).removeView(view);
        }
    }
}
