/*
 * Checks three base-library rules on inline inputs, with no screen involved: paging state read by
 * Gson from JSON, the index letter picked for a name, and a date string parsed into a year, month
 * and day bean or reformatted. The tests share no state, so they can run in any order.
 */
package com.obrinia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.obrinia.base.bean.PageBean;
import com.obrinia.base.entity.TimeBean;
import com.obrinia.base.utils.FirstChatUtils;
import com.obrinia.base.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rules of the base library that paging, the contact index and the album timeline rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryRulesTest {

    @Test
    public void pageBeanHasNextPageUntilLastPage() {
        // One Gson instance serves all three cases, and the JSON keys here are the ones PageBean
        // is read from.
        Gson gson = new Gson();
        // Page 1 of 2 has a next page and page 2 of 2 does not. A reply with no pageBody and a
        // totalPage of 0 has no next page either.
        assertTrue(gson.fromJson("{\"currentPage\":1,\"totalPage\":2,\"pageBody\":[]}", PageBean.class).hasNextPage());
        assertFalse(gson.fromJson("{\"currentPage\":2,\"totalPage\":2,\"pageBody\":[]}", PageBean.class).hasNextPage());
        assertFalse(gson.fromJson("{\"currentPage\":1,\"totalPage\":0}", PageBean.class).hasNextPage());
    }

    @Test
    public void indexLetterFromPinyinOrHash() {
        // A Chinese name gives the upper-case initial of its pinyin, and a Latin name gives its
        // own first letter in upper case. Digits and null both fall into the "#" group.
        assertEquals("Z", FirstChatUtils.first("张三"));
        assertEquals("B", FirstChatUtils.first("bob"));
        assertEquals("#", FirstChatUtils.first("123"));
        assertEquals("#", FirstChatUtils.first(null));
    }

    @Test
    public void timeBeanMonthStartsAtOne() {
        // Month 1 stands for January, so the bean keeps the month as written rather than a
        // zero-based index.
        TimeBean bean = TimeUtils.asTimeBean("2020-01-05 10:11:12", "yyyy-MM-dd HH:mm:ss");
        assertEquals(2020, bean.getYear());
        assertEquals(1, bean.getMonth());
        assertEquals(5, bean.getDay());
        // string2String parses with the first pattern and formats with the second, which drops the
        // time part here.
        assertEquals("2020-01-05", TimeUtils.string2String("2020-01-05 10:11:12", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
    }
}
