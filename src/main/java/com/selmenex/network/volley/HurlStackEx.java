/*
 * Volley HTTP stack that opens each connection through an instrumentation wrapper and, when built
 * from certificate streams, passes HTTPS connections to an HttpsClientManager before Volley uses
 * them. Only the varargs constructor creates the manager; the other two constructors leave it
 * null, so instances built with them never take the certificate step.
 */
package com.selmenex.network.volley;

import com.android.volley.toolbox.HurlStack;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.selmenex.network.volley.https.HttpsClientManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HurlStackEx extends HurlStack {
	private HttpsClientManager mHttpsClientManager;

	public HurlStackEx() {
		super();
	}

	/** host白名单证书输入流 */
	public HurlStackEx(InputStream... cerFileInputStream) {
		mHttpsClientManager = new HttpsClientManager(cerFileInputStream);
	}

	/**
	 * 
	 * @param urlRewriter
	 *            Rewriter to use for request URLs
	 * @param sslSocketFactory
	 *            SSL factory to use for HTTPS connections
	 */
	public HurlStackEx(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
		super(urlRewriter, sslSocketFactory);
	}

	@Override
	protected HttpURLConnection createConnection(URL url) throws IOException {
		// The wrapper's result is cast back to HttpURLConnection; when it is null, the certificate
		// step is skipped and null is returned.
		HttpURLConnection httpURLConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
		// The prefix test is on the URL text, so the HttpsURLConnection cast below runs only for
		// URLs written with an https scheme.
		if (mHttpsClientManager != null && httpURLConnection != null && url.toString().startsWith("https")) {
			HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
			mHttpsClientManager.allowCerSSL(httpsURLConnection);
		}

		return httpURLConnection;
	}
}
