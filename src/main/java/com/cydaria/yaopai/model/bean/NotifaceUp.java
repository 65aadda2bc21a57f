/*
 * An empty class: no fields or methods, only the default constructor.
 */
package com.cydaria.yaopai.model.bean;

public class NotifaceUp {
}
