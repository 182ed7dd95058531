// Stand-in for cn.sharesdk.sina.weibo.SinaWeibo (not served by any registry): the platform name ShareUtil
// hands to OnekeyShare.addHiddenPlatform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
