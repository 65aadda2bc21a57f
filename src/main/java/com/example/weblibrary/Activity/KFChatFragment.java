/*
 * Declares an empty support-library Fragment with only a public no-argument constructor.
 */
package com.example.weblibrary.Activity;

import android.support.v4.app.Fragment;

public class KFChatFragment extends Fragment {
  public KFChatFragment() {
  }
}
