// Stand-in for cn.sharesdk.tencent.qzone.QZone (not served by any registry): the platform name ShareUtil
// hands to OnekeyShare.addHiddenPlatform.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
