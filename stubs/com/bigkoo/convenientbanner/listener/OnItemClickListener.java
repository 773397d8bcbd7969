// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written from this project's callers.
package com.bigkoo.convenientbanner.listener;

/**
 * Called with the real (unlooped) position of the tapped banner page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
