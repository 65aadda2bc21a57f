/*
 * Stand-in for the 53KF chat SDK's message callback (not served): the chat page's news of a new
 * message or of its unread count cleared.
 */
package com.example.weblibrary.CallBack;

public interface MessageCallback {
    void onNewMessage(String message);

    void onUnreadMessageClear(String unread);
}
