/*
 * Binds TransactionHistoryModel items to rows of a layout chosen by the caller. Each row shows the
 * detail, date, status and a signed amount. The credit or debit choice rests on getTransactionType
 * alone: "credit" in any letter case is a credit, and every other value, null included, is a
 * debit.
 */
package com.torrovel.payismb2c.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.models.TransactionHistoryModel;

import java.util.List;

/**
 * Transaction history rows: what the transaction was, when, its status, and the amount, signed and
 * coloured by whether it came into the wallet (credit) or went out of it (debit).
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TransactionHistoryModel> mModels;
    private int rowLayout;
    private Context mContext;

    public TransactionHistoryAdapter(List<TransactionHistoryModel> models, int rowLayout, Context context) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TransactionHistoryModel model = mModels.get(i);
        VHItem item = (VHItem) viewHolder;

        // The detail says what happened ("Sent to ..."); the type names it when there is none.
        item.txtTransactionDetail.setText(TextUtils.isEmpty(model.getTransactionDetail())
                ? model.getType() : model.getTransactionDetail());
        item.txtTransactionDate.setText(model.getTransactionDate());
        item.txtTransactionStatus.setText(model.getStatus());

        // Calling equalsIgnoreCase on the literal means a null transaction type does not throw; it
        // counts as a debit.
        boolean credit = "credit".equalsIgnoreCase(model.getTransactionType());
        // For example, a credit with raw amount 100 shows "+ ", then the rupee symbol resource,
        // then " 100". The raw amount is not formatted.
        item.txtTransactionAmount.setText((credit ? "+ " : "- ")
                + mContext.getString(R.string.ruppe_symbool) + " " + model.getRawAmount());
        // The colour is set in both cases because rows are recycled, and a reused row would
        // otherwise keep the previous row's colour.
        item.txtTransactionAmount.setTextColor(ContextCompat.getColor(mContext,
                credit ? R.color.TextGreen : R.color.app_red));
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return mModels == null ? 0 : mModels.size();
    }

    public class VHItem extends RecyclerView.ViewHolder {
        private final TextView txtTransactionDetail;
        private final TextView txtTransactionDate;
        private final TextView txtTransactionStatus;
        private final TextView txtTransactionAmount;

        public VHItem(View itemView) {
            super(itemView);
            txtTransactionDetail = (TextView) itemView.findViewById(R.id.txtTransactionDetail);
            txtTransactionDate = (TextView) itemView.findViewById(R.id.txtTransactionDate);
            txtTransactionStatus = (TextView) itemView.findViewById(R.id.txtTransactionStatus);
            txtTransactionAmount = (TextView) itemView.findViewById(R.id.txtTransactionAmount);
        }
    }
}
