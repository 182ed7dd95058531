// Stand-in for cn.sharesdk.framework.Platform (not served by any registry): the platform type the
// PlatformActionListener is told about; the OnekeyShare stand-in has no platform object (null).
package cn.sharesdk.framework;

public abstract class Platform {
}
