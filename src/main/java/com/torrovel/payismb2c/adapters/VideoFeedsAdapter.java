/*
 * Binds VideoListingCard items to item_video rows: the title, the description, a thumbnail loaded
 * by Glide with a placeholder, and the amount. Watched cards also show the Watched and Share
 * buttons. Taps on the title, thumbnail or card go to an optional listener with the adapter
 * position. Share opens ShareDialogFragment with the card's video URL through the hosting
 * activity's fragment manager.
 */
package com.torrovel.payismb2c.adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.fragments.dialogs.ShareDialogFragment;
import com.torrovel.payismb2c.models.VideoListingCard;

import java.util.List;

/**
 * Video list of a category page: one item_video row per card, with no header, so adapter
 * position i shows card i of videoListingCards.
 */
public class VideoFeedsAdapter extends RecyclerView.Adapter<VideoFeedsAdapter.VHOptions> {
    private List<VideoListingCard> videoListingCards;
    private Context mContext;
    private ListItemClickListener listItemClickListener;

    public VideoFeedsAdapter(List<String> itemsList, int cellSize, Context context,
                             List<VideoListingCard> videoListingCards) {
        this.mContext = context;
        this.videoListingCards = videoListingCards;
    }

    @Override
    public VHOptions onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the adapter's context and attaches nothing, since attachToRoot is false.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video, viewGroup, false);
        return new VHOptions(view);
    }

    @Override
    public void onBindViewHolder(VHOptions holder, final int position) {
        final VideoListingCard card = videoListingCards.get(position);
        holder.ivPhoto.setText(card.getTitle());
        holder.txt_videodesc.setText(card.getDescription());
        // The placeholder shows until the thumbnail loads, and centerCrop fills the ImageView. The
        // request is tied to mContext.
        Glide.with(mContext).load(card.getThumbnailUrl()).centerCrop()
                .placeholder(R.mipmap.movie_poster).into(holder.ivImage);
        // The amount follows a literal currency sign and a space.
        holder.txt_rumoney.setText("\u20B9 " + card.getAmount());
        // The Watched and Share buttons are shown only for watched videos.
        if (card.isWatched()) {
            holder.btn_watched.setText("Watched");
            holder.btn_watched.setVisibility(View.VISIBLE);
            holder.btn_share.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because rows are recycled; a row reused from a watched
            // card would otherwise keep its buttons.
            holder.btn_watched.setVisibility(View.GONE);
            holder.btn_share.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures this card, so Share always uses the card
        // the row shows now.
        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is only shown on watched videos, which have nothing left to earn.
                FragmentTransaction fragmentTransaction = ((FragmentActivity) mContext)
                        .getSupportFragmentManager().beginTransaction();
                // The cast above needs mContext to be a FragmentActivity; any other context throws
                // ClassCastException when Share is tapped.
                ShareDialogFragment shareDialogFragment = ShareDialogFragment.getInstance(null, card.getVideoUrl());
                // The dialog is added to the hosting activity's fragment manager under the tag
                // "dialog".
                shareDialogFragment.show(fragmentTransaction, "dialog");
            }
        });
    }

    @Override
    public int getItemCount() {
        // videoListingCards must not be null, because size() is called on it directly.
        return videoListingCards.size();
    }

    public class VHOptions extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImage;
        TextView ivPhoto;
        private final Button btn_watched, btn_share;
        private final TextView txt_videodesc, txt_rumoney;
        private final CardView card_view;

        public VHOptions(View itemView) {
            super(itemView);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
            ivPhoto = (TextView) itemView.findViewById(R.id.ivPhoto);
            txt_videodesc = (TextView) itemView.findViewById(R.id.txt_videodesc);
            btn_watched = (Button) itemView.findViewById(R.id.btn_watched);
            btn_share = (Button) itemView.findViewById(R.id.btn_share);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            txt_rumoney = (TextView) itemView.findViewById(R.id.txt_rumoney);

            // The title, thumbnail and card share this holder as their click listener. The two
            // buttons are not wired to it.
            ivPhoto.setOnClickListener(this);
            ivImage.setOnClickListener(this);
            card_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are ignored.
            if (listItemClickListener != null) {
                // No header here, so the adapter position is the index into videoListingCards.
                listItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        void onItemClick(View v, int position);
    }
}
