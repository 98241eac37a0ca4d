/*
 * Stand-in for the tween engine's Timeline under the obfuscated names the game calls. It hands on
 * to aurelienribon.tweenengine.Timeline: m() starts a sequence, n() opens a nested sequence, o() a
 * parallel group, and a(h) starts the timeline in that manager.
 */
package a.a;

import aurelienribon.tweenengine.Timeline;

public class c {

    final Timeline timeline;

    c(Timeline timeline) {
        this.timeline = timeline;
    }

    public static c m() {
        return new c(Timeline.createSequence());
    }

    public c a(d tween) {
        timeline.push(tween.tween);
        return this;
    }

    public c n() {
        timeline.beginSequence();
        return this;
    }

    public c o() {
        timeline.beginParallel();
        return this;
    }

    public c a(f callback) {
        timeline.setCallback(callback == null ? null : (type, source) -> callback.a());
        return this;
    }

    public c a(h manager) {
        timeline.start(manager.manager);
        return this;
    }
}
