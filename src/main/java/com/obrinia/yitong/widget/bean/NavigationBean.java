/*
 * Lombok data holder for a navigation entry with separate icons for normal and selected states,
 * with both no-argument and all-argument constructors.
 */
package com.obrinia.yitong.widget.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class NavigationBean {
    private int id;
    private int normalIcon;
    private int selectIcon;
    private String label;
}
