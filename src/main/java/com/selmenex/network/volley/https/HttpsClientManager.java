/*
 * Reads X.509 certificates from streams and builds a TLS SSLContext whose only trust manager is a
 * TrustCerManager holding them. allowCerSSL installs that context's socket factory on each HTTPS
 * connection passed to it.
 */
package com.selmenex.network.volley.https;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * 只信任给定证书（公钥相同）的 https 连接
 */
public class HttpsClientManager {

	private SSLContext sslContext;

	public HttpsClientManager(InputStream... cerFileInputStream) {
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			Certificate[] cers = new Certificate[cerFileInputStream.length];
			for (int i = 0; i < cerFileInputStream.length; i++) {
				cers[i] = factory.generateCertificate(cerFileInputStream[i]);
				// Each stream is closed once it is parsed, so callers cannot reuse it.
				cerFileInputStream[i].close();
			}
			sslContext = SSLContext.getInstance("TLS");
			// Null key managers and a null random source leave those to the platform defaults.
			sslContext.init(null, new TrustManager[] { new TrustCerManager(cers) }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void allowCerSSL(HttpsURLConnection connection) throws IOException {
		if (sslContext == null) {
			throw new IOException("no trusted certificate");
		}
		connection.setSSLSocketFactory(sslContext.getSocketFactory());
	}
}
