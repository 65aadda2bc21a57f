/*
 * Declares only a private saveTrendId string and relies on the default no-argument constructor.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：发布更新首页最上方数据事件
 */

public class YPTemporarySaveTrendEvent {

    private String saveTrendId;
}
