// Stand-in for cn.sharesdk.framework.ShareSDK (not served by any registry): social sharing goes
// through Android's own share intent (see OnekeyShare), so there is nothing to initialise.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
