/*
 * Supplies a city list to a sticky-header list. Each item is a map read by "name" for the row and
 * by "spell" for the letter header. getHeaderId groups rows by the same first letter that
 * getHeaderView displays, so rows under one letter share a header. getView builds a new row
 * container on each call without using convertView, and the last row gets an extra orange note
 * under the city name.
 */
package com.selmenex.loan.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.universityloan.R;
import com.selmenex.utils.kit.StringUtil;
import com.selmenex.widgets.city.StickyListHeadersAdapter;

import java.util.HashMap;
import java.util.List;

public class ZZDCityListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private List<HashMap<String, String>> list;
    private LinearLayout layout;
    /**
     * layout and showHolderView are overwritten on each getView call and hold only the last row
     * built.
     */
    private ViewHolder showHolderView;

    public ZZDCityListAdapter(Context context, List<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public HashMap<String, String> getItem(int item) {
        return list != null ? list.get(item) : null;
    }

    @Override
    public long getItemId(int itemId) {
        return itemId;
    }

    @Override
    public View getView(int itemId, View convertView, ViewGroup parent) {
        showHolderView = new ViewHolder();
        // The vertical wrapper lets the note stack below the inflated city row at the last
        // position.
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_list, null);
        showHolderView.tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);
        layout.addView(view);

        HashMap<String, String> data = getItem(itemId);
        // A null or empty map leaves the layout's default text in the row.
        if (data != null && !data.isEmpty()) {
            showHolderView.tv_city_name.setText(data.get("name"));
        }
        // For a list of 20 cities, only position 19 gets the note.
        if (itemId == list.size() - 1) {
            TextView note = new TextView(context);
            note.setClickable(false);
            note.setText("后续城市陆续开放中");
            note.setPadding(30, 60, 0, 60);
            note.setTextSize(15f);
            note.setTextColor(context.getResources().getColor(R.color.orange_1));
            layout.addView(note);
        }
        return layout;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Inflating with the parent and attachToRoot false applies the layout's root layout
            // params without adding the view. The header's TextView id is taken from a different R
            // class than the layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alpha, parent, false);
            holder.text = (TextView) convertView.findViewById(com.moxie.client.R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        String alpha = list.get(position).get("spell");
        // The header text is set only when spell passes StringUtil.isNull, so a recycled header
        // otherwise keeps its previous letter. "shanghai" shows "S".
        if (!StringUtil.isNull(alpha)) {
            String text = alpha.substring(0, 1).toUpperCase();
            holder.text.setText(text);
        }

        return convertView;
    }

    /**
     * The id is the upper-case first character of spell, the letter the header shows, so rows
     * sharing it share a header. Example: "beijing" and "Beijing" both give 66 ('B'). A missing
     * spelling gives 0.
     */
    @Override
    public long getHeaderId(int position) {
        String alpha = list.get(position).get("spell");
        return !StringUtil.isNull(alpha) ? Character.toUpperCase(alpha.charAt(0)) : 0L;
    }

    class HeaderViewHolder {
        TextView text;
    }

    class ViewHolder {
        TextView tv_city_name;
    }
}
