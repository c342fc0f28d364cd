// Stand-in for the old ad SDK's Ad: no ad network is reachable here.
package com.google.ads;

public interface Ad {
}
