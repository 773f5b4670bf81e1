/*
 * Factory presets for chat bubble backgrounds. All of them share a pointer 8 dp high and 5 dp wide
 * placed 12 dp from the top, plus a 3 dp corner radius, and differ only in fill colour and in
 * which side the pointer sits on.
 */
package com.obrinia.im.drawable;

import android.content.Context;

import com.obrinia.im.R;

public class DrawableCreator {

    /**
     * White with a left pointer; createDrawableDynamicTo builds the same shape.
     */
    public static ZadItemDrawable createDrawableImTo(Context context) {
        return new ZadItemDrawable.Builder(context)
                .angleHeight(8)
                .angleWidth(5)
                .color(R.color.white)
                .edge(EDGE.LEFT)
                .radius(3)
                .angleToTopDP(12)
                .build();
    }

    /**
     * Right pointer filled with chat_item_background; the white variant below differs only in
     * colour.
     */
    public static ZadItemDrawable createDrawableImMe(Context context) {
        return new ZadItemDrawable.Builder(context)
                .angleHeight(8)
                .angleWidth(5)
                .color(R.color.chat_item_background)
                .edge(EDGE.RIGHT)
                .radius(3)
                .angleToTopDP(12)
                .build();
    }

    public static ZadItemDrawable createDrawableImMeWhite(Context context) {
        return new ZadItemDrawable.Builder(context)
                .angleHeight(8)
                .angleWidth(5)
                .color(R.color.white)
                .edge(EDGE.RIGHT)
                .radius(3)
                .angleToTopDP(12)
                .build();
    }

    /**
     * 动态使用
     */
    public static ZadItemDrawable createDrawableDynamicTo(Context context) {
        return new ZadItemDrawable.Builder(context)
                .angleHeight(8)
                .angleWidth(5)
                .color(R.color.white)
                .edge(EDGE.LEFT)
                .radius(3)
                .angleToTopDP(12)
                .build();
    }



}
