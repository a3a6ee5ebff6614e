// Stand-in for the Audience Network SDK (an ad service, not served here): only what the app calls.
package com.facebook.ads;

public interface Ad {
}
