/*
 * Empty class with no members; only its type distinguishes an instance.
 */
package com.cydaria.yaopai.model.eventbus;

public class UpTrendDescEventBus {
}
