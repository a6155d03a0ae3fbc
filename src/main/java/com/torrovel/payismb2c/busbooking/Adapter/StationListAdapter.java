/*
 * Shows station names in a RecyclerView and passes row taps to a listener. Each row is inflated
 * from the layout id given at construction and bound by position to the adapter's list. animateTo
 * changes that list into a new one in three passes: removals, then insertions, then moves. Each
 * pass edits the list and sends the matching item notification, so RecyclerView can animate the
 * change. The list is the caller's own object, so these edits change the caller's list as well.
 */
package com.torrovel.payismb2c.busbooking.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.Model.StationListModel;

import java.util.ArrayList;
import java.util.List;

public class StationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private List<StationListModel> mModels = new ArrayList<>();
    private ListItemClickListener listItemClickListener;
    /**
     * Layout inflated for every row; it needs a view with id txtStationName, because
     * onBindViewHolder writes the station name into it.
     */
    private int rowLayout;


    public StationListAdapter(List<StationListModel> stationListModels, int rowLayout, Context context){
        this.mModels = stationListModels;
        this.rowLayout=rowLayout;
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params resolve.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return  new VHItem(v);
    }

    /**
     * The cast to VHItem holds because onCreateViewHolder creates no other holder type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((VHItem)viewHolder).txtStationName.setText(mModels.get(i).getStation_Name());
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    public void setListItemClickListener(ListItemClickListener listItemClickListener){
        this.listItemClickListener=listItemClickListener;
    }

    public class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final TextView txtStationName, txtStationid;

        public VHItem(View itemView) {
            super(itemView);
            txtStationName = itemView.findViewById(R.id.txtStationName);
            txtStationid = itemView.findViewById(R.id.txtStationid);

            // The holder handles its own taps so it can read its position at the moment of the
            // tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null){
                listItemClickListener.onItemClick(v,getPosition());
            }
        }
    }

    public interface ListItemClickListener{
        void onItemClick(View v, int position);
    }

    /**
     * Order matters: after removals the list holds only wanted models, so insert positions stay
     * within range, and the moves then fix order. Example: current [A,B,C], new [C,A,D]: B is
     * removed, giving [A,C]; D is inserted at 2, giving [A,C,D]; walking from the end, A moves
     * from 0 to 1, giving [C,A,D].
     */
    public void animateTo(List<StationListModel> models){
        applyAndAnimateRemovals(models);//remove stations missing from the new list
        applyAndAnimateAdditions(models);//insert stations that are new in the list
        applyAndAnimateMovedItems(models);//move stations to their position in the new list
    }


    private void applyAndAnimateRemovals(List<StationListModel> newModels){
        // Walks backwards so removing index i never shifts items still to be checked; contains
        // relies on StationListModel's equals.
        for (int i = mModels.size() - 1; i >= 0; i--){
            final StationListModel model = mModels.get(i);
            if (!newModels.contains(model)){
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<StationListModel> newModels){
        for (int i = 0, count = newModels.size(); i < count; i++){
            final StationListModel model = newModels.get(i);
            if (!mModels.contains(model)){
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<StationListModel> newModels){
        // With no duplicate models, slots above toPosition already hold their final models, so
        // each model found lies lower and moving it up leaves those slots alone.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--){
            final StationListModel model = newModels.get(toPosition);
            final int fromPosition = mModels.indexOf(model);

            // indexOf gives -1 for an absent model; an equal position needs no move.
            if (fromPosition >= 0 && fromPosition != toPosition){
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public StationListModel removeItem(int position){
        final StationListModel model = mModels.remove(position);
        notifyItemRemoved(position);
        return model;
    }


    public void addItem(int position, StationListModel model){
        mModels.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition){
        final StationListModel model = mModels.remove(fromPosition);
        mModels.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }
}
