// Stand-in for Facebook's Audience Network (no network): see README.
package com.facebook.ads;

/** An ad. */
public interface Ad {
}
