/*
 * Turns off the bottom navigation bar's shifting mode through reflection. It clears the private
 * mShiftingMode flag on the menu view, then disables shifting on each item and re-applies that
 * item's checked state so it redraws. If the field is missing or inaccessible, the exceptions are
 * swallowed and the items are left unchanged.
 */
package com.privania.yongdatamonitor.Activity;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class MainActivityHelper {
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the navigation view's first child is its menu view; the cast fails otherwise.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // 通过反射把mShiftingMode字段设为false，关闭位移模式
            Field mShiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            //开启访问权限
            mShiftingMode.setAccessible(true);
            mShiftingMode.setBoolean(menuView, false);
            mShiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
