/*
 * Gathers the text of every res/raw resource by reflecting over the generated R.raw class, whose
 * public int fields are the resource ids.
 */
package com.privania.yongdatamonitor.Util;

import com.privania.yongdatamonitor.App.MyApp;
import com.privania.yongdatamonitor.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RawUtils {

    /**
     * Reads every file in res/raw; the list is empty when the app ships none.
     */
    public static List<String> getAllRawFile() {
        List<String> list = new ArrayList<>();
        try {
            // R$raw exists only when the app has raw resources. If it is absent, the catch below
            // leaves the list empty.
            for (Field field : Class.forName(R.class.getName() + "$raw").getFields()) {
                // Each static field is read with a null target. try-with-resources closes the
                // stream even when a read fails.
                try (InputStream in = MyApp.getContext().getResources().openRawResource(field.getInt(null))) {
                    list.add(new String(in.readAllBytes(), "UTF-8"));
                }
            }
        } catch (ClassNotFoundException e) {
            LogUtil.d("RawUtils", "no raw files");
        } catch (Exception e) {
            // Any other failure ends the loop, so the list keeps only the files read before it.
            e.printStackTrace();
        }
        return list;
    }
}
