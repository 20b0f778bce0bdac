/*
 * Shows IntegalList entries in a RecyclerView, each carrying a nested product plus delivery
 * details, and forwards row taps and long presses to caller-set listeners. Binding reads the
 * nested product for the name, image and status, and the status chooses whether the two text lines
 * show a preparing notice or the tracking number and courier name. Listeners are handed to each
 * holder when it is created, so they must be set before rows are built. The item list is the
 * caller's, and the mutation methods edit it in place and then notify the RecyclerView.
 */
package com.evrobex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.IntegalList;
import com.evrobex.app.utils.ImageLoadOptions;
import com.evrobex.app.config.AppConfig;

import java.util.List;

public class ListPointsProductHistoryAdapter extends RecyclerView.Adapter<ListPointsProductHistoryAdapter.MyViewHolder> {

    /**
     * Every entry's product must be non-null, since onBindViewHolder dereferences item.product
     * without a check.
     */
    private List<IntegalList> items;
    
    private int itemLayout;


    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    public static interface MyItemClickListener{
        public void onItemClick(View view , int postion);
    }

    public static interface MyItemLongClickListener{
        public void onItemLongClick(View view , int postion);
    }

    public ListPointsProductHistoryAdapter(List<IntegalList> items, int itemLayout) {
        this.items = items;
        this.itemLayout = itemLayout;
    }
    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new MyViewHolder(v, mItemClickListener, mItemLongClickListener);
    }
    
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        IntegalList item = items.get(position);
        holder.tvWinner.setText("产品名称："+item.product.integal_product_name);
        // Status 0 shows a preparing-stock notice and blanks the second line; status 1 shows the
        // tracking number and courier name, e.g. order_num "SF123" gives "快递单号SF123". Other values
        // set neither text view in this method.
        if(item.product.status==0)
        {
            holder.Wphone.setText("备货中……");
            holder.tvCount.setText("");
        }else if(item.product.status==1){
            holder.Wphone.setText("快递单号" + item.order_num);
            holder.tvCount.setText("快递名称" + item.express_name);
        }
        // The image path comes from the nested product, not the entry, and is joined to the base
        // file URL.
        ImageLoader.getInstance().displayImage(AppConfig.BASE_FILE_URL+item.product.img_url_1, holder.ImgWinner, ImageLoadOptions.getOptions());
		holder.itemView.setTag(item);
	}
	

	@Override
	public int getItemCount() {
		return items.size();
	}


    public void add(IntegalList s) {
        items.add(s);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

	/**
	 * position must be within 0 to size minus one, or List.remove throws before any notify
	 * happens.
	 */
	public void removeData(int position) {
		items.remove(position);
		notifyItemRemoved(position);
	}

	/**
	 * positionToAdd may equal the size to append at the end; larger values throw from List.add.
	 */
	public void addItem(IntegalList model, int positionToAdd) {
		items.add(positionToAdd, model);
		notifyItemInserted(positionToAdd);
	}
	
	public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener , View.OnLongClickListener{

        @InjectView(R.id.IV_winner)
        ImageView ImgWinner;
        @InjectView(R.id.tv_winner)
        TextView tvWinner;
        @InjectView(R.id.winner_phone)
        TextView Wphone;
        @InjectView(R.id.tv_count)
        TextView tvCount;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

		public MyViewHolder(View itemView , MyItemClickListener listener , MyItemLongClickListener longClickListener) {
			super(itemView);
            ButterKnife.inject(this, itemView);

            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
		}

        @Override
        public void onClick(View v) {
            if(mListener != null){
                mListener.onItemClick(v , getPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if(mLongClickListener!=null)
            {
                mLongClickListener.onItemLongClick(view , getPosition());
            }
            // Consumes every long press, listener or not, so onClick does not follow it.
            return true;
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener = listener;
    }


    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        this.mItemLongClickListener = listener;
    }

}
