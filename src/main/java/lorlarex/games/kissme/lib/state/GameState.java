/*
 * Holds one match's five slots, its mode and limit, and wall-clock timers. The constructor pulls
 * saved slot types and the limit from GameSettings, so settings must be initialised first.
 * resetRound clears scores and assigns ranks, and addKiss marks a winning slot in kiss-limited
 * modes. isFinished reads either that mark or the elapsed time.
 */
package lorlarex.games.kissme.lib.state;

public final class GameState {
	public static final int SLOT_EMPTY = 0;
	public static final int SLOT_ONE = 1;
	public static final int SLOT_TWO = 2;

	public static final int RANK_FIRST = 0;
	public static final int RANK_SECOND = 1;
	public static final int RANK_THIRD = 2;
	public static final int RANK_FOURTH = 3;

	public static final int MODE_BASIC = 0;

	public final Slot[] slots = new Slot[5];
	public int pendingSlot = -1;
	public int limit = 7;
	public int mode = MODE_BASIC;
	public boolean[] flags = new boolean[1];

	private long startMillis, turnStartMillis;
	private long pauseStartMillis = -1;

	public GameState(int Mode) {

		for (int i = 0; i < 5; ++i) {

			slots[i] = new Slot();
		}

		mode = Mode;
		GameSettings.loadSlots(this);
	}

	public final void resetRound() {

		int nSlotsOccupied = countOccupiedSlots();
		int rank = 0, lastOccupiedRank = -1;

		for (int i = 0; i < 5; ++i) {

			slots[i].score = 0;
			slots[i].kisses = 0;

			if (slots[i].type != SLOT_EMPTY) {

				// With fewer than three occupied slots, the second one gets rank 3 - 0 = 3, so
				// occupied slots 1 and 4 get ranks 0 and 3; with three or more, ranks run 0, 1, 2
				// in slot order.
				if (lastOccupiedRank >= 0 && nSlotsOccupied < 3) {

					slots[i].rank = 3 - lastOccupiedRank;
				} else {

					slots[i].rank = rank;
					lastOccupiedRank = rank;
				}

				++rank;
			}
		}

		for (int i = 0; i < flags.length; ++i) {

			flags[i] = false;
		}

		pendingSlot = -1;
	}

	public void setSlotType(int index, int type) {

		slots[index].type = type;
	}

	public boolean isSlotOccupied(int slot) {

		return slots[slot].type != SLOT_EMPTY;
	}

	public final void startTimers() {

		startMillis = System.currentTimeMillis();
		turnStartMillis = System.currentTimeMillis();
	}

	public void addKiss(int slot) {

		slots[slot].kisses++;

		// In modes 0 and 2, a slot reaching limit kisses is stored in pendingSlot; a limit of 0 or
		// less never ends the game this way.
		if ((mode == MODE_BASIC || mode == 2) && slots[slot].kisses >= limit && limit > 0) {

			pendingSlot = slot;
		}
	}

	public boolean isValidPlacement(int slotToPlace, int slotType) {

		int count = 0;
		boolean hasOne = false;

		for (int i = 0; i < 5; ++i) {

			int t = (i == slotToPlace) ? slotType : slots[i].type;

			if (t != SLOT_EMPTY) {

				if (t == SLOT_ONE) {

					hasOne = true;
				}

				++count;
			}
		}

		// Counts the board as if slotType were already placed there: valid only with at least two
		// occupied slots, one of them SLOT_ONE.
		return count >= 2 && hasOne;
	}

	public final int getElapsedSeconds() {

		return (int) ((System.currentTimeMillis() - startMillis) / 1000);
	}

	public void addSeconds(int x) {

		// Moving the start later shortens elapsed time: x = 5 lowers getElapsedSeconds by 5.
		startMillis += x * 1000;
	}

	public final int getTurnSeconds() {

		return (int) ((System.currentTimeMillis() - turnStartMillis) / 1000);
	}

	public final void startPause() {

		if (pauseStartMillis < 0) {

			pauseStartMillis = System.currentTimeMillis();
		}
	}

	public final int endPause() {

		// Both start times move forward by the pause length, so elapsed and turn seconds leave the
		// pause out.
		int pauseDuration = (int) (System.currentTimeMillis() - pauseStartMillis);

		startMillis += pauseDuration;
		turnStartMillis += pauseDuration;
		pauseStartMillis = -1;

		return pauseDuration;
	}

	public int countOccupiedSlots() {

		int n = 0;

		for (int i = 0; i < 5; ++i) {

			if (slots[i].type != SLOT_EMPTY) {

				++n;
			}
		}

		return n;
	}

	public boolean isFinished() {

		if (mode == MODE_BASIC || mode == 2) {

			return pendingSlot >= 0;

		} else {

			// Timed modes end strictly after limit minutes: limit 4 finishes once more than 240
			// seconds have passed.
			return getElapsedSeconds() > (limit * 60);
		}
	}

}
