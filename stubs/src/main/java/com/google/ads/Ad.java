// Stand-in for the old Google ads SDK: an ad source.
package com.google.ads;

public interface Ad {
}
