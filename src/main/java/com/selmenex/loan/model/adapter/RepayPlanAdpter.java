/*
 * Feeds a list view with repayment-plan rows, one per installment, showing its index, due date,
 * amount and state. Callers load a first page with loadFirstPageData, which replaces the held
 * list, and then add later pages with putPageData; both redraw the list. getView reuses row views
 * through a holder kept in the view's tag. It colors the state red when it is the overdue label
 * "逾期", and it hides the divider on the last row.
 */
package com.selmenex.loan.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.loan.model.bean.RepayPlanMentInfo;
import com.selmenex.universityloan.R;
import com.selmenex.utils.kit.ArraysUtils;

import java.util.ArrayList;
import java.util.List;

public class RepayPlanAdpter extends BaseAdapter {

    private List<RepayPlanMentInfo.RepayPlanMent> dataList;
    private Context context;

    public RepayPlanAdpter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's own list object rather than a copy, so a later putPageData adds into that
     * same list. Passing null makes getCount return 0.
     */
    public void loadFirstPageData(List<RepayPlanMentInfo.RepayPlanMent> dataList){
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends a page to any list already held. If no first page was loaded, it starts from a new
     * empty ArrayList.
     */
    public void putPageData(List<RepayPlanMentInfo.RepayPlanMent> dataList){
        if(this.dataList == null)
            this.dataList = new ArrayList<>();
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowHolderView holderView;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are cached in a holder. Reuse then skips findViewById.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_replay_plan,null);
            holderView = new ShowHolderView();
            holderView.splitLine = convertView.findViewById(R.id.split_line);
            holderView.tv_repayment_progress = (TextView)convertView.findViewById(R.id.tv_repayment_progress);
            holderView.tv_repayment_amount = (TextView)convertView.findViewById(R.id.tv_repayment_amount);
            holderView.tv_repayment_date = (TextView)convertView.findViewById(R.id.tv_repayment_date);
            holderView.tv_repayment_status = (TextView)convertView.findViewById(R.id.tv_repayment_status);
            convertView.setTag(holderView);
        }else{
            holderView = (ShowHolderView)convertView.getTag();
        }

        // With a null or empty list, the row is returned without being filled.
        if(ArraysUtils.isNotEmpty(dataList)){
            RepayPlanMentInfo.RepayPlanMent bean = dataList.get(position);
            String prog = bean.getIndexsOfloanCycle()+" 期";
            holderView.tv_repayment_progress.setText(prog);
            holderView.tv_repayment_date.setText(bean.getShouldTime());
            holderView.tv_repayment_amount.setText(bean.getShouldTotals()+" 元");
            holderView.tv_repayment_status.setText(bean.getState());
            // The state is trimmed before comparing, so surrounding spaces still match the overdue
            // label. Both branches set a color because a recycled row keeps the previous row's
            // color.
            if("逾期".equals(bean.getState().trim())){
                holderView.tv_repayment_status.setTextColor(context.getResources().getColor(R.color.red));
            }else{
                holderView.tv_repayment_status.setTextColor(context.getResources().getColor(R.color.tv_color_99));
            }
            // Only the final row hides its divider: with 12 rows, only position 11 does. The
            // else-branch restores the divider on recycled views.
            if(position == getCount()-1){
                holderView.splitLine.setVisibility(View.GONE);
            }else{
                holderView.splitLine.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    static class ShowHolderView{
        View splitLine;
        TextView tv_repayment_progress;
        TextView tv_repayment_amount;
        TextView tv_repayment_date;
        TextView tv_repayment_status;
    }


}
