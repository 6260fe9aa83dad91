/*
 * Turns a byte count into a short size string. It uses the largest unit from B to GB that keeps
 * the number below 1024.
 */
package com.privania.yongdatamonitor.Monitor;

import java.text.DecimalFormat;

public class TextFormat {

    /**
     * @param fileS 字节数
     * @return 返回大小的字符串数值
     */
    public static String formatByte(long fileS) {
        // The pattern keeps at most two decimals and drops trailing zeros, so 1536 bytes gives
        // 1.5KB.
        DecimalFormat df = new DecimalFormat("##.##");
        String fileSizeString;
        if (fileS < 1024) {
            fileSizeString = fileS + "B";
        } else if (fileS < 1024 * 1024) {
            fileSizeString = df.format(((float) fileS / 1024)) + "KB";
        } else if (fileS < 1024 * 1024 * 1024) {
            fileSizeString = df.format(((float) fileS / 1024 / 1024)) + "MB";
        } else if (fileS < 1024L * 1024 * 1024 * 1024) {
            fileSizeString = df.format(((float) fileS / 1024 / 1024 / 1024)) + "GB";
        } else {
            fileSizeString = "超出统计范围";
        }
        return fileSizeString;

    }
}
