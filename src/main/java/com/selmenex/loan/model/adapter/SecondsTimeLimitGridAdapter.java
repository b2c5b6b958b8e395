/*
 * Renders loan-term choices as grid cells. Each cell shows cycle followed by unit, with a blue
 * bordered background for entries whose checked flag is "1" and grey for the rest.
 * setTimeLimitAdapterData only swaps the list reference and does not notify the grid, so the new
 * data shows only after a refresh triggered elsewhere.
 */
package com.selmenex.loan.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.loan.model.bean.ProductMainInfo;
import com.selmenex.universityloan.R;

import java.util.List;

public class SecondsTimeLimitGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The holder is a field shared by all getView calls. It is reassigned on each call and holds
     * only the most recent cell's views.
     */
    private ViewHolder holder;
    private List<ProductMainInfo.Loan_cycle> mList;

    public SecondsTimeLimitGridAdapter(Context context) {
        this.mContext = context;

    }

    public void setTimeLimitAdapterData(List<ProductMainInfo.Loan_cycle> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_seconds_loan_timelimit, null);
            holder = new ViewHolder();
            holder.mTimeLimit = (TextView) convertView.findViewById(R.id.tv_loan_time_limit);
            holder.llTimeLimitBg = (LinearLayout) convertView.findViewById(R.id.ll_time_limit_item_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cycle and unit are joined with no separator: cycle 3 gives "3" directly followed by the
        // unit text.
        holder.mTimeLimit.setText(mList.get(position).getCycle() + mList.get(position).getUnit());

        // The flag is compared as the string "1", so any other value, null included, renders
        // unselected. Both branches set the background and the color because recycled cells keep
        // the last cell's look.
        if ("1".equals(mList.get(position).getChecked())) {
            holder.llTimeLimitBg.setBackgroundResource(R.drawable.btn_blue_seconds_apply_border_radius);
            holder.mTimeLimit.setTextColor(mContext.getResources().getColor(R.color.text_blue4));
        } else {
            holder.llTimeLimitBg.setBackgroundResource(R.drawable.btn_grey_seconds_apply_border_radius);
            holder.mTimeLimit.setTextColor(mContext.getResources().getColor(R.color.tv_color_66));
        }


        return convertView;
    }

    class ViewHolder {
        protected TextView mTimeLimit;
        protected LinearLayout llTimeLimitBg;
    }
}
