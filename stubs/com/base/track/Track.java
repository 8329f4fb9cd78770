/*
 * Stand-in for the old version of the analytics (track) SDK, which this machine lacks; it does
 * what the new one's stand-in does.
 */
package com.base.track;

public class Track extends com.base.trackingdata.Track {
}
