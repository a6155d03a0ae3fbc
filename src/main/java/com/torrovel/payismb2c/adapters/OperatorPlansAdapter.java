/*
 * Binds a list of OperatorModel plans to rows of a layout chosen by the caller. Row taps go to an
 * optional listener along with the adapter position. The list is kept by reference, so changes the
 * caller makes later show up after a notify call.
 */
package com.torrovel.payismb2c.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.models.OperatorModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge plans of an operator, one row each: amount, validity and description.
 */
public class OperatorPlansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with its argument, which may be null. In that case
     * getItemCount reports 0.
     */
    private List<OperatorModel> operatorModels = new ArrayList<>();
    private int rowLayout;
    private Context mContext;
    private ListItemClickListener listItemClickListener;

    /**
     * rowLayout must contain the TextViews txt_planamount, txt_planvalidity and
     * txt_plandescription.
     */
    public OperatorPlansAdapter(List<OperatorModel> operatorModels, int rowLayout, Context context) {
        this.operatorModels = operatorModels;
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The amount is shown after the rupee symbol resource and a space. Validity and
        // description are set unchanged.
        OperatorModel operatorModel = operatorModels.get(i);
        ((VHItem) viewHolder).amountTv.setText(mContext.getString(R.string.ruppe_symbool) + " " + operatorModel.getAmount());
        ((VHItem) viewHolder).validityTv.setText(operatorModel.getValidity());
        ((VHItem) viewHolder).descriptionTv.setText(operatorModel.getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder is never reached with it.
        return operatorModels == null ? 0 : operatorModels.size();
    }

    public class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView amountTv;
        public TextView validityTv;
        public TextView descriptionTv;

        public VHItem(View itemView) {
            super(itemView);
            amountTv = (TextView) itemView.findViewById(R.id.txt_planamount);
            validityTv = (TextView) itemView.findViewById(R.id.txt_planvalidity);
            descriptionTv = (TextView) itemView.findViewById(R.id.txt_plandescription);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are ignored.
            if (listItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is
                // changing, and the listener receives that value as it is.
                listItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setListItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        void onItemClick(View view, int position);
    }
}
