/*
 * Holds the ad unit id that the voice screen's interstitial ad loads.
 */
package com.zalbemex.funny.voice.changer;

public class Adds {
	public static String admon="ca-app-pub-0000000000000000/0000000000";
}
