/*
 * Fills an advertisement list with rows built from the nearby_list_item layout, one per
 * MyAdvertisement. getView inflates a row only when no recycled view is offered, keeps the row's
 * views in a ViewHolder stored as its tag, and then writes the two prices, the ad text and the
 * budget. If the ad's URL does not contain "mp4", the adapter also loads the URL into the row's
 * image through Universal Image Loader, with memory and disc caching.
 */
package com.evrobex.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.MyAdvertisement;

import java.util.List;

public class ListViewAdapterAd extends BaseAdapter {
    private List<MyAdvertisement> list;

    private Context context;
    private int TIME = 3000;
    /**
     * One field shared by every getView call; each call replaces it before use, so it holds only
     * the row being built.
     */
    private ViewHolder hold;

    public ListViewAdapterAd(Context context, List<MyAdvertisement> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows get their views looked up once and saved as the tag; recycled rows reuse that
        // saved holder.
        if (convertView == null) { // 缓存convertView
            hold = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.nearby_list_item, null); // 给convertView填充内容
            hold.zan = (TextView) convertView.findViewById(R.id.nearby_item_zan);
            hold.zhuan = (TextView) convertView.findViewById(R.id.nearby_item_zhuan);
            hold.name = (TextView) convertView.findViewById(R.id.nearby_item_name);
            hold.ad_image = (ImageView) convertView.findViewById(R.id.nearby_item_image);
            hold.YuSuan = (TextView) convertView.findViewById(R.id.yuSuanBtn);
            convertView.setTag(hold);
        } else { // 直接取得hold
            hold = (ViewHolder) convertView.getTag();
        }
        MyAdvertisement node = list.get(position);
        // Prints the three values to standard output on every bind.
        System.out.println("price1:" + node.getPrice1() + ",price2:"
                + node.getPrice2() + ",AdValue:" + node.getAdValue());

        hold.zan.setText(node.getPrice1());
        hold.zhuan.setText(node.getPrice2());
        hold.name.setText(node.getAdValue());
        hold.YuSuan.setText(node.getYuSuan());

        String urlString = node.getUrl();
        // Any URL containing "mp4" anywhere skips image loading, and the image view is left as it
        // was. A null URL throws NullPointerException here.
        if (!urlString.contains("mp4")) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The loader is initialised with the default configuration on every bind that reaches
            // this branch.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                            // 设置下载的图片是否缓存在内存中
                    .cacheOnDisc(true)
                            // 设置下载的图片是否缓存在SD卡中
                    .build();
            // If decoding runs out of memory, the error is caught and both the disc cache and the
            // memory cache are emptied, so this row shows no new image.
            try {
                imageLoader.displayImage(urlString, hold.ad_image, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Log.d("memory", "out");
                imageLoader.clearDiscCache();// 防止内存反溢出
                imageLoader.clearMemoryCache();// 情况内存
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView zan, zhuan, text, name, YuSuan;
        ImageView ad_image;
    }
}
