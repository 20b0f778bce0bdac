/*
 * Lists Buyer records in a RecyclerView, inflating each row from the layout id passed in and
 * filling it with the buyer's user name and creation time. The caller's list is used directly, and
 * the four mutation methods edit it and then notify the view.
 */
package com.evrobex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.Buyer;

import java.util.List;

public class ListBuyerAdapter extends RecyclerView.Adapter<ListBuyerAdapter.ViewHolder> {

	private List<Buyer> items;
	
	private int itemLayout;
							
	public ListBuyerAdapter(List<Buyer> items, int itemLayout) {
		this.items = items;
		this.itemLayout = itemLayout;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
		return new ViewHolder(v);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Buyer item = items.get(position);
		holder.Buyer.setText(item.user_name);
		holder.time.setText(item.create_time);

		holder.itemView.setTag(item);
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}


    /**
     * Appends, then redraws all rows, since notifyDataSetChanged gives the RecyclerView no
     * position.
     */
    public void add(Buyer s) {
        items.add(s);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

	/**
	 * Removes by index, so position must be within 0 to size minus one; notifyItemRemoved then
	 * lets the RecyclerView animate just that row.
	 */
	public void removeData(int position) {
		items.remove(position);
		notifyItemRemoved(position);
	}

	public void addItem(Buyer model, int positionToAdd) {
		items.add(positionToAdd, model);
		notifyItemInserted(positionToAdd);
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.buyer)
        TextView Buyer;
        @InjectView(R.id.order_count)
        TextView count;
        @InjectView(R.id.creat_time)
        TextView time;
        public ViewHolder(View itemView) {
			super(itemView);
            ButterKnife.inject(this,itemView);
		}
	}
}
