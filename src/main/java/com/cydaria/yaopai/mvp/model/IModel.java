package com.cydaria.yaopai.mvp.model;

/**
 * 定义所有的Model都要实现的基础接口
 **/
public interface IModel {
}
