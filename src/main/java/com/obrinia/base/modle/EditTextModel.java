/*
 * Holds one static method whose body is empty, so calling model() does nothing.
 */
package com.obrinia.base.modle;

public class EditTextModel {

    public static void model(){
    }
}
