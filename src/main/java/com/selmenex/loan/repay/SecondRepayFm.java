/*
 * Fragment that shows the current repayment period and loan details from a RepayMentInfo, and
 * routes taps to repayment screens. Data arrives only through onReceiveMessage with
 * SecondRepayMessage. That handler stores the payload in repayMent and calls refreshView, which
 * fills the text fields, binds the item list through ListAdapter and toggles the recharge button.
 * initWidgets must have run before a message is handled, because refreshView writes to the views
 * it looks up. onClick does nothing until repayMent is set; after that it launches the plan,
 * full-repayment or recharge activity with the loan id, or shows a tip dialog when a rule blocks
 * early repayment.
 */
package com.selmenex.loan.repay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.selmenex.common.base.BaseCenterFm;
import com.selmenex.loan.model.bean.RepayMentInfo;
import com.selmenex.universityloan.R;
import com.selmenex.utils.ListViewUtils;
import com.selmenex.widgets.dialog.CommonDialog;

import java.util.List;

public class SecondRepayFm extends BaseCenterFm implements View.OnClickListener {

	/**
	 * Message.what value under which onReceiveMessage expects a RepayMentInfo payload; any other
	 * code passes through the switch untouched.
	 */
	public static final int SecondRepayMessage = 0x21;

	private View fmview;

	private TextView tv_will_repayment_cycle, tv_capitalTotal_indexs,
			tv_repay_date, tv_repay_type, tv_repay_money, tv_repay_cycle,
			tv_repay_bankcard;

	private TextView tv_front_repay, tv_recharge_repay;

	private LinearLayout ll_repay_plan;

	private ListView repay_list;

	private RepayMentInfo repayMent; // 存放还款信息

	/**
	 * Created lazily by showTipsDialog and reused for every later tip, so the fragment holds at
	 * most one dialog instance.
	 */
	private CommonDialog dialog;

