/*
 * Event that carries the receiver id whose messages were cleared.
 */
package com.obrinia.yitong.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MessageClearEvent {
    private String receiverId;
}
