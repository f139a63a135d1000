// Stand-in for the Audience Network SDK (not rebuilt): what its listeners are told about.
package com.facebook.ads;

public interface Ad {
}
