/*
 * Class with no fields or methods; it holds no state or behaviour.
 */
package com.obrinia.yitong.widget.view;

public class PraiseView {
}
