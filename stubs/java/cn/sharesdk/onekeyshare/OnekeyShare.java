// Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (not served by any registry): keeps what it is
// given; show(context) offers the title, text and url through Android's own ACTION_SEND share
// intent (Intent.createChooser), and tells the callback whether that could be opened. Platform,
// image and site settings are taken and not used by Android's text share.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setSilent(boolean silent) {
    }

    public void setPlatform(String platform) {
    }

    public void addHiddenPlatform(String platform) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void show(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + "\n") + (url == null ? "" : url));
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
            if (callback != null) {
                // The callback fires as soon as the chooser opens, not after a finished share as
                // in ShareSDK, and the platform passed is null.
                callback.onComplete(null, 0, new HashMap<String, Object>());
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(null, 0, e);
            }
        }
    }
}
