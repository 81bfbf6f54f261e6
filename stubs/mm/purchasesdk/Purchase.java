/* Stand-in for the billing SDK (stubs/): no billing service here, so every order answers not paid. Only a test, through
 * reflection on sOrderAnswer, can make it answer another code. */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int NOT_PAID = 401;

	private static Purchase sInstance;
	private static int sOrderAnswer = NOT_PAID;
	private String mAppId, mAppKey;

	public static Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	public void setAppInfo(final String appId, final String appKey) {
		mAppId = appId;
		mAppKey = appKey;
	}

	public void init(final Context context, final OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(final Context context, final String paycode, final int count, final String info,
			final boolean otp, final OnPurchaseListener listener) {
		final HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		listener.onBillingFinish(sOrderAnswer, result);
	}

	public static String getReason(final int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case NOT_PAID:
			return "未付款：计费服务不可用";
		default:
			return "返回码 " + code;
		}
	}
}
