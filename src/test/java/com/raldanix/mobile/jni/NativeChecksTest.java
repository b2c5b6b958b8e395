/*
 * Checks that the signing-certificate check and the OCR licence call both refuse, even when the
 * package manager reports a real signing certificate. A certificate from a test resource is put
 * into Robolectric's package info, and then MainActivity is started. The refusal text is then
 * expected in the screen's TextView, in both MyJni calls and in App.getKeyFromCrt, while
 * ApkKeyUtil still derives a long hex key from the same signature. It ends by calling the engine's
 * non-public static GetState through reflection.
 */
package com.raldanix.mobile.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import android.widget.TextView;

import com.selmenex.component.application.App;
import com.selmenex.universityloan.R;
import com.selmenex.utils.secure.ApkKeyUtil;

import java.lang.reflect.Method;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ym.bankcard.ocr.NativeBcOcr;

/** The native libraries are the refusing stand-ins built from stubs/jni. */
@RunWith(RobolectricTestRunner.class)
public class NativeChecksTest {

    @Test
    public void signatureScreenShowsTheRefusedCheckAndOcrLicenceIsRefused() throws Exception {
        // the phone knows the app's signing certificate; the native check still refuses
        String pem = new String(getClass().getResourceAsStream("/test-signing.pem").readAllBytes())
                .replaceAll("-----[A-Z ]+-----|\\s", "");
        PackageInfo info = shadowOf(App.getInstance().getPackageManager()).getInternalMutablePackageInfo(App.getInstance().getPackageName());
        // This is done before the activity is built, so any code that reads the package signature
        // during setup sees this certificate.
        info.signatures = new Signature[]{new Signature(Base64.getDecoder().decode(pem))};
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tv = (TextView) activity.findViewById(R.dimen.dialog_btn_padding);
        assertEquals("签名校验失败", tv.getText().toString());
        assertEquals("签名校验失败", new MyJni().getResult());
        assertEquals("签名校验失败", new MyJni().getResultCode("key"));
        // Only the form of the derived key is checked: at least 100 hex digits, whatever they are.
        assertTrue(ApkKeyUtil.getSignKey(ApkKeyUtil.getSignInfo(App.getInstance())).matches("[0-9a-fA-F]{100,}"));
        assertEquals("签名校验失败", App.getInstance().getKeyFromCrt());

        assertEquals(-1, new NativeBcOcr().LicenseStr("LICENCE".getBytes()));
        // the engine reports its state before any handler is set
        Method getState = NativeBcOcr.class.getDeclaredMethod("GetState", int.class);
        // GetState is not accessible from this package, so setAccessible is needed; invoke gets
        // null as the receiver, which works only because the method is static.
        getState.setAccessible(true);
        assertEquals(1234, getState.invoke(null, 1));
    }
}
