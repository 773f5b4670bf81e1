/*
 * Lombok generates accessors and an all-arguments constructor that pair an int id with a name.
 */
package com.obrinia.yitong.widget.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ActionBean {

    int id;
    String name;
}
