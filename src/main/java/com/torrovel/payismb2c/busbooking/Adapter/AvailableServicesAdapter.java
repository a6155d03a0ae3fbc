/*
 * Binds each available bus service into a row showing operator, bus type, start and arrival times,
 * fare, duration and seat count. Tapping the policy area of a row opens a cancellation-policy
 * dialog. The adapter reads straight from the list given to its constructor, so changes to that
 * list show once the caller notifies the adapter. Taps elsewhere on a row go through VHItem to the
 * ListItemClickListener set by setListItemClickListener, if one is set.
 */
package com.torrovel.payismb2c.busbooking.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.Model.AvailableServiceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AvailableServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ListItemClickListener listItemClickListener;
    private List<AvailableServiceModel> availableServiceModels = new ArrayList<>();
    private List<String> container;
    private int rowLayout;
    private Context mContext;
    private String formattedDate;
    private Date date1;
    private Date date2;
    private int days;
    private int hours;
    private int min;
    private Activity availableServicesActivity;

    public AvailableServicesAdapter(List<AvailableServiceModel> availableServiceCards, int rowLayout, Context mContext) {
        this.availableServiceModels = availableServiceCards;
        this.rowLayout = rowLayout;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new AvailableServicesAdapter.VHItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ((VHItem) viewHolder).textTravelAgent.setText(availableServiceModels.get(position).getTravelerAgentName());
        ((VHItem) viewHolder).textBusType.setText(availableServiceModels.get(position).getBusTypeName());
        ((VHItem) viewHolder).textStartEndTime.setText(availableServiceModels.get(position).getStartTime() + " -> " +  availableServiceModels.get(position).getArrTime());
        ((VHItem) viewHolder).textFare.setText("\u20B9 "+ availableServiceModels.get(position).getFare());
        // Duration shows only the first two characters of the travel time, so "07:45" gives
        // "Duration: 07 hrs". The string must have at least two characters.
        String myTime = availableServiceModels.get(position).getTravelTime();
        ((VHItem) viewHolder).textDuration.setText("Duration: " + myTime.substring(0,2)+" hrs");
        ((VHItem) viewHolder).textSeats.setText("Available:" + availableServiceModels.get(position).getAvailableSeats() + " seats");
        ((VHItem) viewHolder).relCancelPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy string holds two parts separated by "--": labels, then percentages,
                // each with its entries joined by "#*#*". For "0-12#*#*12-24--100#*#*50",
                // cancelText becomes "0-12,12-24" and percentage becomes "100,50". Parts after the
                // second are ignored.
                List<String> cancelList = Arrays.asList(availableServiceModels.get(position).getCancellationpolicy().split("--"));
                String cancelText = null;
                String percentage = null;
                for(int i = 0 ; i < cancelList.size(); i++){
                    if(i == 0){
                        cancelText = cancelList.get(i);
                        cancelText = cancelText.replace("#*#*",",");
                    }
                    if(i == 1){
                        percentage = cancelList.get(i);
                        percentage = percentage.replace("#*#*",",");
                    }
                }
                // Both strings must be set by this point, so the policy needs at least one "--".
                // Each part is then split on commas into its entries.
                final List<String> cancelPolicyText = Arrays.asList(cancelText.split(","));
                final List<String> cancelPolicyPercentage = Arrays.asList(percentage.split(","));
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
                builderSingle.setTitle("Cancellation Policy");
                // The number of rows follows the percentage count, so the label list needs at
                // least as many entries. The example above gives the rows "0-12 - 100" and "12-24
                // - 50".
                final int len = cancelPolicyPercentage.size();
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.cancellation_policy_list_item);
                for(int i = 0 ; i < len ; i++) {
                    arrayAdapter.add(cancelPolicyText.get(i) + " - " + cancelPolicyPercentage.get(i));
                }
                builderSingle.setCancelable(true);
                // Tapping a row opens a second dialog that shows that row's text as its message.
                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {@Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = arrayAdapter.getItem(which);
                        AlertDialog.Builder builderInner = new AlertDialog.Builder(mContext);
                        builderInner.setMessage(strName);
                        builderInner.show();
                    }
                });
                // Ok dismisses the list dialog, and setCancelable(true) also lets back or an
                // outside tap close it.
                builderSingle.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert11 = builderSingle.create();
                alert11.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return availableServiceModels.size();
    }

    /**
     * Holds the row's views. The whole row forwards clicks to the adapter's listener, while
     * relCancelPolicy gets its own listener in onBindViewHolder.
     */
    public class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textTravelAgent;
        TextView textBusType;
        TextView textStartEndTime;
        TextView textFare;
        TextView textDuration;
        TextView textSeats;
        private final RelativeLayout relCancelPolicy;

        public VHItem(View itemView) {
            super(itemView);
            textTravelAgent = (TextView) itemView.findViewById(R.id.textTravelAgent);
            textBusType = (TextView)itemView.findViewById(R.id.textBusType);
            textStartEndTime = (TextView)itemView.findViewById(R.id.textStartEndTime);
            textFare = (TextView)itemView.findViewById(R.id.textFare);
            textDuration = (TextView)itemView.findViewById(R.id.textDuration);
            textSeats = (TextView)itemView.findViewById(R.id.textSeats);
            itemView.setOnClickListener(this);
            relCancelPolicy = (RelativeLayout) itemView.findViewById(R.id.relCancelPolicy);
        }
        @Override
        public void onClick(View v) {

            // With no listener set, row taps do nothing. The position passed is the holder's
            // position at the moment of the tap.
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        public void onItemClick(View view, int position);
    }
}
