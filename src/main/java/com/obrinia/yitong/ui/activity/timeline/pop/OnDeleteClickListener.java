/*
 * Listener interface that receives a list position through onDeleteClick.
 */
package com.obrinia.yitong.ui.activity.timeline.pop;

public interface OnDeleteClickListener
{
    void onDeleteClick(int position);

}
