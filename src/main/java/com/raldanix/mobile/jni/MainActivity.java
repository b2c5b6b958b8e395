/*
 * Kills its own process when the app is flagged debuggable. Otherwise it reads the installed
 * package's first signing certificate, extracts a key string from its public-key text and shows
 * what native BkJni returns for that string. getSignInfo, parseSignature and getSignKey form that
 * chain. Each returns an empty string on failure, and that empty string is passed to the native
 * call as it is.
 */
package com.raldanix.mobile.jni;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.selmenex.universityloan.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.zip.ZipFile;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_about_nwd);

        // apk 屏蔽调试状态
        boolean isDebuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        // app被调试
        if (isDebuggable) {
            Log.e("DEBUG", "程序被修改为可调试状态！！！");
            // Killing the process here stops the rest of onCreate when the debuggable flag is set.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        TextView tv_info = (TextView) findViewById(R.dimen.dialog_btn_padding);

        // The installed package's signing key, in its toString form "Name{modulus=...,publicExponent=...}".
        // getSignKey keeps only the modulus hex from it.
        String sign = getSignInfo();

        String key = getSignKey(sign);

        BkJni bkJni = new BkJni();

        tv_info.setText(bkJni.getResultCode(key));

    }

    /**
    
    * @Title: getSignInfo 
    
    * @Description: 获取jni需要的签名key
    
    * @return
    
    */
    public String getSignInfo() {

        String pubkey = "";

        try {
            PackageInfo packinfo = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is read; any further certificates on the package are
            // ignored.
            Signature sign = packinfo.signatures[0];
            pubkey = parseSignature(sign.toByteArray());
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        return pubkey;
    }

    public String getSignKey(String signStr) {
        String pubkey = "";
        if (signStr != null && !"".equals(signStr)) {
            String[] modulusStr = signStr.split(",");
            if (modulusStr.length > 0) {
                String key = modulusStr[0];
                // Worked example: "ab=12,cd=34" splits on commas into "ab=12", then on "=" into
                // "ab" and "12", giving "12". A first segment with no "=" gives an empty string.
                String[] skeys = key.split("=");
                if (skeys.length > 1) {
                    pubkey = skeys[1];
                }
            }
        }
        return pubkey;
    }

    /**
    
    * @Title: parseSignature 
    * @Description: 谷歌文档中 sign 就是一个证书 标准 x.509的证书
    * @return
    
    */
    public String parseSignature(byte[] signature) {
        String pubkey = "";
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
            // Returns the key's toString text rather than its encoded bytes; the format of that
            // text comes from the security provider.
            pubkey = cert.getPublicKey().toString();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return pubkey;
    }

    /**
     * Opens the installed APK as a zip file and logs the CRC of its classes.dex entry. Returns
     * true whenever that read succeeds and false on an IOException.
     */
    private boolean checkCRC() {
        boolean beModified = false;
        try {
            ZipFile zf = new ZipFile(getApplicationContext().getPackageCodePath());
            Log.d("com.droider.checkcrc", String.valueOf(zf.getEntry("classes.dex").getCrc()));
            beModified = true;
        } catch (IOException e) {
            e.printStackTrace();
            beModified = false;
        }
        return beModified;
    }

}
