/*
 * Feeds a RecyclerView with one header row followed by one card for each VideoListingCard.
 * getItemViewType returns the header type for position 0 and the options type for every other
 * position, so adapter positions are one ahead of list indices: binding reads card position - 1,
 * and click callbacks report getPosition() - 1. Each card shows a title, a description, a Glide
 * thumbnail and an amount, and its share button opens a ShareDialogFragment through the context's
 * support fragment manager. Two listener interfaces let the host react separately to header taps
 * and card taps.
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

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoListingCard> videoListingCards;
    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    //  IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_OPTIONS = 2;
    private static final int TYPE_THREE = 3;
    private Context mContext;
    private ListItemClickListener listItemClickListener;
    /**
     * Half of the width passed to a constructor, in pixels, used as both the height and the width
     * of the header row; for example, passing 1080 gives 540 by 540.
     */
    int cellSize;
    private int rowLayout;
    private int headerLayout;
    private static final int MIN_ITEMS_COUNT = 1;
    private ListHeaderItemClickListener listHeaderItemClickListener;
    private FragmentManager fragmentManager;
    /**
     * Set on each share tap; the transaction is used once to show the dialog.
     */
    private FragmentTransaction fragmentTransaction;


    /**
     * Only the context, cellSize and the card list are kept; the other list parameters are not
     * stored.
     */
    public DashboardAdapter(List<String> models, int cellSize, Context context, List<Integer> imageIds,
                            List<VideoListingCard> videoListingCards, List<String> nameList) {

        this.rowLayout = rowLayout;
        this.headerLayout = headerLayout;
        mContext = context;
        this.cellSize = cellSize / 2;
        this.videoListingCards = videoListingCards;


    }

    public DashboardAdapter(List<String> phoneItemsList,
                            int cellSize, Context context, List<VideoListingCard> videoListingCards) {

        this.mContext = context;
        this.cellSize = cellSize / 2;
        this.videoListingCards = videoListingCards;


    }

    /**
     * Header and item types inflate the same video layout, sized to a cellSize square with full
     * span. The casts need the RecyclerView to use a StaggeredGridLayoutManager, whose layout
     * params the inflation produces. Options rows use the item_video layout at its own size, and
     * any other type throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        RecyclerView.ViewHolder vh = null;


        if (viewType == TYPE_ITEM) {

            view = LayoutInflater.from(mContext).inflate(R.layout.dashboard_video_item, viewGroup, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams;
            layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.height = cellSize;
            layoutParams.width = cellSize;
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);

            vh = new VHItem(view);

        } else if (viewType == TYPE_HEADER) {

            view = LayoutInflater.from(mContext).inflate(R.layout.dashboard_video_item, viewGroup, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams;
            layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.height = cellSize;
            layoutParams.width = cellSize;
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);

            vh = new VHHeader(view);

        } else if (viewType == TYPE_OPTIONS) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_video, viewGroup, false);
            vh = new VHOptions(view);

        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches by view type; position is passed on unchanged to bindProfileOptions, which
        // applies the header offset itself.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                bindProfileHeader((VHHeader) holder);
                break;
            case TYPE_OPTIONS:
                bindProfileOptions((VHOptions) holder, position);
                break;
            case TYPE_ITEM:
                bindPhoto((VHItem) holder);
                break;
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header; every other position is an options card.
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_OPTIONS;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the header, so an empty card list still yields one row.
        return videoListingCards.size() + 1;
    }

    public static class VHItem extends RecyclerView.ViewHolder {
        public VHItem(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for the header row; taps on its video area go to the header listener.
     */
    public class VHHeader extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout videoLayout;
        private ViewPager viewPager;


        public VHHeader(View itemView) {
            super(itemView);

            videoLayout = (RelativeLayout) itemView.findViewById(R.id.video_layout);
            videoLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (listHeaderItemClickListener != null) {
                // The header sits at position 0, so header listeners receive -1 here.
                listHeaderItemClickListener.onItemClick(view, getPosition() - 1);
            }

        }
    }


    /**
     * Holder for a card row; taps on the title, the image or the card body all reach the same
     * onClick.
     */
    public class VHOptions extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout flRoot;
        ImageView ivImage;
        TextView ivPhoto;
        private final Button btn_watched, btn_share;
        private final TextView txt_videodesc, txt_rumoney;
        private final CardView card_view;

        public VHOptions(View itemView) {
            super(itemView);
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

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                // Subtracts the header slot so the listener gets the index into the card list; for
                // example, the first card at position 1 reports 0.
                listItemClickListener.onItemClick(v, getPosition() - 1);
            }
        }
    }

    private void bindProfileHeader(final VHHeader holder) {

    }


    /**
     * Every lookup uses position - 1 to skip the header, so position 1 shows
     * videoListingCards.get(0). The tag stores the adapter position, not the list index.
     */
    private void bindProfileOptions(final VHOptions holder, final int position) {


        holder.ivPhoto.setTag(position);
        holder.ivPhoto.setText(videoListingCards.get(position - 1).getTitle());
        holder.txt_videodesc.setText(videoListingCards.get(position - 1).getDescription());
        Glide.with(mContext).load(videoListingCards.get(position - 1).getThumbnailUrl()).centerCrop()
                .placeholder(R.mipmap.movie_poster).into(holder.ivImage);
        holder.txt_rumoney.setText("\u20B9 " + videoListingCards.get(position - 1).getAmount());
        // Watched cards show both the Watched and Share buttons, and unwatched cards hide both, so
        // a recycled holder is reset either way.
        if (videoListingCards.get(position - 1).isWatched()) {
            LogUtil.debug("watchedd", "wa" + videoListingCards.get(position - 1).isWatched());
            holder.btn_watched.setText("Watched");
            holder.btn_watched.setVisibility(View.VISIBLE);
            holder.btn_share.setVisibility(View.VISIBLE);
        } else {
            holder.btn_watched.setVisibility(View.GONE);
            holder.btn_share.setVisibility(View.GONE);
        }
        // The listener is set again on each bind, so a recycled holder shares the card that is now
        // at this position.
        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount = null;
                // The amount passed to the dialog is null for a watched card and the card's amount
                // otherwise.
                if (videoListingCards.get(position - 1).isWatched()) {
                    amount = null;
                } else {
                    amount = videoListingCards.get(position - 1).getAmount();
                }
                // The cast requires mContext to be a FragmentActivity; the dialog is shown under
                // the tag dialog.
                fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();


                ShareDialogFragment shareDialogFragment = ShareDialogFragment.getInstance(amount, videoListingCards.get(position - 1).getVideoUrl());
                shareDialogFragment.show(fragmentTransaction, "dialog");
            }
        });


    }


    /**
     * Converts dp to whole pixels using the display density; for example, 16 dp at density 2.0
     * gives 32.
     */
    private int dpToPixel(int i) {
        Resources r = mContext.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, r.getDisplayMetrics());
        return Math.round(px);
    }

    private void bindPhoto(VHItem holder) {


    }

    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface ListHeaderItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setListHeaderItemClickListener(ListHeaderItemClickListener listHeaderItemClickListener) {
        this.listHeaderItemClickListener = listHeaderItemClickListener;
    }


}
