// Stand-in for the DianJin ad/points SDK (not available here). It keeps the balance in this
// process and opens no offer wall, only a Toast. Nothing is paid here: the balance starts
// at 0, and only a test's own call to setBalance changes it.
package com.nd.dianjin;

import android.content.Context;
import android.widget.Toast;

import com.nd.dianjin.webservice.WebServiceListener;

public class DianJinPlatform {
	public enum Oriention {
		SENSOR
	}

	private static float balance = 0;
	private static int balanceResponseCode = 0;

	public static void initialize(Context context, int id, String appKey) {
	}

	/** For tests only: sets the balance of this device. */
	public static void setBalance(float total) {
		balance = total;
	}

	/** For tests only: the code that getBalance answers, as a server that fails would. */
	public static void setBalanceResponseCode(int code) {
		balanceResponseCode = code;
	}

	public static void getBalance(Context context, WebServiceListener<Float> listener) {
		listener.onResponse(balanceResponseCode, balance);
	}

	public static void consume(Context context, int amount, WebServiceListener<Integer> listener) {
		if (amount > balance) {
			listener.onResponse(-1, (int) balance);
			return;
		}
		balance -= amount;
		listener.onResponse(0, (int) balance);
	}

	public static void showOfferWall(Context context, Oriention oriention) {
		Toast.makeText(context, "DianJin offer wall (stand-in)", Toast.LENGTH_SHORT).show();
	}
}
