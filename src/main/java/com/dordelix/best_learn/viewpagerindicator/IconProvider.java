/*
 * Supplies an icon resource id for each index, along with how many icons there are.
 */
package com.dordelix.best_learn.viewpagerindicator;

public interface IconProvider {
    public int getIconResId(int index);

    public int getCount();
}
