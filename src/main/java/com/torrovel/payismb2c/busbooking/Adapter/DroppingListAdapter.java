/*
 * Shows a list of dropping points in rows of name and time, and reports row taps to an optional
 * listener with the tapped position.
 */
package com.torrovel.payismb2c.busbooking.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices.DroppingPoints;

import java.util.List;

public class DroppingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ListItemClickListener listItemClickListener;
    private List<DroppingPoints> mModels;
    private int rowLayout;
    private Context mContext;

    /**
     * The list is kept by reference, not copied, so later changes to it appear once the adapter is
     * notified. The row count always follows its size.
     */
    public DroppingListAdapter(List<DroppingPoints> droppingPoints, int rowLayout, Context context) {
        mModels = droppingPoints;
        this.rowLayout = rowLayout;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new DroppingListAdapter.VHItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((VHItem) viewHolder).txtBoardingPoint.setText(mModels.get(position).getDroppingName());
        ((VHItem) viewHolder).txtBoardingTime.setText(mModels.get(position).getDroppingTime());
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    /**
     * The row views keep the boarding-point field names and ids, so the row layout used here must
     * contain txtBoardingPoint and txtBoardingTime. They hold the dropping name and time.
     */
    public class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView txtBoardingPoint;
        private final TextView txtBoardingTime;

        public VHItem(View itemView) {
            super(itemView);
            txtBoardingPoint = (TextView) itemView.findViewById(R.id.txtBoardingPoint);
            txtBoardingTime = (TextView) itemView.findViewById(R.id.txtBoardingTime);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The listener is read at tap time, so a listener set after binding still receives
            // clicks. With none set, taps are ignored.
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * May be called at any time, and passing null turns off click reporting.
     */
    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        public void onItemClick(View view, int position);
    }
}
