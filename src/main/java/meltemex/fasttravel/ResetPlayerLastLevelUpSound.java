/*
 * Lets callers reset a player's record of the last level-up sound.
 */
package meltemex.fasttravel;

public interface ResetPlayerLastLevelUpSound {
    void reset();
}
