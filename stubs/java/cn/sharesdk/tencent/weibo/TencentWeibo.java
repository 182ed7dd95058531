// Stand-in for cn.sharesdk.tencent.weibo.TencentWeibo (not served by any registry): the platform name ShareUtil
// hands to OnekeyShare.addHiddenPlatform.
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
    public static final String NAME = "TencentWeibo";
}
