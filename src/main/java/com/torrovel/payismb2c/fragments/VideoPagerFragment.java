/*
 * Shows one category's videos as a single-column list and opens the player for a tapped video. The
 * URL placed in the arguments by the one-argument constructor is read in onCreateView and sent
 * with the access token. The success callback fills videoListingCards, the same list the
 * VideoFeedsAdapter holds, so notifyDataSetChanged alone refreshes the rows. A tap starts
 * JWPlayerViewExample with request code 5, and a result of 5 marks the video at the returned
 * position as watched. onStateChange, the RevealBackgroundView listener callback, toggles list
 * visibility and installs a fresh adapter once the reveal reaches state 2.
 */
package com.torrovel.payismb2c.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.adapters.VideoFeedsAdapter;
import com.torrovel.payismb2c.customviews.RevealBackgroundView;
import com.torrovel.payismb2c.jwplayer.JWPlayerViewExample;
import com.torrovel.payismb2c.models.VideoListingCard;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.videolisting.VideoListing;
import com.torrovel.payismb2c.utils.LogUtil;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Class to handle Videos Pager Fragment
 * **/
public class VideoPagerFragment extends Fragment implements RevealBackgroundView.OnStateChangeListener {

    public static final String ARG_PAGE = "ARG_PAGE";
    private View view;

    private RecyclerView mRecyclerView;
    RevealBackgroundView vRevealBackground;

    private VideoFeedsAdapter mAdapter;


    RelativeLayout progresslayout;

    private List<String> itemsList = new ArrayList<>();

    private List<String> images = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private List<Integer> listofImageIds = new ArrayList<>();

