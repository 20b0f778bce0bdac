/*
 * Fills a product grid cell from the shop_goods_grid_item layout through the BGA adapter base
 * class. fillData reads the product from the adapter's own list by position and sets the period,
 * name, per-unit price, total, the current count and the remaining count.
 */
package com.evrobex.app.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.Product;

import java.util.List;

public class NormalAdapterViewAdapter extends BGAAdapterViewAdapter<Product> {

    /**
     * A separate list from the base class's data; fillData indexes it by position, so it must stay
     * the same length and order as the items the base class shows.
     */
    private List<Product>  list;
    private Context context;
    public NormalAdapterViewAdapter(Context context,List<Product> list) {
        super(context, R.layout.shop_goods_grid_item);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, Product product) {
        // The last field is the remainder total_speed − speed: with a total_speed of 100 and a
        // speed of 30 it shows 70. The + "" turns each number into text for setText.
        bgaViewHolderHelper.setText(R.id.cf_periods, list.get(position).periods)
                .setText(R.id.detail_name,list.get(position).product_name)
                .setText(R.id.detail_price,list.get(position).per_price)
                .setText(R.id.cf_total_speed,list.get(position).total_speed + "")
                .setText(R.id.OnPerson,list.get(position).speed + "")
                .setText(R.id.OffPerson,list.get(position).total_speed - list.get(position).speed +"");
    }
}
