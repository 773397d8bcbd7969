// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written from this project's callers.
package com.bigkoo.convenientbanner.holder;

/**
 * Holder creator: returns a new page holder, a {@link Holder}, on each call.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
