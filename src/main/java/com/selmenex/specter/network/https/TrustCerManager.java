package com.selmenex.specter.network.https;

import android.util.Base64;

import com.selmenex.specter.utils.StringUtils;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Accepts a server when its chain is signed link by link and any certificate in it has the same
 * public key as any certificate given to the constructor.
 */
public class TrustCerManager implements X509TrustManager {

    private Certificate[] mCertificates;
    private String[] localPublicKeyStrs;

    public TrustCerManager(Certificate[] argCers) {
        mCertificates = argCers;
        localPublicKeyStrs = new String[argCers.length];
        for (int i = 0; i < mCertificates.length; i++) {
            Certificate cer = mCertificates[i];
            PublicKey publicKey = cer.getPublicKey();
            // Keys are compared as Base64 text, and both sides use Base64.DEFAULT, so the line
            // breaks it inserts match.
            localPublicKeyStrs[i] = new String(Base64.encode(publicKey.getEncoded(), Base64.DEFAULT));
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        if (null == localPublicKeyStrs) {
            throw new CertificateException();
        }
        // Each certificate of the chain must be signed by the next one, so a pinned key only
        // counts when it really issued the server's certificate.
        if (chain != null) {
            for (int i = 1; i < chain.length; i++) {
                try {
                    chain[i - 1].verify(chain[i].getPublicKey());
                } catch (GeneralSecurityException e) {
                    throw new CertificateException(e);
                }
            }
        }
        // A null chain, or no pinned certificates, leaves passCount at 0 and the check fails.
        int passCount = 0;
        for (String publicKeyStr : localPublicKeyStrs) {
            if (chain == null) {
                continue;
            }
            for (X509Certificate cert : chain) {
                PublicKey netPublicKey = cert.getPublicKey();
                String netPublicKeyStr = new String(Base64.encode(netPublicKey.getEncoded(), Base64.DEFAULT));
                if (StringUtils.isEquals(publicKeyStr, netPublicKeyStr)) {
                    passCount++;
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
