/*
 * Binds OperatorList models to rows of a RecyclerView, each showing a display name, an operator
 * name and an icon loaded by Glide. The caller supplies the row layout, taps are reported by
 * adapter position to an optional listener, and remove deletes a model from the shared list and
 * animates its row away.
 */
package com.torrovel.payismb2c.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.models.OperatorList;

import java.util.List;

public class OperatorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so remove also changes the caller's list.
     */
    private List<OperatorList> mModels;
    private int rowLayout;
    private Context mContext;
    private ListItemClickListener listItemClickListener;

    public OperatorListAdapter(List<OperatorList> models, int rowLayout, Context context) {
        this.mModels = models;
        this.rowLayout = rowLayout;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(rowLayout, viewGroup, false);
        return new VHItem(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ((VHItem) viewHolder).txtOperatorName.setText(mModels.get(i).getDisplayName());
        ((VHItem) viewHolder).txtOperatorid.setText(mModels.get(i).getOperatorName());
        // SOURCE caches the original downloaded icon data on disk, so rows reuse it instead of
        // fetching it again.
        Glide.with(mContext)
                .load(mModels.get(i).getOperatorIcon())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(((VHItem) viewHolder).imgOperator);



    }

    @Override
    public int getItemCount() {
        // There is no null check, so the model list must be non-null.
        return mModels.size();
    }

    public class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView txtOperatorName;
        private final TextView txtOperatorid;
        private final ImageView imgOperator;

        public VHItem(View itemView) {
            super(itemView);
            txtOperatorName = (TextView) itemView.findViewById(R.id.txtOperatorName);
            txtOperatorid = (TextView) itemView.findViewById(R.id.txtOperatorid);
            imgOperator = (ImageView) itemView.findViewById(R.id.imgOperator);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                // The adapter position is passed with no offset; when no listener is set, taps do
                // nothing.
                listItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        void onItemClick(View v, int adapterPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Finds res by equals, removes it and notifies only that row, so the RecyclerView animates
     * just that removal. If res is absent, indexOf gives -1 and List.remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void remove(OperatorList res) {
        int position = mModels.indexOf(res);
        mModels.remove(position);
        notifyItemRemoved(position);
    }
}
