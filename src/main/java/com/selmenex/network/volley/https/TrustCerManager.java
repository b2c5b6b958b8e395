/*
 * X509 trust manager that accepts a server chain only if each certificate is signed by the next
 * one and at least one certificate's public key matches a key from the certificates given at
 * construction. Keys are compared as Base64 text of their encoded form. The local keys are encoded
 * once in the constructor, and the chain keys are encoded again on every check.
 */
package com.selmenex.network.volley.https;

import android.util.Base64;

import com.selmenex.utils.kit.StringUtil;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/** CER证书检测 */
public class TrustCerManager implements X509TrustManager {
	/** 本地信任服务端的CERS */
	private Certificate[] mCertificates;
	private String[] localPublicKeyStrs;

	public TrustCerManager(Certificate[] argCers) {
		mCertificates = argCers;
		// Index i of localPublicKeyStrs always holds the encoded key of mCertificates[i]; a null
		// array argument throws NullPointerException here.
		localPublicKeyStrs = new String[argCers.length];
		for (int i = 0; i < mCertificates.length; i++) {
			Certificate cer = mCertificates[i];
			PublicKey publicKey = cer.getPublicKey();
			localPublicKeyStrs[i] = new String(Base64.encode(publicKey.getEncoded(), Base64.DEFAULT));
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (localPublicKeyStrs == null) {
			throw new CertificateException();
		}
		// 证书链中每张证书须由下一张签发，固定的公钥才算签发了服务端证书
		if (chain != null) {
			for (int i = 1; i < chain.length; i++) {
				try {
					chain[i - 1].verify(chain[i].getPublicKey());
				} catch (GeneralSecurityException e) {
					throw new CertificateException(e);
				}
			}
		}
		// Only whether passCount is zero matters, so a chain that repeats a pinned key passes the
		// same as one that holds it once. A null or empty chain never matches and is rejected
		// below. A single-certificate chain skips the signature loop and is judged on its key
		// alone.
		int passCount = 0;
		for (String publicKeyStr : localPublicKeyStrs) {
			if (chain != null) {
				for (X509Certificate c : chain) {
					PublicKey netPublicKey = c.getPublicKey();
					String netPublicKeyStr = new String(Base64.encode(netPublicKey.getEncoded(), Base64.DEFAULT));
					if (StringUtil.isEquals(publicKeyStr, netPublicKeyStr)) {
						passCount++;
					}
				}
			}
		}
		if (passCount == 0) {
			throw new CertificateException();
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
