/*
 * Callback that receives the column and direction chosen in a sort dialog.
 */
package com.pelrovan.notificationnotes.callbacks;

public interface SortListener {
    void onSortChanged(String newSortBy, String newSortByMode);
}
