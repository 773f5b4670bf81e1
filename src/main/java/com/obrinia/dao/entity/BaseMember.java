/*
 * Read-only contract for showing a member: icon, user id and display name.
 */
package com.obrinia.dao.entity;

public interface BaseMember {
    String getIcon();
    String getUserId();
    String getShowName();
}
