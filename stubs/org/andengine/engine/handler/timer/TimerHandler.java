// Stand-in for AndEngine's TimerHandler: calls its callback once its seconds have passed; with
// auto reset it starts over and calls it again each period. reset() starts it over.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float timerSeconds;
	private final boolean autoReset;
	private final ITimerCallback timerCallback;
	private float secondsPassed;
	private boolean callbackTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		this.timerSeconds = pTimerSeconds;
		this.autoReset = pAutoReset;
		this.timerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (callbackTriggered) {
			return;
		}
		secondsPassed += pSecondsElapsed;
		if (secondsPassed >= timerSeconds) {
			if (autoReset) {
				secondsPassed -= timerSeconds;
			} else {
				callbackTriggered = true;
			}
			timerCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		secondsPassed = 0;
		callbackTriggered = false;
	}
}
