/*
 * Collects a map's values into a new mutable list, in the order the map's key set iterates; a null
 * or empty map gives an empty list.
 */
package com.obrinia.base.utils;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class TransformUtils {
    public static <T> List<T> mapToList(Map<?, T> map)
    {
        List<T> list = Lists.newArrayList();
        if (map == null || map.isEmpty())
        {
            return list;
        }
        for (Object key: map.keySet())
        {
            list.add(map.get(key));
        }
        return list;
    }
}