    int width;
    TextView internetConnection;
    /**
     * Shared with VideoFeedsAdapter, which reads this list directly. Appending here and then
     * calling notifyDataSetChanged is how rows appear.
     */
    private List<VideoListingCard>videoListingCards = new ArrayList<>();
    private int mPage;
    private String url;
    public VideoPagerFragment() {

    }
    /**
     * Stores the category URL in the arguments so onCreateView can read it back.
     * VideoListingFragment builds each page through this constructor.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public VideoPagerFragment(String url) {

        Bundle bundle = new Bundle();
        bundle.putString("URL", url);

        setArguments(bundle);
    }

    public static VideoPagerFragment newInstance(String url) {


        Bundle args = new Bundle();

        VideoPagerFragment fragment = new VideoPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_video_pager, container, false);
        // The URL is read before initViews, which sends it as the request path.
        url = getArguments().getString("URL");
        initViews();
        return view;
    }
    /**
     * Initial views for initialisation
     * **/
    private void initViews(){
        internetConnection = (TextView)view.findViewById(R.id.internet_connection);
        progresslayout = (RelativeLayout) view.findViewById(R.id.lb_progress);
        progresslayout.setVisibility(View.VISIBLE);
        internetConnection.setVisibility(View.GONE);
        // Cleared before the request, so a recreated view does not append a second copy of the
        // videos to the list the adapter shows.
        videoListingCards.clear();
        if(Utils.isConnected(getActivity())) {
            String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
            // Retrofit delivers this callback later on the main thread, after initViews has
            // finished. mAdapter, created further down, therefore exists when success calls
            // notifyDataSetChanged on it.
            ApiService.getService().getVideoListing(url, accessToken, new Callback<VideoListing>() {
                @Override
                public void success(VideoListing videoListing, Response response) {
                    progresslayout.setVisibility(View.GONE);

                    // Copies each response entry field by field into a VideoListingCard. Because
                    // the list was cleared first, card i matches response entry i.
                    for (int i = 0; i < videoListing.getData().length; i++) {
                        videoListingCards.add(new VideoListingCard(videoListing.getData()[i].getVideoUrl(), videoListing.getData()[i].getUploadedDateTime(), videoListing.getData()[i].get__v(), videoListing.getData()[i].isWatched(), videoListing.getData()[i].getShares(), videoListing.getData()[i].getAmount(), videoListing.getData()[i].getTitle(), videoListing.getData()[i].getCategory(), videoListing.getData()[i].get_id(), videoListing.getData()[i].getViews(), videoListing.getData()[i].getDescription(), videoListing.getData()[i].getThumbnailUrl(), videoListing.getData()[i].getCategoryUrl(), videoListing.getData()[i].getBrand()));
                        LogUtil.debug("kkkkkkk", videoListingCards.get(i).getVideoUrl());
                    }

                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void failure(RetrofitError error) {
                    // Returns early when detached, since getString and the toast both need an
                    // attached Activity.
                    if (getActivity() == null) {
                        return;
                    }
                    progresslayout.setVisibility(View.GONE);
                    ToastUtil.showToastCenter(getActivity(), getString(R.string.server_refused), Toast.LENGTH_SHORT);
                }
            });
        }
        else {
            ToastUtil.showToastCenter(getActivity(),"No Internet Connection", Toast.LENGTH_SHORT);
            progresslayout.setVisibility(View.GONE);
        }

        // Screen width is read once here and handed to each VideoFeedsAdapter built in this class.
        final Display display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvUserProfile);
        mAdapter = new VideoFeedsAdapter(itemsList, width, getActivity(), videoListingCards);
        mRecyclerView.setAdapter(mAdapter);

        // The position indexes videoListingCards directly, so the extras describe the tapped
        // video. POSITION is sent along so the player can return it for the watched update.
        mAdapter.setListItemClickListener(new VideoFeedsAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                nameList.clear();
                Intent intentTimeline = new Intent(getActivity(),JWPlayerViewExample.class);
                intentTimeline.putExtra("VIDEO_ID", videoListingCards.get(position).get_id());
                intentTimeline.putExtra("VIDEO_TITLE", videoListingCards.get(position).getTitle());
                intentTimeline.putExtra("VIDEO_URL", videoListingCards.get(position).getVideoUrl());
                intentTimeline.putExtra("SHARES", videoListingCards.get(position).getShares());
                intentTimeline.putExtra("VIEWS", videoListingCards.get(position).getViews());
                intentTimeline.putExtra("VIDEO_DESCRIPTION", videoListingCards.get(position).getDescription());
                intentTimeline.putExtra("AMOUNT", videoListingCards.get(position).getAmount());
                intentTimeline.putExtra("CATEGORY_URL", videoListingCards.get(position).getCategoryUrl());
                intentTimeline.putExtra("THUMBNAIL", videoListingCards.get(position).getThumbnailUrl());
                intentTimeline.putExtra("VIDEO_WATCHED", videoListingCards.get(position).isWatched());
                intentTimeline.putExtra("POSITION", position);
                // Request code 5 is matched in onActivityResult, which also requires result code
                // 5.
                startActivityForResult(intentTimeline,5);

            }
        });

        vRevealBackground = (RevealBackgroundView) view.findViewById(R.id.vRevealBackground);
        setupUserProfileGrid();
    }

    private void setupUserProfileGrid() {
        // A staggered grid with one vertical span lays the rows out as a plain single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

        });
    }

    /**
     * Any state other than 2 keeps the list invisible. On 2 the list is shown with a new adapter
     * over the same shared lists. That adapter's click handler inserts "clicked" into itemsList at
     * the position and redraws, rather than opening the player.
     */
    @Override
    public void onStateChange(int state) {
        // State 2: reveal animation finished
        if (2 == state) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter = new VideoFeedsAdapter(itemsList, width, getActivity(), videoListingCards);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setListItemClickListener(new VideoFeedsAdapter.ListItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    itemsList.add(position, "clicked");
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * The update happens only when request and result codes are both 5. The position comes back
     * from the result extras and must be a valid index in videoListingCards. The card's watched
     * flag is set, and the adapter redraws from the shared list.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Mark the video returned from the player as watched
        if (resultCode == 5 && requestCode == 5) {

            int position = data.getExtras().getInt("POSITION");
            videoListingCards.get(position).setWatched(true);

            mAdapter.notifyDataSetChanged();
        }
    }
}
