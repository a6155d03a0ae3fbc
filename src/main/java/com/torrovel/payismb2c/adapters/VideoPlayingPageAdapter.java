/*
 * Feeds a RecyclerView that shows one video's details as a header row followed by one card per
 * VideoListingCard. Position 0 maps to the header type and every later position to the options
 * type, so a card's list index is always its adapter position minus one. The constructor stores
 * the header's text values and the card list. onCreateViewHolder inflates a layout for each type,
 * and onBindViewHolder sends the holder to bindProfileHeader or bindProfileOptions. Card taps go
 * to a ListItemClickListener registered through setListItemClickListener, and each card's share
 * button opens a ShareDialogFragment through the hosting activity's support FragmentManager.
 */
package com.torrovel.payismb2c.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.fragments.dialogs.ShareDialogFragment;
import com.torrovel.payismb2c.models.VideoListingCard;
import com.torrovel.payismb2c.utils.LogUtil;

import java.util.List;

public class VideoPlayingPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MIN_ITEMS_COUNT = 1;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_OPTIONS = 2;
    private static final int TYPE_THREE = 3;
    private int rowLayout;
    private Context mContext;

    private List<VideoListingCard> videoListingCards;

    private String video_title;
    private String video_amount;
    private String video_description;
    private int video_shares;
    private int video_views;
    private boolean video_watched;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private int headerLayout;
    private ListItemClickListener listItemClickListener;


    /**
     * Keeps the header values, the card list and half of cellSize; with a cellSize of 301, integer
     * division stores 150. The context must be a FragmentActivity, because bindProfileOptions
     * casts it to open the share dialog.
     */
    public VideoPlayingPageAdapter(List<String> itemsList, int cellSize, Context context, List<VideoListingCard> videoListingCards, String video_title, String video_amount, String video_description, int video_shares, int video_views, boolean video_watched) {
        this.mContext = context;
        this.video_title = video_title;
        this.video_amount = video_amount;
        this.video_description = video_description;
        this.video_shares = video_shares;
        this.video_watched = video_watched;
        this.video_views = video_views;
        this.cellSize = cellSize / 2;
        this.videoListingCards = videoListingCards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(mContext).inflate(R.layout.video_play_page_item, parent, false);

            // This cast requires the RecyclerView to use a StaggeredGridLayoutManager; with any
            // other layout manager it throws ClassCastException. Full span stretches the row
            // across every column instead of one cell.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)
                            v.getLayoutParams();
            layoutParams.setFullSpan(true);

            v.setLayoutParams(layoutParams);
            vh = new VHItem(v);

        } else if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(mContext).inflate(R.layout.video_play_page_item, parent, false);

            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)
                            v.getLayoutParams();
            // Same full-span rule as the item row, so the header always takes the whole width
            // above the cards.
            layoutParams.setFullSpan(true);

            v.setLayoutParams(layoutParams);
            vh = new VHHeader(v);
        } else if (viewType == TYPE_OPTIONS) {
            // The full-span flag is left unset here, so each card sits in a single grid column.
            v = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
            vh = new VHOptions(v);
        } else {
            // Any view type other than the three handled above ends here. getItemViewType only
            // yields header or options, so this is reached only if that mapping and this method
            // drift apart.
            throw new RuntimeException("there is no type that matches the type "
                            + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position instead of read from the holder, so the casts
        // below hold only while getItemViewType and onCreateViewHolder agree.
        int type = getItemViewType(position);
        if (TYPE_HEADER == type) {
            VHHeader vhProfile = (VHHeader) holder;
            bindProfileHeader(vhProfile);
        } else if (TYPE_OPTIONS == type) {
            VHOptions vhOptions = (VHOptions) holder;
            bindProfileOptions(vhOptions, position);
        } else if (TYPE_ITEM == type) {
            VHItem vhItem = (VHItem) holder;
            bindPhoto(vhItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        // Every position after 0 is a card. With three cards, positions 1 to 3 are cards and map
        // to list indexes 0 to 2.
        return TYPE_OPTIONS;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * An empty card list still gives a count of 1, so the header always shows. The list must not
     * be null.
     */
    @Override
    public int getItemCount() {
        // One extra row for the header
        return (videoListingCards.size() + 1);
    }

    int cellSize;

    // Define a ViewHolder for Header view
    public static class VHHeader extends RecyclerView.ViewHolder {
        private final TextView txt_rumoney;
        private final TextView txt_branddescription;
        private final TextView txt_shares;
        private final TextView txt_brandtitle;
        private final TextView txt_views;
        private ViewPager viewPager;

        /**
         * Looks up the five header TextViews once, so bindProfileHeader can set them on every bind
         * without searching again.
         */
        public VHHeader(View itemView) {
            super(itemView);
            txt_brandtitle = (TextView) itemView.findViewById(R.id.txt_brandtitle);
            txt_branddescription = (TextView) itemView.findViewById(R.id.txt_branddescription);
            txt_rumoney = (TextView) itemView.findViewById(R.id.txt_rumoney);
            txt_shares = (TextView) itemView.findViewById(R.id.txt_shares);
            txt_views = (TextView) itemView.findViewById(R.id.txt_views);
        }
    }

    public static class VHItem extends RecyclerView.ViewHolder {

        public VHItem(View itemView) {
            super(itemView);
        }


    }

    /**
     * Receives the tapped view and the adapter position. Position 1 is the first card, because the
     * header takes 0.
     */
    public interface ListItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    // Define a ViewHolder for a video row

    public class VHOptions extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView ivPhoto;
        ImageView ivImage;
        RelativeLayout flRoot;

        private final Button btn_share;


        private final Button btn_watched;
        private final CardView card_view;
        private final TextView txt_videodesc;
        private final TextView txt_rumoney;

        /**
         * onClick used in this class only for to know item position
         */
        @Override
        public void onClick(View v) {
            // The holder is an inner class so it can read the adapter's listener field. When no
            // listener is registered, taps are dropped.
            if (listItemClickListener != null) {
                // getPosition returns the adapter position including the header, so the receiver
                // must subtract one to index the card list.
                listItemClickListener.onItemClick(v, getPosition()); // Here i pass view to dont pass all context
            }
        }

        /**
         * The title text, the thumbnail and the whole card all use this holder as their click
         * listener, so a tap on any of them reports the same position. The two buttons get their
         * handling in bindProfileOptions.
         */
        public VHOptions(View itemView) {
            super(itemView);
            // Find view by ID and initialize here
            flRoot = (RelativeLayout) itemView.findViewById(R.id.flRoot);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
            ivPhoto = (TextView) itemView.findViewById(R.id.ivPhoto);
            txt_videodesc = (TextView) itemView.findViewById(R.id.txt_videodesc);
            btn_watched = (Button) itemView.findViewById(R.id.btn_watched);
            btn_share = (Button) itemView.findViewById(R.id.btn_share);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            txt_rumoney = (TextView) itemView.findViewById(R.id.txt_rumoney);
            ivPhoto.setOnClickListener(this);
            ivImage.setOnClickListener(this);
            card_view.setOnClickListener(this);
        }
    }


    /**
     * The counts become text through string concatenation, so 1200 views shows as 1200 with no
     * grouping.
     */
    private void bindProfileHeader(VHHeader vhProfile) {
        vhProfile.txt_brandtitle.setText(video_title);
        vhProfile.txt_rumoney.setText(video_amount);
        vhProfile.txt_branddescription.setText(video_description);
        vhProfile.txt_shares.setText(video_shares + "");
        vhProfile.txt_views.setText(video_views + "");
    }

    /**
     * Runs every time a row is bound or rebound, so the share listener is replaced on each bind
     * and captures the position current at that bind.
     */
    private void bindProfileOptions(VHOptions vhOptions, final int position) {
        // Position 0 is the header, so list entries are offset by one
        vhOptions.ivPhoto.setTag(position);
        vhOptions.txt_videodesc.setText(videoListingCards.get(position - 1).getDescription());
        vhOptions.ivPhoto.setText(videoListingCards.get(position - 1).getTitle());
        Glide.with(mContext).load(videoListingCards.get(position - 1).getThumbnailUrl()).centerCrop().
                placeholder(R.mipmap.movie_poster).
                into(vhOptions.ivImage);
        // Prefixes the rupee sign and a space, so an amount of 50 reads as ₹ 50.
        vhOptions.txt_rumoney.setText("₹ " + videoListingCards.get(position - 1).getAmount());
        // Both buttons are toggled in both branches, so a recycled row that showed a watched card
        // loses its buttons when rebound to an unwatched one.
        if (videoListingCards.get(position - 1).isWatched()) {
            LogUtil.debug("watchedd", "wa" + videoListingCards.get(position - 1).isWatched());
            vhOptions.btn_watched.setVisibility(View.VISIBLE);
            vhOptions.btn_share.setVisibility(View.VISIBLE);
            vhOptions.btn_watched.setText("Watched");
        } else {
            vhOptions.btn_watched.setVisibility(View.GONE);
            vhOptions.btn_share.setVisibility(View.GONE);
        }
        vhOptions.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String amount;
                // A watched card passes a null amount to the dialog and any other card passes its
                // own amount. The card is read from the list again at click time, using the
                // captured position.
                if (videoListingCards.get(position - 1).isWatched()) {
                    amount = null;
                } else {
                    amount = videoListingCards.get(position - 1).getAmount();
                }
                // mContext is cast here, so the adapter must be built with a FragmentActivity
                // context or the click throws ClassCastException.
                fragmentManager = ((FragmentActivity) mContext)
                                .getSupportFragmentManager();

                // Starting a new fragment transaction
                fragmentTransaction = fragmentManager.beginTransaction();

                // Creating a share dialog
                final ShareDialogFragment shareDialogFragment = ShareDialogFragment.getInstance(amount,
                                videoListingCards.get(position - 1).getVideoUrl());

                // show dialog
                shareDialogFragment.show(
                                fragmentTransaction, "dialog");
            }
        });

    }

    /**
     * Converts density-independent pixels to pixels using the display density, then rounds to the
     * nearest int. At density 2.0, 16 dp gives 32.
     */
    private int dpToPixel(int dp) {
        Resources r = mContext.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private void bindPhoto(VHItem vhItem) {

    }
}
