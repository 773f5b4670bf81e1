/*
 * Plain holder for EditTextActivity's settings, carried as JSON.
 */
package com.obrinia.common.edittext;

public class EditTextParams {
    /**
     * Passed to startActivityForResult as the request code.
     */
    public int reqCode;
    public String title;
    public String describe;
    public String primaryText;
    public String hint;
    public String actionText;
    /**
     * Zero or below means no length limit.
     */
    public int maxLength;
}
