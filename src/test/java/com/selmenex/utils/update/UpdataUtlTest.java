/*
 * Checks UpdataUtl's download-and-install flow against the shared test server.
 * showChoiceDownLoadDialog fetches the APK into external storage under a progress dialog. It opens
 * the installer only if the archive's signature matches the app's own, and shows a failure dialog
 * otherwise. archiveSignedWith tells the shadow package manager which signature the downloaded
 * file carries, keyed by its path, so it must name the same file UpdataUtl writes. With
 * setStatus(0), a failed download and the back key both close the screen.
 */
package com.selmenex.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmenex.AppSupport;
import com.selmenex.stub.StubServer;
import com.selmenex.universityloan.R;

import java.io.File;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class UpdataUtlTest extends AppSupport {

    private static final String APK_URL = "http://static.lender.example/download/loan-2.9.2.apk";

    private Activity activity;
    private UpdataUtl updata;

    @Before
    public void openScreen() {
        // Storage is mounted before each test so the download has somewhere to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        updata = new UpdataUtl(activity);
    }

    /**
     * Reads the title view of the given dialog, which tells the progress dialog apart from the
     * failure one.
     */
    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    /** The phone reads the downloaded file as an APK signed with the given certificate. */
    private static void archiveSignedWith(File apk, Signature signature) {
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.selmenex.universityloan";
        archive.signatures = new Signature[]{signature};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    @Test
    public void downloadedApkIsInstalledOnlyWithTheAppsSignature() throws Exception {
        // The PEM file is stripped of its header, footer and whitespace, and its Base64 body is
        // decoded into the certificate bytes that Signature takes.
        String pem = new String(getClass().getResourceAsStream("/test-signing.pem").readAllBytes())
                .replaceAll("-----[A-Z ]+-----|\\s", "");
        Signature own = new Signature(Base64.getDecoder().decode(pem));
        // The app's own package now carries that certificate, so the archive's signature is
        // compared against it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[]{own};
        // Serves a 64 KiB body with the APK content type.
        server.file("/download/loan-2.9.2.apk", new byte[64 * 1024], "application/vnd.android.package-archive");
        // The file name is the last segment of APK_URL, saved under a selmenex folder on external
        // storage.
        File apk = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/selmenex/loan-2.9.2.apk");

        // signed by someone else: deleted, never installed
        archiveSignedWith(apk, new Signature("0102030405"));
        updata.showChoiceDownLoadDialog(APK_URL);
        Dialog downloading = ShadowDialog.getLatestDialog();
        assertEquals("正在更新", title(downloading));
        ProgressBar bar = (ProgressBar) downloading.findViewById(R.id.update_progress);
        assertTrue(waitUntil(() -> "下载失败!".equals(title(ShadowDialog.getLatestDialog()))));
        // The bar reached 100, so the download finished and only the signature check rejected the
        // file.
        assertEquals(100, bar.getProgress());
        assertEquals("GET", server.lastTo("/download/loan-2.9.2.apk").method);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(apk.exists());

        // signed like the app, sent without a length: the installer opens the file
        archiveSignedWith(apk, own);
        // The answer is chunked and has no length, yet the download must still run to the end.
        server.handle("/download/loan-2.9.2.apk", request -> {
            StubServer.Answer answer = new StubServer.Answer(200, "application/vnd.android.package-archive", new byte[64 * 1024]);
            answer.headers.put("Transfer-Encoding", "chunked");
            return answer;
        });
        new UpdataUtl(activity).showChoiceDownLoadDialog(APK_URL);
        // The screen finishes once it has started the installer.
        assertTrue(waitUntil(() -> activity.isFinishing()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadOfAForcedUpdateClosesTheScreen() throws Exception {
        updata.setStatus(0);
        // No answer is registered for the APK path in this test, so the download fails.
        updata.showChoiceDownLoadDialog(APK_URL);
        assertTrue(waitUntil(() -> "下载失败!".equals(title(ShadowDialog.getLatestDialog()))));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_posiveButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyDuringAForcedDownloadExitsTheApp() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // Holds the request until the latch opens, then answers 404.
        server.handle("/download/loan-2.9.2.apk", request -> {
            answer.await();
            return new StubServer.Answer(404, "text/plain", new byte[0]);
        });
        updata.setStatus(0);
        updata.showChoiceDownLoadDialog(APK_URL);
        // The back key goes to the progress dialog while the download is still held.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // the download ends within this test, so its thread reports to this screen only
        answer.countDown();
        assertTrue(waitUntil(() -> "下载失败!".equals(title(ShadowDialog.getLatestDialog()))));
    }
}
