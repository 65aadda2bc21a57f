/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (not served). As in the library, one video plays
 * at a time: a player that starts makes the one playing before it stop. releaseAllVideos() stops
 * and releases every player that has played.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's GSYVideoManager, which is a singleton reached through instance(), this stub
 * has no instance and keeps only weak references to players.
 */
public class GSYVideoManager {

    private static final List<WeakReference<StandardGSYVideoPlayer>> PLAYERS = new ArrayList<>();
    private static WeakReference<StandardGSYVideoPlayer> current;

    private GSYVideoManager() {
    }

    /** Releases every player that has played, e.g. when the screen showing them closes. */
    public static void releaseAllVideos() {
        List<WeakReference<StandardGSYVideoPlayer>> players = new ArrayList<>(PLAYERS);
        PLAYERS.clear();
        current = null;
        for (WeakReference<StandardGSYVideoPlayer> ref : players) {
            StandardGSYVideoPlayer player = ref.get();
            if (player != null) {
                player.release();
            }
        }
    }

    /** Called by a player that starts: the player playing before it is released. */
    public static void onPlayerStart(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer previous = current == null ? null : current.get();
        if (previous != null && previous != player) {
            previous.release();
        }
        current = new WeakReference<>(player);
        for (int i = PLAYERS.size() - 1; i >= 0; i--) {
            StandardGSYVideoPlayer known = PLAYERS.get(i).get();
            if (known == null) {
                PLAYERS.remove(i);
            } else if (known == player) {
                return;
            }
        }
        PLAYERS.add(new WeakReference<>(player));
    }

    /** Called by a player that is released. */
    public static void onPlayerRelease(StandardGSYVideoPlayer player) {
        if (current != null && current.get() == player) {
            current = null;
        }
    }
}
