/*
 * Stand-in for ShareSDK's one-key share UI (see cn.sharesdk.framework.ShareSDK): show() hands the
 * share to Android's share sheet, with the title, the text and url, and the image file.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;

public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private String imagePath;
    private String imageUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Ignored in this stub, as are setSite, setSiteUrl and setSilent; ShareSDK passes these on to
     * the share targets.
     */
    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSilent(boolean silent) {
    }

    /**
     * The listener is dropped, so onComplete, onError and onCancel are never called, unlike
     * ShareSDK, which reports each share's outcome through it.
     */
    public void setCallback(PlatformActionListener callback) {
    }

    public void show(final Context context) {
        final Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        if (imagePath != null) {
            send.setType("image/jpeg");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        } else {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text + " " + url + " " + imageUrl);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent chooser = Intent.createChooser(send, title);
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        });
    }
}
