package com.belvavel.languages;

/**
 * 语言类型定义
 */
public enum LanguageType {
    /**
     * Declaration order fixes ordinal(): ZH is 0, EN is 1.
     */
    ZH,//中文
    EN//英文
}
