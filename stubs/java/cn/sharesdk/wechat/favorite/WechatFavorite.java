// Stand-in for cn.sharesdk.wechat.favorite.WechatFavorite (not served by any registry): the platform name ShareUtil
// hands to OnekeyShare.addHiddenPlatform.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
