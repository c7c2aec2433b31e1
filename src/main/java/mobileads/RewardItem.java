/*
 * An immutable reward: an amount and a type name.
 */
package mobileads;

public class RewardItem {
    public final int amount;
    public final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
