/*
 * Lists bank cards plus one trailing "add card" row, for recharge, withdrawal or card-binding
 * screens chosen by type. Rows whose item has an empty bind_id use the add layout, whose button
 * sends message 0 to the supplied Handler. Card rows show the bank name with the card number, a
 * tip that depends on type, and a check mark. The mark shows for the position set through
 * setShowTipsInfoView, for the card whose bind_id equals bankID, or, when binding, for cards whose
 * isJXDBind is "1".
 */
package com.selmenex.loan.model.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.loan.model.bean.TradeBankListInfo;
import com.selmenex.universityloan.R;

import java.util.List;

public class TradeBankListAdapter extends BaseAdapter {
    private Context context;
    private List<TradeBankListInfo> listInfos;
    private String bankID;
    private Handler myHandler;
    public static final String EXTRA_BACK_ACTIVITY_CLASS = "backAc";
    /**
     * -1 means no row has yet been picked through setShowTipsInfoView.
     */
    private int currentShowViewPos = -1;
    //充值时，进入选择银行页面
    public static final int TYPE_RECHARGE = 0;
    //提现时，进入选择银行页面
    public static final int TYPE_WITHCASH = 1;
    //进入新增银行卡页面
    public static final int TYPE_BIND_CARD = 2;
    private int type = -1;

    public TradeBankListAdapter(Context context, List<TradeBankListInfo> listInfos,
                                int type, String bankID, Handler myHandler) {
        this.context = context;
        this.listInfos = listInfos;
        this.type = type;
        this.bankID = bankID;
        this.myHandler = myHandler;
    }

    @Override
    public int getCount() {
        // The count is always one more than the number of cards, to leave room for the add row. A
        // null or empty list gives 1, showing only that row.
        return listInfos == null || listInfos.size() == 0 ? 1 : listInfos.size() + 1;
    }

    @Override
    public TradeBankListInfo getItem(int item) {
        if (listInfos == null || listInfos.size() == 0) {
            return new TradeBankListInfo();
        }
        // Positions past the last card get a new placeholder TradeBankListInfo. getItemViewType
        // relies on its bind_id being empty to pick the add layout.
        return item >= listInfos.size() ? new TradeBankListInfo() : listInfos.get(item);
    }

    @Override
    public long getItemId(int itemId) {
        return itemId;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        TradeBankListInfo item = getItem(position);
        // Type 0 is the add row and type 1 is a card. A listed card with an empty bind_id also
        // gets type 0 and is drawn as an add row.
        return TextUtils.isEmpty(item.bind_id) ? 0 : 1;
    }

    @Override
    public View getView(int itemId, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(itemId);
        ShowHolderView holderView;
        // The two view types keep a recycled view from being handed to the other layout. That is
        // why each tag cast finds the holder fields its layout filled.
        if (viewType == 0) {
            if (convertView == null) {
                holderView = new ShowHolderView();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_trade_bank_add, null);
                holderView.tv_add_bankcard = (TextView) convertView.findViewById(R.id.tv_add_bankcard);
                convertView.setTag(holderView);
            } else {
                holderView = (ShowHolderView) convertView.getTag();
            }

        } else {
            if (convertView == null) {
                holderView = new ShowHolderView();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_trade_bank, null);
                holderView.tv_card_name = (TextView) convertView.findViewById(R.id.tv_card_name);
                holderView.tv_tips = (TextView) convertView.findViewById(R.id.tv_tips);
                holderView.im_selected = (ImageView) convertView.findViewById(R.id.im_selected);
                convertView.setTag(holderView);
            } else {
                holderView = (ShowHolderView) convertView.getTag();
            }
        }
        if (viewType == 1) {
            // The mark is hidden only when all three tests fail. With currentShowViewPos at -1 and
            // bankID null, a card is marked only when type is TYPE_BIND_CARD and its isJXDBind is
            // "1".
            TradeBankListInfo item = getItem(itemId);
            //显示选中状态
            if (itemId != currentShowViewPos && (bankID == null || !bankID.equals(item.bind_id)) &&
                    !(this.type == TYPE_BIND_CARD && "1".equals(item.isJXDBind))) {
                holderView.im_selected.setVisibility(View.GONE);
            } else {
                holderView.im_selected.setVisibility(View.VISIBLE);
            }
            if (item != null) {
                holderView.tv_card_name.setText(item.bank_name + "（" + item.card_number + "）");
                if (this.type == TYPE_RECHARGE || this.type == TYPE_BIND_CARD) {//充值，显示限额，绑定卡也显示
                    holderView.tv_tips.setText(item.quota);
                } else if (this.type == TYPE_WITHCASH) {//提现
                    holderView.tv_tips.setText("可提现余额:" + item.balance + "元");
                }
            }
        } else {
            // A new listener is attached on every bind. It sends what=0 with no position or data,
            // so the Handler alone decides what adding a card does.
            holderView.tv_add_bankcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myHandler.sendEmptyMessage(0);
                }
            });
        }
        return convertView;
    }

    /**
     * Stores the picked position and redraws. After that, the mark shows on that row as well as on
     * any row matching bankID.
     */
    public void setShowTipsInfoView(int pos) {
        currentShowViewPos = pos;
        notifyDataSetChanged();
    }

    /**
     * 静态优化类。
     */
    static class ShowHolderView {
        TextView tv_card_name;
        TextView tv_tips;
        TextView tv_add_bankcard;//添加银行卡
        ImageView im_selected;//选中标识
    }

}
