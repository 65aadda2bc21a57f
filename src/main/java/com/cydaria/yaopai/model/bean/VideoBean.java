package com.cydaria.yaopai.model.bean;

/**
 * Item type of the recommended-video grid; the grid fills nothing from it, so it has no fields.
 */
public class VideoBean {
}
