package com.selmenex.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmenex.AppSupport;
import com.selmenex.universityloan.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class UpdataUtlTest extends AppSupport {

    private static final String APK_URL = "http://static.lender.example/download/loan-2.9.2.apk";

    private Activity activity;
    private UpdataUtl updata;

    @Before
    public void openScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        updata = new UpdataUtl(activity);
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    @Test
    public void downloadShowsProgressAndAnUnsignedApkIsNeverInstalled() throws Exception {
        server.file("/download/loan-2.9.2.apk", new byte[64 * 1024], "application/vnd.android.package-archive");
        updata.showChoiceDownLoadDialog(APK_URL);
        Dialog downloading = ShadowDialog.getLatestDialog();
        assertEquals("正在更新", title(downloading));
        ProgressBar bar = (ProgressBar) downloading.findViewById(R.id.update_progress);
        assertTrue(waitUntil(() -> "下载失败!".equals(title(ShadowDialog.getLatestDialog()))));
        assertEquals(100, bar.getProgress());
        assertEquals("GET", server.lastTo("/download/loan-2.9.2.apk").method);
        assertNull(shadowOf(activity).getNextStartedActivity());
        File apk = new File(Environment.getExternalStorageDirectory(), "selmenex/loan-2.9.2.apk");
        assertTrue(!apk.exists());
    }

    @Test
    public void failedDownloadOfAForcedUpdateClosesTheScreen() throws Exception {
        updata.setStatus(0);
        updata.showChoiceDownLoadDialog(APK_URL);
        assertTrue(waitUntil(() -> "下载失败!".equals(title(ShadowDialog.getLatestDialog()))));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_posiveButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyDuringAForcedDownloadExitsTheApp() {
        server.handle("/download/loan-2.9.2.apk", request -> {
            Thread.sleep(2000);
            return new com.selmenex.stub.StubServer.Answer(404, "text/plain", new byte[0]);
        });
        updata.setStatus(0);
        updata.showChoiceDownLoadDialog(APK_URL);
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
