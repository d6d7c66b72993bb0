/*
 * Callback that receives the index value of the newly selected item.
 */
package com.briririo.justfit.client.business.bodyweight.workbench;

public interface RoundMenuView$OnItemSelectedListener {
    public void onItemSelected(int index);
}
