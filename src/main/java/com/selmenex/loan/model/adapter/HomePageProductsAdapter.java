/*
 * List adapter that shows each home-page product's name and description from a list it holds by
 * reference, so changes to that list appear after notifyDataSetChanged.
 */
package com.selmenex.loan.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.loan.model.bean.HomePageProInfo;
import com.selmenex.universityloan.R;

import java.util.List;

/**
 * 首页产品列表
 */
public class HomePageProductsAdapter extends BaseAdapter {
    private Context context;
    private List<HomePageProInfo.ProInfo> proList;

    public HomePageProductsAdapter(Context context, List<HomePageProInfo.ProInfo> proList) {
        this.context = context;
        this.proList = proList;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return proList.size();
    }

    @Override
    public HomePageProInfo.ProInfo getItem(int position) {
        return proList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are and only their two texts are rewritten; new rows
        // are inflated without attaching, because the list view attaches them itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homepage_products, parent, false);
        }
        HomePageProInfo.ProInfo proInfo = getItem(position);
        ((TextView) convertView.findViewById(R.id.universloan_name)).setText(proInfo.getProject_type_name());
        ((TextView) convertView.findViewById(R.id.universloan_tip)).setText(proInfo.getProject_type_desc());
        return convertView;
    }
}
