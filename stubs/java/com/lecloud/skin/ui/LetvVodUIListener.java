/*
 * Stand-in for LeCloud skin's LetvVodUIListener (not served): the listener type
 * ILetvVodUICon.setLetvVodUIListener takes; nothing in the tree calls a member of it.
 */
package com.lecloud.skin.ui;

public interface LetvVodUIListener {
}
