package com.obrinia.emotion;

/**
 * 表情，来自 assets/emotion_data.json 的一项：
 * {"id":1,"encode":"[ej_1_]","scrName":"ej_1"}
 * id 与 encode 中的数字相同；scrName 是表情图片的 drawable 名称。
 */
public class EmotionBean {
    private int id;
    private String encode;
    private String scrName;
    /**
     * Looked up from scrName on first use; 0 when no drawable has that name.
     */
    private transient Integer scrId;

    public int getId() {
        return id;
    }

    public String getEncode() {
        return encode;
    }

    /**
     * drawable 资源 id，按 scrName 查找
     */
    public int getScrId() {
        if (scrId == null) {
            try {
                scrId = R.drawable.class.getField(scrName).getInt(null);
            } catch (Exception e) {
                scrId = 0;
            }
        }
        return scrId;
    }
}
