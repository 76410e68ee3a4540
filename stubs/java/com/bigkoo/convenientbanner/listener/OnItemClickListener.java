/*
 * Stand-in for the ConvenientBanner library (com.bigkoo), which no package registry serves.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
