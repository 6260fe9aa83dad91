/*
 * Stand-in for the maker's view SDK, which no registry here serves.
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/**
 * A picked date range; months are 1-based.
 */
public interface OnDateBackRange {
    void result(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);
}
