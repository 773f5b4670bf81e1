/*
 * Serializable holder for the en, cn, code and firstLetter strings, with Lombok accessors,
 * sortable by firstLetter.
 */
package com.obrinia.yitong.widget.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

import lombok.Data;

/**
 * 实体类
 */
@Data
public class CountryCodeBean implements Comparable<CountryCodeBean>, Serializable {

    String en;
    String cn;
    String code;
    String firstLetter;

    /**
     * Compares only the first characters, so 'B' against 'A' returns 1.
     */
    @Override
    public int compareTo(@NonNull CountryCodeBean user) {
        return this.firstLetter.charAt(0) - user.firstLetter.charAt(0);
    }

}
