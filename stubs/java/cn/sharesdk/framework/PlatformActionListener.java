// Stand-in for cn.sharesdk.framework.PlatformActionListener (not served by any registry): told by
// the OnekeyShare stand-in whether the share chooser could be opened.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int i, HashMap<String, Object> hashMap);

    void onError(Platform platform, int i, Throwable throwable);

    void onCancel(Platform platform, int i);
}
