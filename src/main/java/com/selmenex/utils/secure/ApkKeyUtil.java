/*
 * Reads the running app's signing certificate and turns it into text. getSignInfo takes the first
 * signature from PackageManager, and parseSignature decodes it as X.509 and returns the public
 * key's toString. getSignKey can then cut the modulus digits out of that text. Failures are
 * printed, and each method then returns its default des or keyModulus value.
 */
package com.selmenex.utils.secure;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 获取签名的工具类
 */
public class ApkKeyUtil {

    public static String getSignInfo(Context context) {
        PackageInfo packageInfo;
        String des = "";
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signer is used; any additional signatures are ignored.
            Signature sign = packageInfo.signatures[0];
            des = parseSignature(sign.toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return des;
    }

    /**
     * 获取签名字符串
     *
     * @param signByte
     * @return
     */
    public static String getSignKey(String signByte) {
        String keyModulus = "";
        if (signByte != null && !"".equals(signByte)) {
            //看一下是否有modulus
            int modulusFlag = signByte.indexOf("modulus");
            if (modulusFlag != -1) {
                //截取modulus之后的内容
                signByte = signByte.substring(modulusFlag + 7);

                keyModulus = signByte.replace(" ", "").replace("\n", "").replace(",", "");
                int publicFlag = keyModulus.indexOf("public");
                // Starts at 1 to drop the separator after "modulus": for example ": ab, public
                // exponent" becomes ":abpublicexponent", and the result is "ab". The text must
                // contain "public" after the modulus, or indexOf gives -1 and substring throws.
                keyModulus = keyModulus.substring(1, publicFlag);
            }
        }
        return keyModulus;
    }

    /**
     * 解析数据
     *
     * @param signature
     * @return
     */
    public static String parseSignature(byte[] signature) {
        String keyModulus = "";
        try {
            CertificateFactory certificateFc = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) certificateFc.generateCertificate(new ByteArrayInputStream(signature));
            keyModulus = certificate.getPublicKey().toString();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return keyModulus;
    }
}
