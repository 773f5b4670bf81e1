/*
 * Bare holder of an index, a size and an ObjectAnimator kept in the field named dataBody; each
 * field has only a getter and a setter, with no checks.
 */
package com.obrinia.im.entity;

import android.animation.ObjectAnimator;

public class MsgRecordContent {
    private int indexId;
    private int size;
    private ObjectAnimator dataBody;

    public int getIndexId() {
        return indexId;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public ObjectAnimator getDataBody() {
        return dataBody;
    }

    public void setDataBody(ObjectAnimator dataBody) {
        this.dataBody = dataBody;
    }
}
