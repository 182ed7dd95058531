// Stand-in for cn.sharesdk.wechat.moments.WechatMoments (not served by any registry): the platform name ShareUtil
// hands to OnekeyShare.addHiddenPlatform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
