// Stand-in for the Facebook Audience Network SDK, which cannot be had here: only the members the app calls.
package com.facebook.ads;

public class AdError {
}
