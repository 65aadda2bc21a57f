/*
 * Stand-in for LeCloud skin's ILetvUICon (not served): the base type of the player control skins
 * (ILetvVodUICon in the tree extends it; it declares nothing of its own there).
 */
package com.lecloud.skin.ui;

public interface ILetvUICon {
}
