/*
 * Drives the home screen. onCreateView inflates the layout, wires a bottom sheet of payment
 * shortcuts, requests a recommended video list and the wallet balance through Retrofit, and shows
 * the videos in a RecyclerView through DashboardAdapter. The adapter holds the same
 * videoListingCards list that the network callback fills, so the callback only appends to it and
 * calls notifyDataSetChanged. Scrolling the list past a small distance swaps the bottom sheet for
 * a floating button, and tapping the button brings the sheet back. Tapping a video opens the
 * player with request code 5, and a matching result marks that card as watched.
 */
package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.AddMoneyActivity;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.activities.SendMoneyActivity;
import com.torrovel.payismb2c.adapters.DashboardAdapter;
import com.torrovel.payismb2c.busbooking.Activity.BusActivity;
import com.torrovel.payismb2c.customviews.RevealBackgroundView;
import com.torrovel.payismb2c.jwplayer.JWPlayerViewExample;
import com.torrovel.payismb2c.jwplayer.PrimeVideosActivity;
import com.torrovel.payismb2c.models.VideoListingCard;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.videoDashboard.VideoRecommendedPost;
import com.torrovel.payismb2c.retrofit.videoDashboard.VideoRecommendedResponse;
import com.torrovel.payismb2c.retrofit.wallet.WalletAccountCreate;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.retrofit.wallet.WalletVerifyPost;
import com.torrovel.payismb2c.retrofit.wallet.WalletVerifyResponse;
import com.torrovel.payismb2c.utils.LogUtil;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public  class DashboardFragment extends Fragment implements RevealBackgroundView.OnStateChangeListener {
    public static final String ARG_PAGE = "ARG_PAGE";
    private DashboardAdapter mAdapter;
    int width;
    /**
     * Passed to DashboardAdapter together with the card list; nothing in this class adds to it.
     */
    private List<String> itemsList = new ArrayList<>();
    private int mPage;
    private List<String> images = new ArrayList<>();
    private RelativeLayout rel_mobile, rel_dth, rel_datacard, rel_bus, rel_gas, rel_electricity, rel_waterbill, rel_insurance, rel_transferbtn, rel_addmoney;
    private List<String> nameList = new ArrayList<>();
    private List<Integer> listofImageIds = new ArrayList<>();
    public static int ACTIVITY_RESULT_CODE = 2;
    private RecyclerView mRecyclerView;
    /**
     * Last total from walletBalance; it stays 0.0 until that call succeeds and is what the send
     * and add money screens receive as WALLET_TOTAL.
     */
    private double totalWalletAmount;
    private BottomSheetBehavior<View> behavior;
    private View bottomSheet, viewmain;
    private String username, url;
    private FloatingActionButton floatingActionButton;
    private LinearLayout topLayout;
    private FragmentManager fragmentManager;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Backing list shared with mAdapter: the fetch appends to it, clicks read from it by position,
     * and onActivityResult changes a card in place, so it must stay the same list object.
     */
    private List<VideoListingCard> videoListingCards = new ArrayList<>();
    private FragmentTransaction fragmentTransaction;
    /**
     * The Android Design Bottom Sheet Dialog
     */
    private BottomSheetDialog dialog;
    /**
     * Running sum of vertical scroll deltas for the current view; the scroll listener compares it
     * with 10 to choose between showing the sheet and showing the button.
     */
    private int overallYScroll;
    TextView internetConnection;

    RevealBackgroundView vRevealBackground;
    RelativeLayout progresslayout;

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static DashboardFragment newInstance(String param1, String param2) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public DashboardFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept in a field because initBottomSheet reaches it, so inflation has to happen before
        // that call.
        viewmain = inflater.inflate(R.layout.fragment_dashboard, container, false);

        internetConnection = (TextView) viewmain.findViewById(R.id.internet_connection);

        coordinatorLayout = (CoordinatorLayout) viewmain.findViewById(R.id.coordinatorLayout);
        progresslayout = (RelativeLayout) viewmain.findViewById(R.id.lb_progress);
        mRecyclerView = (RecyclerView) viewmain.findViewById(R.id.rvUserProfile);
        floatingActionButton = (FloatingActionButton) viewmain.findViewById(R.id.fab);

        // bottomSheet and behavior are set only by initBottomSheet, which runs below before any
        // click can arrive. A hidden sheet expands; any other state collapses.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomSheet.setVisibility(View.VISIBLE);

                floatingActionButton.setVisibility(View.GONE);

                if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        // Loading state: the progress layout shows while the offline banner and the list stay
        // hidden until a callback or the offline branch decides what to show.
        progresslayout.setVisibility(View.VISIBLE);
        internetConnection.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        // The card list and the scrolled distance are fields that outlive the view. onCreateView
        // can run again when returning from the back stack, so clearing here keeps cards from
        // being added twice and starts the new list's distance at its top.
        videoListingCards.clear();
        overallYScroll = 0;
        initBottomSheet();
        // The stored user name and FCM token go into the recommendation request as username and
        // client id.
        username = PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");
        String fcmregtoken = PreferenceHelper.getInstance(getActivity()).readPreference("FCM_REG_TOKEN");

        final VideoRecommendedPost videoRecommendedPost = new VideoRecommendedPost();
        videoRecommendedPost.setUsername(username);
        videoRecommendedPost.setClientid(fcmregtoken);

        Log.i("FCMTOKEN", "" + fcmregtoken);


        //Fetch the recommended video list using retrofit.
        if (Utils.isConnected(getActivity())) {
            final String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
            // Retrofit runs this callback later on the main thread, after this method has
            // returned, so mAdapter is already assigned when success calls notifyDataSetChanged.
            ApiService.getService().videoRecommended(accessToken, videoRecommendedPost, new Callback<VideoRecommendedResponse>() {
                @Override
                public void success(final VideoRecommendedResponse videoListing, Response response) {

                    progresslayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Each entry of the response's video array becomes one VideoListingCard,
                    // appended in server order. A response with an empty array leaves the list
                    // empty but still visible.
                    for (int i = 0; i < videoListing.getData().getVideolist().length; i++) {

                        videoListingCards.add(new VideoListingCard(videoListing.getData().getVideolist()[i].getVideoUrl(),
                                videoListing.getData().getVideolist()[i].getUploadedDateTime(),
                                videoListing.getData().getVideolist()[i].get__v(), videoListing.getData().getVideolist()[i].isWatched(),
                                videoListing.getData().getVideolist()[i].getShares(), videoListing.getData().getVideolist()[i].getAmount(),
                                videoListing.getData().getVideolist()[i].getTitle(), videoListing.getData().getVideolist()[i].getCategory(),
                                videoListing.getData().getVideolist()[i].get_id(), videoListing.getData().getVideolist()[i].getViews(),
                                videoListing.getData().getVideolist()[i].getDescription(), videoListing.getData().getVideolist()[i].getThumbnailUrl(),
                                videoListing.getData().getVideolist()[i].getCategoryUrl(), videoListing.getData().getVideolist()[i].getBrand()));
                    }

                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void failure(RetrofitError error) {
                    // The reply can arrive after the fragment is detached; getString and the toast
                    // need an attached activity, so the method stops here.
                    if (getActivity() == null) {
                        return;
                    }
                    progresslayout.setVisibility(View.GONE);
                    ToastUtil.showToastCenter(getActivity(), getString(R.string.server_refused), Toast.LENGTH_SHORT);
                }
            });

        } else {
            // Offline: no request is made, so the banner replaces the spinner and the list stays
            // hidden.
            ToastUtil.showToastCenter(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT);
            internetConnection.setVisibility(View.VISIBLE);
            progresslayout.setVisibility(View.GONE);
        }

        // The screen width in pixels, read from the default display, is handed to the adapter.
        Display display = getActivity().getWindowManager()
                .getDefaultDisplay();
        width = display.getWidth();
        // Looks up the same RecyclerView already found at the top of the method.
        mRecyclerView = (RecyclerView) viewmain.findViewById(R.id.rvUserProfile);
        mAdapter = new DashboardAdapter(itemsList, width, getActivity(), videoListingCards);
        mRecyclerView.setAdapter(mAdapter);

        //on click listener for video listing adapter
        mAdapter.setListItemClickListener(new DashboardAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                nameList.clear();
                Intent intent = new Intent(getActivity(), JWPlayerViewExample.class);

                // The position indexes videoListingCards directly, so the adapter's positions must
                // follow this list's order. Every card field the player uses is copied into the
                // extras.
                intent.putExtra("VIDEO_ID", videoListingCards.get(position).get_id());
                intent.putExtra("VIDEO_TITLE", videoListingCards.get(position).getTitle());
                intent.putExtra("VIDEO_URL", videoListingCards.get(position).getVideoUrl());
                intent.putExtra("SHARES", videoListingCards.get(position).getShares());
                intent.putExtra("VIEWS", videoListingCards.get(position).getViews());
                intent.putExtra("AMOUNT", videoListingCards.get(position).getAmount());
                intent.putExtra("CATEGORY_URL", videoListingCards.get(position).getCategoryUrl());
                intent.putExtra("THUMBNAIL", videoListingCards.get(position).getThumbnailUrl());
                intent.putExtra("VIDEO_DESCRIPTION", videoListingCards.get(position).getDescription());
                intent.putExtra("VIDEO_WATCHED", videoListingCards.get(position).isWatched());
                // The player is expected to send POSITION back, and onActivityResult uses it to
                // find the card to mark.
                intent.putExtra("POSITION", position);
                // Request code 5 is the only one onActivityResult acts on.
                startActivityForResult(intent, 5);
            }
        });
        mAdapter.setListHeaderItemClickListener(new DashboardAdapter.ListHeaderItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // The header row opens the prime videos screen with no extras and no result
                // expected.
                Intent intent1 = new Intent(getActivity(), PrimeVideosActivity.class);
                startActivity(intent1);
            }
        });

        vRevealBackground = (RevealBackgroundView) viewmain.findViewById(R.id.vRevealBackground);
        // Sets the layout manager and scroll listener on the list created above.
        setupUserProfileGrid();

        // Fetches the wallet total so the send and add money shortcuts have a value to pass on.
        walletBalance();
        return viewmain;
    }

    /**
     * Replaces whatever is in R.id.container with the target under the tag "Dashboard" and pushes
     * the change onto the back stack under the target's class name, so Back returns here.
     */
    void changeFragment(Fragment targetFragment) {
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, targetFragment, "Dashboard")
                .addToBackStack(targetFragment.getClass().getName())
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * Sends the user name with the OTP in the password field. Only status code 200 produces a
     * visible result, a cancelable confirmation dialog; other codes and network failures show
     * nothing.
     */
    private void walletVerify(String otp) {
        if (Utils.isConnected(getActivity())) {
            final String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
            final WalletVerifyPost walletVerifyPost = new WalletVerifyPost();
            walletVerifyPost.setUsername(username);
            walletVerifyPost.setPassword(otp);
            ApiService.getService().walletVerifySms(accessToken, walletVerifyPost, new Callback<WalletVerifyResponse>() {
                @Override
                public void success(final WalletVerifyResponse walletVerifyResponse, Response response) {
                    // The reply can arrive after the fragment has been detached, and the dialog
                    // needs a live activity.
                    if (getActivity() == null) {
                        return;
                    }

                    if (walletVerifyResponse.getStatuscode() == 200) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        builder1.setTitle("Request Success");
                        builder1.setMessage("Verified Successfully");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();

                    }

                }

                @Override
                public void failure(RetrofitError error) {

                }

            });
        } else {
            ToastUtil.showToastCenter(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT);
        }
    }


    private void setupUserProfileGrid() {
        // A staggered grid with one vertical span lays the cards out as a single column.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);

        // setOnScrollListener holds only one listener, so the one set next replaces this one, and
        // only its onScrolled runs.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }


        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // This sums vertical deltas, giving the distance scrolled from
                // the top. For example, down 40 then up 35 leaves 5, which is not above 10, so the
                // sheet shows again.
                overallYScroll = overallYScroll + dy;
                Log.i("check", "overall Y = " + overallYScroll);

                // The views are set on every scroll event, not only when the sum crosses 10; for
                // example, a sum of 11 hides the sheet and shows the button, and a sum of 10 shows
                // the sheet again.
                if (overallYScroll > 10) {


                    bottomSheet.setVisibility(View.GONE);
                    floatingActionButton.setVisibility(View.VISIBLE);

                } else {

                    bottomSheet.setVisibility(View.VISIBLE);
                    floatingActionButton.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onStateChange(int state) {

    }

    /**
     * Initialize the Android Design Bottom Sheet
     */
    private void initBottomSheet() {
        // BottomSheetBehavior.from reads the behavior from the view's coordinator layout params,
        // so the sheet must sit directly in the coordinator layout. The behavior found here is
        // shared with the button and scroll code.
        bottomSheet = coordinatorLayout.findViewById(R.id.bottom_sheet);
        behavior = BottomSheetBehavior.from(bottomSheet);

        topLayout = (LinearLayout) bottomSheet.findViewById(R.id.top_layout);
        // setOnClickListener below makes the title clickable again, so its final state is
        // clickable, and a tap only writes a debug log.
        topLayout.setOnClickListener(null);
        topLayout.setClickable(false);
        // The root view is made non-clickable and disabled.
        viewmain.setClickable(false);
        viewmain.setEnabled(false);
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LogUtil.debug("kkkkkkkk", "Title click");

            }
        });


        rel_mobile = (RelativeLayout) bottomSheet.findViewById(R.id.rel_mobile);
        // These shortcuts cast the host to MainActivity, which must be the hosting activity. Each
        // one asks it to show the matching payment screen.
        rel_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //method on navigation drawer to call mobile recharge
                ((MainActivity) getActivity()).callMobileFragment();
            }
        });

        rel_dth = (RelativeLayout) bottomSheet.findViewById(R.id.rel_dth);
        rel_dth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).callDthFragment();
            }
        });


        rel_datacard = (RelativeLayout) bottomSheet.findViewById(R.id.rel_datacard);
        rel_datacard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).callDataCardFragment();
            }
        });

        // Bus booking opens its own activity rather than going through MainActivity.
        rel_bus = (RelativeLayout) bottomSheet.findViewById(R.id.rel_bus);
        rel_bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BusActivity.class);
                startActivity(intent);
            }
        });

        rel_gas = (RelativeLayout) bottomSheet.findViewById(R.id.rel_gas);
        rel_gas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).callGasFragment();
            }
        });

        rel_electricity = (RelativeLayout) bottomSheet.findViewById(R.id.rel_electricity);
        rel_electricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).callElectricityFragment();
            }
        });

        rel_waterbill = (RelativeLayout) bottomSheet.findViewById(R.id.rel_waterbill);
        rel_waterbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).callWaterFragment();
            }
        });

        rel_insurance = (RelativeLayout) bottomSheet.findViewById(R.id.rel_insurance);
        rel_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).callInsuranceFragment();
            }
        });


        rel_transferbtn = (RelativeLayout) bottomSheet.findViewById(R.id.rel_transferbtn);
        // The total is written under WALLET_TOTAL both as an extra and inside a bundle, with the
        // same value both times. Request code 20 has no branch in onActivityResult.
        rel_transferbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentsendmoney = new Intent(getActivity(), SendMoneyActivity.class);
                intentsendmoney.putExtra("WALLET_TOTAL", totalWalletAmount);
                Bundle b = new Bundle();
                b.putDouble("WALLET_TOTAL", totalWalletAmount);
                intentsendmoney.putExtras(b);
                startActivityForResult(intentsendmoney, 20);
            }
        });

        rel_addmoney = (RelativeLayout) bottomSheet.findViewById(R.id.rel_addmoney);
        rel_addmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add money receives the cached total, which is 0.0 if the balance call has not
                // succeeded yet.
                Intent intentaddmoney = new Intent(getActivity(), AddMoneyActivity.class);
                intentaddmoney.putExtra("WALLET_TOTAL", totalWalletAmount);
                startActivityForResult(intentaddmoney, 20);
            }
        });

        // The callback reads the shared behavior field rather than the state passed in, so it acts
        // on the behavior's current state.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //This is to disable recyclerview onclick listener
                mRecyclerView.setOnClickListener(null);
                //Reset the peek height while the bottom sheet is collapsed.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Peek height is in pixels: a collapsed sheet shows a 300 pixel strip.
                    behavior.setPeekHeight(300);
                }


            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                LogUtil.debug("kkkkk", "slide");
                // A slide that begins while the sheet is expanded raises the peek height to 600,
                // so the next collapse starts from the taller strip until onStateChanged sets it
                // back to 300.
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setPeekHeight(600);
                }
            }
        });
    }

    /**
     * Looks up the balance for the stored user name through the wallet service and caches the
     * total. A failure or no connection shows a dialog that can't be dismissed by Back, only by
     * its Ok button.
     */
    public void walletBalance() {
        if (Utils.isConnected(getActivity())) {
            String userName = PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");

            final WalletAccountCreate walletAccountCreate = new WalletAccountCreate();
            walletAccountCreate.setMobilenumber(userName);
            String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
            ApiService.getWalletService().walletBalance(accessToken, userName, new Callback<WalletBalanceResponse>() {
                @Override
                public void success(final WalletBalanceResponse walletBalanceResponse, Response response) {
                    // Overwrites the cached total each time. Nothing on screen is refreshed from
                    // it here; it is read only when a wallet shortcut is tapped.
                    totalWalletAmount = walletBalanceResponse.getData().getTotal();
                }

                @Override
                public void failure(RetrofitError error) {
                    // The failure can arrive after the fragment is detached, and building the
                    // dialog needs an attached activity.
                    if (getActivity() == null) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Acts only on the player's reply: request code 5 from the video click, returned with
        // result code 5. Other replies, including request 20 from the wallet screens, are ignored.
        if (resultCode == 5 && requestCode == 5) {

            // The position the player sends back picks the card, so it must still match this
            // list's order. Marking that card watched and redrawing updates the list without
            // fetching it again.
            int position = data.getExtras().getInt("POSITION");
            for (int i = 0; i < videoListingCards.size(); i++) {
                LogUtil.debug("kkkkkkkkkkkkkkkkkkkkkkkk", videoListingCards.get(i).isWatched() + "");
            }

            videoListingCards.get(position).setWatched(true);
            LogUtil.debug("kkkkkPosition", position + "" + videoListingCards.get(position).isWatched());

            mAdapter.notifyDataSetChanged();

        }
    }


}
