/*
 * Builds a video thumbnail URL by appending a snapshot processing query, and strips the query
 * string from a media path.
 */
package com.obrinia.base.utils;

import android.text.TextUtils;

/**
 * Description: Oss辅助操作相关
 */
public class OssUtils {

    public static String createVideoThumb(String videoUrl){
        return videoUrl + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto";
    }

    public static String getVideoPath(String path){
        if(!TextUtils.isEmpty(path) && path.contains("?")){
            String[] result = path.split("\\?");
            // Only a path with exactly one ? is cut: "v.mp4?x=1" gives "v.mp4", while "a?b?c"
            // splits into three parts and is returned unchanged.
            if(result.length == 2){
                path = result[0];
            }
        }
        return path;
    }

}
