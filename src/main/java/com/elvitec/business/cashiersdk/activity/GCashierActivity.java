/*
 * Shows a cashier screen that lists payment channels and starts the chosen payment. initData reads
 * data_json and an app id from the launching intent; queryCashierInfo verifies the signature and
 * posts the JSON fields to the server, and requestSuccess fills in the amount, the colours and the
 * channel list. Items whose payModeType is "030" are held back behind one placeholder row, which
 * is swapped for them when tapped. The confirm button either opens a WeChat mini program or asks
 * the server for payment data and hands it to Alipay or WeChat. Results arrive through
 * onAlipayResult or a broadcast receiver, and they close the activity with a result code.
 */
package com.elvitec.business.cashiersdk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ebc.gome.ghttp.network2.api.GApiRequest;
import com.ebc.gome.ghttp.network2.callback.GLoadingCallBack;
import com.ebc.gome.ghttp.network2.util.SignUtil;
import com.ebc.gome.ghttp.util.DialogHelper;
import com.ebc.gome.ghttp.util.JsonUtils;
import com.ebc.gome.ghttp.util.MethodUtils;
import com.elvitec.business.cashiersdk.R;
import com.elvitec.business.cashiersdk.entity.OnlinePayItemResponse;
import com.elvitec.business.cashiersdk.entity.PayItem;
import com.elvitec.business.cashiersdk.entity.WxPayEntity;
import com.elvitec.business.cashiersdk.util.IAlipayListener;
import com.elvitec.business.cashiersdk.util.WxpayUtil;
import com.elvitec.business.cashiersdk.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cashier.pay.AlipayHelper;
import cashier.pay.CashierState;
import cashier.pay.PayConfig;
import cashier.pay.PayItemAdapter;

/*
 * 收银台合并支付渠道
 */
