/*
 * Stand-in for the maker's view SDK, which no registry here serves.
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