	@Override
	public View onInitCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
		fmview = inflater.inflate(R.layout.fm_second_repay, container, false);
		hideTitleBar();
		return fmview;
	}

	@Override
	protected void initWidgets() {
		ll_repay_plan = (LinearLayout) findViewById(R.id.ll_repay_plan);
		tv_will_repayment_cycle = (TextView) findViewById(R.id.tv_will_repayment_cycle);
		tv_capitalTotal_indexs = (TextView) findViewById(R.id.tv_capitalTotal_indexs);
		tv_repay_date = (TextView) findViewById(R.id.tv_repay_date);
		tv_repay_bankcard = (TextView) findViewById(R.id.tv_repay_bank_card);
		tv_repay_type = (TextView) findViewById(R.id.tv_repay_type);
		tv_front_repay = (TextView) findViewById(R.id.tv_front_repay);
		tv_recharge_repay = (TextView) findViewById(R.id.tv_repayac_recharge);
		// Hidden from the start; refreshView shows it only when the data's isJYDrepayment flag is
		// "1".
		tv_recharge_repay.setVisibility(View.GONE);
		tv_repay_money = (TextView) findViewById(R.id.tv_repay_money);
		tv_repay_cycle = (TextView) findViewById(R.id.tv_repay_cycle);
		repay_list = (ListView) findViewById(R.id.repay_list);
	}

	@Override
	protected void initWidgetsEvent() {
		tv_recharge_repay.setOnClickListener(this);
		ll_repay_plan.setOnClickListener(this);
		tv_front_repay.setOnClickListener(this);
	}

	@Override
	protected void initWidgetsData() {

	}
	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		super.onReceiveMessage(msgWhat, msg);
		switch (msgWhat) {
			case SecondRepayMessage:
				// A null payload is ignored, which leaves the previous repayMent and the views
				// unchanged.
				if (msg != null) {
					repayMent = (RepayMentInfo) msg;
					refreshView();

				}
				break;
		}
	}

	// 更新数据
	@SuppressLint("SetTextI18n")
	private void refreshView() {
		if (null != repayMent) {
			// The label embeds the current period number: for example, current_cycle 3 gives
			// "本期应还/第3期  (元)".
			tv_will_repayment_cycle.setText("本期应还/第"+repayMent.getCurrent_cycle()+"期  (元)");
			tv_capitalTotal_indexs.setText(repayMent.getCurrent_repayment_money());
			tv_repay_date.setText(repayMent.getLoanDate());
			tv_repay_type.setText(repayMent.getLoanStyleType());
			tv_repay_bankcard.setText(repayMent.getLoanBandCard());
			tv_repay_money.setText(repayMent.getLoanTotalMoney());
			tv_repay_cycle.setText(repayMent.getLoanDeadline());

			// The list is rebound only when items are present; with a null list, the previous
			// adapter stays in place.
			if (null != repayMent.getResultlist()) {

				ListAdapter listAdapter = new ListAdapter(
						repayMent.getResultlist());
				repay_list.setAdapter(listAdapter);
				ListViewUtils.setListViewHeightBasedOnChildren(repay_list);
			}
			// Comparing from the literal side sends a null flag into the hidden branch instead of
			// throwing.
			if ("1".equals(repayMent.getIsJYDrepayment())) {
				tv_recharge_repay.setVisibility(View.VISIBLE);
			} else {
				tv_recharge_repay.setVisibility(View.GONE);

			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every exit path below calls onClickEventExit before it returns, so each enter call is
		// paired with exactly one exit call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// All taps are ignored until a message has delivered repayment data.
		if (repayMent == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		if (v == ll_repay_plan) {
			Bundle bundle = new Bundle();
			bundle.putString("argLid", repayMent.getLid());
			// The status passed to the plan screen is "逾期" when desc contains that word, and "正常"
			// otherwise.
			if (repayMent.getDesc().contains("逾期")) {
				bundle.putString("argStatus", "逾期");
			} else {
				bundle.putString("argStatus", "正常");
			}

			startAc(EliteRepayPlanAc.class, bundle);

		} else if (v == tv_front_repay) {
			// The checks run in order and the first flag equal to "1" wins: if both the
			// recharge-date flag and the no-prepayment flag are "1", only the recharge-date dialog
			// appears.
			if ("1".equals(repayMent.getIsNotRechargeDate())) {
				// "1"表示不在可充值日期内
				showTipsDialog(repayMent.getIsNotRechargeDateTitle(),
						repayMent.getIsNotRechargeDateMessage());// 设置提示信息
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			if ("1".equals(repayMent.getShouldNotPrePayment())) {
				showTipsDialog(repayMent.getShouldNotPrePaymentTitle(),
						repayMent.getShouldNotPrePaymentMessage());
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			if ("1".equals(repayMent.getOverDueStatus())) {
				// "1"表示逾期
				showTipsDialog("无法提前还款", "您当前有逾期，无法提前还款，您可以使用手动还款或请联系客服"
						+ getString(R.string.service_tel));// 设置提示信息
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			// Reached only when none of the three blocking flags is "1".
			Bundle bundle = new Bundle();
			bundle.putString("argLid", repayMent.getLid());
			startAc(EliteRepayAllAc.class, bundle);
		} else if (v == tv_recharge_repay) {
			Bundle bundle = new Bundle();
			bundle.putString("argLid", repayMent.getLid());
			startAc(EliteRechargeRepayAc.class, bundle);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void showTipsDialog(String title, String content) {
		if (dialog == null) {
			dialog = new CommonDialog(getActivity());
		}
		dialog.setTitle(title);
		dialog.setContent(content);
		dialog.setPositiveButton("关闭");
		dialog.show();
	}

	/**
	 * Adapter over the Amount_reslut rows; each row is rendered as a name/value pair in
	 * item_elite_repay.
	 */
	private class ListAdapter extends BaseAdapter {
		List<RepayMentInfo.Amount_reslut> resultList;

		public ListAdapter(List<RepayMentInfo.Amount_reslut> resultList) {
			this.resultList = resultList;
		}

		@Override
		public int getCount() {
			// Returns 0 for a null list, although refreshView only builds the adapter with a
			// non-null one.
			return resultList != null ? resultList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return resultList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows carry their ViewHolder in the view tag, so the findViewById lookups
			// run only once per inflated row.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_elite_repay, null);
				holder = new ViewHolder();
				holder.tv_key = (TextView) convertView
						.findViewById(R.id.tv_repay_param_name);
				holder.tv_value = (TextView) convertView
						.findViewById(R.id.tv_repay_param_value);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_key.setText(resultList.get(position).getParam_name());
			holder.tv_value.setText(resultList.get(position).getParam_value());
			return convertView;
		}

		private class ViewHolder {
			private TextView tv_key, tv_value;
		}

	}
}
