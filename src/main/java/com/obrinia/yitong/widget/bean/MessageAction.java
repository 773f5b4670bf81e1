/*
 * Lombok data holder for an action entry with an id, a name and an integer image reference, all
 * set through the constructor.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class MessageAction {
    private int id;
    private String name;
    private int imageSrc;

    public MessageAction(int id, String name, int imageSrc) {
        this.id = id;
        this.name = name;
        this.imageSrc = imageSrc;
    }
}
