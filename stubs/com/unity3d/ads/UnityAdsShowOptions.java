/* Stand-in for Unity Ads (an ad service): show options; none are set here. */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
