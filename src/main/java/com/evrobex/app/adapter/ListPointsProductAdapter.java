/*
 * Shows points-redeemable products in a RecyclerView and reports taps and long presses on rows to
 * listeners set by the caller. Each holder receives the listeners current at the moment it is
 * created, so setOnItemClickListener and setOnItemLongClickListener must be called before the
 * RecyclerView builds its rows. Holders made earlier keep the old, possibly null, listener.
 * Binding writes the product name, its is_out value and its point price into the row and starts
 * loading its image. The item list is the caller's, and the mutation methods edit it in place
 * before notifying.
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
import com.evrobex.app.model.childmodel.ProductPoints;
import com.evrobex.app.utils.ImageLoadOptions;
import com.evrobex.app.config.AppConfig;

import java.util.List;

public class ListPointsProductAdapter extends RecyclerView.Adapter<ListPointsProductAdapter.MyViewHolder> {

	private List<ProductPoints> items;
	
	private int itemLayout;
							

    /**
     * Read only in onCreateViewHolder; changing it later does not reach holders that already
     * exist.
     */
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    /**
     * The position passed is what the holder's getPosition returns at the moment of the tap.
     */
    public static interface MyItemClickListener{
        public void onItemClick(View view , int postion);
    }

    public static interface MyItemLongClickListener{
        public void onItemLongClick(View view , int postion);
    }

	public ListPointsProductAdapter(List<ProductPoints> items, int itemLayout) {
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
		ProductPoints item = items.get(position);
		// With is_out 5 and integal 200 the rows read "已兑换：5" and "兑换积分200"; the points label has
		// no colon.
		holder.tvWinner.setText("产品名称："+item.integal_product_name);
		holder.Wphone.setText("已兑换："+item.is_out);
		holder.tvCount.setText("兑换积分"+item.integal);

        ImageLoader.getInstance().displayImage(AppConfig.BASE_FILE_URL+item.img_url_1, holder.ImgWinner, ImageLoadOptions.getOptions());
		holder.itemView.setTag(item);
	}
	

	@Override
	public int getItemCount() {
		return items.size();
	}


    public void add(ProductPoints s) {
        items.add(s);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

	public void removeData(int position) {
		items.remove(position);
		notifyItemRemoved(position);
	}

	public void addItem(ProductPoints model, int positionToAdd) {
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
            // Taps are ignored when no listener was set at the time this holder was created.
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
            // Returns true even without a listener, so a long press is always consumed and never
            // also fires onClick.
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
