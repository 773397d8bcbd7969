// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written from this project's callers.
package com.bigkoo.convenientbanner.a;

/**
 * Holder creator (obfuscated name kept): returns a new page holder, a {@link b_2}, on each call.
 */
public interface a_2 {
    Object a();
}