public class GCashierActivity extends GBaseCommonActivity implements
		IAlipayListener {
	/**
	 * Static and overwritten by checkParams from the signed data; checkPay later sends this as
	 * clientIp and cashierVersion as version.
	 */
	public static String userIp = "";
	/**
	 * Static flag that keeps registerWxPayReceiver to a single registration until onDestroy clears
	 * it.
	 */
	public static boolean isRegister = false;
	public static String cashierVersion = "v.0.1";
	/**
	 * Result code handed back to the caller when WeChat reports -1.
	 */
	public static final int SDK_PAY_FLAG = 1;

	public TitleBar titleBar;
	public PayItemAdapter onlinepayAdapter;
	public TextView tv_pay_amount, tv_pay_total;
	public ListView payListView;
	/**
	 * The adapter and the click listener both work on this same list object; mShowayItemList holds
	 * the rows shown at once and mUnShowpayItemList the "030" rows added on expansion.
	 */
	public List<PayItem> payItemList = new ArrayList<PayItem>();
	public List<PayItem> mShowayItemList = new ArrayList<PayItem>();
	public List<PayItem> mUnShowpayItemList = new ArrayList<PayItem>();
	public View rl_confirm;
	/**
	 * Set from the server response and read by setBottomView for the bottom label; it stays empty
	 * if the response has no amount.
	 */
	public String mPayMoney = "";

	public WxPayBroadCastReceiver receiver;
	public String data_json;

	/**
	 * Handles the two WeChat result broadcasts: app pay sends an int extra "resp", and the mini
	 * program sends a query-style string.
	 */
	class WxPayBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null
					&& "wxPayResult_action"
							.equalsIgnoreCase(intent.getAction())) {
				// A missing extra gives 100, which no branch of handleWxRetCode handles, so the
				// screen stays open.
				int retCode = intent.getIntExtra(
						"resp", 100);
				handleWxRetCode(retCode);
			} else if (intent != null
					&& "wxPayMiniResult_action_kj"
							.equalsIgnoreCase(intent.getAction())) {
				String retCode = intent.getStringExtra("resp");
				if (!TextUtils.isEmpty(retCode))
					dealWithKjWxMiniPayResult(retCode);

			}

		}
	}

	@Override
	public int getContentId() {
		return R.layout.activity_gcashier;
	}

	@Override
	public void initData() {
		// Without extras no request is made and the list stays empty.
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			data_json = extras.getString("data_json");

			// Kept so that checkPay can pass it to the mini-program launch.
			CashierState.defaultValue = extras.getString("wx_appId");
			queryCashierInfo();
		}

	}

	/**
	 * Returns false after a toast when the parsed map has no "signature" key or SignUtil rejects
	 * it, and returns true if jsonToMaps gives null. userIp and version are copied into the static
	 * fields before the check, even when it then fails.
	 */
	private boolean checkParams(String signData) {
		Map<String, String> maps = JsonUtils.jsonToMaps(signData);
		boolean result = true;
		if (maps != null) {

			// 用于微信支付获取IP
			userIp = maps.get("userIp");

			cashierVersion = maps.get("version");

			boolean sigResult = false;
			if (maps.containsKey("signature")) {
				sigResult = SignUtil.verifySign(signData, mContext,
						0);

			}
			if (!sigResult) {

				MethodUtils.myToast(mContext, "验签失败");
				return false;
			}

		}
		return result;
	}

	/**
	 * 接收参数 data_json
	 */
	private void queryCashierInfo() {
		if (TextUtils.isEmpty(data_json))
			return;
		Map<String, String> maps = JsonUtils.jsonToMaps(data_json);

		// A parse failure or a failed signature closes the activity through the else branch.
		if (maps != null && checkParams(data_json)) {

			// Every field of data_json is posted unchanged as a request parameter.
			GApiRequest.requestApiWithNoSign(mContext, PayConfig.baseUrl
					+ PayConfig.sdkPath, maps, null,
					new GLoadingCallBack<OnlinePayItemResponse>(mContext) {

						@Override
						public void onFailure(String code, String data,
								String msg, Exception e) {
							// "Back" finishes the activity and "retry" calls queryCashierInfo
							// again, which parses and verifies data_json anew. An empty message is
							// replaced by a fixed text plus the code.
							DialogHelper.showDoubleBtnDialog(
									mContext,
									!TextUtils.isEmpty(msg) ? msg
											: "接口错误" + code, "返回", "重试", false,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog, int which) {
											finish();

										}
									},

									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog, int which) {
											queryCashierInfo();

										}
									});

						}

						@Override
						public void onSuccess(String code,
								OnlinePayItemResponse t) {
							if (t != null)
								requestSuccess(t);
							else
								MethodUtils.myToast(mContext, "失败");

						}
					});
		} else
			finish();

	}

	private void requestSuccess(OnlinePayItemResponse t) {

		if (!TextUtils.isEmpty(t.payMoney)) {
			mPayMoney = t.payMoney;
			tv_pay_amount.setText("￥" + t.payMoney);
		}

		// The default colour applies when no colour is sent, and also when the sent one fails to
		// parse (see setViewBgColor).
		if (!TextUtils.isEmpty(t.butBackGround)) {
			setViewBgColor(t.butBackGround, rl_confirm);
		} else
			rl_confirm.setBackgroundColor(this.getResources().getColor(
					R.color.g_color_FFA824));

		if (!TextUtils.isEmpty(t.amountValue))
			setTextViewColor(t.amountValue, tv_pay_total);

		if (!TextUtils.isEmpty(t.title))
			titleBar.setTitle(t.title);

		// The list is rebuilt from scratch so that no rows from earlier data remain.
		payItemList.clear();

		if (!TextUtils.isEmpty(t.urlImg)) {

			onlinepayAdapter.setSelectedIconUrl(t.urlImg);
		}

		mShowayItemList.clear();
		mUnShowpayItemList.clear();
		// Example: items A (010), B (030) and C (020) give shown [A, C] and hidden [B], so
		// payItemList becomes [A, C, placeholder].
		if (MethodUtils.isListNoEmpty(t.payModeList)) {
			for (PayItem item : t.payModeList) {
				if (item != null)
					if ("030".equals(item.payModeType))
						mUnShowpayItemList.add(item);
					else
						mShowayItemList.add(item);

			}
		}
		if (MethodUtils.isListNoEmpty(mShowayItemList))
			payItemList.addAll(mShowayItemList);

		if (MethodUtils.isListNoEmpty(mUnShowpayItemList)) {
			// The placeholder has itemType 1, which onItemClick reads as the expand action instead
			// of a selection.
			PayItem dinitem = new PayItem();
			dinitem.itemType = 1;
			payItemList.add(dinitem);

		}

		if (MethodUtils.isListNoEmpty(payItemList)) {
			// The first row is preselected only when it is a real payment item. If every item is
			// "030", the list holds only the placeholder, which opens them.
			if (payItemList.get(0).itemType == 0) {
				payItemList.get(0).isChoose = true;
			}
			onlinepayAdapter.refresh(payItemList);
		}
		// Runs after the preselection so the bottom label names the first item and the amount.
		setBottomView();
	}

	@Override
	public void initView() {

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();

			}
		});
		payListView = (ListView) findViewById(R.id.pay_lv);
		tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
		tv_pay_total = (TextView) findViewById(R.id.tv_pay_total);
		rl_confirm = findViewById(R.id.rl_confirm);

		onlinepayAdapter = new PayItemAdapter(mContext);
		payListView.setAdapter(onlinepayAdapter);
		// The listener keeps a reference to this list object, so the later clear and addAll in
		// requestSuccess are visible to it.
		OnLinePayItemClickListener payitemaOnLinePayItemClick = new OnLinePayItemClickListener(
				payItemList);
		payListView.setOnItemClickListener(payitemaOnLinePayItemClick);
		rl_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				checkPay();

			}

		});

	}

	class OnLinePayItemClickListener implements
			android.widget.AdapterView.OnItemClickListener {

		public List<PayItem> payItemList;

		public OnLinePayItemClickListener(List<PayItem> list) {
			payItemList = list;

		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// A position outside the list changes nothing except the bottom label being refreshed.
			if (position < payItemList.size()) {

				// Selection is single-choice: every flag is cleared, then the tapped item is
				// marked.
				if (payItemList.get(position).itemType == 0) {
					for (int i = 0; i < payItemList.size(); i++) {
						payItemList.get(i).isChoose = false;
					}
					payItemList.get(position).isChoose = true;

				} else {

					// 展开时移除“更多”条目，补上隐藏的支付方式
					Iterator<PayItem> iterator = payItemList
							.iterator();
					// An explicit iterator is used because removing inside a for-each would throw
					// ConcurrentModificationException. Example: [A, C, placeholder] becomes [A, C,
					// B], and the current selection is kept.
					while (iterator.hasNext()) {
						PayItem item = iterator.next();
						if (1 == item.itemType)
							iterator.remove();

					}

					if (MethodUtils.isListNoEmpty(mUnShowpayItemList))
						payItemList.addAll(mUnShowpayItemList);

				}

				onlinepayAdapter.refresh(payItemList);

			}
			setBottomView();
		}

	}

	/**
	 * Does nothing when no item is marked chosen.
	 */
	private void checkPay() {
		if (MethodUtils.isListEmpty(payItemList))
			return;
		PayItem payItem = getSelectPayItem();

		if (payItem != null) {

			// 微信支付且有跳转地址时走小程序支付
			if ("WEIXINPAY".equals(payItem.bankCode)
					&& !TextUtils.isEmpty(payItem.appJumpUrl)
					&& !TextUtils.isEmpty(payItem.appJumpUrl)) {

				// The receiver is registered before launching so the mini-program result broadcast
				// is caught.
				registerWxPayReceiver();
				WxpayUtil.invokeWxMiniPay(this,
						CashierState.defaultValue, payItem.openAppId,
						payItem.appJumpUrl);

			} else {

				// All other channels ask the server for payment data, using the statics from
				// checkParams and the fields of the chosen item.
				Map<String, String> maps = new HashMap<String, String>();
				maps.put("clientIp", userIp);
				maps.put("version", cashierVersion);
				maps.put("bankCode", payItem.bankCode);
				maps.put("deviceType", "ANDROID");
				maps.put("tradeType", "APP");
				maps.put("payTal", payItem.payTal);

				GApiRequest.requestApiWithNoSign(mContext, PayConfig.baseUrl
						+ PayConfig.paymentPath, maps, null,
						new GLoadingCallBack<String>(mContext) {

							@Override
							public void onFailure(String code, String data,
									String msg, Exception e) {
								if (!TextUtils.isEmpty(msg))
									MethodUtils.myToast(mContext, msg);

							}

							@Override
							public void onSuccess(String code, String json) {
								if (json != null)
									invokePayTask(json);

							}
						});
			}

		}

	}

	/**
	 * Reads bankCode and sdkInfo from the payment response; for both channels the payment data
	 * sits in the "key" field of sdkInfo. Other bank codes lead to no action.
	 */
	private void invokePayTask(String json) {

		if (TextUtils.isEmpty(json))
			return;

		String bankCode = JsonUtils.getJsonVaule(json, "bankCode");
		String sdkInfo = JsonUtils.getJsonVaule(json, "sdkInfo");

		// 支付宝支付
		if ("ALIPAY".equals(bankCode)) {
			if (!TextUtils.isEmpty(sdkInfo)) {
				String key = JsonUtils.getJsonVaule(sdkInfo, "key");

				AlipayHelper alipayHelper = new AlipayHelper();

				alipayHelper.pay(this, this, key);

			} else {
				MethodUtils.myToast(this, "获取支付信息错误");

			}
		}

		// 微信支付
		else if ("WEIXINPAY".equals(bankCode)) {
			if (!TextUtils.isEmpty(sdkInfo)) {
				String key = JsonUtils.getJsonVaule(sdkInfo, "key");
				if (!TextUtils.isEmpty(key)) {
					// The WeChat key is itself JSON and is mapped onto WxPayEntity; a null result
					// is ignored without a message.
					WxPayEntity entity = JsonUtils.jsonToBean(
							key, WxPayEntity.class);

					if (entity != null) {
						registerWxPayReceiver();

						WxpayUtil.invokeWeChatPay(this, entity);
					}
				} else {
					MethodUtils.myToast(this, "获取支付信息错误");

				}

			}

		}

	}

	// 注册微信支付广播
	private void registerWxPayReceiver() {
		// RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver.
		if (!isRegister) {
			receiver = new WxPayBroadCastReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter
					.addAction("wxPayResult_action");
			intentFilter
					.addAction("wxPayMiniResult_action_kj");

			ContextCompat.registerReceiver(this, receiver, intentFilter,
					ContextCompat.RECEIVER_NOT_EXPORTED);
			isRegister = true;

		}

	}

	/**
	 * Example with mPayMoney "12.00": the bankName "微信支付" already ends in "支付" and gives
	 * "微信支付￥12.00", while "银行卡" gives "银行卡支付￥12.00".
	 */
	private void setBottomView() {
		if (MethodUtils.isListEmpty(payItemList))
			return;
		PayItem payItem = getSelectPayItem();

		if (payItem != null) {

			if (payItem.bankName != null
					&& payItem.bankName.endsWith("支付"))
				tv_pay_total.setText(payItem.bankName + "￥" + mPayMoney);
			else
				tv_pay_total.setText(payItem.bankName + "支付￥" + mPayMoney);

		}
	}

	/**
	 * Scans the whole list and returns the last item marked chosen, or null if none is.
	 */
	private PayItem getSelectPayItem() {
		PayItem payItem = null;
		for (int i = 0; i < payItemList.size(); i++) {
			if (payItemList.get(i) != null && payItemList.get(i).isChoose) {
				payItem = payItemList.get(i);
			}
		}

		return payItem;
	}

	@Override
	public void onAlipayResult(Intent result, int resultCode) {
		// On a cancel the screen stays open so another channel can be tried; any other code,
		// together with the intent, is passed to the caller.
		if (resultCode != Activity.RESULT_CANCELED) {
			setResult(resultCode, result);

			finish();
		}
	}

	/**
	 * Splits resp into key=value pairs on "&" and skips pieces that do not split into exactly two
	 * parts. For example, "errCode=0&errStr=ok" gives errCode "0", which sets RESULT_OK and closes
	 * the screen. Any other code leaves it open, and a parsing exception is only printed.
	 */
	private void dealWithKjWxMiniPayResult(String resp) {
		try {
			Map<String, String> maps = new HashMap<String, String>();
			String[] items = resp.split("&");
			for (String item : items) {
				String[] kvmap = item.split("=");
				if (kvmap != null && kvmap.length == 2) {

					maps.put(kvmap[0], kvmap[1]);

				}

			}
			String retCode = maps.get("errCode");
			if (retCode != null) {
				// 支付成功
				if ("0".equals(retCode)) {
					this.setResult(RESULT_OK);
					finish();
				}
				// -1 错误
				else if ("-1".equals(retCode)) {

				} else if ("-2".equals(retCode)) {

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 0 returns RESULT_OK (-1) and -1 returns SDK_PAY_FLAG (1), so the caller can tell both apart
	 * from RESULT_CANCELED (0). Any other value leaves the activity open.
	 */
	private void handleWxRetCode(int retCode) {
		// 支付成功
		if (retCode == 0) {
			this.setResult(RESULT_OK);
			finish();
		}
		// -1 错误
		else if (retCode == -1) {
			this.setResult(SDK_PAY_FLAG);

			finish();

		} else if (retCode == -2) {

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Clearing the static flag lets a later instance register again; the try/catch absorbs
			// an unregister failure.
			if (isRegister) {
				if (receiver != null)
					unregisterReceiver(receiver);
				isRegister = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A missing "#" is added first, so "FFA824" becomes "#FFA824"; a string that fails to parse
	 * leaves the text colour unchanged.
	 */
	private void setTextViewColor(String colorValue, TextView view) {

		String color = colorValue;
		if (!color.startsWith("#"))
			color = "#" + color;
		try {
			view.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setViewBgColor(String colorValue, View view) {

		String color = colorValue;
		if (!color.startsWith("#"))
			color = "#" + color;
		try {
			view.setBackgroundColor(Color.parseColor(color));
		} catch (Exception e) {

			// The fallback is applied to rl_confirm, which is the only view passed in by
			// requestSuccess.
			rl_confirm.setBackgroundColor(GCashierActivity.this
					.getResources().getColor(R.color.g_color_FFA824));
			e.printStackTrace();
		}

	}

}
