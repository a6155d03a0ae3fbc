/*
 * Shows a list of named tiles in a RecyclerView, each with a label and a drawable, inflating the
 * caller-supplied row layout for every row. names and images are parallel lists indexed by adapter
 * position, and taps are passed unchanged to an optional ListItemClickListener.
 */
package com.torrovel.payismb2c.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovel.payismb2c.R;

import java.util.ArrayList;
import java.util.List;

public class HomeRechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Parallel lists: names sets the row count, so images must have at least as many entries as
     * names.
     */
    private List<String> names = new ArrayList<>();
    private List<Integer> images = new ArrayList<>();
    private int rowLayout;
    private Context mContext;
    private ListItemClickListener listItemClickListener;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;




    public HomeRechargeAdapter(List<String> names, List<Integer> images, int rowLayout, Context context) {
        this.names = names;
        this.images = images;
        this.rowLayout = rowLayout;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row layout must contain views with the ids text and img so the holder can find them.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(rowLayout, viewGroup, false);
        return new VHItem(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ((VHItem) viewHolder).nameTv.setText(names.get(i));
        ((VHItem) viewHolder).imageView.setImageResource(images.get(i));


    }

    @Override
    public int getItemCount() {
        // A null names list gives no rows instead of failing.
        return names == null ? 0 : names.size();
    }

    public class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView nameTv;
        public ImageView imageView;

        public VHItem(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.text);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                // There is no header offset here, so the listener receives the tapped row's
                // position directly; when no listener is set, taps are ignored.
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
}
