/*
 * Event that carries the id of a contact whose data changed.
 */
package com.obrinia.yitong.event;

import lombok.Data;

@Data
public class ContactUpdateEvent {
    String contactId;
}
