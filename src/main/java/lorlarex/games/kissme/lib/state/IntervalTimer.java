/*
 * Reports true once per random deadline, drawn around GirlActor.getNextActionTime and widened or
 * narrowed by difficulty; pause stops checking and reset draws a new deadline.
 */
package lorlarex.games.kissme.lib.state;

import lorlarex.games.kissme.lib.actor.impl.GirlActor;

public final class IntervalTimer {

	private long nextTime = -1;
	private boolean enabled = true;
	private int minOffset, spread;
	private GirlActor girl;

	public IntervalTimer(GirlActor girl) {
		this(girl, GameSettings.getDifficulty());
	}

	public IntervalTimer(GirlActor girl, int difficulty) {
		minOffset = (difficulty - 3) * 40;
		spread = (4 - difficulty) * 250;
		this.girl = girl;
	}

	public boolean checkDue() {

		boolean returnVal = false;

		if (enabled) {

			long actionTime = girl.getNextActionTime();

			if (nextTime == -1) {

				// Difficulty 1 gives minOffset -80 and spread 750, so the deadline lands from 80
				// ms before to 750 ms after the action time, and any deadline after it gets 175 ms
				// more.
				nextTime = actionTime + (int) ((spread - minOffset) * Math.random()) + minOffset;

				if (nextTime > actionTime) {

					nextTime += 175;
				}
			}

			if (System.currentTimeMillis() > nextTime) {

				returnVal = true;
			}

			if (returnVal) {

				nextTime = -1;
			}
		}

		return returnVal;
	}

	public void reset() {

		nextTime = -1;
	}

	public void pause() {

		enabled = false;
	}

	public void resume() {

		enabled = true;
	}
}
