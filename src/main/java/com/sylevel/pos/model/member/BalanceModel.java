package com.sylevel.pos.model.member;

/**
 * P-coin balance of a member: balance is shown, amount is compared with the sum to pay.
 */
public class BalanceModel {
    private double balance;
    private double amount;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
