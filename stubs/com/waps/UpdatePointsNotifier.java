// Stand-in for the Waps ad/points SDK (not available here): the callback that receives the points.
package com.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
