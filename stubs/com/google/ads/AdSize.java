// Stand-in for the old ad SDK's AdSize.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
	public static final AdSize IAB_BANNER = new AdSize();
	public static final AdSize IAB_MRECT = new AdSize();
}
