/*
 * Wraps one value of the nested MediaType enum, which lists six playback and volume actions.
 */
package com.privania.yongdatamonitor.Bean;

public class MediaTypeBean {
    private MediaType mMediaType;

    public MediaTypeBean(MediaType mediaType) {
        mMediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mMediaType;
    }

    public void setMediaType(MediaType mediaType) {
        mMediaType = mediaType;
    }

    /**
     * Constant names are used as written; name() and valueOf depend on them.
     */
    public enum MediaType {
        paly,
        pause,
        next,
        pre,
        volume_up,
        volume_down
    }
}
