/*
 * Lists the user's booked trips, one row per MyTripsServiceModel, showing booking status, journey
 * date, source, destination and operator name. Rows are inflated from the layout id passed in. A
 * tap on any row is handed to the optional ListItemClickListener with the tapped position.
 */
package com.torrovel.payismb2c.busbooking.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.Model.MyTripsServiceModel;

import java.util.ArrayList;
import java.util.List;

public class MyTripsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ListItemClickListener listItemClickListener;
    private List<MyTripsServiceModel> myTripsServiceModels = new ArrayList<>();
    private List<String> container;
    private int rowLayout;
    private Context mContext;

    /**
     * Keeps the caller's list by reference, replacing the empty list the field starts with. The
     * row count follows the size of the caller's list.
     */
    public MyTripsListAdapter(List<MyTripsServiceModel> myTripsServiceModels, int rowLayout, Context mContext) {
        this.myTripsServiceModels = myTripsServiceModels;
        this.rowLayout = rowLayout;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new MyTripsListAdapter.VHItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ((VHItem) viewHolder).txtStatus.setText(myTripsServiceModels.get(position).getBookedStatus());
        ((VHItem) viewHolder).txtJourneyDate.setText(myTripsServiceModels.get(position).getJourney_Date());
        ((VHItem) viewHolder).txtSourceName.setText(myTripsServiceModels.get(position).getSource_name());
        ((VHItem) viewHolder).txtDestinationName.setText(myTripsServiceModels.get(position).getDest_name());
        ((VHItem) viewHolder).txtOperatorName.setText(myTripsServiceModels.get(position).getOperatorname());
    }

    @Override
    public int getItemCount() {
        return myTripsServiceModels.size();
    }

    /**
     * Looks up the five text views by id once per inflated row. The layout passed to the adapter
     * must contain all of them, or binding fails when setText runs on a missing view.
     */
    public class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView txtOperatorName;
        private final TextView txtStatus;
        private final TextView txtJourneyDate;
        private final TextView txtSourceName;
        private final TextView txtDestinationName;

        public VHItem(View itemView) {
            super(itemView);
            txtOperatorName = (TextView) itemView.findViewById(R.id.txtOperatorName);
            txtStatus = (TextView)itemView.findViewById(R.id.txtStatus);
            txtJourneyDate = (TextView)itemView.findViewById(R.id.txtJourneyDate);
            txtSourceName = (TextView)itemView.findViewById(R.id.txtSourceName);
            txtDestinationName = (TextView)itemView.findViewById(R.id.txtDestinationName);
            txtStatus.getResources().getColor(R.color.TextGreen);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {

            // Because of this null check, rows stay plain views until a listener is set. The
            // listener is read at tap time.
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Can be set before or after the list is shown, since each tap reads the current listener.
     */
    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    /**
     * Callback for a row tap. The position is the holder's position when tapped and indexes the
     * same list given to the constructor.
     */
    public interface ListItemClickListener {
        public void onItemClick(View view, int position);
    }
}
