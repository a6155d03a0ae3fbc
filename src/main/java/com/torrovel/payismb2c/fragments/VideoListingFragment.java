/*
 * Builds a tabbed video browser. On view creation it shows a progress overlay and fetches the list
 * of video categories with the stored access token. Each category becomes a tab whose page is a
 * VideoPagerFragment loading that category's videos. The response fills videoCategoryCards, which
 * feeds the nested Adapter, and the TabLayout is linked only after the adapter is attached, so
 * tabs take their titles from it. The overlay is hidden on a response while attached, on failure,
 * and when offline.
 */
package com.torrovel.payismb2c.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.models.VideoCategoryCard;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.videocategory.VideoCategories;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Class to handle Videos Listing Fragment
 * **/
public class VideoListingFragment extends Fragment  {

    private View view;
    private ViewPager viewPager;
    private Adapter adapter;
    private List<String> categoryName = new ArrayList<>();
    private List<String> categoryUrl = new ArrayList<>();
    /**
     * One card per category from the latest response. It is cleared before each refill, so a
     * repeat response does not duplicate tabs.
     */
    private List<VideoCategoryCard> videoCategoryCards = new ArrayList<>();
    private RelativeLayout progresslayout;



    /**
     * Neither parameter is stored, and the returned fragment carries an empty arguments bundle.
     * Everything shown comes from the API call instead.
     */
    public static VideoListingFragment newInstance(String param1, String param2) {
        VideoListingFragment fragment = new VideoListingFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    public VideoListingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_video_listing, container, false);
        // initViews looks up child views through the view field, so the inflated layout must be
        // assigned first.
        initViews();
        return view;
    }

    /**
     * Initial views for initialisation
     * **/
    private void initViews(){
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        progresslayout = (RelativeLayout) view.findViewById(R.id.lb_progress);
        progresslayout.setVisibility(View.VISIBLE);
        // The request is sent only when the layout has a ViewPager. Otherwise the progress overlay
        // stays visible.
        if (viewPager != null) {
            callApi();
        }
    }

    private void callApi(){
        String link = "listCategories";
        // The offline check runs first, so no request goes out without a connection. The else
        // branch shows a toast and hides the overlay.
        if(Utils.isConnected(getActivity())){
            String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
            ApiService.getService().getCatergoriesHomeApi(link, accessToken, new Callback<VideoCategories>() {
                @Override
                public void success(VideoCategories videoCategories, Response response) {
                    // The callback can arrive after the fragment is detached. Returning early
                    // avoids passing a null Activity to PreferenceHelper below.
                    if (getActivity() == null) {
                        return;
                    }

                    videoCategoryCards.clear();
                    progresslayout.setVisibility(View.GONE);

                    // The category is lower-cased only for the query. For example, "Music" with
                    // user name u1 gives getCategoryVideos?category=music&userid=u1, while the
                    // card keeps "Music" as the tab title.
                    for (int i = 0; i <videoCategories.getData().length; i++) {
                        String category = videoCategories.getData()[i].getCategory().toLowerCase();

                        String username = PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");
                        String url = "getCategoryVideos?category=" + category + "&userid=" + username;
                        videoCategoryCards.add(new VideoCategoryCard(videoCategories.getData()[i].getCategory(), videoCategories.getData()[i].get_id(), url));
                    }
                    // A new adapter is built per response on the child fragment manager, because
                    // the pages are nested in this fragment. Card order sets tab order.
                    adapter = new Adapter(getChildFragmentManager());
                    for (int i = 0; i < videoCategoryCards.size(); i++) {
                        adapter.addFragment(new VideoPagerFragment(videoCategoryCards.get(i).getUrl()), videoCategoryCards.get(i).getName());
                    }

                  viewPager.setAdapter(adapter);

                    TabLayout tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
                    // This runs after setAdapter, because setupWithViewPager creates one tab per
                    // adapter page using getPageTitle.
                    tabLayout.setupWithViewPager(viewPager);

                }

                @Override
                public void failure(RetrofitError error) {
                    progresslayout.setVisibility(View.GONE);
                }
            });
        }
        else {
            ToastUtil.showToastCenter(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT);
            progresslayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pager adapter over two parallel lists. addFragment appends a page and its title at the same
     * index, so getItem and getPageTitle stay aligned. Pages are all added before the adapter is
     * attached, since getCount reads the list size.
     */
    class Adapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * POSITION_NONE makes the pager treat every existing page as removed on a data change.
         * Pages are then recreated rather than kept in place.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }


}
