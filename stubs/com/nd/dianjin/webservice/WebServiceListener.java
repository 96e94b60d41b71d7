// Stand-in for the DianJin ad/points SDK (not available here): the answer of a request,
// responseCode 0 on success and another code, such as -1, on failure.
package com.nd.dianjin.webservice;

public interface WebServiceListener<T> {
	void onResponse(int responseCode, T t);
}
